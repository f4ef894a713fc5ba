package com.cmcm.swiper.theme.fan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ComponentName;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alterel.swipe.FlowPreferences;
import com.alterel.ui.floatwindow.curlmanager.ToolsManager;
import com.alterel.ui.floatwindow.item.ContactItem;
import com.cmcm.swiper.EmptyActivity;
import com.cmcm.swiper.ServicePanel;
import com.cmcm.swiper.ViewIds;
import com.cmcm.swiper.qrcode.CaptureActivity;
import com.cmcm.swiper.theme.PanelHost;
import com.cmcm.swiper.theme.ThemeManager;
import com.cmcm.swiper.theme.fan.custom.CustomBottomFanItemView;
import com.cmcm.swiper.theme.fan.custom.CustomFanItemView;
import com.cmcm.swiper.theme.fan.custom.CustomSelectTexters;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Each fan theme as the app runs it: SwiperService (started by the app's settings with the theme
 * chosen) loads the recent apps and contacts, the tools and the favourites, and a swipe on an edge
 * strip opens the fan.
 */
@RunWith(RobolectricTestRunner.class)
public class FanThemeTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private FanThemeController fan;

    @After
    public void tearDown() throws Exception {
        ServicePanel.stop();
        com.cmcm.iswipe.settings.StoredSettings.clear();
    }

    private static void idle(long millis) {
        ServicePanel.idle(millis);
    }

    /** The app's settings name the theme; the recent list holds an app and a contact. */
    private void appSide(int themeId) throws Exception {
        ServicePanel.appSide(themeId);
        ServicePanel.install("com.example.mail");
        ServicePanel.install("com.example.maps");
        ServicePanel.storedRecent("{\"0\":\"com.example.mail\",\"1\":{\"mPhoneNumber\":\"5550100\","
                + "\"isSMS\":false,\"mName\":\"Ann\",\"mColorIndex\":1}}");
    }

    /** The service starts and a swipe on the edge strip opens the fan. */
    private void open() {
        ServicePanel.start();
        fan = (FanThemeController) ServicePanel.swipeOpen();
    }

    private CustomBottomFanItemView sector(int type) {
        FanMum mum = (FanMum) fan.rootView.findViewById(ViewIds.fan_mum);
        for (int i = 0; i < mum.getChildCount(); i++) {
            CustomBottomFanItemView sector = (CustomBottomFanItemView) mum.getChildAt(i);
            if (sector.getType() == type) return sector;
        }
        return null;
    }

    /** The view of an item in a sector: an app by its package, a contact by its number. */
    private CustomFanItemView itemView(int type, String key) {
        CustomBottomFanItemView sector = sector(type);
        for (int i = 0; i < sector.getChildCount(); i++) {
            CustomFanItemView view = (CustomFanItemView) sector.getChildAt(i);
            Object item = view.getItemController();
            String itemKey = item instanceof ContactItem ? ((ContactItem) item).phoneNumber : view.getItemController().getKey();
            if (key.equals(itemKey)) return view;
        }
        return null;
    }

    private static void touch(View view, int action, float x, float y, long down) {
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0));
    }

    /** A fling round the corner, which turns the fan to its next sector. */
    private void fling() {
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
    }

    /** When the favourites tip last showed, as it records it (0: never). */
    private long favouriteTipShownAt() {
        return FlowPreferences.getInstance(app).getLong("SWIPE_FAVOURITE_GUIDE_TIP_TIME", 0L);
    }

    /**
     * The favourites tip shows when the fan has turned to the favourites often enough, pointing at
     * their add item, records it, and does not show again on the next turns.
     */
    @Test
    public void favouriteTipShowsOnceAndIsRecorded() throws Exception {
        appSide(20303001);
        open();
        for (int flings = 0; favouriteTipShownAt() == 0 && flings < 15; flings++) {
            fling();
        }
        long shownAt = favouriteTipShownAt();
        assertTrue(shownAt > 0);
        assertEquals(2, fan.fanState);
        assertTrue(fan.favTipShown);
        for (int i = 0; i < 9; i++) {
            fling();
        }
        assertEquals(shownAt, favouriteTipShownAt());
    }

    /** A tap on the QR tool in the tools sector opens the scanner once. */
    @Test
    public void aTapOnTheQrToolOpensTheScannerOnce() throws Exception {
        appSide(20303001);
        open();
        for (int flings = 0; fan.fanState != 1 && flings < 3; flings++) {
            fling();
        }
        ServicePanel.started();
        itemView(1, "APPLICATION_QRCODE_PKG").performClick();
        idle(1000);
        assertEquals(1, java.util.Collections.frequency(ServicePanel.started(), new ComponentName(app, CaptureActivity.class)));
    }

    /** Opens, turns, starts an item, edits and closes the fan of one theme. */
    private void runFan() {
        runFan(null);
    }

    private void runFan(Runnable opened) {
        open();
        assertTrue(fan.isShowing());
        if (opened != null) opened.run();
        assertTrue(ServicePanel.started().contains(new ComponentName(app, EmptyActivity.class)));
        assertTrue(itemView(0, "com.example.mail") != null && itemView(0, "5550100") != null);
        java.util.List<String> tools = new java.util.ArrayList<String>();
        for (com.alterel.ui.floatwindow.item.BaseFloatItem tool : ToolsManager.getInstance(app).tools) tools.add(tool.getKey());
        java.util.List<String> shown = sector(1).getFanItems();
        // The sector shows the tools in their order, up to nine.
        assertTrue(shown + " " + tools, shown.size() > 2 && shown.equals(tools.subList(0, shown.size())));
        assertTrue(itemView(2, "com.example.mail") != null && itemView(2, "com.example.maps") != null);

        // A fling round the corner turns the fan to the next sector.
        fling();
        assertEquals(FanMum.nextIndex(0), fan.fanState);

        // A tap on an item of the sector in front starts it.
        itemView(2, "com.example.maps").performClick();
        assertTrue(ServicePanel.started().contains(new ComponentName("com.example.maps", "com.example.maps.Main")));

        // A long press enters edit mode; the remove badge removes the item.
        itemView(2, "com.example.maps").performLongClick();
        assertTrue(fan.isVisible());
        CustomFanItemView maps = itemView(2, "com.example.maps");
        long down = SystemClock.uptimeMillis();
        touch(maps, MotionEvent.ACTION_DOWN, 2, 2, down);
        touch(maps, MotionEvent.ACTION_UP, 2, 2, down);
        idle(1000);
        assertEquals(null, itemView(2, "com.example.maps"));

        // Back leaves edit mode, which saves the favourites, then closes the fan.
        fan.rootView.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle(500);
        String favourites = FlowPreferences.getInstance(app).getSwipeFavouriteEditedApps();
        assertTrue(favourites, favourites.contains("com.example.mail") && !favourites.contains("com.example.maps"));
        fan.rootView.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle(1000);
        assertFalse(fan.isShowing());
    }

    @Test
    public void galaxyFan() throws Exception {
        appSide(20303001);
        runFan();
    }

    @Test
    public void christmasFan() throws Exception {
        appSide(20404001);
        runFan();
    }

    @Test
    public void blackFan() throws Exception {
        appSide(20101001);
        runFan();
    }

    /**
     * With a chat app installed and no notification access, the fan opened a second time shows the
     * notification guide with the app's icon; its button asks for the access.
     */
    @Test
    public void aChatAppBringsTheNotificationGuide() throws Exception {
        appSide(20303001);
        ServicePanel.install("com.whatsapp");
        open();
        fan.rootView.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle(1000);
        ServicePanel.swipeOpen();
        idle(1000);
        ServicePanel.checkNotificationGuide(fan.notificationLayout);
    }

    /** A fan theme from the cloud catalogue runs, drawn with the colours of its config.json and its images. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void downloadedFan() throws Exception {
        int id = 20505001;
        appSide(id);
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
        Bitmap area = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        area.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(new File(dir, "fanner_area_bg.png"))) {
            area.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        runFan(() -> {
            assertEquals(id, fan.getType());
            CustomSelectTexters texters = (CustomSelectTexters) fan.rootView.findViewById(ViewIds.text_mum);
            int[] colours = new int[texters.getChildCount()];
            for (int i = 0; i < colours.length; i++) colours[i] = ((TextView) texters.getChildAt(i)).getCurrentTextColor();
            assertTrue(Arrays.toString(colours), contains(colours, 0xFF00C853) && contains(colours, 0xFF123456));
            // The fan's ring is the theme's own picture, read from its folder.
            View ring = fan.rootView.findViewById(ViewIds.fan_background);
            Bitmap drawn = Bitmap.createBitmap(ring.getWidth(), ring.getHeight(), Bitmap.Config.ARGB_8888);
            ring.draw(new Canvas(drawn));
            assertEquals(0xFF3366CC, drawn.getPixel(ring.getWidth() / 2, ring.getHeight() / 2));
        });
    }

    private static boolean contains(int[] values, int value) {
        for (int v : values) if (v == value) return true;
        return false;
    }

    /**
     * With a camera, a tap on the memory item of the recent sector starts the memory clean, also
     * when the favourites were all removed and the fan was last closed on them.
     */
    @Test
    public void withACameraTheMemoryItemCleansAfterTheFavouritesWereEmptied() throws Exception {
        ServicePanel.appSide(20303001);
        org.robolectric.shadows.ShadowCamera.addCameraInfo(0, new android.hardware.Camera.CameraInfo());
        open();
        for (int flings = 0; fan.fanState != 2 && flings < 3; flings++) {
            fling();
        }
        // The favourites hold only the memory item; a long press and its remove badge take it out.
        itemView(2, "APPLICATION_CLEAN_APP_PKG").performLongClick();
        CustomFanItemView memory = itemView(2, "APPLICATION_CLEAN_APP_PKG");
        long down = SystemClock.uptimeMillis();
        touch(memory, MotionEvent.ACTION_DOWN, 2, 2, down);
        touch(memory, MotionEvent.ACTION_UP, 2, 2, down);
        idle(1000);
        assertEquals(null, itemView(2, "APPLICATION_CLEAN_APP_PKG"));
        fan.rootView.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle(500);
        fan.rootView.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle(1000);

        ServicePanel.swipeOpen();
        for (int flings = 0; fan.fanState != 0 && flings < 3; flings++) {
            fling();
        }
        itemView(0, "APPLICATION_CLEAN_APP_PKG").performClick();
        assertTrue(fan.cleanBusy && fan.circleImageView.isAnimating());
    }
}
