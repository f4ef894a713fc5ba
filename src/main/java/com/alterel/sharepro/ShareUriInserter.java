/*
 * Packs one typed value and one or three keys into ContentValues and sends them to the provider's
 * insert. It returns the answer URI, which ShareConfigProvider's getters parse. It shares the
 * once-per-process client setup with ShareUriUpdater through ShareConfigProvider's static flag and
 * lock.
 */
package com.alterel.sharepro;

import android.content.ContentValues;
import android.net.Uri;
import android.os.Build;

final class ShareUriInserter<T> {

    T value;
    public final Uri insert(T mValue, String... mKeys) {
        Uri uri  = null;
        // A null value returns null without contacting the provider, which the getters treat as no
        // answer.
        if (mValue == null ) return uri;
        value = mValue;

        // 特定系统版本下预先获取ContentProviderClient（仅执行一次）
        synchronized (ShareConfigProvider.lock) {
            // The flag is set before the SDK check, so on any SDK level the check runs only once
            // per process.
            if (!ShareConfigProvider.initialized) {
                ShareConfigProvider.initialized = true;

                if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2) || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD && Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1)) {
                    ShareConfigProvider.client = (ShareSpHelper.context.getContentResolver()).acquireContentProviderClient(ShareConfigProvider.buildBaseUri(ShareSpHelper.context));
                }
            }
        }

        ContentValues values = new ContentValues();
        // Value types other than these five put neither the type code nor the value.
        if(value instanceof Integer) {
            values.put(ShareConfigProvider.valueTypeKey, 2);
            values.put(ShareConfigProvider.valueKey, (Integer) mValue);
        }else	if(value instanceof Long) {
            values.put(ShareConfigProvider.valueTypeKey, 3);
            values.put(ShareConfigProvider.valueKey, (Long) mValue);
        }else
        if(value instanceof Boolean) {
            values.put(ShareConfigProvider.valueTypeKey, 1);
            values.put(ShareConfigProvider.valueKey, (Boolean) mValue);
        }else
        if(value instanceof String) {
            values.put(ShareConfigProvider.valueTypeKey, 4);
            values.put(ShareConfigProvider.valueKey, (String) mValue);
        }else
        if(value instanceof Float) {
            values.put(ShareConfigProvider.valueTypeKey, 5);
            values.put(ShareConfigProvider.valueKey, (Float) mValue);
        }

        String uriStr = ShareConfigProvider.buildBaseUri(ShareSpHelper.context);

        // One key selects type_sp and three keys select type_power_cloud. Two keys add no segment,
        // which the provider rejects, and more than three overrun ShareConfigProvider.keys.
        if (null != mKeys) {
            if (mKeys.length == 1) {
                uriStr = uriStr + "type_sp";
            } else if (mKeys.length == 3) {
                uriStr = uriStr + "type_power_cloud";
            }

            for (int i = 0; i < mKeys.length; i++) {
                values.put(ShareConfigProvider.keys[i], mKeys[i]);
            }
        }

        try {
            // Only these two exceptions are caught; when either is thrown, uri stays null.
            uri  =  ShareSpHelper.context.getContentResolver().insert(Uri.parse(uriStr), values);
        } catch(IllegalArgumentException e) {
            e.printStackTrace();
        } catch(IllegalStateException e) {
            e.printStackTrace();
        }

        return uri;
    }

}
