/*
 * App item for a package with notifications. On execute, it dispatches action -1 for each stored
 * message from that package, then launches the package.
 */
package com.alterel.ui.floatwindow.item;

import android.text.TextUtils;

import com.alterel.module.ModuleRegistry;
import com.cmcm.locker.sdk.notificationhelper.impl.inter.IMessage;
import com.cmcm.swiper.notify.NotificationStore;

import java.util.ArrayList;
import java.util.List;
import com.alterel.curlfloat.util.common.ActivityLauncher;

public final class NotificationTool extends AppItem {
    
    private IMessage message;

    public NotificationTool(IMessage msg) {
        message = msg;
        checked = true;
    }

    @Override
    public final void execute() {
        if (context != null && !TextUtils.isEmpty(key)) {
            // Remove the stored messages that belong to this package
            NotificationStore store = NotificationStore.getInstance();
            String pkg = key;
            // Touches no messages unless the store is running and holds at least one message.
            if (store.running && !TextUtils.isEmpty(pkg) && store.messages != null
                    && !store.messages.isEmpty()) {
                List<Integer> indices = new ArrayList<>();
                for (int i = 0; i < store.messages.size(); i++) {
                    if (store.messages.get(i).getPackageName().equals(pkg)) {
                        indices.add(Integer.valueOf(i));
                    }
                }
                if (!indices.isEmpty()) {
                    // Walks the matched indices from last to first, so that if a dispatch removes
                    // its entry, the earlier indices do not shift; the size check skips any index
                    // that is past the end once the list has shrunk.
                    for (int j = indices.size() - 1; j >= 0; j--) {
                        Integer index = indices.get(j);
                        if (index.intValue() < store.messages.size()) {
                            store.dispatchAction(-1, store.messages.get(index.intValue()), index.intValue());
                        }
                    }
                }
            }
            // Runs even when no message matched.
            ActivityLauncher.launchPackage(context, key);
        }
        ModuleRegistry.getInstance().getModule();
    }
}
