package com.cmcm.swiper.sms;

/**
 * 
 * 存储短信记录
 *
 */
public final class SmsRecord {
	
	String id;
	/** 短信目的号码或来源号码 */
    public String address;
    /** 联系人 */
    private String person;
    /** 短信内容 */
    public String body;
    /** 时间 */
    String date;
    /** 短信类型 */
    int type;
    
    /**
     * 转换为字符串
     */
    @Override
    public final String toString() {
        // Debug text for SmsReader's log, in the order type, id, address, body, person, date. Null
        // fields print as "null".
        String msg = "";
        msg += type + ", ";
        msg += id + ", ";
        msg += address + ", ";
        msg += body + ", ";
        msg += person + ", ";
        msg += date + ", ";
        
        return "[ " + msg + " ]\n\n";
    }

}
