package com.alterel.function.boost.wrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.os.SystemClock;

import com.alterel.base.ipc.LocalSocketShadows;
import com.alterel.base.util.concurrent.BackgroundThread;
import com.alterel.boost.acc.guide.UsageTransparentActivity;
import com.alterel.function.boost.dao.WatcherAppInfos;
import com.alterel.function.watcher.AppInfo;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowUsageStatsManager;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {LocalSocketShadows.ShadowLocalSocketImpl.class, LocalSocketShadows.ShadowLocalSocket.class})
public class PerServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Starts PerService as ProcessCleaner does and lets its detect task run. */
    private ServiceController<PerService> start() {
        Intent intent = new Intent(app, PerService.class);
        intent.putExtra("need_guid_when_no_grant", true);
        intent.putExtra("show_guid_dialog", true);
        ServiceController<PerService> service = Robolectric.buildService(PerService.class, intent).create().startCommand(0, 1);
        shadowOf(BackgroundThread.getHandler().getLooper()).idle();
        return service;
    }

    @Test
    public void withoutUsageAccessItOpensTheUsageGuide() {
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_IGNORED);
        start();

        Intent guide = shadowOf(app).getNextStartedActivity();
        assertNotNull(guide);
        assertEquals(new ComponentName(app, UsageTransparentActivity.class), guide.getComponent());
        assertTrue(guide.getBooleanExtra("go_setting", false));
        assertTrue(guide.getBooleanExtra("need_dialog", false));
    }

    @Test
    public void withUsageAccessItWatchesWhichAppsAreOpened() {
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        ShadowUsageStatsManager usage = shadowOf((UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE));
        usage.addEvent(ShadowUsageStatsManager.EventBuilder.buildEvent().setPackage("com.example.maps").setClass("com.example.maps.Main")
                .setTimeStamp(System.currentTimeMillis()).setEventType(UsageEvents.Event.MOVE_TO_FOREGROUND).build());

        ServiceController<PerService> service = start();
        try {
            assertTrue(TopWatchManager.getInstance().watchInited);
            AppInfo opened = null;
            for (long end = System.currentTimeMillis() + 5000; opened == null && System.currentTimeMillis() < end; SystemClock.sleep(100)) {
                Map<String, AppInfo> infos = WatcherAppInfos.getInstance(app).getAppInfos();
                opened = infos == null ? null : infos.get("com.example.maps");
            }
            assertNotNull(opened);
            assertEquals(1, opened.getTotalOpenCount());
        } finally {
            service.destroy();
        }
    }
}
