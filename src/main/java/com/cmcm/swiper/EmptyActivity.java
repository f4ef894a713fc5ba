package com.cmcm.swiper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * A transparent, empty activity the fan theme starts while it is open, so the app is in front
 * until the fan closes and dismisses it.
 */
public class EmptyActivity extends Activity {
    private static WeakReference<EmptyActivity> current;

    public static void launch(Context context) {
        Intent intent = new Intent(context, EmptyActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(intent);
    }

    public static void dismiss(Context context) {
        EmptyActivity activity = current != null ? current.get() : null;
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        current = new WeakReference<EmptyActivity>(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (current != null && current.get() == this) {
            current = null;
        }
    }
}
