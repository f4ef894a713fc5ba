package com.alterel.cleancloud.core.appcpu;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.alterel.cleancloud.CloudConfig;
import com.alterel.cleancloud.core.base.ConnectionBackedDb;
import com.alterel.cleancloud.core.base.UriDbRouter;

public final class AppCpuProvider extends UriDbRouter {
    public AppCpuProvider(Context context, CloudConfig config) {
        super.ensureLists();

        String authority = null;
        if (null != config) {
            authority = config.getAuthority();
        }

        // Built even when no URI is registered, so the helper holder is initialized either way.
        AppCpuCacheFactory cacheFactory = new AppCpuCacheFactory(context, config,
                AppCpuConfig.getDbFileName());
        Uri uri = null;
        if (!TextUtils.isEmpty(authority)) {
            uri = Uri.parse("content://" + authority + "/cm_cleancloud/appcpu/cache");
        }

        if (null != uri) {
            register(new ConnectionBackedDb(context, cacheFactory), uri);
        }
    }

}
