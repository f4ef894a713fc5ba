/*
 * Writes one typed value under its keys by packing both into ContentValues and sending them to the
 * provider's update, discarding the row count. It uses the same type codes and URI rules as
 * ShareUriInserter and takes part in the same once-per-process client setup.
 */
package com.alterel.sharepro;

import android.content.ContentValues;
import android.net.Uri;
import android.os.Build;

final class ShareUriUpdater<T> {
    T value ;

    public final void update(T mValue, String... mKeys) {
        // A null value writes nothing, so this path cannot store a null.
        if (mValue == null) return;

        value = mValue;

        ContentValues values = new ContentValues();
        // These codes match ShareUriInserter, so a read and a write of one key select matching
        // calls in the provider; for example, a Long is code 3, read with getLong and stored with
        // putLong.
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

        // A null key array leaves only the base URI, which the provider rejects; a single key
        // writes to the preferences file.
        if ( null != mKeys) {
            if (mKeys.length == 1) {
                uriStr = uriStr + "type_sp";
            } else if (mKeys.length == 3) {
                uriStr = uriStr + "type_power_cloud";
            }

            for (int i = 0; i < mKeys.length; i++) {
                values.put(ShareConfigProvider.keys[i], mKeys[i]);
            }
        }
        // 特定系统版本下预先获取ContentProviderClient（仅执行一次）
        synchronized (ShareConfigProvider.lock) {
            if (!ShareConfigProvider.initialized) {
                ShareConfigProvider.initialized = true;

                if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2)
                        || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD && Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1)) {
                    ShareConfigProvider.client = ShareSpHelper.context.getContentResolver()
                            .acquireContentProviderClient(ShareConfigProvider
                                    .buildBaseUri(ShareSpHelper.context));
                }
            }
        }

        try {
            // Only IllegalStateException is caught here; any other exception from the resolver
            // reaches the caller.
            ShareSpHelper.context.getContentResolver().update(Uri.parse(uriStr), values, null, null);
        } catch(IllegalStateException e) {
            e.printStackTrace();
        }

    }
}
