package com.cmcm.swiper.theme;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Vibrator;
import android.view.WindowManager;

import com.alterel.swipe.SwipeApi;
import com.alterel.swipe.SwipeHelper;
import com.alterel.ui.floatwindow.item.AppItem;
import com.alterel.ui.floatwindow.item.FloatItem2;
import com.alterel.ui.swipe.AutoStartManageTipWindow;
import com.cmcm.swiper.CurlPage;
import com.cmcm.swiper.ServiceHolder;
import com.cmcm.swiper.SwiperHost;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/** The host side of a theme in tests: three pages of items and what the theme asks of it. */
public class PanelHost implements SwiperHost {
    /** Answers of the app side that a test sets, by method name; the last arguments of each call. */
    public static final Map<String, Object> answers = new HashMap<String, Object>();
    public static final Map<String, Object[]> calls = new HashMap<String, Object[]>();

    /**
     * A stand-in for the app side of SwipeApi (what the app sets up at its start for the panel):
     * it answers with defaults, the answers a test puts in, and a theme catalogue of the built-in
     * themes. appSide uses the app's own SwipeSettings instead.
     */
    public static void start(Application app) {
        start(app, null, null, null);
    }

    /**
     * As start(app), with a theme catalogue from the cloud config: display and fallback orders of
     * theme ids and one JSON object per theme (null for the built-in themes).
     */
    public static void start(Application app, String display, String fell, String[] confs) {
        answers.clear();
        calls.clear();
        com.cmcm.swiper.AppContextHolder.appContext = app;
        com.alterel.bitloader.AppContext.getInstance().context = app;
        final ThemeManager themes = new ThemeManager(true, display, fell, confs);
        try {
            // ThemeManager keeps the catalogue it got first; each test starts with its own.
            java.lang.reflect.Field instance = ThemeManager.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        SwipeHelper.getInstance().swipeApi = (SwipeApi) Proxy.newProxyInstance(PanelHost.class.getClassLoader(),
                new Class[]{SwipeApi.class}, (proxy, method, args) -> {
                    calls.put(method.getName(), args);
                    if (answers.containsKey(method.getName())) return answers.get(method.getName());
                    Class<?> r = method.getReturnType();
                    if (r == ThemeManager.class) return themes;
                    if (r == boolean.class) return false;
                    if (r == int.class) return 0;
                    if (r == long.class) return 0L;
                    return null;
                });
    }

    /**
     * The app's own side instead of the stand-in: SwipeApplication installs SwipeSettings as the
     * SwipeApi. The theme catalogue is the given one, or (null) the one the settings build.
     */
    public static void appSide(ThemeManager themes) {
        answers.clear();
        calls.clear();
        try {
            // ThemeManager keeps the catalogue it got first, for the whole process.
            java.lang.reflect.Field instance = ThemeManager.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, themes);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** An installed app with a launcher activity, and its item. */
    public static AppItem app(Application app, String pkg, int slot, int type) {
        ComponentName launcher = new ComponentName(pkg, pkg + ".Main");
        if (!installed(app, pkg)) {
            android.content.pm.PackageInfo info = new android.content.pm.PackageInfo();
            info.packageName = pkg;
            info.applicationInfo = new android.content.pm.ApplicationInfo();
            info.applicationInfo.packageName = pkg;
            shadowOf(app.getPackageManager()).installPackage(info);
            shadowOf(app.getPackageManager()).setApplicationIcon(pkg, new android.graphics.drawable.ColorDrawable(0xFF3F89FF));
        }
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter main = new IntentFilter(Intent.ACTION_MAIN);
        main.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(launcher, main);
        AppItem item = new AppItem();
        item.setKey(pkg);
        item.setTitle(pkg);
        item.setColorIndex(slot);
        item.setType(type);
        return item;
    }

    private static boolean installed(Application app, String pkg) {
        try {
            app.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public final ArrayList<CurlPage> pages = new ArrayList<CurlPage>();
    public final List<String> launched = new ArrayList<String>();
    public int pickerSlot = -1;
    public int themeId = 20303001;
    public boolean shown = true;
    private final WindowManager windowManager;
    private final WindowManager.LayoutParams params = new WindowManager.LayoutParams();

    public PanelHost(Context context) {
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    public void collapse() { }
    public void expand() { }
    public boolean isAnimating() { return false; }
    public void setAnimationStyle(int type) { }
    public void setDirection(int type) { }
    public void setPageIndex(int type) { }
    public void setShown(boolean shown) { this.shown = shown; }
    public boolean isLocked() { return false; }
    public boolean isScrolling() { return false; }
    public boolean isTouching() { return false; }
    public boolean isFinished() { return true; }
    public void setLocked(boolean locked) { }
    public AutoStartManageTipWindow getTipWindow() { return null; }
    public void setTipVisibility(int visibility) { }
    public void recycle() { }
    public void showApp(String packageName) { launched.add(packageName); }
    public void removeApp(String packageName) { }
    /** As the service does: every empty slot gets an add item. */
    public void updateItems(List<FloatItem2> items, int type) {
        for (int slot = 0; slot < com.alterel.ui.floatwindow.curlmanager.ToolsManager.maxToolCount; slot++) {
            boolean used = false;
            for (FloatItem2 item : items) used |= item.getColorIndex() == slot;
            if (!used) items.add(new com.alterel.ui.floatwindow.item.AddAppItem(slot, type));
        }
    }
    public void handleNumber(String number, boolean fromExplosion) { }
    public int getCurrentPage() { return params.flags; }
    public int getPageTotal() { return 0; }
    public ArrayList<FloatItem2> getItemsOfPage(int index) { return getPageInfo(index).pages; }
    public CurlPage getPageInfo(int index) {
        for (CurlPage page : pages) if (page.index == index) return page;
        return null;
    }
    public CurlPage getPage(int slot) {
        for (CurlPage page : pages) if (page.slot == slot) return page;
        return null;
    }
    public WindowManager getWindowManager() { return windowManager; }
    public WindowManager.LayoutParams getLayoutParams() { return params; }
    /** As the service does, the id of the theme shown (the fan places its items by it). */
    public int getScreenHeight() { return themeId; }
    public boolean isHorizontal() { return false; }
    public void setLayer(int slot) { pickerSlot = slot; }
    public Vibrator getVibrator() { return null; }
    public int getState() { return 0; }
    public ServiceHolder getHolder() { return null; }
    public SwipeApi getSettings() { return SwipeHelper.getInstance().swipeApi; }
    public boolean isEnabled() { return true; }
    public int getPageCount() { return 1080; }
    public int getPageOffset(int index) { return index; }
    public void setPageItems(int index, int slot, ArrayList<FloatItem2> items) {
        CurlPage page = getPageInfo(index);
        if (page != null) pages.remove(page);
        pages.add(CurlPage.create(items, index, slot));
    }
    public ArrayList<FloatItem2> getPageItems(int slot) { return getPage(slot).pages; }
}
