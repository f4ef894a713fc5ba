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
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.alterel.ui.floatwindow.item.AddAppItem;
import com.alterel.ui.floatwindow.item.ContactItem;
import com.alterel.ui.floatwindow.item.FloatItem2;
import com.cmcm.swiper.LayoutIds;
import com.cmcm.swiper.notify.SwipeNotifyController;
import com.cmcm.swiper.theme.PanelHost;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FlipThemeTest {
    private Application app;
    private PanelHost host;
    private FlipTheme theme;
    private ViewGroup root;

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
        host.setPageItems(1, 1, new ArrayList<FloatItem2>(Arrays.asList(PanelHost.app(app, "com.example.maps", 0, 1))));
        ArrayList<FloatItem2> favourites = new ArrayList<FloatItem2>(Arrays.asList(PanelHost.app(app, "com.example.maps", 0, 2)));
        com.alterel.ui.floatwindow.curlmanager.SwipeAppManager.getInstance().favouriteApps = favourites;
        host.setPageItems(2, 2, favourites);

        root = (ViewGroup) LayoutInflater.from(app).inflate(LayoutIds.swipe_theme_flip_layout, null);
        theme = new FlipTheme(app, 10101001);
        theme.setHost(host);
        theme.show();
        theme.attachTo(root);
        // What the service hands the theme when it builds the panel.
        theme.curlView.setSizeChangedObserver(new PageSwipeListener(theme));
        theme.notifyController = new SwipeNotifyController(app);
        theme.notifyController.bindView(root);
        theme.searchLayout = (com.cmcm.swiper.search.SwipeSearchLayout) root.findViewById(com.cmcm.swiper.ViewIds.swipe_search_edit_layout);
        theme.searchLayout.setIThemeLayout(theme);
        theme.searchLayout.initViews();
        // The panel's window, as the service adds it.
        host.getWindowManager().addView(root, host.getLayoutParams());
        shadowOf(Looper.getMainLooper()).idle();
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
        for (FloatItem2 item : theme.floatPage.getCurrentApps()) {
            if (!(item instanceof AddAppItem)) keys.add(item.getKey());
        }
        return keys;
    }

    @Test
    public void opensOnTheRecentPage() {
        theme.forceOpen(true);
        assertTrue(theme.isShowing());
        surfaceReady();
        finishAnimation();
        assertEquals(Arrays.asList("com.example.mail", "5550100"), keysOnPage());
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

    private void open() {
        theme.forceOpen(true);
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
        assertEquals(Arrays.asList("com.example.maps"), keysOnPage());
        turnPage();
        assertEquals(2, theme.floatPage.getCurrentType());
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

        // An empty slot asks the host for the app picker; the picked app is saved as a favourite.
        press(theme.floatPage.getChildAt(3), 50);
        assertEquals(3, host.pickerSlot);
        com.cmcm.swiper.PageEntry picked = new com.cmcm.swiper.PageEntry();
        picked.packageName = "com.example.mail";
        picked.label = "Mail";
        theme.loadPage(host.pickerSlot, Arrays.asList(picked), new ArrayList<com.cmcm.swiper.PageEntry>());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(prefs.getSwipeFavouriteEditedApps().startsWith("com.example.mail,3"));
    }

    @Test
    public void backClosesThePanel() {
        open();
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(theme.isShowing());
    }
}
