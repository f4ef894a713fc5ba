/*
 * Holds one app's sizes, leftover paths and state flags, mostly as private fields with defaults.
 * getDisplayName returns the label with leading non-graphic characters stripped, and toString
 * prints a multi-line summary that adds the size fields into one sortable total. Building an
 * instance reads a string resource through the application's base context, so that context must
 * already be available.
 */
package com.cmcm.iswipe.bean;

import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import com.cmcm.iswipe.R;
import com.cmcm.iswipe.SwipeApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

public final class AppCacheInfo {

    /**
     * Marker for a size that is not known, distinct from the 0 that the size fields here start
     * with.
     */
    public static long UNKNOWN_SIZE = -1;
    
    public String label; // 名称
    public String packageName;
    private long remainSize = 0; // 剩余大小
    private ArrayList<String> remainPaths; // 剩余路径
    private boolean selectable = true;    // 是否可选
    private long cacheSize = 0; // 缓存大小
    private long dataSize = 0;
    private ApplicationInfo appInfo = null;
    private boolean systemApp = false;
    private boolean running = false;
    private boolean hidden = false;
    private File apkFile = null; // apk文件
    private File dataFile = null;
    private int sortType = -1;    // 排序类型  
    private String sortKey = "";  //排序名称 
    private long residualSize = 0;   //残余大小 
    public boolean checked = false;   // 是否选中
    private boolean deleted = false;
    private long lastUsed = 0;
    public long sizeBytes = 0;

    public AppCacheInfo() {
        appInfo = null;
    }

    // 去掉名称开头的不可见字符
    public String getDisplayName() {
    	String result = "";
    	String cn = label; 
    	// A null or empty label yields the empty string, not null, so callers can use the result
    	// directly.
    	if (TextUtils.isEmpty(cn)) { 
        	return result; 
        }
    	char[] chars = cn.toCharArray(); 
    	StringBuilder sb = new StringBuilder(); 
    	// foundGraphic turns true at the first graphic char, and every char after it is kept, inner spaces
    	// included; for example " \tMy App" becomes "My App".
    	boolean foundGraphic = false; 
    	for (int i = 0; i < chars.length; i++) { 
            char each = chars[i]; 
            if (!foundGraphic && TextUtils.isGraphic(each)) { 
                foundGraphic = true; 
                sb.append(each); 
            } else if (foundGraphic) { 
            	sb.append(each); 
            } 
        }
    	return sb.toString(); 
    }
    
    
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();   
        sb.append("-----------------[" + this.label + "]").append("\n");
        sb.append(" REMAIN SIZE   = " + this.remainSize).append("\n");
        sb.append(" REMAIN PATH   = " + this.remainPaths).append("\n");
        sb.append("   + SUGGESTED = " + this.suggestedSize).append("\n");
        sb.append("   + SUGGESTED = " + this.suggestedPaths).append("\n");
        // Adds the remain, data, residual, cache, sdcard and extra sizes; for example 10 + (20 +
        // 0) + (5 + (0 + 1)) gives 36. The total is only printed here and is not stored.
        final long sortable = this.remainSize + (this.dataSize + this.residualSize) + (this.cacheSize + (this.sdcardSize + this.cacheExtra));
        sb.append(" SORTABLE SIZE = " + sortable).append("\n");
        return sb.toString();
	}
	private ArrayList<String> suggestedPaths = new ArrayList<String>();
    private long suggestedSize = 0;
    long cacheExtra = 0;
    long sdcardSize = 0;

    private Date installDate = new java.util.Date();
    /**
     * Resolved once, when the instance is constructed, so it takes the language of the resources
     * in effect at that moment.
     */
    private String installDateText = SwipeApplication.getAttachedBaseContext().getString(R.string.unknown_app_install_date);
}
