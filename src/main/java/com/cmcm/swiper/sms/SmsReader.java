package com.cmcm.swiper.sms;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 
 * 读取短信
 *
 */
public final class SmsReader {
	
	/** 上下文 */
    private Context context;
    
    /** 存储短信记录集合 */
    private List<SmsRecord> messages = new ArrayList<SmsRecord>();

	/**
	 * Keeps the context only to reach the content resolver. Each reader owns one message list, and
	 * every read refills that list.
	 */
	public SmsReader(Context context) {
		super();
		this.context = context;
	}
	
	/**
	 * 遍历短信记录
	 */
    public final List<SmsRecord> readMessages() {
    	
    	// Every call returns this same list, so clearing it also empties what a caller got from
    	// the previous read.
    	messages.clear();
        try {
        	String SMS_URI = "content://sms/";// 短信URI
            Uri uri = Uri.parse(SMS_URI);
            String[] projection = new String[] { "_id", "address", "person", "body", "date", "type" }; 
            
            // 获取手机内部短信
            Cursor cur = context.getContentResolver().query(uri, projection, null, null, "date desc");
            // When the resolver gives no cursor, the caller gets an empty list rather than null.
            if (cur == null) {
                return messages;
            }
            try {
            int idx_id = cur.getColumnIndex("_id");
            int idx_address = cur.getColumnIndex("address");
            int idx_person = cur.getColumnIndex("person");
            int idx_body = cur.getColumnIndex("body");
            int idx_date = cur.getColumnIndex("date");
            int idx_type = cur.getColumnIndex("type");
            if (cur != null) {
            	while (cur.moveToNext()) {
            		String id = cur.getString(idx_id);
                    String address = cur.getString(idx_address);
                    String body = cur.getString(idx_body);
                    long date = cur.getLong(idx_date);
                    int type = cur.getInt(idx_type);//type of message,Inbox:1,Sent:2
            		
                    SmsRecord msgData = new SmsRecord();
                    msgData.id = id;
                    msgData.address = address;
                    msgData.body = body;
                    // The date column holds epoch milliseconds. It is stored as formatted text, so
                    // SmsRecord.date is a string.
                    msgData.date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(date));
                    msgData.type = type;
                    
                    messages.add(msgData);
                    Log.d("HQ SMS", msgData.toString());
            	}
            }
            
            } finally {
            if (!cur.isClosed()) {
                cur.close();
            }
            }
            
        } catch(SQLiteException sqlEx) {
            // On a database error the caller gets null, not the partly filled list, so callers
            // must handle both null and empty.
            Log.d("SQLiteException", sqlEx.getMessage());
            return null;
        }
        
        return messages;
    }

}
