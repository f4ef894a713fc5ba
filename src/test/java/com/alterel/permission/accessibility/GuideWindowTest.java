package com.alterel.permission.accessibility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.cmcm.swiper.StringIds;
import com.cmcm.swiper.ViewIds;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class GuideWindowTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    private List<View> windows() {
        WindowManager wm = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        return ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews();
    }

    private static Bundle source(int source) {
        Bundle bundle = new Bundle();
        bundle.putByte("bundle_source", (byte) source);
        return bundle;
    }

    @Test
    public void tipOpensTheGuideWhichClosesOnGotItAndBringsTheTipBack() {
        PopWindowManagerImpl.getInstance().launchWindow(OperationTipPopWindow.class, source(1));
        assertEquals(1, windows().size());
        windows().get(0).findViewById(ViewIds.btn_operation_tip).performClick();

        assertEquals(1, windows().size());
        View guide = windows().get(0);
        assertNotNull(guide.findViewById(ViewIds.helper));
        guide.findViewById(ViewIds.got_it).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertEquals(1, windows().size());
        assertNotNull(windows().get(0).findViewById(ViewIds.btn_operation_tip));
    }

    @Test
    public void usageAccessGuideShowsItsTextAndClosesForGood() {
        PopWindowManagerImpl.getInstance().launchWindow(AccessibilityGuidePopWindow.class, source(3));
        View guide = windows().get(0);
        assertEquals(app.getString(StringIds.swipe_guide_float_tip_usage_stat),
                ((TextView) guide.findViewById(ViewIds.description)).getText().toString());
        guide.findViewById(ViewIds.got_it).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(0, windows().size());
    }
}
