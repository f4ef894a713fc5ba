/*
 * Keeps the swipe panel's settings in one private SharedPreferences file and answers the panel's
 * SwipeApi calls from them through a single process-wide instance. Most setters write a value and
 * then call notifySettingChanged, which sends a numeric key to SwiperService so the running
 * service re-reads that setting; keys 0, 4 and 12 also start or broadcast a further intent. Other
 * members build and send report events, place the add-app popup and the rate prompt into views the
 * caller passes, and start a process scan in setResultCallback whose cleaned size getMemoryPercent
 * later subtracts. State kept between calls lives in fields: hotKeyIndex, addAppPopup, rateLayout,
 * cleanTask and cachedCleanPercent. Instances come only from getInstance, and its one construction
 * starts scanThread.
 */
package com.cmcm.iswipe.settings;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Parcelable;
import android.os.RemoteException;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alterel.boost.powerengine.EngineConstants;
import com.alterel.boost.powerengine.depsdefaultimpl.launcher.LauncherPackageFilter;
import com.alterel.boost.powerengine.depsdefaultimpl.whitelist.ProcessFlagChecker;
import com.alterel.boost.powerengine.depsdefaultimpl.whitelist.WhiteListService;
import com.alterel.boost.powerengine.process.ProcessConfig;
import com.alterel.boost.powerengine.process.clond.ProcCloudDefine;
import com.alterel.boost.powerengine.task.TaskConfig;
import com.alterel.boost.powerengine.task.TaskGroup;
import com.alterel.boost.powerengine.task.TaskWorker;
import com.alterel.curlfloat.util.display.DensityUtil;
import com.alterel.curlfloat.util.permission.FloatPermissionChecker;
import com.alterel.curlfloat.util.checker.FloatRomChecker;
import com.alterel.curlfloat.util.ui.CmPopupWindow;
import com.alterel.function.boost.adapter.EmptyPowerCallback;
import com.alterel.function.boost.adapter.PowerEngineAdapter;
import com.alterel.function.boost.dao.PowerDatebaseProvider;
import com.alterel.function.boost.dao.RecentAppInfoProvider;
import com.alterel.function.boost.prefs.BoostPrefs;
import com.alterel.function.boost.wrapper.PowerEngineWrapper;
import com.alterel.function.boost.wrapper.ProcessProvider;
import com.alterel.sharepro.ShareSpHelper;
import com.alterel.swipe.AppListCallback;
import com.alterel.swipe.EditorHelper;
import com.alterel.swipe.NameCallback;
import com.alterel.swipe.ResultCallback;
import com.alterel.swipe.SwipeApi;
import com.alterel.swipe.SwipeHelper;
import com.alterel.ui.floatwindow.item.QrCodeItem;
import com.alterel.base.util.concurrent.BackgroundThread;
import com.cm.kinfoc.InfocReport;
import com.cm.kinfoc.report.EventAppearInfo;
import com.cm.kinfoc.report.EventIShowInfo;
import com.cm.kinfoc.report.EventMarkMobileInfo;
import com.cm.kinfoc.report.EventPhoneAppearInfo;
import com.cm.kinfoc.report.EventSwipeMaininfo;
import com.cm.kinfoc.report.InfocAppearLongLiveInfo;
import com.cm.kinfoc.report.InfocCloseSwipeOptLiveInfo;
import com.cm.kinfoc.report.InfocGestureSettingBoxSizeInfo;
import com.cm.kinfoc.report.InfocGestureSettingGestureInfo;
import com.cm.kinfoc.report.InfocGestureSettingInfo;
import com.cm.kinfoc.report.InfocPermissionInfo;
import com.cm.kinfoc.report.InfocSettingGuideInfo;
import com.cm.kinfoc.report.InfocStatusChangeInfo;
import com.cm.kinfoc.report.InfocSwipeGuideInfo;
import com.cm.kinfoc.report.InfocSwipeIconMoveInfo;
import com.cm.kinfoc.report.InfocThemeClickInfo;
import com.cm.kinfoc.report.InfocToastInfo;
import com.cmcm.allapps.activity.AppCategoryShortcutActivity;
import com.cmcm.iswipe.AdvanceSettingActivity;
import com.cmcm.iswipe.FloatSwipeSettingsActivity;
import com.cmcm.iswipe.R;
import com.cmcm.iswipe.SwipeApplication;
import com.cmcm.iswipe.bean.AppCacheInfo;
import com.cmcm.iswipe.category.AppGroup;
import com.cmcm.iswipe.clean.DefendServiceManager;
import com.cmcm.iswipe.clean.MemoryStats;
import com.cmcm.iswipe.clean.ProcessCleanModel;
import com.cmcm.iswipe.clean.ProcessCleaner;
import com.cmcm.iswipe.cloud.CloudConfigHelper;
import com.cmcm.iswipe.light.FlashLightManager;
import com.cmcm.iswipe.light.PermanentService;
import com.cmcm.iswipe.util.AppStoreHelper;
import com.cmcm.iswipe.widget.AddAppWindowView;
import com.cmcm.iswipe.widget.AllAppListAdapter;
import com.cmcm.iswipe.widget.AppCategory;
import com.cmcm.iswipe.widget.AppCategoryAddGridAdapter;
import com.cmcm.iswipe.widget.AppCategoryPagerAdapter;
import com.cmcm.iswipe.widget.AppChangeListener;
import com.cmcm.iswipe.widget.AppRemoveListener;
import com.cmcm.rtstub.RTApiManager;
import com.cmcm.swiper.PageEntry;
import com.cmcm.swiper.SwiperService;
import com.cmcm.swiper.SwiperView;
import com.drarivik.notificationlib.notificationhelper.DefaultNotificationPackages;
import com.cmcm.swiper.theme.Theme;
import com.cmcm.swiper.theme.ThemeAvailability;
import com.cmcm.swiper.theme.ThemeManager;
import com.drarivik.cloudconfig.deepcloudconfig.CloudConfigQuery;
import com.telbenex.business.sdk.BusinessSdkEnv;
import com.telbenex.business.sdk.SearchResultSource;
import com.telbenex.business.sdk.SearchItem;
import com.telbenex.business.sdk.ui.SwipeSearchActivity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import com.alterel.boost.acc.util.DisplayUtils;

/**
 * Implements SwipeApi so the panel reads settings and hands events back through these overrides;
 * the constructor is private, so getInstance is the only way to get an instance.
 */
public final class SwipeSettings implements SwipeApi {

    public static final String TAG = SwipeSettings.class.getSimpleName();

    /**
     * Binary units, 2^10, 2^20 and 2^30 bytes, that formatSize divides by to pick KB, MB or GB.
     */
    private static final long KB = 1024L;
    private static final long MB = 1048576L;
    private static final long GB = 1073741824L;

    /**
     * Volatile so that a thread passing the unlocked null check in getInstance sees a fully built
     * instance, not a partly constructed one.
     */
    private static volatile SwipeSettings sInstance;
    /**
     * Opened once in the constructor and never replaced; every get and put helper below reads or
     * writes this file.
     */
    private SharedPreferences mPrefs = null;
    private ArrayList<String> pendingPackages = new ArrayList<String>();

    /**
     * Position of the next hot key getSearchItem returns; it is read and changed only while
     * holding the SwipeSettings.class lock.
     */
    private int hotKeyIndex = 0;

    /**
     * Double-checked locking: only the first caller's context is used, and then only for its
     * application context; contexts passed on later calls are ignored.
     */
    public static SwipeSettings getInstance(Context context) {
        if (null == sInstance) {
            synchronized (SwipeSettings.class) {
                if (null == sInstance) {
                    sInstance = new SwipeSettings(context);
                }
            }
        }
        return sInstance;
    }

    @Override
    public boolean isReady() {
        // Reads the flag setSwipeMode writes; false when it was never stored.
        return getBoolean("float_swipe_window_enable");
    }

    @Override
    public boolean isSwipeNotificationEnabled() {
        return getBoolean("swipe_notification_enable");
    }

    @Override
    public boolean isDragging() {
        // Answers from the flashlight manager's availability, not from any stored preference.
        return FlashLightManager.getInstance(SwipeApplication.getAppContext()).isAvailable();
    }

    /**
     * Stores the SMS flag and sends key 11; isSmsNotificationEnabled still needs three more
     * conditions before it reports true.
     */
    public void setSmsEnabled(boolean isChecked) {
        putBoolean("swipe_sms_enable", isChecked);
        notifySettingChanged(11, 0, false);
    }

    @Override
    public void refreshTheme() {
        // Only ever sets this flag to true; isFavouriteEnabled reads it back.
        putBoolean("SWIPE_POWER_LIST_PERMISSION_OPENED", true);
    }

    @Override
    public boolean isNotificationEnabled() {
        // high 16 bits hold the version tag, the lowest bit the "shown" flag
        int showed = getInt("SWIPE_CONTROLLER_REDDOT_SHOWED", 0);
        // The tag is the upper 16 bits. With the value resetFavourites stores, 3538945 >> 16 is 54
        // and 3538945 & 1 is 1, so the result is true; the default 0 gives tag 0 and false.
        final int AREA_VALUE = (showed >> 16) & 0xFFFF;
        int showedItems;
        boolean res;
        // Any other tag gives false even when the low bit is set, so a value stored under a
        // different tag counts as not shown.
        if (AREA_VALUE == 54) {
            showedItems = showed & 1;
            res = (showedItems == 1);
        } else {
            res = false;
        }
        return res;
    }

    @Override
    public void resetFavourites() {
        // 54 << 16 | 1
        putInt("SWIPE_CONTROLLER_REDDOT_SHOWED", 3538945);
    }

    @Override
    public boolean isAppLockShown() {
        // Returns the settings activity's static running flag, not a stored value.
        return FloatSwipeSettingsActivity.isRunning;
    }

    /**
     * Java runs field initializers, including the one that builds scanThread, before this body, so
     * scanThread already exists here; because getInstance constructs once, the thread is started
     * once.
     */
    private SwipeSettings(Context context) {
        scanThread.start();
        // Only the preferences object is kept; the passed context itself is not stored.
        mPrefs = context.getApplicationContext().getSharedPreferences("cmcm_iswipe_preferences", Context.MODE_PRIVATE);
    }

    /**
     * Keys sent from this class are 0 (swipe on or off), 1 (refresh), 3 (ignored apps), 4 (alert
     * apps), 5 (notifications), 10 (theme) and 11 (SMS), plus whatever key setDelayItem forwards.
     */
    public void notifySettingChanged(int key, int source, boolean isClose) {
        final Intent intent = new Intent();
        intent.setClass(SwipeApplication.getAppContext(), SwiperService.class);
        intent.setAction("com.alterel.ACTION_SETTING_CHANGE");
        intent.putExtra("key_setting_change", key);
        // A source of 0 means none, so the extra is left out and the service sees no ":source" at
        // all.
        if (source != 0) {
            intent.putExtra(":source", source);
        }
        // The close path starts SwiperService directly with ":isClose" and is skipped entirely
        // when the app context is null; the open path goes through SwipeHelper.startSwipeService
        // instead.
        if (isClose) {
            final Context c = SwipeApplication.getAppContext();
            if (null != c) {
                intent.putExtra(":isClose", true);
                c.startService(intent);
            }
        } else {
            SwipeHelper.startSwipeService(SwipeApplication.getAppContext(), intent);
        }

        // Key 0 also starts the same action resolved inside this app's own package, besides the
        // SwiperService intent above.
        if (key == 0) {
            final Intent startIntent = new Intent();
            startIntent.setAction("com.alterel.ACTION_SETTING_CHANGE");
            startIntent.setPackage(SwipeApplication.getAppContext().getPackageName());
            startIntent.putExtra("key_setting_change", key);
            SwipeApplication.getAppContext().startService(startIntent);
        }

        // A trigger-mode change gets its own action in this app's package, again in addition to
        // the SwiperService intent.
        if (12 == key) {
            final Intent actionIntent = new Intent();
            actionIntent.setAction("com.alterel.ACTION_TRIGGER_MODE_CHANGE");
            actionIntent.setPackage(SwipeApplication.getAppContext().getPackageName());
            actionIntent.putExtra("key_setting_change", key);
            SwipeApplication.getAppContext().startService(actionIntent);
        }

        // Broadcasts the alert list as currently stored, so the new list must be saved before this
        // call; setAlertApps writes first and then notifies.
        if (4 == key) {
            final Intent notificationIntent = new Intent();
            notificationIntent.setAction("com.alterel.service.NotificationListener.cfg");
            notificationIntent.putExtra("cfg_pkgs", getString("swipe_msg_alert", ""));
            SwipeApplication.getAppContext().sendBroadcast(notificationIntent);
        }
    }

    public boolean getBoolean(String key) {
        // Missing keys read as false, which is why every flag in this class starts out off.
        return mPrefs.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        // Each put opens its own editor and saves it through EditorHelper, so several puts in a
        // row are separate saves, not one batch.
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putBoolean(key, value);
        EditorHelper.save(editor);
    }

    public int getInt(String key, int def) {
        return mPrefs.getInt(key, def);
    }

    public void putInt(String key, int value) {
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putInt(key, value);
        EditorHelper.save(editor);
    }

    public String getString(String key, String def) {
        return mPrefs.getString(key, def);
    }

    private void putString(String key, String value) {
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putString(key, value);
        EditorHelper.save(editor);
    }

    /**
     * Missing keys read as 0; getInstallTime relies on this, so an unset install time makes the
     * elapsed time equal to the current epoch time.
     */
    private long getLong(String key) {
        return mPrefs.getLong(key, 0);
    }

    /**
     * Besides saving to the preferences file, the value is mirrored into PrefsStore, so
     * setLastTime and the install-time reset in showGuide land in both stores.
     */
    public void putLong(String key, long value) {
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putLong(key, value);
        EditorHelper.save(editor);
        // PrefsStore is fetched lazily on the first putLong and kept in taskStore for later calls.
        if(taskStore == null){
            taskStore = PrefsStore.getInstance(SwipeApplication.getAppContext());
        }
        taskStore.putLong(key, value);
    }

    /**
     * Joins with "#", for example ["a", "b", "c"] gives "a#b#c"; null or an empty list gives "".
     * splitList reverses it only for names that contain no "#".
     */
    private static String joinList(List<String> list) {
        String tmp = "";
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (i == 0) {
                    tmp += list.get(i);
                } else {
                    tmp += "#" + list.get(i);
                }
            }
        }
        return tmp;
    }

    /**
     * An empty string gives an empty list, not [""], because split is skipped for length 0. "a#b"
     * gives [a, b], and String.split drops trailing empty pieces, so "a#" gives [a].
     */
    private static List<String> splitList(String joined) {
        // A new ArrayList is built on each call, so callers may add to it; setCurrentPackage does
        // exactly that.
        List<String> list = new ArrayList<String>();
        if (joined != null) {
            String[] tmp = null;
            if (joined.length() > 0) {
                tmp = joined.split("#");
            }
            if (tmp != null) {
                for (int i = 0; i < tmp.length; i++) {
                    list.add(tmp[i]);
                }
            }
        }
        return list;
    }

    @Override
    public int getMemoryPercent(boolean refresh) {
        // Before any setResultCallback call there is no cleaner, so the live percentage is
        // returned as is.
        if (null == cleanTask) {
            return MemoryStats.getPercent();
        } else {
            // The cleaned size is taken and zeroed in one step, so each cleaned amount is applied
            // at most once.
            long forcePercent = cleanTask.cleanedSize;
            cleanTask.cleanedSize = 0;

            if (refresh) {
                cachedCleanPercent = MemoryStats.getPercent();
            } else {
                // A cache of 0 or less, as before the first call, is filled from the live value
                // before anything is subtracted.
                if (cachedCleanPercent <= 0) {
                    cachedCleanPercent = MemoryStats.getPercent();
                }

                // Only a cleaned amount above 1% of total memory lowers the cache, and both sizes
                // are taken in the same unit. With total 4,000,000,000 and cleaned 200,000,000 the
                // cache drops by 200,000,000 * 100 / 4,000,000,000 = 5; a cleaned 30,000,000 is
                // under the 40,000,000 threshold and, being already zeroed, is dropped.
                if (forcePercent > MemoryStats.getTotalMemory() / 100) {
                    cachedCleanPercent -= (int) (forcePercent * 100 / MemoryStats.getTotalMemory());
                }
            }
            return cachedCleanPercent;
        }
    }

    @Override
    public String formatSize(long size) {
        String value = null;
        // Negative sizes are printed as the raw number with no unit.
        if (size < 0) {
            value = String.valueOf(size);
        } else if (size >= 1024 * 1024 * 1024) {
            long tmpValue = size % GB;
            long iValue = tmpValue * 10 % GB;
            long dValue = iValue * 10 % GB;
            BigDecimal bi = new BigDecimal(String.valueOf(size / GB)
                    + "."
                    + String.valueOf(tmpValue * 10 / GB)
                    + String.valueOf(iValue * 10 / GB)
                    + String.valueOf(dValue * 10 / GB));
            value = String.format("%sGB", bi.setScale(1, BigDecimal.ROUND_HALF_UP).toString());
        } else if (size >= 1024 * 1024) {
            // For 1,100,000 this gives 1 whole MB, remainder 51424, then digits 0, 4 and 9, so
            // "1.049" rounds to "1.0MB".
            long tmpValue = size % MB;
            long iValue = tmpValue * 10 % MB;
            long dValue = iValue * 10 % MB;
            BigDecimal bi = new BigDecimal(String.valueOf(size / MB)
                    + "."
                    + String.valueOf(tmpValue * 10 / MB)
                    + String.valueOf(iValue * 10 / MB)
                    + String.valueOf(dValue * 10 / MB));
            value = String.format("%sMB", bi.setScale(1, BigDecimal.ROUND_HALF_UP).toString());
        } else if (size >= 1024) {
            long tmpValue = size % KB;
            long iValue = tmpValue * 10 % KB;
            long dValue = iValue * 10 % KB;
            BigDecimal bi = new BigDecimal(String.valueOf(size / KB)
                    + "."
                    + String.valueOf(tmpValue * 10 / KB)
                    + String.valueOf(iValue * 10 / KB)
                    + String.valueOf(dValue * 10 / KB));
            value = String.format("%sKB", bi.setScale(1, BigDecimal.ROUND_HALF_UP).toString());
        } else if (size != 0) {
            value = "< 1 KB";
        } else {
            value = "0 KB";
        }
        return value;
    }

    @Override
    public int getSwipeState() {
        // On API 21 and later, when the ROM check fails or the ROM needs no extra permission, the
        // value comes from AdvanceSettingActivity.asideTimeMode instead of the preference.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            if (!FloatRomChecker.isRomAllowed(SwipeApplication.getAppContext().getApplicationContext()) || !FloatRomChecker.needsRomPermission()) {
                return AdvanceSettingActivity.asideTimeMode;
            }
        }
        // Stored aside-time setting, 2 when it was never written.
        return getInt("float_window_swipe_aside_time_setting", 2);
    }

    @Override
    public void recordSwipeEvent(int actionName, int alert,
                                 int permission, int swipe,
                                 int phonesms, int mobilenum,
                                 int toolnum, int favornum,
                                 int restrict, int shortcutnum,
                                 long first_phone_app_time,
                                 int belong_setup) {
        // Fields are cleared with reset before filling. Most ints are narrowed to byte, so values
        // outside -128..127 wrap; phonesms and first_phone_app_time are passed unnarrowed.
        EventSwipeMaininfo eventInfo = new EventSwipeMaininfo();
        eventInfo.reset();
        eventInfo.setActionName((byte) actionName).setAlert((byte) alert).setPermission((byte) permission)
                .setSwipe((byte) swipe).setPhoneSms(phonesms).setMobileNum((byte) mobilenum)
                .setToolNum((byte) toolnum).setFavorNum((byte) favornum).fillNetInfo().fillTime()
                .setRestrict((byte) restrict).setShortcutNum((byte) shortcutnum)
                .setFirstPhoneAppTime(first_phone_app_time).setBelongSetup((byte) belong_setup).report();
    }

    @Override
    public void setCurrentPackage(String packageName) {
        // The package is appended without a duplicate check, so adding it twice stores it twice;
        // setIgnoredApps then saves the list and sends key 3.
        List<String> tools = getToolsApps();
        tools.add(packageName);
        setIgnoredApps(tools);
    }

    @Override
    public void clearState() {
        Intent intent = new Intent();
        // NEW_TASK is required to start an activity from the application context, and SINGLE_TOP
        // reuses the settings activity when it is already on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(SwipeApplication.getAppContext(), FloatSwipeSettingsActivity.class);
        SwipeApplication.getAppContext().startActivity(intent);
    }

    @Override
    public boolean isSwipeShown() {
        boolean res = false;
        try {
            // Asks the defend service over IPC whether it is running; a RemoteException is printed
            // and the answer stays false.
            res = DefendServiceManager.getInstance().createIpcService().isServiceRunning();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return res;
    }

    @Override
    public boolean isShowing() {
        // False both when no popup was built and when the stored one has already closed.
        return (addAppPopup != null && addAppPopup.isShowing());
    }

    @Override
    public void setLedLightOn(boolean touchable) {
        // Stores the flashlight state flag, which isLedLightOn reads back; nothing here switches
        // the light itself.
        putBoolean("is_flashlight_open", touchable);
    }

    @Override
    public boolean isLedLightOn() {
        return getBoolean("is_flashlight_open");
    }

    /**
     * The panel opens the scanner itself after the QR item runs, so the app has nothing to add.
     */
    @Override
    public void startQrCodeScan() {
    }

    /**
     * Acts only when AppStoreHelper.isPlayStoreAvailable holds. Without "is_new_user", the prompt waits 3
     * days from the stored install time; an unset install time reads as 0, so that wait is already
     * over. With it, the prompt shows once, guarded by "swipe_star_theme_first". Either way
     * "swipe_is_not_show_rate" is set, which canSwipe and showGuide treat as done.
     */
    @Override
    public void setRateLayout(final ViewGroup root, final SwiperView view) {
        if (AppStoreHelper.isPlayStoreAvailable(SwipeApplication.getAppContext())) {
            if (!getBoolean("is_new_user")) {
                final long current = System.currentTimeMillis() - getInstallTime();
                if (current >= android.text.format.DateUtils.DAY_IN_MILLIS * 3) {
                    showRateLayout(root, view);
                    // Under three days nothing is stored, so a later call checks the elapsed time
                    // again.
                    putBoolean("swipe_is_not_show_rate", true);
                }
            } else {
                if (!getBoolean("swipe_star_theme_first")) {
                    showRateLayout(root, view);
                    putBoolean("swipe_star_theme_first", true);
                    putBoolean("swipe_is_not_show_rate", true);
                }
            }
        }
    }

    @Override
    public boolean isSmsNotificationEnabled() {
        // All four conditions must hold. Evaluation stops at the first false, so the
        // notification-access check runs only when the SMS flag is set.
        return getBoolean("swipe_sms_enable") && DefaultNotificationPackages.isNotificationEnabled(SwipeApplication.getAppContext())
                && !FloatRomChecker.needsRomPermission() && getBoolean("swipe_notification_enable");
    }

    @Override
    public void setNotificationEnabled(boolean visible) {
        putBoolean("swipe_notification_enable", visible);
        // Key 5 lets the service pick up the new notification flag.
        notifySettingChanged(5, 0, false);
    }

    /**
     * The entries last passed to bindAppView.
     */
    private List<PageEntry> appList;

    @Override
    public void setSwipeMode(boolean status, int source) {
        putBoolean("float_swipe_window_enable", status);
        // isClose is the opposite of status, so turning the swipe off starts SwiperService
        // directly with the close extra, while turning it on goes through SwipeHelper; key 0 also
        // starts the in-package intent.
        notifySettingChanged(0, source, !status);
    }

    @Override
    public void addItem(int id) {
        // Stores a theme id without notifying the service; applyThemeStyle stores the same key and
        // sends key 10.
        putInt("swipe_theme_style", id);
    }

    @Override
    public List<String> getToolsApps() {
        // The ignore list lives in a single "#"-joined string, so an unset key yields an empty
        // list.
        return splitList(getString("swipe_msg_free_interfere", ""));
    }

    @Override
    public void setIgnoredApps(List<String> apps) {
        // Saves the list and sends key 3 so the service reloads it.
        putString("swipe_msg_free_interfere", joinList(apps));
        notifySettingChanged(3, 0, false);
    }

    @Override
    public List<String> getAlertApps() {
        // The alert list uses the same "#"-joined format as the ignore list.
        return splitList(getString("swipe_msg_alert", ""));
    }

    @Override
    public void setAlertApps(List<String> apps) {
        // Save comes before notify, because key 4 broadcasts whatever is stored at that moment.
        putString("swipe_msg_alert", joinList(apps));
        notifySettingChanged(4, 0, false);
    }

    @Override
    public void applyLedLight() {
        // Starts PermanentService with type 303 and source 3; any exception from startService is
        // caught and printed, so a refused start leaves no trace for the caller.
        Intent intent = new Intent(SwipeApplication.getAppContext(), PermanentService.class);
        intent.putExtra("OnAppUsageChangeExc_type", 303);
        intent.putExtra("from", 3);
        try {
            SwipeApplication.getAppContext().startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setDelay(int delay) {
        InfocAppearLongLiveInfo live = new InfocAppearLongLiveInfo();
        live.reset();
        live.setDelay(delay).report();
    }

    @Override
    public int getItemCount() {
        // Stored seekbar value, 40 when it was never written.
        return getInt("swipe_area_seekbar_vlaue", 40);
    }

    @Override
    public void reload() {
        InfocCloseSwipeOptLiveInfo live = new InfocCloseSwipeOptLiveInfo();
        live.setValue((byte) 0);
        live.setValue((byte) 1).report();
    }

    @Override
    public boolean isChristmas() {
        // Reads a stored flag; nothing in this class writes it.
        return getBoolean("SWPIE_CHRIMAS_COME_IS_CHRIMAS");
    }

    @Override
    public void reportSwipeGuide() {
        InfocSwipeGuideInfo guide = new InfocSwipeGuideInfo();
        guide.setValue((byte) 0);
        guide.setValue((byte) 1).report();
    }

    @Override
    public void reportSettingGuide() {
        InfocSettingGuideInfo guide = new InfocSettingGuideInfo();
        guide.reset();
        // The setting-guide event always goes out with source 3 and action 2.
        guide.setSource(3).setAction(2).report();
    }

    @Override
    public void reportThemeClick(int theme) {
        InfocThemeClickInfo info = new InfocThemeClickInfo();
        info.reset();
        // The theme number is narrowed to byte before it is reported.
        info.setAction((byte) 1).setTheme((byte) theme).report();
    }

    @Override
    public void report(int action, int permission, int design, int fromSituation) {
        // Fields are set by name rather than through typed setters, and no reset is called first.
        InfocPermissionInfo info = new InfocPermissionInfo();
        info.put("action", action);
        info.put("permission", permission);
        info.put("design", design);
        info.put("from_situation", fromSituation);
        info.report();
    }

    @Override
    public SearchItem getSearchItem() {
        SearchItem item = null;
        List<SearchItem> swipeSearchItem = null;
        // The same class lock that getInstance uses, so hotKeyIndex changes one caller at a time.
        synchronized (SwipeSettings.class) {
            SearchResultSource hotMan = BusinessSdkEnv.getInstance().getHotKeyMan();
            if (null != hotMan) {
                // The source is refreshed on each call before its items are read.
                hotMan.refresh();
                swipeSearchItem = hotMan.getItems();
                if (null == swipeSearchItem || swipeSearchItem.isEmpty()) {
                    swipeSearchItem = null;
                }
            }
            // rotate through the hot keys, one per call
            if (null != swipeSearchItem && swipeSearchItem.size() > 0) {
                // The first check covers a list that shrank since the last call. With three items
                // and index 2, item 2 is returned and the index wraps to 0; if the list has since
                // dropped to two items, index 2 is first reset to 0.
                if (hotKeyIndex >= swipeSearchItem.size()) {
                    hotKeyIndex = 0;
                }
                item = swipeSearchItem.get(hotKeyIndex);
                hotKeyIndex += 1;
                if (hotKeyIndex >= swipeSearchItem.size()) {
                    hotKeyIndex = 0;
                }
            }
        }
        return item;
    }

    @Override
    public void startSwipeService(SearchItem item, int from) {
        Intent intent = new Intent();
        // from 2 asks for search only, from 1 for the full page; any other value leaves the extra
        // out.
        if (from == 2) {
            intent.putExtra("is_only_search", true);
        } else if (from == 1) {
            intent.putExtra("is_only_search", false);
        }
        intent.putExtra("swipe_search_hot_string_from", 11);
        // The cast requires the item to be Parcelable at runtime; a null item passes the cast.
        intent.putExtra("swipe_search_hot_string", (Parcelable) item);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(SwipeApplication.getAppContext(), SwipeSearchActivity.class);
        SwipeApplication.getAppContext().startActivity(intent);
    }

    @Override
    public void startAnimation() {
        EventAppearInfo app = new EventAppearInfo();
        app.setValue((byte) 0);
        app.setValue((byte) 1).report();
    }

    @Override
    public void stopAnimation() {
        EventPhoneAppearInfo app = new EventPhoneAppearInfo();
        app.setValue(0);
        // Reports 1 while the swipe is enabled, otherwise 0.
        app.setValue(getInstance(SwipeApplication.getAppContext()).getBoolean("float_swipe_window_enable") ? 1 : 0).report();
    }

    @Override
    public void updateAppList(int reason, int from, int action, List<String> contents, String appList) {
        InfocStatusChangeInfo info = new InfocStatusChangeInfo();
        info.reset();
        // reason and action are narrowed to byte; from, contents and the app-list string go
        // through unchanged.
        info.setReason((byte) reason).setFrom(from).setAction((byte) action).setContents(contents).setAppList(appList).report();
    }

    @Override
    public void setItemCount(int delta) {
        EventMarkMobileInfo lock = new EventMarkMobileInfo();
        lock.setValue((byte) 0);
        // The delta is narrowed to byte, so values outside -128..127 wrap.
        lock.setValue((byte) delta).report();
    }

    /**
     * Builds and shows the add-app popup over root. The pager adapter must produce at least one
     * category, because category 0 supplies the app list. isShowing and dismiss check
     * the popup stored in addAppPopup.
     */
    @Override
    public void bindAppView(View root, List<PackageInfo> mInstalledApps,
                            final AppListCallback callback, List<PageEntry> list) {
        this.appList = list;
        AddAppWindowView addAppWindowView = new AddAppWindowView(SwipeApplication.getAppContext());
        //init notice string
        int maxCount = AddAppWindowView.isSpecialDevice() ? 9 : 10;
        // The title shows how many apps are already added against the limit: 9 on special devices,
        // otherwise 10.
        addAppWindowView.titleView.setText(Html.fromHtml(addAppWindowView.context.getString(R.string.swipe_add_apps_title, list.size(), maxCount)));
        addAppWindowView.titleView.setPadding(DensityUtil.dpToPx(addAppWindowView.context, 10.0F), addAppWindowView.titleView.getPaddingTop(), addAppWindowView.titleView.getPaddingRight(), addAppWindowView.titleView.getPaddingBottom());
        addAppWindowView.titleView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        AppCategoryPagerAdapter defaultAppInfos = new AppCategoryPagerAdapter(addAppWindowView.context);
        // Groups are rebuilt from the installed packages with an empty category map, and only
        // group 0's items feed both the section list and the list adapter.
        defaultAppInfos.rebuildGroups(mInstalledApps, new HashMap<String, AppCategory>(), true);
        List<AppGroup> infos = defaultAppInfos.groups.get(0).items;
        addAppWindowView.bindAppSections(infos, list);
        addAppWindowView.headerAdapter = new AppCategoryAddGridAdapter(addAppWindowView.context);
        List<AppCacheInfo> addedApps = AddAppWindowView.toAppItems(list);
        // The header adapter is created on the view and then configured through the local
        // references below; all of them point to the same adapter.
        addAppWindowView.headerAdapter.items = addedApps;
        AppCategoryAddGridAdapter addedAdapter = addAppWindowView.headerAdapter;
        addedAdapter.isCategoryMode = true;
        addedAdapter.titleView = addAppWindowView.titleView;
        addAppWindowView.headerAdapter.isCompact = true;
        addAppWindowView.listAdapter = new AllAppListAdapter(addAppWindowView.context, infos);
        // Toggling an app in the list updates addedApps through the change listener, while
        // removing one from the header grid goes through the remove listener.
        addAppWindowView.listAdapter.itemListener = new AppChangeListener(addAppWindowView, addedApps, infos);
        addAppWindowView.headerAdapter.listener = new AppRemoveListener(addAppWindowView, infos);
        // The same header adapter backs both gridView and headerGridView, so both show the one
        // addedApps list.
        addAppWindowView.gridView.setAdapter(addAppWindowView.headerAdapter);
        addAppWindowView.headerGridView.setAdapter(addAppWindowView.headerAdapter);
        addAppWindowView.listView.addHeaderView(addAppWindowView.headerLayout);
        addAppWindowView.listView.setAdapter(addAppWindowView.listAdapter);
        final AppCategoryAddGridAdapter adapter = addAppWindowView.getHeaderAdapter();
        double ratio = 0.82;
        // The popup is 82% of screen width and 1.5 times as tall: on a 1080-pixel-wide screen,
        // 885.6 truncates to 885 and the height to 1327.
        final int width = (int) (DisplayUtils.getScreenWidth(SwipeApplication.getAppContext()) * ratio);
        final int height = (int) (width * 1.5f);
        RelativeLayout layout = (RelativeLayout) LayoutInflater.from(SwipeApplication.getAppContext()).inflate(R.layout.swipe_add_layout, null);
        FrameLayout adder = (FrameLayout) layout.findViewById(R.id.adder);
        // Index -1 appends the view as the last child of the container.
        adder.addView(addAppWindowView, -1);
        // The popup is stored before the listeners are attached and shown, so isShowing and
        // dismiss can reach it as soon as it is on screen.
        addAppPopup = new CmPopupWindow(layout, width, height);
        layout.findViewById(R.id.swipe_btn_ok).setOnClickListener(new AddCategoryClick(this, callback, adapter));
        layout.findViewById(R.id.swipe_btn_cancel).setOnClickListener(new CancelClick(this, callback));
        addAppPopup.setOnDismissListener(new DismissCallback(this, callback));
        addAppPopup.setAnimationStyle(R.style.AddAppPopupAnimation);
        // update is applied before showAtLocation centres the popup over root.
        addAppPopup.update();
        addAppPopup.showAtLocation(root, Gravity.CENTER, 0, 0);
    }

    /**
     * Drops the popup once it has closed, so isShowing and dismiss see none.
     */
    void onAppPopupDismissed() {
        addAppPopup = null;
    }

    @Override
    public void dismiss() {
        // Closing here does not clear addAppPopup itself; that field is cleared in
        // onAppPopupDismissed.
        if (addAppPopup != null && addAppPopup.isShowing()) {
            addAppPopup.dismiss();
        }
    }

    public Long getInstallTime() {
        // Boxed value of the stored time, 0 when unset; callers subtract it from the current time,
        // unboxing it.
        return getLong("swipe_install_time");
    }

    @Override
    public long getLastTime() {
        return getLong("is_first_active_report");
    }

    @Override
    public void setLastTime(long time) {
        // Goes through putLong, so the time is also written to PrefsStore.
        putLong("is_first_active_report", time);
    }

    @Override
    public void reportPackage(int item, int state, String mTitle) {
        InfocToastInfo info = new InfocToastInfo();
        info.setItem(item).setState(state).setTitle(mTitle).report();
    }

    @Override
    public int getVersion() {
        // Stored trigger mode, 1 when it was never written.
        return getInt("swipe_trigger_mode_key", 1);
    }

    @Override
    public int getThemeStyle() {
        ThemeManager.getInstance();
        // Defaults to the id of the first available theme, so ThemeManager must list at least one
        // theme when the key is unset.
        int currentTheme = getInt("swipe_theme_style", ((Theme) ThemeManager.getAvailableThemes().get(0)).id);
        // migrate the old style indexes to theme ids
        switch (currentTheme) {
            case 0:
                putInt("swipe_theme_style", 10101001);
                currentTheme = 10101001;
                break;
            case 1:
                putInt("swipe_theme_style", 20303001);
                currentTheme = 20303001;
                break;
            case 2:
                putInt("swipe_theme_style", 10204001);
                currentTheme = 10204001;
                break;
            case 3:
                putInt("swipe_theme_style", 20404001);
                currentTheme = 20404001;
                break;
            default:
                break;
        }
        return currentTheme;
    }

    /**
     * Saves the id and sends key 10 with the caller's source, unlike addItem, which only saves.
     */
    public void applyThemeStyle(int id, int source) {
        putInt("swipe_theme_style", id);
        notifySettingChanged(10, source, false);
    }

    @Override
    public void reportGuideEvent(int action_find_key, int key_mask_map) {
        InfocGestureSettingInfo info = new InfocGestureSettingInfo();
        info.reset();
        // Both values are narrowed to byte before reporting.
        info.setActionFindKey((byte) action_find_key).setKeyMaskMap((byte) key_mask_map).report();
    }

    /**
     * Stores nothing and forwards the key as is; keys 0, 4 and 12 still trigger their extra
     * intents.
     */
    @Override
    public void setDelayItem(int key) {
        notifySettingChanged(key, 0, false);
    }

    public void setSwipeAreaEnabled(int index, boolean isChecked) {
        // Bit index of the mask turns an area on or off; the default 6 has bits 1 and 2 set.
        // Checking index 0 gives 6 | 1 = 7, and unchecking index 2 gives 6 & ~4 = 2. The service
        // is not notified.
        int total = getInt("swipe_area_type_mask", 6);
        // Java uses only the low five bits of an int shift, so index 32 acts like index 0.
        int mask = (1 << index);
        if (isChecked) {
            total = total | mask;
        } else {
            total = total & (~mask);
        }
        putInt("swipe_area_type_mask", total);
    }

    @Override
    public boolean isItemVisible(int index) {
        // Same mask and default as setSwipeAreaEnabled: with nothing stored, indexes 1 and 2 read
        // as visible and index 0 does not.
        int total = getInt("swipe_area_type_mask", 6);
        int mask = (1 << index);
        return ((total & mask) != 0);
    }

    @Override
    public void reportShownItems(int swipeThemeState,
                             int playStatus,
                             int contactsCount,
                             String contact1,
                             String contact2,
                             String contact3,
                             String contact4,
                             String contact5,
                             String contact6,
                             String contact7,
                             String contact8,
                             String contact9,
                             String contact10) {
        EventIShowInfo info = new EventIShowInfo();
        info.reset();
        // The theme state is set by name, and the remaining fields through typed setters.
        info.put("theme", swipeThemeState);
        info.setPlayStatus(playStatus)
                .setContactsCount(contactsCount)
                .setContacts(contact1, contact2, contact3, contact4, contact5,
                        contact6, contact7, contact8, contact9, contact10).report();
    }

    @Override
    public void showGuide() {
        // Opens the app-category shortcut screen on the personalization category.
        AppCategoryShortcutActivity.launch(SwipeApplication.getAppContext(), AppCategory.CATEGORY_PERSONALIZATION);
    }

    @Override
    public boolean isToolsEnabled() {
        // Returns the ROM permission check directly.
        return FloatRomChecker.needsRomPermission();
    }

    @Override
    public void reportSessionStats(int up, int down, int left, int right,
                                 int thirtySeconds_Up, short oneMinute_Up,
                                 int fiveMin_Up, int fifteenMin_Up) {
        InfocGestureSettingGestureInfo info = new InfocGestureSettingGestureInfo();
        info.reset();
        // fillTime is called partway through the chain, before the five- and fifteen-minute counts
        // are set.
        info.setUp(up).setDown(down).setLeft(left).setRight(right).setThirtySecondsUp(thirtySeconds_Up)
                .setOneMinuteUp(oneMinute_Up).fillTime().setFiveMinUp(fiveMin_Up).setFifteenMinUp(fifteenMin_Up).report();
    }

    @Override
    public void onResume() {
        // Writes theme 20303001, then applyThemeStyle writes it again and sends key 10 with source
        // 8.
        putInt("swipe_theme_style", 20303001);
        getInstance(SwipeApplication.getAppContext()).applyThemeStyle(20303001, 8);
    }

    @Override
    public void onSizeChanged(int width, int height) {
        InfocGestureSettingBoxSizeInfo info = new InfocGestureSettingBoxSizeInfo();
        info.reset();
        // Box-size reports always use type 1.
        info.setType(1).setWidth(width).setHeight(height).report();
    }

    @Override
    public void reportPermissionResult(int iconmoved_Right_x,
                                int iconmoved_left_x,
                                int iconmoved_up_y,
                                int iconmoved_down_y,
                                int textmoved_Right_x,
                                int textmoved_left_x,
                                int textmoved_up_y,
                                int textmoved_down_y,
                                int toastanimation_out_length) {
        InfocSwipeIconMoveInfo move = new InfocSwipeIconMoveInfo();
        move.setIconMovedRightX(iconmoved_Right_x)
                .setIconMovedLeftX(iconmoved_left_x)
                .setIconMovedUpY(iconmoved_up_y)
                .setIconMovedDownY(iconmoved_down_y)
                .setTextMovedRightX(textmoved_Right_x)
                .setTextMovedLeftX(textmoved_left_x)
                .setTextMovedUpY(textmoved_up_y)
                .setTextMovedDownY(textmoved_down_y)
                .setToastAnimationOutLength(toastanimation_out_length).report();
    }

    /**
     * True only with a non-null root, isPlayStoreAvailable, and the rate prompt not yet marked done.
     */
    @Override
    public boolean canSwipe(View root) {
        if (root != null) {
            if (AppStoreHelper.isPlayStoreAvailable(SwipeApplication.getAppContext())
                    && !getBoolean("swipe_is_not_show_rate")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Null until setResultCallback builds one; each call replaces it, and getMemoryPercent reads
     * and zeroes its cleanedSize.
     */
    ProcessCleaner cleanTask;

    /**
     * Built during field initialization with this instance and started in the constructor.
     */
    Thread scanThread = new Thread(new ActivityWatcher(this));

    /**
     * Created on the first putLong.
     */
    private PrefsStore taskStore = null;

    /**
     * Set by bindAppView and cleared in onAppPopupDismissed.
     */
    CmPopupWindow addAppPopup;

    /**
     * Shows the rate prompt only for a non-null root when isPlayStoreAvailable holds. Once
     * "swipe_is_not_show_rate" is true, no branch shows anything.
     */
    @Override
    public void showGuide(ViewGroup root, SwiperView view) {
        if (root != null) {
            if (AppStoreHelper.isPlayStoreAvailable(SwipeApplication.getAppContext())) {
                // Reads "current_theme", a different key from the "swipe_theme_style" key that
                // getThemeStyle reads.
                int theme = getInt("current_theme", 0);
                // For any theme other than 20303001, the rule matches setRateLayout's non-new-user
                // path: three days since install, then the prompt shows and is marked done.
                if (20303001 != theme && !getBoolean("swipe_is_not_show_rate")) {
                    final long current = System.currentTimeMillis() - getInstallTime();
                    if (current >= android.text.format.DateUtils.DAY_IN_MILLIS * 3) {
                        showRateLayout(root, view);
                        putBoolean("swipe_is_not_show_rate", true);
                    }
                } else if (getThemeStyle() == 20404001 && !getBoolean("swipe_is_not_show_rate")) {
                    setRateLayout(root, view);
                } else if (!getBoolean("swipe_is_not_show_rate")) {
                    // Two stages: three days after install the prompt shows and the install time
                    // is reset to now, then 12 hours after that reset it shows again and is marked
                    // done. For example, install on day 0, first prompt on day 3, second prompt on
                    // day 3 plus 12 hours.
                    if (!getBoolean("swipe_star_theme_second")) {
                        final long current = System.currentTimeMillis() - getInstallTime();
                        if (current >= android.text.format.DateUtils.DAY_IN_MILLIS * 3) {
                            putBoolean("swipe_star_theme_second", true);
                            // Resetting the install time also moves the start of the three-day
                            // wait that setRateLayout checks.
                            putLong("swipe_install_time", System.currentTimeMillis());
                            showRateLayout(root, view);
                        }
                    } else {
                        final long current = System.currentTimeMillis() - getInstallTime();
                        if (current >= android.text.format.DateUtils.HOUR_IN_MILLIS * 12) {
                            putBoolean("swipe_is_not_show_rate", true);
                            showRateLayout(root, view);
                        }
                    }
                }
            }
        }
    }

    /**
     * The prompt last added by showRateLayout; attachToContainer removes it and clears the field.
     */
    LinearLayout rateLayout;

    private void showRateLayout(final ViewGroup root, final SwiperView view) {
        // Fills the parent apart from a 40dp top margin and 30dp side margins. The layout is
        // inflated with no parent, so these parameters are applied only by addView.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
        layoutParams.topMargin = DensityUtil.dpToPx(SwipeApplication.getAppContext(), 40.0F);
        layoutParams.leftMargin = DensityUtil.dpToPx(SwipeApplication.getAppContext(), 30.0F);
        layoutParams.rightMargin = DensityUtil.dpToPx(SwipeApplication.getAppContext(), 30.0F);
        // Each call inflates a new layout and overwrites rateLayout, so only the latest prompt can
        // be removed through attachToContainer.
        rateLayout = (LinearLayout) LayoutInflater.from(SwipeApplication.getAppContext()).inflate(R.layout.small_swipe_rate_layout, null);
        root.addView(rateLayout, layoutParams);
        rateLayout.findViewById(R.id.swipe_btn_cancel).setOnClickListener(new DismissOnClick(this, root));
        rateLayout.findViewById(R.id.swipe_btn_ok).setOnClickListener(new RateDismissClick(this, view, root));
    }

    @Override
    public void attachToContainer(ViewGroup root) {
        // Removes the prompt from root only while it is attached to a parent, and only then clears
        // the field; an unattached prompt stays referenced.
        if (root != null && rateLayout != null && rateLayout.getParent() != null) {
            root.removeView(rateLayout);
            rateLayout = null;
        }
    }

    @Override
    public ThemeAvailability getLayoutDelegate() {
        // Theme availability is delegated to the PromoTimeWindow singleton.
        return PromoTimeWindow.getInstance();
    }

    @Override
    public ThemeManager getThemeConfig() {
        String themeOrdersForSettings = CloudConfigHelper.getCloudConfig("swipe_theme_cloud_config",
                "themeOrdersForSettings", "");
        String themeOrdersForPopupWindow = CloudConfigHelper.getCloudConfig("swipe_theme_cloud_config",
                "themeOrdersForPopupWindow", "");
        boolean isOnlyWifi = CloudConfigQuery.getBooleanConfig(2, "swipe_theme_cloud_config", "isOnlyWifi", false);
        String[] arr = null;
        // The settings order is a JSON array of keys, and each key is looked up again in the same
        // section: ["k1","k2"] gives arr = [value of k1, value of k2], with "" for a missing key.
        if (!TextUtils.isEmpty(themeOrdersForSettings)) {
            try {
                JSONArray jsonArray = new JSONArray(themeOrdersForSettings);
                arr = new String[jsonArray.length()];
                for (int i = 0; i < arr.length; i++) {

                    arr[i] = CloudConfigHelper.getCloudConfig("swipe_theme_cloud_config", jsonArray.getString(i), "");
                }
            } catch (Exception e) {
            }
        }
        final ThemeManager cfg = new ThemeManager(isOnlyWifi, themeOrdersForSettings, themeOrdersForPopupWindow, arr);
        // The apply task runs later on the background thread, so the config is returned before it
        // has been applied.
        BackgroundThread.post(new ThemeApplyTask(this, cfg));
        return cfg;
    }

    @Override
    public void setResultCallback(ResultCallback memoryCleanCallback) {
        boolean settingReady = true;
        // Each call builds a new cleaner and replaces the previous one, so getMemoryPercent reads
        // only the latest scan's cleaned size.
        cleanTask = new ProcessCleaner();
        cleanTask.cleanCallback = memoryCleanCallback;
        ProcessCleaner cleaner = cleanTask;
        cleaner.cleanedSize = 0L;
        // Three outcomes: a null callback marks the result FAIL; a clean within 10 seconds of
        // "task_cleartime" in PrefsStore marks TIMELIMIT and calls onTime(0); otherwise a scan is
        // set up. Math.abs makes a stored time up to 10 seconds in the future count too.
        if (cleaner.cleanCallback == null) {
            Log.v("##########", "mMemoryCleanCallback is null, returning...");
            cleaner.cleanModel.setResultCode(ProcessCleanModel.CLEAN_RESULT.FAIL);
        } else if (Math.abs(System.currentTimeMillis()
                - PrefsStore.getInstance(SwipeApplication.getAppContext()).getLong("task_cleartime", 0L)) < 10000L) {
            // the last clean was less than 10 seconds ago
            cleaner.cleanModel.setResultCode(ProcessCleanModel.CLEAN_RESULT.TIMELIMIT);
            Log.v("##########", "clean too frequently, returning...");
            cleaner.cleanCallback.onTime(0L);
        } else {
            // The memory state is captured and the scanned total reset before the scan starts.
            cleaner.memoryState = MemoryStats.getMemoryState();
            cleaner.scannedSize = 0L;
            PowerEngineWrapper wrapper = new PowerEngineWrapper(SwipeApplication.getAppContext());
            Log.v("##########", "start scan...");
            ProcessProvider wrapperInner = cleaner.taskCallback;
            // Without a context, a provider or its snapshot, nothing happens and the callback is
            // not called.
            if (wrapper.context != null && wrapperInner != null && wrapperInner.getSnapshot() != null) {
                // A wrapper already bound to a different provider is rejected with an exception
                // instead of being rebound.
                if (wrapper.wrapperInner != null && wrapper.wrapperInner != wrapperInner) {
                    throw new IllegalArgumentException(" powerEnginWrapperIner should be similar as mPowerEnginWrapperIner assigned in getProcessScanSetting ");
                }
                wrapper.wrapperInner = wrapperInner;
                // Scan mode -1 skips the scan; mode 0 must first fill processSetting, and any
                // other mode passes processSetting on as it stands.
                if (wrapper.scanMode != -1) {
                    if (wrapper.scanMode == 0) {
                        ProcessConfig setting = wrapper.processSetting;
                        if (setting == null) {
                            settingReady = false;
                        } else {
                            if (ProcCloudDefine.DEBUG) {
                                Log.d("cm_power_cloud", "cmboostengine_version:10100012");
                            }
                            // The static flag limits this version line to once per process.
                            if (!PowerEngineWrapper.sVersionLogged) {
                                PowerEngineWrapper.sVersionLogged = true;
                                Log.d("boost", "ver:10100012");
                            }
                            setting.scanType = wrapper.wrapperInner.getWeight();
                            setting.cloudQueryEnabled = true;
                            ShareSpHelper.getInstance(wrapper.context);
                            int recentUseHours = ShareSpHelper.getInt(48,
                                    new String[]{"1003", "boost_power", "power_recent_use_hour"});
                            // Values of 0 or less fall back to 48 hours.
                            setting.recentUseHours = recentUseHours <= 0 ? 48 : recentUseHours;
                            setting.excludedPackages = null;
                            ShareSpHelper.getInstance(wrapper.context);
                            int queryDataType = ShareSpHelper.getInt(6,
                                    new String[]{"1003", "boost_power", "power_cloud_query_data_type"});
                            // Values outside 0..7 fall back to 6.
                            setting.cloudQueryDataType = queryDataType < 0 || queryDataType > 7 ? 6 : queryDataType;
                            setting.strictFilter = wrapper.getFilterList(true);
                            setting.looseFilter = wrapper.getFilterList(false);
                            ShareSpHelper.getInstance(wrapper.context);
                            long cacheTimeoutHours = ShareSpHelper.getLong(24L,
                                    new String[]{"1003", "boost_power", "power_cloud_cache_time_out_h"});
                            // Hours become milliseconds: the default 24 gives 86,400,000, and
                            // values of 0 or less fall back to 24.
                            setting.cloudCacheTimeout = (cacheTimeoutHours <= 0L ? 24L : cacheTimeoutHours) * 3600000L;
                            ShareSpHelper.getInstance(wrapper.context);
                            long cacheDiedHours = ShareSpHelper.getLong(168L,
                                    new String[]{"1003", "boost_power", "power_cloud_cache_died_time_h"});
                            // The default 168 hours gives 604,800,000 ms, with the same fallback
                            // for values of 0 or less.
                            setting.cloudCacheDiedTime = (cacheDiedHours <= 0L ? 168L : cacheDiedHours) * 3600000L;
                            setting.checkFlags = true;
                            setting.processFlagChecker = new ProcessFlagChecker();
                            // The white list is told whether the scan type is the process type.
                            setting.whiteListService = new WhiteListService(wrapper.context,
                                    setting.scanType == EngineConstants.TYPE_PROCESS, PowerDatebaseProvider.WHITE_LIST_SOURCE);
                            setting.recentAppInfoProvider = new RecentAppInfoProvider(wrapper.context,
                                    BoostPrefs.getInstance(wrapper.context).getLastGrantPkgUsageStats());
                            setting.launcherPackageFilter = new LauncherPackageFilter(wrapper.context);
                            setting.engineAdapter = new PowerEngineAdapter(wrapper.context);
                            setting.powerCallback = new EmptyPowerCallback();
                            setting.rtApiManager = RTApiManager.getInstance();
                            setting.scanListener = null;
                            setting.cloudCacheSource = PowerDatebaseProvider.CLOUD_CACHE_SOURCE;
                            setting.filterFileName = "clearprocess_cn_5.10.1.filter";
                            setting.cloudProductId = wrapper.wrapperInner.getCloudProductId();
                            setting.cloudVersion = wrapper.wrapperInner.getCloudVersion();
                            setting.cloudQueryType = 4;
                        }
                        // Only a null processSetting in mode 0 clears settingReady, and then no
                        // worker is started.
                        if (!settingReady) {
                            return;
                        }
                    }
                    TaskConfig config = new TaskConfig();
                    config.flags = wrapperInner.getWeight();
                    // The setting is filed under the same weight used as the config flags.
                    config.extras.put(config.flags, wrapper.processSetting);
                    TaskGroup group = new TaskGroup(wrapper.context, config);
                    // Scan results are delivered to the provider's snapshot, not to the
                    // ResultCallback passed to this method.
                    group.callback = wrapperInner.getSnapshot();
                    // The scan runs on its own thread. Results arrive through group.callback,
                    // not on the caller's thread.
                    TaskWorker worker = new TaskWorker(group, (byte) 0);
                    worker.setName("BoostScanEngine scan");
                    worker.start();
                }
            }
        }
    }

    @Override
    public void setNameCallback(NameCallback nameCallback) {
        // Replaces any callback stored earlier.
        this.callback = nameCallback;
    }

    NameCallback callback;

    /**
     * Last percent returned while a cleaner exists; starting at 0 makes the first non-refresh call
     * load the live value.
     */
    private int cachedCleanPercent;

    @Override
    public String getCurrentPackage() {
        // Returns this app's own package name.
        return SwipeApplication.getAppContext().getPackageName();
    }

    @Override
    public boolean isFavouriteEnabled() {
        // True once refreshTheme has run.
        return getBoolean("SWIPE_POWER_LIST_PERMISSION_OPENED");
    }

    /**
     * The call and SMS apps handed over become the apps whose messages alert.
     */
    @Override
    public void setFavouriteApps(List<String> apps) {
        setAlertApps(apps);
    }

    @Override
    public boolean isQrCodeDisabled() {
        // The inverse of QrCodeItem.isSupported.
        return !QrCodeItem.isSupported();
    }

    @Override
    public void setState(boolean state, int source) {
        // Same as setSwipeMode, including the close path when state is false.
        setSwipeMode(state, source);
    }

    /**
     * Has the swipe service reload its state and visibility.
     */
    @Override
    public void refresh() {
        notifySettingChanged(1, 0, false);
    }

    @Override
    public void refreshState() {
        // Sends key 1 through refresh.
        refresh();
    }

    /**
     * The swiper's shared bitmaps are rebuilt with each theme, so none are kept over a reset.
     */
    @Override
    public boolean keepBitmapCache() {
        return false;
    }

    /**
     * The panel tells of its camera tip shown and dismissed, of the fan closed and of a theme
     * stopped; the app keeps nothing for these. The report calls below send their action.
     */
    @Override
    public void onDestroy() {
    }

    @Override
    public void dismissCameraTip() {
    }

    @Override
    public void reportOpened() {
        // Reports action 1 to the fan table.
        reportAction("cmswipe_fan", 1);
    }

    @Override
    public void onFanClosed() {
    }

    @Override
    public void onThemeStop() {
    }

    @Override
    public void recordAction(int action) {
        // Palm, capture and share events each go to their own table, with the caller's action.
        reportAction("cmswipe_palm", action);
    }

    @Override
    public void reportCaptureAction(int action) {
        reportAction("cmswipe_capture", action);
    }

    @Override
    public void reportShareAction(int action) {
        reportAction("cmswipe_share", action);
    }

    /**
     * Builds one report per call, with the given table name and a single "action" field.
     */
    private static void reportAction(String table, int action) {
        InfocReport report = new InfocReport(table);
        report.set("action", action);
        report.report();
    }
}
