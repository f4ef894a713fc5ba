/*
 * Float-window tool that opens an alarm-setting app. execute counts the activities that handle
 * SET_ALARM and then chooses. A single handler is launched directly. Otherwise the user's
 * preferred package for that action is used if one is recorded, and failing that the raw intent is
 * started. Any exception falls back to launching by resolution. Each helper adds the default
 * category to the same intent before it queries.
 */
package com.alterel.ui.floatwindow.item;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.cmcm.swiper.StringIds;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import com.alterel.curlfloat.util.common.ActivityLauncher;

public final class AlarmItem extends FloatItem{

    public AlarmItem() {
        this.title = context.getString(StringIds.tools_alarm);
    }

    @Override
    public int getState() {
        // Returns the constant 1, because the tool has no toggled setting to read.
        return 1;
    }

    @Override
    public void execute() {
        busy = true;
        Intent intent = new Intent( "android.intent.action.SET_ALARM" );
        try {
            intent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
            int count = countActivities(context, intent);
            // Exactly one match needs no choice; zero or several matches go through the
            // preferred-package lookup.
            if (count == 1) {
                launchIntent(context, intent);
            } else {
                final String packageName = findPreferredPackage(context, intent);
                if ( packageName != null ) {
                    // Restricting the intent to the preferred package makes launchIntent resolve
                    // it to that app.
                    intent.setPackage( packageName );
                    launchIntent(context, intent);
                } else {
                    // With no recorded preference, the SET_ALARM intent is started as built.
                    ActivityLauncher.startActivity( context, intent);
                }
            }
        } catch ( Exception e ) {
            launchIntent( context, intent );
        }
    }

    @Override
    public void refreshTitle() {
        this.title = context.getString(StringIds.tools_alarm);
    }

    @Override
    public int getSwitchType() {
        return 10;
    }

    @Override
    public String getIconKey() {
        return labelConfig.alarm;
    }

    /**
     * 根据给定的intent，查询支持使用此intent的Activity数目.
     */
    private static int countActivities(final Context context, final Intent intent) {
        final PackageManager pm = context.getPackageManager();
        List<ResolveInfo> activities;
        int count = 0;
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // A failing query is treated as having no activities, so the count is 0.
        try {
            activities = pm.queryIntentActivities(intent, 0);
        } catch ( Exception e ) {
            activities = null;
            e.printStackTrace();
        }

        if (activities != null) {
            count = activities.size();
        }

        return count;
    }

    /**
     * 根据给定的intent找到对应应用并启动它.
     */
    private static void launchIntent(final Context context, final Intent intent) {
        final PackageManager pm = context.getPackageManager();

        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // Resolves the intent to its best-matching activity and then starts that package's main
        // launch intent, not the alarm intent itself. If nothing resolves, or the package has no
        // launch intent, nothing starts.
        final ResolveInfo info = pm.resolveActivity(intent, 0);
        final String packageName = info != null && info.activityInfo != null ? info.activityInfo.packageName : null;
        final Intent launchIntent = packageName != null ? pm.getLaunchIntentForPackage(packageName) : null;
        if (launchIntent != null) {
            ActivityLauncher.startActivity(context, launchIntent);
        }
    }

    /**
     * 根据给定的intent，查询系统当前的默认对应app.
     * @param context 环境.
     * @param intent 要检测的Intent.
     * @return 返回系统当前的默认 具体应用包名.
     */
    private static String findPreferredPackage( final Context context,
                                                final Intent intent ) {
        final PackageManager pm = context.getPackageManager();

        intent.addCategory( Intent.CATEGORY_DEFAULT );

        final List<IntentFilter> filters = new ArrayList<>();
        final List<ComponentName> components = new ArrayList<>();
        // Fills the two lists in parallel with every recorded preferred activity: the filter at
        // index i belongs to the component at index i. Passing null asks for all packages.
        pm.getPreferredActivities(filters, components, null);
        for (int i = 0, size = filters.size(); i < size; ++i) {
            boolean equal = filters.get(i).hasAction(intent.getAction());
            if (equal) {
                // Only the first category the intent's set yields is tested, and the first filter
                // whose action matches decides the result.
                for (final Iterator<String> iter = intent.getCategories().iterator(); iter.hasNext(); ) {
                    return filters.get(i).hasCategory(iter.next()) ? components.get(i).getPackageName() : null;
                }
            }
        }

        return null;
    }
}
