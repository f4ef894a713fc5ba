package com.alterel.function.boost.wrapper;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.alterel.boost.acc.guide.UsageGuideManager;
import com.alterel.boost.acc.guide.UsageAccessUtils;

/**
 * Posted to the background thread by PerService.onStartCommand. The intent is never null here.
 */
final class StartDetectTask implements Runnable {
    final PerService service;
    final Intent intent;

    StartDetectTask(PerService perService, Intent intent) {
        service = perService;
        this.intent = intent;
    }

    @Override
    public final void run() {
        boolean defaultValue = true;
        // Both extras default to true when absent.
        boolean needGuid = intent.getBooleanExtra("need_guid_when_no_grant", defaultValue);
        boolean showGuidDialog = intent.getBooleanExtra("show_guid_dialog", defaultValue);
        new StringBuilder("\n--PerService.asynUsageStateGuideUP50      showGuidDialog: ").append(showGuidDialog)
                .append("--- needGuid: ").append(needGuid);
        // 无权限且不需要引导时直接返回
        if (!UsageAccessUtils.hasUsageAccess(service) && !needGuid) {
            return;
        }

        TopWatchManager manager = TopWatchManager.getInstance();
        Context context = service;
        // Clearing the listener keeps startDetect from overriding the boostCore settings.
        manager.listener = null;
        boolean started = manager.startDetect(context);
        // Without permission, detection waits for either the home key or the end of the usage
        // guide. Both call startDetect again.
        if (!started) {
            if (manager.homeKeyReceiver == null) {
                manager.homeKeyReceiver = new HomeKeyReceiver(manager);
            }
            new StringBuilder("\nregisterHomeKeyListener    mIsRegisteredHome:").append(manager.homeRegistered);
            if (!manager.homeRegistered) {
                try {
                    IntentFilter intentFilter = new IntentFilter(
                            "android.intent.action.CLOSE_SYSTEM_DIALOGS");
                    context.registerReceiver(manager.homeKeyReceiver, intentFilter);
                } catch (Exception e) {
                }
                // The flag is set even if registration threw. A later stopHomeListener then tries
                // to unregister and swallows any error.
                manager.homeRegistered = true;
            }
            UsageGuideManager instance = UsageGuideManager.getInstance(context);
            HomeGuideCallback finishCallback = new HomeGuideCallback(manager, context);
            instance.openUsageSettings(finishCallback, showGuidDialog);
        }
        new StringBuilder("startDetectTopBySelf  mWatchIsInit:").append(manager.watchInited);
    }

}
