package com.cmcm.swiper.theme.flip;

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
import android.view.ViewGroup;

import com.alterel.curlfloat.util.ui.ToolItem;
import com.alterel.ui.floatwindow.curlmanager.ToolsManager;
import com.alterel.ui.floatwindow.item.AddAppItem;
import com.alterel.ui.floatwindow.item.ContactItem;
import com.alterel.ui.floatwindow.item.BaseFloatItem;
import com.cmcm.locker.sdk.notificationhelper.impl.dispatcher.FloatWindowDispatcher;
import com.cmcm.locker.sdk.notificationhelper.impl.inter.StatusBarNotificationSource;
import com.cmcm.swiper.ServicePanel;
import com.cmcm.swiper.notify.NotificationStore;
import com.cmcm.swiper.notify.SwipeNotifyController;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import javax.microedition.khronos.opengles.GL10;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The flip panel as the app runs it: SwiperService (started by the app's settings with the classic
 * flip theme) loads the recent apps and contacts, the tools and the favourites, and a swipe on an
 * edge strip opens the panel.
 */
@RunWith(RobolectricTestRunner.class)
public class FlipThemeTest {
    private Application app;
    private FlipTheme theme;
    private ViewGroup root;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        ServicePanel.appSide(10101001);
        ServicePanel.install("com.example.mail");
        ServicePanel.install("com.example.maps");
        ServicePanel.storedRecent("{\"0\":\"com.example.mail\",\"1\":{\"mPhoneNumber\":\"5550100\","
                + "\"isSMS\":false,\"mName\":\"Ann\",\"mColorIndex\":1}}");
    }

    @After
    public void tearDown() throws Exception {
        ServicePanel.stop();
        com.cmcm.iswipe.settings.StoredSettings.clear();
    }

    /** What the GL thread does once the panel's surface exists: the renderer's first calls, then frames. */
    private void surfaceReady() {
        shadowOf(Looper.getMainLooper()).idle();
        CurlRenderer renderer = theme.curlView.renderer;
        renderer.onSurfaceCreated(null, null);
        GL10 gl = (GL10) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{GL10.class},
                (proxy, method, args) -> null);
        renderer.onSurfaceChanged(gl, theme.curlView.getWidth(), theme.curlView.getHeight());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void finishAnimation() {
        // The curl animates for 170 ms of wall-clock time; the frame after it finishes the turn.
        try {
            Thread.sleep(200);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        theme.curlView.renderer.onDrawFrame(null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ArrayList<String> keysOnPage() {
        ArrayList<String> keys = new ArrayList<String>();
        for (BaseFloatItem item : theme.floatPage.getCurrentApps()) {
            if (!(item instanceof AddAppItem)) keys.add(item.getKey());
        }
        return keys;
    }

    /** The items on the page shown: an app by its package, a contact by its number. */
    private ArrayList<String> itemsOnPage() {
        ArrayList<String> keys = new ArrayList<String>();
        for (BaseFloatItem item : theme.floatPage.getCurrentApps()) {
            if (item instanceof ContactItem) keys.add(((ContactItem) item).phoneNumber);
            else if (!(item instanceof AddAppItem)) keys.add(item.getKey());
        }
        return keys;
    }

    @Test
    public void opensOnTheRecentPage() {
        open();
        
        assertEquals(Arrays.asList("com.example.mail", "5550100"), itemsOnPage().subList(0, 2));
        assertEquals(0, theme.floatPage.getCurrentType());
        assertEquals(app.getString(com.cmcm.swiper.R.string.fl_tag_recently), theme.titleFlag.getText().toString());
    }

    private void touch(View view, int action, float x, float y, long downTime) {
        view.dispatchTouchEvent(MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0));
    }

    /** A finger drag on the curl from one point to another, in steps, then lifted. */
    private void drag(float fromX, float fromY, float toX, float toY) {
        View curl = theme.curlView;
        long down = SystemClock.uptimeMillis();
        touch(curl, MotionEvent.ACTION_DOWN, fromX, fromY, down);
        for (int i = 1; i <= 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            touch(curl, MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * i / 5, fromY + (toY - fromY) * i / 5, down);
        }
        touch(curl, MotionEvent.ACTION_UP, toX, toY, down);
        finishAnimation();
    }

    /** A swipe on the edge strip opens the panel; the curl's surface comes up and the page shows. */
    private void open() {
        ServicePanel.start();
        theme = (FlipTheme) ServicePanel.swipeOpen();
        root = theme.container;
        assertTrue(theme.isShowing());
        surfaceReady();
        finishAnimation();
    }

    /** Turning the page forward: a drag from the open corner up and inwards. */
    private void turnPage() {
        float h = theme.curlView.getHeight();
        drag(20, h - 20, 200, h - 200);
    }

    @Test
    public void turnsToTheToolsAndFavouritesPages() {
        open();
        turnPage();
        assertEquals(1, theme.floatPage.getCurrentType());
        ArrayList<String> tools = new ArrayList<String>();
        for (BaseFloatItem tool : ToolsManager.getInstance(app).tools) {
            if (!(tool instanceof AddAppItem)) tools.add(tool.getKey());
        }
        
        assertEquals(tools, keysOnPage());
        turnPage();
        assertEquals(2, theme.floatPage.getCurrentType());
        
        assertTrue(keysOnPage().containsAll(Arrays.asList("com.example.mail", "com.example.maps")));
        assertEquals(app.getString(com.cmcm.swiper.R.string.fl_tag_applications), theme.titleFlag.getText().toString());
    }

    private FloatPageItemView viewOf(String key) {
        for (int i = 0; i < theme.floatPage.getChildCount(); i++) {
            FloatPageItemView view = (FloatPageItemView) theme.floatPage.getChildAt(i);
            if (key.equals(view.getFloatPageItem().getKey())) return view;
        }
        return null;
    }

    /** A press on the curl over an item's cell, held for the given time. */
    private void press(View item, long millis) {
        float x = item.getLeft() + item.getWidth() / 2f;
        float y = item.getTop() + item.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        touch(theme.curlView, MotionEvent.ACTION_DOWN, x, y, down);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        touch(theme.curlView, MotionEvent.ACTION_UP, x, y, down);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aTapOnAnItemStartsItsApp() {
        open();
        press(viewOf("com.example.mail"), 50);
        assertEquals(new ComponentName("com.example.mail", "com.example.mail.Main"),
                shadowOf(app).getNextStartedActivity().getComponent());
    }

    @Test
    public void aTapOnAToolRunsItAndTheQrToolOpensTheScannerOnce() {
        // The brightness tile steps automatic brightness to a low manual level.
        android.content.ContentResolver settings = app.getContentResolver();
        android.provider.Settings.System.putInt(settings, android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE,
                android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
        open();
        turnPage();
        press(viewOf("SWITCH_1"), 50);
        assertEquals(android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL, android.provider.Settings.System.getInt(
                settings, android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE, -1));
        assertEquals(25, android.provider.Settings.System.getInt(settings, android.provider.Settings.System.SCREEN_BRIGHTNESS, -1));

        // The QR tile opens the scanner, once.
        ServicePanel.started();
        press(viewOf("APPLICATION_QRCODE_PKG"), 50);
        ServicePanel.idle(1000);
        assertEquals(Arrays.asList(new ComponentName(app, com.cmcm.swiper.qrcode.CaptureActivity.class)), ServicePanel.started());
    }

    @Test
    public void editModeRemovesAndAddsFavourites() {
        open();
        turnPage();
        turnPage();
        press(viewOf("com.example.maps"), 1000);
        assertTrue(theme.floatPage.isShown());
        viewOf("com.example.maps").findViewById(com.cmcm.swiper.ViewIds.fl_item_remove).performClick();
        assertEquals(null, viewOf("com.example.maps"));
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(theme.floatPage.isShown());
        com.alterel.swipe.FlowPreferences prefs = com.alterel.swipe.FlowPreferences.getInstance(app);
        assertFalse(prefs.getSwipeFavouriteEditedApps().contains("com.example.maps"));

        // An empty slot opens the app picker; the app picked there is saved as a favourite.
        press(emptySlot(), 50);
        ServicePanel.pickApp("maps");
        
        assertTrue(keysOnPage().contains("com.example.maps"));
        assertTrue(prefs.getSwipeFavouriteEditedApps().contains("com.example.maps"));
    }

    private View emptySlot() {
        for (int i = 0; i < theme.floatPage.getChildCount(); i++) {
            FloatPageItemView view = (FloatPageItemView) theme.floatPage.getChildAt(i);
            if (view.getFloatPageItem() instanceof AddAppItem) return view;
        }
        throw new AssertionError("no empty slot");
    }

    @Test
    public void theToolPickerChangesTheToolsWhichAreStoredAndReloaded() throws Exception {
        open();
        turnPage();
        // The tools page's empty slot opens the tool picker.
        press(emptySlot(), 50);
        ToolsManager manager = ToolsManager.getInstance(app);
        assertTrue(manager.popupShowing);
        View picker = manager.popup.getContentView();
        android.widget.GridView grid = picker.findViewById(com.cmcm.swiper.ViewIds.grid_view);
        ToolItem dropped = null;
        ToolItem added = null;
        // Tapping a chosen tool drops it, tapping another one adds it.
        for (int i = 0; i < grid.getAdapter().getCount() && (dropped == null || added == null); i++) {
            ToolItem item = (ToolItem) grid.getAdapter().getItem(i);
            if (item.selected ? dropped == null : added == null) {
                if (item.selected) dropped = item; else added = item;
                grid.getAdapter().getView(i, null, grid).performClick();
            }
        }
        picker.findViewById(com.cmcm.swiper.ViewIds.swipe_btn_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(manager.popupShowing);
        ArrayList<String> chosen = new ArrayList<String>();
        for (BaseFloatItem tool : manager.tools) {
            if (!(tool instanceof AddAppItem)) chosen.add(tool.getKey());
        }
        assertTrue(chosen.contains(added.key));
        assertFalse(chosen.contains(dropped.key));

        // The panel starts again: the stored choice comes back.
        ServicePanel.appSide(10101001);
        ToolsManager reloaded = ToolsManager.getInstance(app);
        reloaded.setThemeId(10101001);
        ArrayList<String> stored = new ArrayList<String>();
        for (BaseFloatItem tool : reloaded.tools) {
            if (!(tool instanceof AddAppItem)) stored.add(tool.getKey());
        }
        assertEquals(chosen, stored);
    }

    /** A chat app's notification, as the notification listener hands it to the panel. */
    private static void post(String pkg, int id, String sender, String text) {
        android.app.Notification n = new android.app.Notification.Builder(RuntimeEnvironment.getApplication())
                .setSmallIcon(android.R.drawable.sym_def_app_icon).setContentTitle(sender).setContentText(text)
                .setWhen(id).build();
        FloatWindowDispatcher.getInstance().postNotification(new StatusBarNotificationSource(
                new android.service.notification.StatusBarNotification(pkg, pkg, id,
                        "t" + id, 1, 1, 0, n, android.os.Process.myUserHandle(), id)));
        ServicePanel.idle(500);
    }

    @Test
    public void theMessageListShowsTheMessagesDismissesOneOnASwipeAndClearsAll() {
        // Notifications are switched on in the app's notification settings.
        com.cmcm.iswipe.settings.SwipeSettings.getInstance(app).putBoolean("swipe_notification_enable", true);
        open();
        post("com.example.mail", 41, "Ann", "hi");
        post("com.example.maps", 42, "Bob", "lunch?");
        SwipeNotifyController messages = theme.notifyController;
        android.support.v7.widget.RecyclerView list = messages.listView;
        assertTrue(list.isShown());
        assertEquals(2, list.getChildCount());
        View first = list.getChildAt(0);
        assertEquals("Bob", ((android.widget.TextView) first.findViewById(com.cmcm.swiper.ViewIds.messenger_author)).getText().toString());

        // A drag to the right over most of the row dismisses it.
        float y = first.getTop() + first.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        touch(list, MotionEvent.ACTION_DOWN, 20, y, down);
        touch(list, MotionEvent.ACTION_MOVE, list.getWidth() / 3f, y, down);
        touch(list, MotionEvent.ACTION_MOVE, list.getWidth() - 20, y, down);
        touch(list, MotionEvent.ACTION_UP, list.getWidth() - 20, y, down);
        ServicePanel.idle(1000);
        assertEquals(1, NotificationStore.getInstance().messages.size());
        assertEquals("Ann", NotificationStore.getInstance().messages.get(0).getSender());

        // Clear all empties the list.
        messages.clearAllView.performClick();
        ServicePanel.idle(1000);
        assertTrue(NotificationStore.getInstance().messages.isEmpty());
    }

    /**
     * With a chat app installed and no notification access, the panel opened a second time shows
     * the notification guide with the app's icon; its button asks for the access.
     */
    @Test
    public void aChatAppBringsTheNotificationGuide() {
        ServicePanel.install("com.whatsapp");
        open();
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        ServicePanel.idle(1000);
        ServicePanel.swipeOpen();
        surfaceReady();
        finishAnimation();
        ServicePanel.checkNotificationGuide(theme.notifyLayout);
    }

    @Test
    public void christmasFlipOpensOnTheRecentPage() {
        com.cmcm.iswipe.settings.SwipeSettings.getInstance(app).putInt("swipe_theme_style", 10204001);
        open();
        assertEquals(10204001, theme.getType());
        assertEquals(Arrays.asList("com.example.mail", "5550100"), itemsOnPage().subList(0, 2));
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(theme.isShowing());
    }

    @Test
    public void backClosesThePanel() {
        open();
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(theme.isShowing());
    }
}
