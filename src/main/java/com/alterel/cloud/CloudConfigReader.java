package com.alterel.cloud;

import android.content.Context;
import android.text.TextUtils;

import com.alterel.sharepro.ShareSpHelper;

/**
 * Reads the engine's cloud config (function 1003) through ShareSpHelper, so it works from every
 * process.
 */
public final class CloudConfigReader {
    /**
     * The value of key in section, split at separator; the default is split the same way. null when
     * both are empty.
     */
    public static String[] getStringList(String section, String key, String defaultValue, String separator, Context context) {
        ShareSpHelper.getInstance(context);
        String value = ShareSpHelper.getString(defaultValue, "1003", section, key);
        if (TextUtils.isEmpty(value)) {
            value = defaultValue;
        }
        return TextUtils.isEmpty(value) ? null : value.split(separator);
    }
}
