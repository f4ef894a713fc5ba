package com.alterel.boost.acc.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAccessibilityRecord;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AccessibilityForceStopTest.SourceShadow.class)
public class AccessibilityForceStopTest {

    /** An event's source as the test window gives it. */
    @Implements(AccessibilityRecord.class)
    public static class SourceShadow extends ShadowAccessibilityRecord {
        AccessibilityNodeInfo node;

        @Implementation
        protected AccessibilityNodeInfo getSource() {
            return node;
        }
    }

    /** A node of the test window: found by its view id, clickable when enabled. */
    static final class Node extends AccessibilityNodeInfo {
        final String id;
        final List<Node> children = new ArrayList<>();
        final List<Integer> actions = new ArrayList<>();

        Node(String id, Node... children) {
            this.id = id;
            Collections.addAll(this.children, children);
        }

        @Override
        public List<AccessibilityNodeInfo> findAccessibilityNodeInfosByViewId(String viewId) {
            List<AccessibilityNodeInfo> found = new ArrayList<>();
            if (viewId.equals(id)) {
                found.add(this);
            }
            for (Node child : children) {
                found.addAll(child.findAccessibilityNodeInfosByViewId(viewId));
            }
            return found;
        }

        @Override
        public boolean equals(Object other) {
            return this == other;
        }

        @Override
        public int hashCode() {
            return System.identityHashCode(this);
        }

        @Override
        public boolean isEnabled() {
            return true;
        }

        @Override
        public boolean performAction(int action) {
            actions.add(action);
            return true;
        }
    }

    private static AccessibilityEvent settingsEvent(String className, Node source) {
        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        event.setPackageName("com.android.settings");
        event.setClassName(className);
        ((SourceShadow) Shadow.extract(event)).node = source;
        return event;
    }

    @Test
    public void forceStopClicksThroughTheAppInfoScreenAndItsDialog() {
        AccessibilityKillService service = Robolectric.setupService(AccessibilityKillService.class);
        service.onServiceConnected();
        final int[] result = {1, 0};
        AccessibilityForceStopController controller = AccessibilityForceStopController.getInstance();

        assertTrue(controller.forceStop("com.example.game", new StopResultListener() {
            @Override
            public void onStopResult(int code, int detail) {
                result[0] = code;
                result[1] = detail;
            }
        }));
        Intent opened = shadowOf(service).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, opened.getAction());
        assertEquals("com.example.game", opened.getData().getSchemeSpecificPart());

        Node forceStop = new Node("com.android.settings:id/force_stop_button");
        Node appInfo = new Node("app_info", new Node("title"), forceStop);
        service.onAccessibilityEvent(settingsEvent("com.android.settings.applications.InstalledAppDetailsTop", appInfo));
        assertEquals(Collections.singletonList(AccessibilityNodeInfo.ACTION_CLICK), forceStop.actions);

        Node ok = new Node("android:id/button1");
        service.onAccessibilityEvent(settingsEvent("android.app.AlertDialog", new Node("dialog", new Node("android:id/button2"), ok)));
        assertEquals(Collections.singletonList(AccessibilityNodeInfo.ACTION_CLICK), ok.actions);

        service.onAccessibilityEvent(settingsEvent("com.android.settings.applications.InstalledAppDetailsTop", appInfo));
        assertEquals(0, result[0]);
        assertEquals(4, result[1]);
    }
}
