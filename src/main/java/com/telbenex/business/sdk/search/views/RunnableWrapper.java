package com.telbenex.business.sdk.search.views;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.telbenex.business.sdk.search.model.IconItem;
import com.telbenex.business.sdk.search.model.LocalAppItem;
import com.telbenex.business.sdk.utils.ThreadUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The local app search of one typed word: on a worker thread it collects the launchable apps whose
 * label contains the word (ignoring case), then hands them to the view on the main thread, unless
 * a newer word was typed meanwhile.
 */
final class RunnableWrapper implements Runnable {
    final SearchLocalAppResultView view;
    private final String keyword;
    private final long requestId;
    private List<IconItem> apps;

    RunnableWrapper(SearchLocalAppResultView view) {
        this.view = view;
        this.keyword = view.query;
        this.requestId = view.requestId;
    }

    @Override
    public void run() {
        if (apps == null) {
            apps = findApps();
            ThreadUtils.post(this);
        } else {
            view.showApps(requestId, apps);
        }
    }

    private List<IconItem> findApps() {
        List<IconItem> found = new ArrayList<IconItem>();
        String word = keyword == null ? "" : keyword.trim().toLowerCase(Locale.getDefault());
        if (word.length() == 0) {
            return found;
        }
        PackageManager pm = view.getContext().getPackageManager();
        Intent main = new Intent(Intent.ACTION_MAIN);
        main.addCategory(Intent.CATEGORY_LAUNCHER);
        for (ResolveInfo info : pm.queryIntentActivities(main, 0)) {
            CharSequence label = info.loadLabel(pm);
            if (label != null && label.toString().toLowerCase(Locale.getDefault()).contains(word)) {
                Intent launch = new Intent(Intent.ACTION_MAIN);
                launch.addCategory(Intent.CATEGORY_LAUNCHER);
                launch.setComponent(new ComponentName(info.activityInfo.packageName,
                        info.activityInfo.name));
                launch.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                found.add(new LocalAppItem(label.toString(), toBitmap(info.loadIcon(pm)), launch));
            }
        }
        return found;
    }

    private static Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
}
