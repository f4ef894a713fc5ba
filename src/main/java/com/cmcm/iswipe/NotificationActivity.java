/*
 * Settings screen for notification-driven swipe features: a master notification switch, an SMS
 * switch and a picker that edits the saved alert-app list. Switch state lives in SwipeSettings,
 * while system notification access comes from DefaultNotificationPackages. onResume reconciles the
 * two with overlay and ROM checks, sets switch checks, clickability and text colours, then prunes
 * the saved alert apps to current launcher packages and writes a summary. onClick toggles the
 * saved flags, requests notification access when it is missing, and builds the app-picker dialog.
 * Several package-private fields and static helpers take the activity as an argument, so other
 * classes in the package can act on it.
 */
package com.cmcm.iswipe;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alterel.curlfloat.util.permission.FloatPermissionChecker;
import com.alterel.curlfloat.util.checker.FloatRomChecker;
import com.alterel.permission.PermissionUtils;
import com.alterel.ui.floatwindow.curlmanager.SwipeAppManager;
import com.alterel.boost.acc.util.DisplayUtils;
import com.cmcm.iswipe.bean.AppCacheInfo;
import com.cmcm.iswipe.settings.SwipeSettings;
import com.cmcm.iswipe.system.ui.AppPickerDialogBuilder;
import com.cmcm.iswipe.system.ui.MyAlertDialog;
import com.cmcm.iswipe.util.AppHelper;
import com.cmcm.iswipe.util.LabelNameUtil;
import com.cmcm.iswipe.widget.AppCategoryAddGridAdapter;
import com.cmcm.iswipe.widget.CommonSwitchButton;
import com.drarivik.notificationlib.notificationhelper.DefaultNotificationPackages;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class NotificationActivity extends Activity implements View.OnClickListener {
    /**
     * Assigned in onCreate; the boolean getters below return false while it is still null.
     */
    SwipeSettings settings = null;
    private TextView logoText;
    private ImageButton backButton;
    private CommonSwitchButton floatSwipeSwitch;
    CommonSwitchButton smsSwitch;
    private RelativeLayout alertEnableLayout;
    TextView alertEnableContent, alertEnableDesc;
    private LayoutInflater inflater;

    /**
     * Set from FloatRomChecker.needsRomPermission(); when true the SMS row is hidden and
     * onResume's float-enabled branch leaves the SMS switch's clickability unchanged.
     */
    boolean smsSwitchHidden;
    /**
     * Static, so one value is shared by every instance; restartActivity and each SMS switch tap
     * reset it to 0.
     */
    static int clickCount = 0;
    /**
     * First sort key for the picker list; created in onCreate.
     */
    private AppNameComparator labelComparator;
    /**
     * Sent message 1 just before notification access is requested.
     */
    private Handler uiHandler = new NotificationPollHandler(this);
    /**
     * Second sort key, applied after the label sort.
     */
    private Comparator<AppCacheInfo> appComparator = new NotificationCheckedComparator(this);
    /**
     * Cached picker dialog; onClick builds one only while this is null, and clearAlertDialog
     * resets it.
     */
    MyAlertDialog alertDialog = null;

    /**
     * Null buttons are ignored, as in setSwitchChecked.
     */
    static void turnSwitchOn(CommonSwitchButton button) {
        setSwitchChecked(button, true);
    }

    // Relaunches this screen.
    static void restartActivity(NotificationActivity activity) {
        // The shared counter starts from zero again on the relaunched screen.
        clickCount = 0;
        Intent intent = new Intent();
        intent.setClass(activity, NotificationActivity.class);
        // With SINGLE_TOP and CLEAR_TOP, an existing instance of this activity in the task is
        // brought to the top and activities above it are removed, instead of stacking a second
        // copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        activity.startActivity(intent);
    }

    /**
     * Clearing the cache makes the next tap on the alert row build a new dialog from the current
     * app list; the return value is always null.
     */
    static MyAlertDialog clearAlertDialog(NotificationActivity activity) {
        activity.alertDialog = null;
        return null;
    }

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);

        settings = SwipeSettings.getInstance(this);
        smsSwitchHidden = FloatRomChecker.needsRomPermission();
        labelComparator = new AppNameComparator();
        inflater = LayoutInflater.from(this);
        // Below API 18 (JELLY_BEAN_MR2) the whole message-alert section is hidden.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
            findViewById(R.id.settings_swipe_message_alert).setVisibility(View.GONE);
        }
        backButton = (ImageButton) findViewById(R.id.title_back);
        backButton.setOnClickListener(this);

        logoText = (TextView) findViewById(R.id.logo_cm);
        logoText.setText(R.string.notification);

        floatSwipeSwitch = (CommonSwitchButton) findViewById(R.id.settings_float_swipe_message_icon);
        floatSwipeSwitch.setOnClickListener(this);
        // Only the row is hidden; smsSwitch is still looked up and given a click listener below.
        if (smsSwitchHidden) {
            findViewById(R.id.swipe_setting_sms_switch_root).setVisibility(View.GONE);
        }
        smsSwitch = (CommonSwitchButton) findViewById(R.id.swipe_setting_sms_switch);
        smsSwitch.setOnClickListener(this);
        alertEnableLayout = (RelativeLayout) findViewById(R.id.float_swipe_message_alert_enable);
        alertEnableLayout.setOnClickListener(this);
        alertEnableContent = (TextView) findViewById(R.id.float_swipe_message_alert_enable_content);
        alertEnableDesc = (TextView) findViewById(R.id.float_swipe_message_alert_enable_content_des);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.float_swipe_message_alert_enable:
                // The picker opens only while the saved notification flag is on; otherwise the tap
                // does nothing.
                if (isNotificationEnabled()) {
                    List<PackageInfo> packageInfos = AppHelper.getLauncherPackages();


                    PackageManager pm = null;
                    List<AppCacheInfo> appCache = new ArrayList<AppCacheInfo>();
                    List<String> checkedAppList = settings.getAlertApps();
                    for (int i = 0; i < packageInfos.size(); i++) {
                        PackageInfo packageInfo = packageInfos.get(i);
                        AppCacheInfo cachedInfo = new AppCacheInfo();
                        cachedInfo.packageName = packageInfo.packageName;
                        // The label from LabelNameUtil is used unless it is null or just echoes
                        // the package name; then the PackageManager label is loaded, with
                        // getPackageManager fetched once on the first such fallback.
                        String label = LabelNameUtil.getInstance().getLabel(
                                packageInfo.packageName, packageInfo);
                        if (label != null && !label.equals(packageInfo.packageName)) {
                            cachedInfo.label = label;
                        } else {
                            if (pm == null) {
                                pm = getPackageManager();
                            }
                            cachedInfo.label = packageInfo.applicationInfo.loadLabel(pm).toString();
                        }

                        // Apps already in the saved alert list start out checked in the picker.
                        if (checkedAppList.contains(packageInfo.packageName)) {
                            cachedInfo.checked = true;
                        } else {
                            cachedInfo.checked = false;
                        }
                        appCache.add(cachedInfo);
                    }

                    // SMS apps are removed from the choices; null entries are skipped, not
                    // removed.
                    for (Iterator<AppCacheInfo> iterator = appCache.iterator(); iterator.hasNext(); ) {
                        AppCacheInfo info = iterator.next();
                        if (null != info) {
                            if (SwipeAppManager.isSmsApp(info.packageName))
                                iterator.remove();
                        }
                    }
                    // Collections.sort is stable, so after the second pass any apps that
                    // appComparator ranks equal keep the alphabetical order from the first pass;
                    // for example two equally ranked apps "Mail" and "Chat" end as "Chat", "Mail".
                    Collections.sort(appCache, labelComparator);
                    Collections.sort(appCache, appComparator);


                    AppPickerDialogBuilder builder = new AppPickerDialogBuilder(this);
                    View apprenticeView = inflater.inflate(R.layout.app_category_add_layout, null);
                    apprenticeView.findViewById(R.id.category_name);
                    GridView gridView = (GridView) apprenticeView.findViewById(R.id.category_add_grid_view);
                    final AppCategoryAddGridAdapter apprenticeAdapter = new AppCategoryAddGridAdapter(this);
                    apprenticeAdapter.items = appCache;
                    gridView.setAdapter(apprenticeAdapter);
                    builder.setView(apprenticeView, 0, 0, 0, 0);
                    // The confirm handler is given the adapter whose items list is appCache, so it
                    // works on the same entries the grid shows.
                    builder.setPositiveButton(R.string.alert_dialog_ok, new NotificationAppSelectListener(this, apprenticeAdapter));
                    builder.setNegativeButton(R.string.cancel, null);
                    // While a dialog is cached, it is shown again and the builder and list
                    // prepared on this tap are not attached to it.
                    if (alertDialog == null) {
                        alertDialog = builder.create(true);
                    } else {
                        alertDialog.show();
                    }

                    // The dismiss listener is set again on every tap, whether the dialog was just
                    // built or reused.
                    alertDialog.setOnDismissListener(new NotificationDismissListener(this));

                    WindowManager.LayoutParams layoutParamsApprentice = alertDialog.getWindow().getAttributes();
                    // Height is 60% of the screen, truncated by the cast; a 1920 px screen gives
                    // 1152 px.
                    layoutParamsApprentice.height = (int) (DisplayUtils.getScreenHeight(
                            this) * 0.6);
                    alertDialog.getWindow().setAttributes(layoutParamsApprentice);
                }
                break;
            case R.id.title_back:
                finish();
                break;
            case R.id.settings_float_swipe_message_icon:
                // The master switch toggles only when the system has granted notification access;
                // without it the access request below runs instead.
                if (DefaultNotificationPackages.isNotificationEnabled(this)) {
                    if (isNotificationEnabled()) {
                        settings.setNotificationEnabled(false);
                        // Turning notifications off also unchecks SMS; turning them on restores
                        // SMS from isSmsSwitchOn, which reads the saved SMS flag.
                        setSwitchChecked(smsSwitch, false);
                    } else {
                        settings.setNotificationEnabled(true);
                        setSwitchChecked(smsSwitch, isSmsSwitchOn());
                    }
                    // Read back after the toggle, so the dependent rows follow the new state.
                    boolean enabled = isNotificationEnabled();
                    applyTextColor((TextView) findViewById(R.id.float_swipe_message_alert_enable_content), enabled);
                    applyDescColor((TextView) findViewById(R.id.float_swipe_message_alert_enable_content_des), enabled);
                    alertEnableLayout.setClickable(enabled);
                    applyTextColor((TextView) findViewById(R.id.swipe_setting_sms_switch_text), enabled);
                    smsSwitch.setEnabled(enabled);
                } else {
                    uiHandler.sendEmptyMessage(1);
                    try {
                        // Request code 9 identifies this request; NotificationPermissionCallback
                        // receives the result.
                        PermissionUtils.requestNotificationAccess(this,
                                9,
                                new NotificationPermissionCallback(this));
                    } catch (ActivityNotFoundException e) {
                        // If no activity can handle the access request, the error is only logged
                        // and the tap has no further effect.
                        e.printStackTrace();

                        Log.e("Exception", "ActivityNotFoundException in FloatSwipeSettingActivity");
                    }


                }
                break;
            case R.id.swipe_setting_sms_switch:
                clickCount = 0;
                // Without system notification access the SMS tap changes nothing beyond resetting
                // the counter.
                if (DefaultNotificationPackages.isNotificationEnabled(this)) {

                    if (isSmsSwitchOn()) {
                        settings.setSmsEnabled(false);
                        setSwitchChecked(smsSwitch, false);
                    } else {
                        settings.setSmsEnabled(true);
                        setSwitchChecked(smsSwitch, true);
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * System-level check via DefaultNotificationPackages, unlike isNotificationEnabled, which
     * reads the saved app preference.
     */
    public final boolean isSwiperEnabled() {
        return DefaultNotificationPackages.isNotificationEnabled(this);
    }

    private boolean isNotificationEnabled() {
        // Reads the saved "swipe_notification_enable" flag.
        if (settings != null)
            return settings.getBoolean("swipe_notification_enable");
        return false;
    }

    private void applyTextColor(TextView textView, boolean isEnabled) {
        // findViewById returns null for ids absent from the layout, so such views are skipped.
        if (textView == null) {
            return;
        } else {
            if (isEnabled) {
                // Enabled titles are white, disabled ones light_gray.
                textView.setTextColor(getResources().getColor(R.color.white));

            } else {
                textView.setTextColor(getResources().getColor(R.color.light_gray));
            }
        }
    }

    private void applyDescColor(TextView textView, boolean isEnabled) {
        if (textView == null) {
            return;
        } else {
            if (isEnabled) {
                // Enabled descriptions use text_light_gray; disabled ones share light_gray with
                // disabled titles.
                textView.setTextColor(getResources().getColor(R.color.text_light_gray));
            } else {
                textView.setTextColor(getResources().getColor(R.color.light_gray));
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (settings != null) {
            // The flag becomes true when the overlay permission is missing, or when the ROM check
            // fails on a ROM that needs its own permission; swipe is then turned off.
            boolean issuppot = false;
            if (!FloatPermissionChecker.isOverlayGranted(this)) {
                issuppot = true;
            } else {
                if (!FloatRomChecker.isRomAllowed(this)) {
                    if (FloatRomChecker.needsRomPermission()) {
                        issuppot = true;
                    }
                }
            }
            if (issuppot) {
                // Swipe mode is switched off when the check above fails.
                settings.setSwipeMode(false, 2);
            }

            // If system access was revoked, the saved flag is forced off so the switch cannot show
            // as on.
            if (!DefaultNotificationPackages.isNotificationEnabled(this)) {
                settings.setNotificationEnabled(false);
            }
            // The saved "float_swipe_window_enable" flag gates everything: when it is off, both
            // switches are unchecked and made unclickable.
            if (isFloatWindowEnabled()) {
                applySmsEnabled(true);
                setSmsSwitch(isSmsSwitchOn() && isNotificationEnabled());
                setFloatSwitch(isNotificationEnabled());
                floatSwipeSwitch.setClickable(true);
                if (!smsSwitchHidden) {
                    // The SMS switch is clickable only while the saved notification flag is on.
                    smsSwitch.setClickable(isNotificationEnabled());
                }
            } else {
                setFloatSwitch(false);
                setSmsSwitch(false);
                floatSwipeSwitch.setClickable(false);
                smsSwitch.setClickable(false);
            }

            // Enabled state and text colours are recomputed after the switch states above.
            if (isFloatWindowEnabled()) {
                applyFloatEnabled(true);
            } else {
                applyFloatEnabled(false);
            }

        }
        PackageManager pm = getPackageManager();

        List<String> validPackages = new ArrayList<>();
        // Keeps only saved packages still among the launcher packages, in launcher-list order;
        // saved [a, b, c] with launcher list [c, x, a] is stored as [c, a].
        List<String> orignalPackages = settings.getAlertApps();
        List<PackageInfo> packageInfos = AppHelper.getLauncherPackages();
        for (int i = 0; i < packageInfos.size(); i++) {
            if (orignalPackages.contains(packageInfos.get(i).packageName))
                validPackages.add(packageInfos.get(i).packageName);
        }

        settings.setAlertApps(validPackages);

        List<String> checkedAppList = settings.getAlertApps();
        String contentApps = "";
        // Labels are joined with "、"; a package the PackageManager no longer finds is skipped in
        // the text but still counted below.
        for (int i = 0; i < checkedAppList.size(); i++) {
            try {
                ApplicationInfo applicationInfo = pm.getApplicationInfo(checkedAppList.get(i), 0);
                if (i == 0) {
                    contentApps += pm.getApplicationLabel(applicationInfo).toString();
                } else {
                    contentApps += "、" + pm.getApplicationLabel(applicationInfo).toString();
                }
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
        String appCount = "";

        // An empty list clears both parts; three saved apps give the suffix "(3)".
        if (checkedAppList.size() <= 0) {
            appCount = "";
            contentApps = "";
        } else {
            appCount = "(" + checkedAppList.size() + ")";
        }

        // The summary and count appear only with system notification access; otherwise only the
        // plain title is set and the description keeps its previous text.
        if (isSwiperEnabled()) {

            alertEnableDesc.setText(contentApps);
            alertEnableContent.setText(getString(R.string.app_notifications) + appCount);

        } else {

            alertEnableContent.setText(getString(R.string.app_notifications));
        }
    }

    /**
     * The second setChecked argument is false in both branches; a null view is ignored.
     */
    private static void setSwitchChecked(CommonSwitchButton view, boolean checked) {
        if (view != null) {
            if (checked) {
                view.setChecked(true, false);
            } else {
                view.setChecked(false, false);
            }
        }
    }

    private boolean isFloatWindowEnabled() {
        // Reads the saved "float_swipe_window_enable" flag.
        if (settings != null)
            return settings.getBoolean("float_swipe_window_enable");
        return false;
    }

    private boolean isSmsSwitchOn() {
        // True only when settings exist, the saved "swipe_sms_enable" flag is on and system
        // notification access is granted.
        return settings != null && settings.getBoolean("swipe_sms_enable") && DefaultNotificationPackages.isNotificationEnabled(this);
    }

    private void setFloatSwitch(boolean isChecked) {
        if (floatSwipeSwitch != null) {
            setSwitchChecked(floatSwipeSwitch, isChecked);
        }
    }

    private void setSmsSwitch(boolean isChecked) {
        if (smsSwitch != null) {
            setSwitchChecked(smsSwitch, isChecked);
        }
    }

    private void applyFloatEnabled(boolean isFloat) {
        // Called with isFloat as given, so a false value also unchecks the SMS switch.
        applySmsEnabled(isFloat);
        floatSwipeSwitch.setEnabled(isFloat);
        // The alert row and SMS switch become usable only when isFloat, system access and the
        // saved notification flag all hold.
        if (isFloat && DefaultNotificationPackages.isNotificationEnabled(this)) {
            alertEnableLayout.setClickable(isNotificationEnabled());
            smsSwitch.setEnabled(isNotificationEnabled());

        } else {
            alertEnableLayout.setClickable(false);
            smsSwitch.setEnabled(false);
        }


        applyTextColor((TextView) findViewById(R.id.float_window_aside_time_enable_content), isFloat);
        applyTextColor((TextView) findViewById(R.id.float_window_aside_area_enable_content), isFloat);
        applyTextColor((TextView) findViewById(R.id.float_window_free_interfere_enable_content), isFloat);

        applyTextColor((TextView) findViewById(R.id.swipe_setting_notification_switch_text), isFloat);
        applyTextColor((TextView) findViewById(R.id.swipe_setting_sms_switch_text), isFloat);
        applyTextColor((TextView) findViewById(R.id.swipe_setting_search_switch_text), isFloat);
        applyTextColor((TextView) findViewById(R.id.swipe_setting_balloon_switch_text), isFloat);

        applyTextColor((TextView) findViewById(R.id.float_touch_mode_enable_content), isFloat);

        if (isFloat && DefaultNotificationPackages.isNotificationEnabled(this)) {
            applyDescColor(alertEnableDesc, isFloat);
        }

        // Order matters: the alert title is first set white, then dimmed below unless all three
        // conditions hold; with isFloat true but the saved flag off it ends light_gray.
        applyTextColor((TextView) findViewById(R.id.float_swipe_message_alert_enable_content), true);
        applyDescColor((TextView) findViewById(R.id.float_swipe_message_alert_enable_content_des), isFloat);

        // The same three conditions as above; if any fails, the alert title, description and SMS
        // text are dimmed last so they override earlier colours.
        if (!(isFloat && isNotificationEnabled() && DefaultNotificationPackages.isNotificationEnabled(this))) {
            applyTextColor((TextView) findViewById(R.id.float_swipe_message_alert_enable_content), false);
            applyDescColor((TextView) findViewById(R.id.float_swipe_message_alert_enable_content_des), false);
            applyTextColor((TextView) findViewById(R.id.swipe_setting_sms_switch_text), false);
        }

        //save battery
        applyTextColor((TextView) findViewById(R.id.settings_remind_save_battery_text), isFloat);
        applyDescColor((TextView) findViewById(R.id.settings_remind_save_battery_text_sub), isFloat);



    }

    private void applySmsEnabled(boolean isFloat) {
        // The SMS switch shows checked only when float is on and both isSmsSwitchOn and the saved
        // notification flag hold.
        if (isFloat) {
            setSmsSwitch(isSmsSwitchOn() && isNotificationEnabled());
        } else {
            setSmsSwitch(false);
        }
    }
}
