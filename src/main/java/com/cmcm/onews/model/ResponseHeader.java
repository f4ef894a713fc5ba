/*
 * Holds the header fields of a server response and moves them between JSON, ContentValues and a
 * row of tbl_newsresponseheader, whose columns createTable defines with the same names. parse
 * fills it from response JSON, while toContentValues and fromCursor store and restore it. The
 * extra JSON string is re-parsed each time into a city GroupItem.
 */
package com.cmcm.onews.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import com.cmcm.onews.sdk.NewsLog;

public final class ResponseHeader {
    public ONewsScenario scenario;
    private String extra;

    public long lastUpdateTime;
    public long expiredTime;
    

    public String upack;
    public String reset;
    public int ttl;
    public String serverTime;
    public String offset;
    public int newsCount;
    public String message;
    /**
     * Starts at -1 so isSuccess stays false until a ret of 0 is read.
     */
    public int returnCode = -1;

    public GroupItem city;

    public final boolean isReset() {
        return "1".equals(reset);
    }

    public final boolean isSuccess() {
        return returnCode == 0;
    }

    public final boolean isExpired() {
        // parse does not set expiredTime, so a header that has only been parsed keeps 0 and counts
        // as expired.
        return System.currentTimeMillis() > expiredTime;
    }

    public final ResponseHeader parse(JSONObject obj) {
        // The required keys msg, stime and ret use getters that throw, and one throw skips every
        // later line. A response lacking stime therefore never reads ret, and a new header's
        // isSuccess stays false.
        try {
            message = obj.getString("msg");
            newsCount = obj.optInt("count");
            offset = obj.optString("offset");
            serverTime = obj.getString("stime");
            ttl = obj.optInt("ttl");
            reset = obj.optString("reset");
            upack = obj.optString("upack");
            lastUpdateTime = obj.optLong("lastupdatetime");
            returnCode = obj.getInt("ret");
            String extraStr = obj.optString("extra");
            parseExtra(extraStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    private ResponseHeader parseExtra(String extraStr) {
        this.extra = extraStr;
        try {
            // city is replaced only when extra is non-empty and parses as JSON; absent keys give
            // an empty id and name.
            if (!TextUtils.isEmpty(extraStr)) {
                JSONObject eobj = new JSONObject(extraStr);
                city = new GroupItem();
                city.id = eobj.optString("cityid");
                city.displayName = eobj.optString("cityname");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public final ContentValues toContentValues() {
        ContentValues v = new ContentValues();
        v.put("ret", returnCode);
        v.put("msg", message);
        v.put("count", newsCount);
        v.put("offset", offset);
        v.put("stime", serverTime);
        v.put("ttl", ttl);
        v.put("reset", reset);
        v.put("upack", upack);
        // scenario must be set before this call, for example by NewsResponse on success or by
        // fromCursor.
        v.put("scenario", scenario.getHexString());
        v.put("x_expired_time", expiredTime);
        v.put("lastupdatetime", lastUpdateTime);
        v.put("extra", extra);
        return v;
    }

    public final ResponseHeader fromCursor(Cursor c) {
        returnCode = c.getInt(c.getColumnIndexOrThrow("ret"));
        message = c.getString(c.getColumnIndexOrThrow("msg"));
        newsCount = c.getInt(c.getColumnIndexOrThrow("count"));
        offset = c.getString(c.getColumnIndexOrThrow("offset"));
        serverTime = c.getString(c.getColumnIndexOrThrow("stime"));
        ttl = c.getInt(c.getColumnIndexOrThrow("ttl"));
        reset = c.getString(c.getColumnIndexOrThrow("reset"));
        upack = c.getString(c.getColumnIndexOrThrow("upack"));
        upack = c.getString(c.getColumnIndexOrThrow("upack"));
        // Restores the scenario from the hex written by toContentValues, such as 0x00050101.
        scenario = ONewsScenario.fromString(c.getString(c
                .getColumnIndexOrThrow("scenario")));
        expiredTime = c.getLong(c.getColumnIndexOrThrow("x_expired_time"));
        lastUpdateTime = c.getLong(c
                .getColumnIndexOrThrow("lastupdatetime"));
        // Re-parsing extra rebuilds city, which has no column of its own.
        parseExtra(c.getString(c.getColumnIndexOrThrow("extra")));
        return this;
    }

    public static void createTable(SQLiteDatabase db) {
        if (NewsLog.DEBUG) {
            String tmp = "CREATE TABLE IF NOT EXISTS tbl_newsresponseheader(_id INTEGER PRIMARY KEY,ret INTEGER,msg TEXT,count INTEGER,offset TEXT,stime TEXT,ttl INTEGER,reset TEXT,upack TEXT,scenario TEXT,x_expired_time LONG,lastupdatetime LONG,extra TEXT);";
            NewsLog.log(tmp);
        }
        try {
            // IF NOT EXISTS leaves an existing table as it is on repeated calls; any failure,
            // including one in the index step, is printed and swallowed.
            db.execSQL("CREATE TABLE IF NOT EXISTS tbl_newsresponseheader(_id INTEGER PRIMARY KEY,ret INTEGER,msg TEXT,count INTEGER,offset TEXT,stime TEXT,ttl INTEGER,reset TEXT,upack TEXT,scenario TEXT,x_expired_time LONG,lastupdatetime LONG,extra TEXT);");
            com.cmcm.onews.util.DbUtils.createIndex(db, "tbl_newsresponseheader",
                    "tbl_newsresponseheader", "scenario");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called only by toString, so NewsResponse's log output shows these keys; JSONObject.put drops
     * keys whose value is null.
     */
    private JSONObject toJson() {
        JSONObject o = new JSONObject();
        try {
            o.put("ret", returnCode);
            o.put("msg", message);
            o.put("count", newsCount);
            o.put("offset", offset);
            o.put("stime", serverTime);
            o.put("ttl", ttl);
            o.put("reset", reset);
            o.put("upack", upack);
            o.put("scenario", scenario);
            o.put("x_expired_time", expiredTime);
            o.put("lastupdatetime", lastUpdateTime);
            o.put("extra", extra);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return o;
    }

    @Override
    public final String toString() {
        return toJson().toString();
    }
}
