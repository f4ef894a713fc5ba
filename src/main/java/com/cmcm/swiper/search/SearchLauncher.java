package com.cmcm.swiper.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import com.telbenex.business.sdk.SdkClient;

/**
 * Created on first use and shared afterwards. context must be set by the caller, or startActivity
 * does nothing and getContext returns null.
 */
public final class SearchLauncher implements SdkClient {

    private static SearchLauncher instance = null;
    public ViewGroup parentView;

    public Context context;

    public static SearchLauncher getInstance() {
        if (instance == null) {
            instance = new SearchLauncher();
        }
        return instance;
    }

    /**
     * 启动一个Activity，如果context不是Activity，则添加FLAG_ACTIVITY_NEW_TASK
     * 
     * @param intent
     */
    @Override
    public final void startActivity(Intent intent) {
        // With a null context the intent is dropped. addFlags keeps any flags the intent
        // already carried and adds to them.
        if (context != null) {
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    @Override
    public final Context getContext() {
        return context == null ? null : context;
    }

}
