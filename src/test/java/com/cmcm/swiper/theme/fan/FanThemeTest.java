package com.cmcm.swiper.theme.fan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alterel.ui.floatwindow.item.ContactItem;
import com.alterel.ui.floatwindow.item.FloatItem2;
import com.cmcm.swiper.EmptyActivity;
import com.cmcm.swiper.ViewIds;
import com.cmcm.swiper.theme.PanelHost;
import com.cmcm.swiper.theme.ThemeManager;
import com.cmcm.swiper.theme.fan.custom.CustomBottomFanItemView;
import com.cmcm.swiper.theme.fan.custom.CustomFanItemView;
import com.cmcm.swiper.theme.fan.custom.CustomSelectTexters;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FanThemeTest {
    private Application app;
    private PanelHost host;
    private FanThemeController fan;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        PanelHost.appSide(null);
        host = new PanelHost(app);
        ContactItem contact = new ContactItem();
        contact.phoneNumber = "5550100";
        contact.setKey("5550100");
        contact.setTitle("Ann");
        contact.setColorIndex(1);
        contact.setType(0);
        host.setPageItems(0, 0, new ArrayList<FloatItem2>(Arrays.asList(PanelHost.app(app, "com.example.mail", 0, 0), contact)));
        host.setPageItems(1, 1, new ArrayList<FloatItem2>(Arrays.asList(PanelHost.app(app, "com.example.notes", 0, 1))));
        host.setPageItems(2, 2, new ArrayList<FloatItem2>(Arrays.asList(PanelHost.app(app, "com.example.maps", 0, 2))));
    }

    private void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Opens the fan of the theme as the service does when a swipe opens it. */
    private void open(int themeId) {
        ThemeManager.getInstance().selectTheme(themeId);
        host.themeId = themeId;
        fan = new FanThemeController(app, themeId);
        fan.setHost(host);
        fan.show();
        fan.showFan(true);
        idle(1000);
    }

    private CustomBottomFanItemView sector(int type) {
        FanMum mum = (FanMum) fan.rootView.findViewById(ViewIds.fan_mum);
        for (int i = 0; i < mum.getChildCount(); i++) {
            CustomBottomFanItemView sector = (CustomBottomFanItemView) mum.getChildAt(i);
            if (sector.getType() == type) return sector;
        }
        return null;
    }

    private CustomFanItemView itemView(int type, String key) {
        CustomBottomFanItemView sector = sector(type);
        for (int i = 0; i < sector.getChildCount(); i++) {
            CustomFanItemView view = (CustomFanItemView) sector.getChildAt(i);
            if (key.equals(view.getItemController().getKey())) return view;
        }
        return null;
    }

    private static void touch(View view, int action, float x, float y, long down) {
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0));
    }

    /** Opens, turns, starts an item, edits and closes the fan of one theme. */
    private void runFan(int themeId) {
        open(themeId);
        assertTrue(fan.isShowing());
        assertEquals(new ComponentName(app, EmptyActivity.class), shadowOf(app).getNextStartedActivity().getComponent());
        assertTrue(itemView(0, "com.example.mail") != null && itemView(0, "5550100") != null);
        
        assertTrue(itemView(1, "com.example.notes") != null && itemView(2, "com.example.maps") != null);

        // A fling round the corner turns the fan to the next sector.
        FanMum mum = (FanMum) fan.rootView.findViewById(ViewIds.fan_mum);
        float w = mum.getWidth();
        float h = mum.getHeight();
        long down = SystemClock.uptimeMillis();
        touch(mum, MotionEvent.ACTION_DOWN, w * 0.1f, h - w * 0.6f, down);
        for (int i = 1; i <= 6; i++) {
            idle(10);
            touch(mum, MotionEvent.ACTION_MOVE, w * 0.1f + w * 0.1f * i, h - w * 0.6f + w * 0.08f * i, down);
        }
        touch(mum, MotionEvent.ACTION_UP, w * 0.7f, h - w * 0.12f, down);
        idle(1000);
        assertEquals(FanMum.nextIndex(0), fan.fanState);

        // A tap on an item of the sector in front starts it.
        itemView(2, "com.example.maps").performClick();
        assertEquals(new ComponentName("com.example.maps", "com.example.maps.Main"),
                shadowOf(app).getNextStartedActivity().getComponent());

        // A long press enters edit mode; the remove badge removes the item.
        itemView(2, "com.example.maps").performLongClick();
        assertTrue(fan.isVisible());
        CustomFanItemView maps = itemView(2, "com.example.maps");
        down = SystemClock.uptimeMillis();
        touch(maps, MotionEvent.ACTION_DOWN, 2, 2, down);
        touch(maps, MotionEvent.ACTION_UP, 2, 2, down);
        idle(1000);
        assertFalse(keys(host.getItemsOfPage(2)).contains("com.example.maps"));

        // Back leaves edit mode, then closes the fan.
        fan.rootView.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        fan.rootView.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle(1000);
        assertFalse(fan.isShowing());
    }

    private static ArrayList<String> keys(ArrayList<FloatItem2> items) {
        ArrayList<String> keys = new ArrayList<String>();
        for (FloatItem2 item : items) keys.add(item.getKey());
        return keys;
    }

    @Test
    public void galaxyFan() {
        runFan(20303001);
    }

    @Test
    public void christmasFan() {
        runFan(20404001);
    }

    @Test
    public void blackFan() {
        runFan(20101001);
    }

    /** A fan theme from the cloud catalogue draws with the colours of its downloaded config.json. */
    @Test
    public void downloadedFanTakesItsColours() throws Exception {
        int id = 20505001;
        // The cloud catalogue lists the built-in themes with their texts, and the new one.
        int[] ids = {10101001, 20303001, 20101001, 10204001, 20404001, id};
        String[] confs = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            confs[i] = "{\"id\":" + ids[i] + ",\"type\":" + (ids[i] >> 23 == 1 ? 0 : 1)
                    + ",\"name\":{\"enUS\":\"Theme " + i + "\"},\"description\":{\"enUS\":\"Theme " + i + "\"},"
                    + "\"btnColor\":\"#FF00C853\",\"btnPreColor\":\"#FF009624\",\"btnBigStartColor\":\"#FF00C853\","
                    + "\"btnBigEndColor\":\"#FF009624\",\"settingBgColor\":\"#FF1B5E20\"}";
        }
        PanelHost.appSide(new ThemeManager(true, Arrays.toString(ids), Arrays.toString(ids), confs));
        File dir = new File(app.getFilesDir(), "theme/" + id);
        assertTrue(dir.mkdirs() || dir.isDirectory());
        try (FileOutputStream out = new FileOutputStream(new File(dir, "config.json"))) {
            out.write("{\"fanner_text_font\":\"#FF123456\",\"fanner_text_font_select\":\"#FF00C853\"}".getBytes("UTF-8"));
        }
        
        runFan(id);
        open(id);
        CustomSelectTexters texters = (CustomSelectTexters) fan.rootView.findViewById(ViewIds.text_mum);
        int[] colours = new int[texters.getChildCount()];
        for (int i = 0; i < colours.length; i++) colours[i] = ((TextView) texters.getChildAt(i)).getCurrentTextColor();
        assertTrue(Arrays.toString(colours), contains(colours, 0xFF00C853) && contains(colours, 0xFF123456));
    }

    private static boolean contains(int[] values, int value) {
        for (int v : values) if (v == value) return true;
        return false;
    }
}
