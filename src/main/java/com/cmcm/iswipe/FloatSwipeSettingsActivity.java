/*
 * Drives the settings screen for the floating swipe window. onCreate seeds the message-alert app
 * list once, builds a theme ViewPager with one page and one apply button per available theme, and
 * wires the setting rows to onClick. onResume rechecks the overlay and notification permissions,
 * then redraws the switch, rows and theme buttons from the shared SwipeSettings instance, and
 * shows or hides the snow effect. Theme choices, the trigger mode and the on/off switch are
 * written back to SwipeSettings. onPause sends two usage reports, and a theme-change receiver is
 * registered only between onStart and onStop.
 */
package com.cmcm.iswipe;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alterel.curlfloat.util.permission.FloatPermissionChecker;
import com.alterel.curlfloat.util.checker.FloatRomChecker;
import com.alterel.permission.PermissionUtils;
import com.alterel.swipe.FlowPreferences;
import com.cm.kinfoc.report.SettingsActionReport;
import com.cm.kinfoc.report.SwipeSettingReport;
import com.cmcm.iswipe.bean.AppCacheInfo;
import com.cmcm.iswipe.settings.PromoTimeWindow;
import com.cmcm.iswipe.settings.SwipeSettings;
import com.cmcm.iswipe.system.ui.AppPickerDialogBuilder;
import com.cmcm.iswipe.system.ui.MyAlertDialog;
import com.cmcm.iswipe.util.AppHelper;
import com.cmcm.iswipe.util.AppStoreHelper;
import com.cmcm.iswipe.util.LabelNameUtil;
import com.cmcm.iswipe.widget.CommonSwitchButton;
import com.cmcm.iswipe.widget.Flake;
import com.cmcm.iswipe.widget.FlakeView;
import com.cmcm.iswipe.widget.SwipeSettingOptionDlg;
import com.cmcm.swiper.SwiperService;
import com.cmcm.onews.bitmapcache.ImageLoaderManager;
import com.cmcm.swiper.theme.Theme;
import com.cmcm.swiper.theme.ThemeManager;
import com.drarivik.notificationlib.notificationhelper.DefaultNotificationPackages;
import com.drarivik.notificationlib.notificationhelper.PackageFilter;

import java.util.ArrayList;
import java.util.List;
import com.alterel.boost.acc.util.DisplayUtils;
import com.alterel.curlfloat.util.display.DensityUtil;

public class FloatSwipeSettingsActivity extends Activity implements View.OnClickListener {
    public static final String TAG = FloatSwipeSettingsActivity.class.getSimpleName();
    /**
     * Static flag shared by every instance: it is set true in onCreate and false in onDestroy, so
     * it stays true while any instance is alive.
     */
    public static boolean isRunning = false;

    
    private CommonSwitchButton enableSwitch;
    private TextView modeDescText;
    
    
    private TextView versionText;
    private String contactEmailUri = "mailto:feedback@support.example";
    private boolean snowEnabled;
    private RelativeLayout notificationLayout;
    private RelativeLayout advancedSettingLayout;
    private RelativeLayout touchModeLayout;
    private RelativeLayout helpLayout;
    private RelativeLayout rateLayout;
    private TextView notificationStateText;
    private TextView swipeSettingContent;
    private TextView notificationSettingContent;
    private String[] modeNames;
    private MyAlertDialog alertDialog;
    
    /**
     * Assigned in onCreate. Some helpers check it for null, but most methods, including onPause
     * and applySelectedTheme, use it directly.
     */
    SwipeSettings settings = null;       //for the setting of swipe window
    
    ViewPager themePager;                                                               //主题滑动viewpager
    private List<Theme> themes;                                                         //相应版本的全部主题
    private List<Integer> themeIds;                                                     //相应版本的全部主题IDs
    private int swipeAreaMode;
    private LayoutInflater inflater;
    
    /**
     * The value 1 labels the swipe mode (modeNames[0]) and 0 labels the touch mode (modeNames[1]),
     * matching the option values added to triggerModeDialog. It defaults to 1 when nothing is
     * stored.
     */
    int triggerMode;
    private ThemeChangeReceiver themeChangedReceiver;               //used for update UI when theme changed
    SwipeSettingOptionDlg triggerModeDialog;
    /**
     * Index into themeIds and the pager pages. If no stored theme id matches, it keeps its
     * previous value, which starts at 0.
     */
    private int selectedThemeIndex;                                                     //最后一次选中的主题索引
    private int currentThemeId;                                                         //主题样式ID
    private String[] homeScreenOptions;
    /**
     * These three arrays run parallel to themes: entry i holds the apply button, applied tick and
     * button label of pager page i.
     */
    private LinearLayout[] themeChoiceLayouts;
    private ImageView[] appliedIcons;
    private TextView[] themeChoiceTexts;
    private FlakeView snowView;
    private boolean isNightMode;

    /** 切换触发方式并保存 */
    final void changeTriggerMode(int mode) {
        // Does nothing when the mode is unchanged. Otherwise it updates the dialog tick, saves the
        // mode under "swipe_trigger_mode_key" and sends a change notification through
        // SwipeSettings.
        if (mode != triggerMode) {
            triggerMode = mode;
            triggerModeDialog.checkOption(triggerMode);
            settings.putInt("swipe_trigger_mode_key", triggerMode);
            settings.notifySettingChanged(12, 0, false);
        }
    }

    /** 滑动窗已开启时延迟执行 */
    final void postDelayedRefresh() {
        // Runs ApplyThemeStyleTask on the main thread after 400 ms, and only while the swipe
        // window is enabled.
        if (isSwipeWindowEnabled()) {
            new Handler(Looper.getMainLooper()).postDelayed(new ApplyThemeStyleTask(this), 400L);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isRunning = true;
        settings = SwipeSettings.getInstance(this);
        // Read once at creation. It picks the white/black or gray text palette in the color
        // helpers and is the second condition for showing snow in onResume.
        isNightMode = PromoTimeWindow.getInstance().isLocalOnly();
        setContentView(R.layout.activity_setting_float_swipe);
        Window window = getWindow();
        window.setBackgroundDrawable(null);
        // Runs only once per install because the flag is set at the end of the block. The saved
        // alert list is every launcher package found in PackageFilter.packageNames, except
        // "com.android.mms". Example: if package X and com.android.mms are both whitelisted, only
        // X is saved.
        if(!settings.getBoolean("swipe_msg_alert_default")) {
            List<String> list = new ArrayList<String>();
            List<AppCacheInfo> appInfos = getInstalledAppItems();
            for (AppCacheInfo appCacheInfo : appInfos) {
                if(isInNotificationWhitelist(appCacheInfo.packageName)
                        && !(!TextUtils.isEmpty(appCacheInfo.packageName) && "com.android.mms".equals(appCacheInfo.packageName))){
                    list.add(appCacheInfo.packageName);
                }
            }
            settings.setAlertApps(list);
            settings.putBoolean("swipe_msg_alert_default", true);
        }
        
        // Must come before loadThemes, which inflates each theme page with this inflater.
        inflater = LayoutInflater.from(this);
        //主题加载
        loadThemes();
        // Built after loadThemes, so the theme pages exist before the rows are wired to this
        // activity's onClick.
        enableSwitch = (CommonSwitchButton) findViewById(R.id.float_swipe_window_enable_icon);
    	enableSwitch.setOnClickListener(this);
        modeDescText = (TextView) findViewById(R.id.float_windowtouch_mode_enablet_des);
        touchModeLayout = (RelativeLayout) findViewById(R.id.float_swipe_touch_mode_layout);
        touchModeLayout.setOnClickListener(this);

        swipeAreaMode = settings.getSwipeState();        
        triggerMode = settings.getInt("swipe_trigger_mode_key", 1);
        homeScreenOptions = new String[3];
        homeScreenOptions[0] = getString(R.string.homescreen_only);
        homeScreenOptions[1] = getString(R.string.homescreen_add_nonfullapp);
        homeScreenOptions[2] = getString(R.string.homescreen_and_allapp);
        modeNames = new String[2];
        modeNames[0] = getString(R.string.cmswipe_swipe_mode);
        modeNames[1] = getString(R.string.cmswipe_touch_mode);
        rateLayout = (RelativeLayout) findViewById(R.id.settings_swipe_about_rate);
        rateLayout.setOnClickListener(this);
        
        helpLayout = (RelativeLayout) findViewById(R.id.settings_swipe_about_help);
        helpLayout.setOnClickListener(this);
        
        versionText = (TextView) findViewById(R.id.settings_swipe_about_version);
        versionText.setText(AppStoreHelper.getAppVersionName(this));
        
        swipeSettingContent = (TextView) findViewById(R.id.swipe_setting_content);
        notificationSettingContent = (TextView) findViewById(R.id.notification_setting_content);
        
        advancedSettingLayout = (RelativeLayout) findViewById(R.id.advaced_setting_rl);
        advancedSettingLayout.setOnClickListener(this);
        
        notificationLayout = (RelativeLayout) findViewById(R.id.notification_rl);
        notificationLayout.setOnClickListener(this);
        notificationStateText = (TextView) findViewById(R.id.settings_swipe_notification_state);
        // Falls back to 1 (swipe mode) when no value is stored.
        triggerMode = settings != null ?
                settings.getInt("swipe_trigger_mode_key", 1) : 1;
        // Option values: swipe mode is 1 and touch mode is 0. The dialog starts with the stored
        // mode ticked.
        triggerModeDialog = new SwipeSettingOptionDlg(this);
        triggerModeDialog.setTitle(getString(R.string.cmswipe_trigger_mode));
        triggerModeDialog.addOption(modeNames[0], 1);
        triggerModeDialog.addOption(modeNames[1], 0);
        triggerModeDialog.checkOption(triggerMode);
        triggerModeDialog.listener = new FloatSwipeChangeListener(this);
    }


 
    @Override
    protected void onResume() {
        super.onResume();
        // While the disable-confirmation dialog from onClick is showing, nothing below runs, so
        // the switch and rows keep their current state until it closes.
        if(alertDialog == null || !alertDialog.isShowing()){
            // Permissions are checked first because refreshPermissionStates may switch the swipe
            // mode off; refreshState then draws the theme buttons and mode text from the updated
            // settings.
            refreshPermissionStates();
            refreshState();
            boolean isNotificationEnable = settings != null ? settings.getBoolean("swipe_notification_enable") : false;
            if(isNotificationEnable){
                notificationStateText.setText(R.string.notification_state_text_on);
            }else{
                notificationStateText.setText(R.string.notification_state_text_off);
            }
            snowEnabled = PromoTimeWindow.getInstance().isRemoteOnly();
            // Snow is shown only when both PromoTimeWindow checks return true; in every other case
            // any existing snow view is reset and hidden.
            if(snowEnabled && PromoTimeWindow.getInstance().isLocalOnly() ){
                snowView = (FlakeView) findViewById(R.id.flake_view);
                snowView.setVisibility(View.VISIBLE);
                // The bitmap is decoded again on every resume, and the previous one is recycled
                // before it is replaced so that only one copy stays in the view.
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.snow_icon);
                if (bitmap != null && !bitmap.isRecycled()) {
                    if (snowView.flakeBitmap != null) {
                        snowView.flakeBitmap.recycle();
                    }
                    snowView.flakeBitmap = bitmap;
                    int screenWidth = DisplayUtils.getScreenWidth(snowView.getContext());
                    // 动画未运行时重新生成雪花
                    if (!snowView.animator.isStarted()) {
                        snowView.numFlakes = 0;
                        snowView.flakes.clear();
                        for (int i = 0; i < 8; i++) {
                            snowView.flakes.add(Flake.create(screenWidth, snowView.flakeBitmap));
                        }
                        snowView.setNumFlakes(snowView.numFlakes + 8);
                        snowView.startTime = System.currentTimeMillis();
                        snowView.lastFrameTime = snowView.startTime;
                        snowView.animator.start();
                    }
                }
            }else{
                // snowView is assigned only in the snow branch, so it is still null if snow has
                // never been shown.
                if(snowView != null){
                    snowView.reset();
                    snowView.setVisibility(View.GONE);
                }
            }
        }
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        isRunning = false;
    }


    /** 初始化ViewPager*/
    private void loadThemes(){
    	//适配对应版本
		themes = ThemeManager.getInstance().getAvailableThemes();
		// Returning here leaves themeIds, themePager and the button arrays null.
		// updateThemeSelection checks themeIds for null, but applySelectedTheme and onClick do
		// not.
		if (themes == null) {
		    return;
		}
		currentThemeId = settings.getThemeStyle();
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.activity_setting_swipe_viewpager_container);
		themePager = (ViewPager) findViewById(R.id.activity_setting_swipe_theme);
		//大屏幕时增大viewPager尺寸
		boolean islarge = (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >=
				Configuration.SCREENLAYOUT_SIZE_LARGE;
		if(islarge){
			int width = DensityUtil.dpToPx(this, 300);
			int height = DensityUtil.dpToPx(this, 180);
			ViewGroup.LayoutParams layoutParams = themePager.getLayoutParams();
			layoutParams.width = width;
			layoutParams.height = height;
			themePager.setLayoutParams(layoutParams);
		    
		}
	    List<Integer> list = new ArrayList<Integer>();
	    List<Integer> bgColorList = new ArrayList<Integer>();
	    List<String> imageList = new ArrayList<String>();
	    themeIds = new ArrayList<Integer>();
	    // Builds lists parallel to themes. Every page uses the same layout and differs only in its
	    // background color, image address and theme id.
	    for (int i = 0 ; i < themes.size(); i++){
	    	list.add(R.layout.swipe_theme_style_1);
	    	bgColorList.add(themes.get(i).settingBgColor);
	    	imageList.add(themes.get(i).settingPicUrl);
	    	themeIds.add(themes.get(i).id);
	    }
        //设置Pager视图
        int count = list.size();
        themeChoiceLayouts = new LinearLayout[count];
        appliedIcons = new ImageView[count];
        themeChoiceTexts = new TextView[count];
        ArrayList<View> pageViews = new ArrayList<View>();
        for (int i = 0; i < count; i++) {
        	View view = inflater.inflate(list.get(i), null);
            TextView styleName = (TextView) view.findViewById(R.id.swipe_setting_style_name);
            if (!TextUtils.isEmpty(themes.get(i).getLocalizedName())) {
                styleName.setText(themes.get(i).getLocalizedName());
            }
            final ImageView loadingIv = (ImageView) view.findViewById(R.id.swipe_setting_theme_loading_iv);
            // A spinner that turns the loading icon from -45 to 314 degrees every 800 ms, forever
            // and at a constant speed. The animator and icon are passed to ThemeImageLoadListener
            // along with the target image.
            ObjectAnimator loadingAnim = ObjectAnimator.ofFloat(loadingIv, "rotation", -45f, 314f);
            loadingAnim.setDuration(800); // 整个动画循环的时间
            //设置动画重复次数
            loadingAnim.setRepeatCount(ValueAnimator.INFINITE);
            //设置动画循环模式。
            loadingAnim.setInterpolator(new LinearInterpolator());
            loadingAnim.setRepeatMode(ValueAnimator.RESTART);
            loadingAnim.start();
            ImageView styleImage = (ImageView) view.findViewById(R.id.swipe_theme_style_bg);
            styleImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The theme's background color fills the page until the image loader delivers the
            // picture for that theme's address.
            styleImage.setBackgroundColor(bgColorList.get(i));
            ImageLoaderManager.getInstance().getImageLoader().get(imageList.get(i), new ThemeImageLoadListener(this, styleImage, loadingAnim, loadingIv));
            if ( i < count ) {
                themeChoiceLayouts[i] = (LinearLayout) view.findViewById(R.id.swipe_theme_style_choice_lv);
                int themeColor = themes.get(i).btnColor;
                int themePressedColor = themes.get(i).btnPreColor;

                /*
                 * create pressed button
                 */
                GradientDrawable pressedDrawable = new GradientDrawable();
                pressedDrawable.setColor(themePressedColor);
                pressedDrawable.setCornerRadius(48);

                /*
                 * create normal button
                 */
                GradientDrawable drawable = new GradientDrawable();
                drawable.setColor(themeColor);
                drawable.setCornerRadius(48);

                /*
                 * create applied button
                 */
                GradientDrawable appliedDrawable = new GradientDrawable();
                appliedDrawable.setColor(Color.parseColor("#26FFFFFF"));
                appliedDrawable.setCornerRadius(48);

                // A StateListDrawable uses the first state that matches. Pressed therefore wins
                // over selected, and selected wins over enabled. updateThemeSelection sets the
                // selected state on the applied theme's button.
                StateListDrawable stateListDrawable = new StateListDrawable();
                stateListDrawable.addState(new int[]{android.R.attr.state_pressed},pressedDrawable);
                stateListDrawable.addState(new int[]{android.R.attr.state_selected},appliedDrawable);
                stateListDrawable.addState(new int[]{android.R.attr.state_enabled},drawable);
                // Set the background based on its state.
                themeChoiceLayouts[i].setBackgroundDrawable(stateListDrawable);
                appliedIcons[i] = (ImageView) view.findViewById(R.id.applied_theme_iv);
                themeChoiceTexts[i] = (TextView) view.findViewById(R.id.swipe_theme_style_choice_tv);
                themeChoiceLayouts[i].setOnClickListener(this);
                // The theme is stored as a tag, but onClick applies the pager's current page and
                // does not read this tag.
                themeChoiceLayouts[i].setTag(R.id.swipe_theme_style_choice_lv, themes.get(i));
                view.setOnClickListener(new SettingsClickListener(this));
            }
            pageViews.add(view);
        }
        //Sets the number of pages that should be retained to either side of the current page in the view hierarchy in an idle state.
        themePager.setOffscreenPageLimit(pageViews.size());
        // 16 dp of space between neighbouring pages.
        int pagerMargin = DensityUtil.dpToPx(this, 16);
        //设置两个子View的margin
        themePager.setPageMargin(pagerMargin);
        linearLayout.setOnTouchListener(new TouchForwardListener(this));
        ViewPagerAdapter vpAdapter = new ViewPagerAdapter(this, pageViews, (byte) 0);
        themePager.setAdapter(vpAdapter);
        themePager.setOnPageChangeListener(new PageIndicatorListener(this, linearLayout));
    }

    /**根据选中的主题索引，加载相应的UI*/
    final void updateThemeSelection() {
        // Finds the page whose theme id matches the stored id. Example: themeIds [5, 7, 9] with a
        // stored id of 7 selects index 1, so page 1 shows the applied label and tick.
        currentThemeId = settings.getThemeStyle();
        if (themeIds != null) {
            for (int i = 0; i < themeIds.size(); i++) {
                if (themeIds.get(i) == currentThemeId) {
                    selectedThemeIndex = i;
                }
            }
            themePager.setCurrentItem(selectedThemeIndex);
            final int index = selectedThemeIndex;
            int count = themeChoiceLayouts.length;
            boolean swipEnabled = isSwipeWindowEnabled();
            for (int i = 0; i < count; i++) {
                // When the swipe window is off, every button shows the click-to-open text and none
                // is selected, whatever the stored theme is.
                if (swipEnabled) {
                    if (index == i) {
                        themeChoiceTexts[i].setText(R.string.swipe_applied_theme);
                        appliedIcons[i].setVisibility(View.VISIBLE);
                        themeChoiceLayouts[i].setSelected(true);
                    } else {
                        themeChoiceTexts[i].setText(R.string.swipe_change_theme);
                        themeChoiceLayouts[i].setSelected(false);
                        appliedIcons[i].setVisibility(View.GONE);
                    }
                } else {
                    themeChoiceTexts[i].setText(R.string.swipe_setting_click_open);
                    themeChoiceLayouts[i].setSelected(false);
                    appliedIcons[i].setVisibility(View.GONE);
                }
            }
        }
    }

    /**应用ViewPage选中的主题*/
    final void applySelectedTheme() {
        
        // Acts whenever the swipe window is off, or when the visible page differs from the applied
        // one. Example: the window is on, selectedThemeIndex is 1 and the pager shows page 1, so
        // nothing happens.
        int newValue = themePager.getCurrentItem();
        if (!isSwipeWindowEnabled() || selectedThemeIndex != newValue) {
            selectedThemeIndex = newValue;
            currentThemeId = themeIds.get(newValue);
            // When the window is on, the theme goes through applyThemeStyle. When it is off, only
            // the id is saved under "swipe_theme_style". Both paths then ask for the overlay
            // permission.
            if (isSwipeWindowEnabled()) {
                settings.applyThemeStyle(currentThemeId, 2);
                requestPermission();
            } else {
                settings.putInt("swipe_theme_style",currentThemeId);
                requestPermission();  
            }
        }
    }
    
    /**更新触发方式区分文本*/
    final void updateModeText(int mode){
        // Values other than 0 and 1 leave the text unchanged.
        if (mode == 0) {
            modeDescText.setText(modeNames[1]);
        } else if (mode == 1) {
            modeDescText.setText(modeNames[0]);
        }
    }

    /**刷新状态*/
    final void refreshState() {
        updateThemeSelection();
        updateModeText(triggerMode);
    }

    /**是否开启滑动窗*/
    final boolean isSwipeWindowEnabled() {
        // Returns false when settings is not yet loaded; otherwise it reads the stored
        // "float_swipe_window_enable" flag.
        return settings != null ? settings.getBoolean("float_swipe_window_enable") : false;
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.float_swipe_window_enable_icon:
            // Turning the window on asks for the overlay permission and enables the rows at once,
            // before the permission result arrives.
            if (!isSwipeWindowEnabled()) {
                requestPermission();
                setControlsEnabled(true);
            }else{
                // The confirmation dialog is built only in swipe mode and only while
                // "swipe_white_hava_closed" is unset. Because that flag is set to true below on
                // every turn-off, this path runs at most once. Later turn-offs go straight to
                // skipScreenAngleTip.
                if (triggerMode == 1 && !settings.getBoolean("swipe_white_hava_closed")) {
                    View viewGroup = inflater.inflate(R.layout.swipe_touch_mode_alert, null);
                    AppPickerDialogBuilder builder = new AppPickerDialogBuilder(this);
                    builder.setView(viewGroup, 0, 0,0,0);
                    builder.setPositiveButton(R.string.cmswipe_dialog_ok, new ResetDefaultsClickListener(FloatSwipeSettingsActivity.this));
                    builder.setNegativeButton(R.string.cmswipe_dialog_disable, new ConfirmClickListener(FloatSwipeSettingsActivity.this));
                    builder.setOnCancelListener(new DialogCancelListener(FloatSwipeSettingsActivity.this));
                    alertDialog = builder.create(false);
                    WindowManager.LayoutParams layoutParams = alertDialog.getWindow().getAttributes();
                    // The dialog height is 30% of the screen height. Example: a 1920 px screen
                    // gives 576 px.
                    layoutParams.height = (int) (DisplayUtils.getScreenHeight(this) * 0.3);
                    alertDialog.getWindow().setAttributes(layoutParams);
                }else{
                    skipScreenAngleTip();
                }
                settings.putBoolean("swipe_white_hava_closed", true);
            }
            break;
        case R.id.float_swipe_touch_mode_layout:
            triggerModeDialog.showAtLocation((View) findViewById(R.id.float_swipe_setting_layout), Gravity.CENTER, 0, 0);
            triggerModeDialog.update();
            break;
        case R.id.advaced_setting_rl:
        	startActivity(new Intent(this, AdvanceSettingActivity.class));
            break;
        case R.id.notification_rl:
            startActivity(new Intent(this, NotificationActivity.class));
            break;
        case R.id.settings_swipe_about_rate:
            // Marks the rate prompt as done. It then tries the app store for this package, and if
            // that fails opens a web view intent instead. NEW_TASK is set because the intent is
            // started from the application context, not from this activity.
            SwipeSettings.getInstance(SwipeApplication.getAttachedBaseContext()).putBoolean("swipe_is_not_show_rate", true);
            final String PackageName = SwipeApplication.getAttachedBaseContext().getPackageName();
            if (!AppStoreHelper.openMarket(PackageName, SwipeApplication.getAttachedBaseContext())) {
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.cmcm.iswipe");
                Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppStoreHelper.startActivitySafely(SwipeApplication.getAttachedBaseContext(), intent);
            }
            // The trigger mode is reported shifted by one: 0 becomes 1 and 1 becomes 2.
            SettingsActionReport.report(0, 0, 0, 0, (byte) 1, (byte) (triggerMode+1));
            break; 
        case R.id.settings_swipe_about_help:
            AppStoreHelper.sendEmail(this, contactEmailUri);
            break;
        case R.id.swipe_theme_style_choice_lv:
            applySelectedTheme();
            break;
        }
        
    }
    
	private void requestPermission(){
    	// The result reaches OverlayPermissionCallback; the number passed along with it is not
    	// explained here.
    	PermissionUtils.requestOverlayAccess(this, 7, new OverlayPermissionCallback(this));
    }
    
    /**
     * Turns the swipe mode off, records the current time under the screen-angle tip key, and greys
     * out the controls.
     */
    final void skipScreenAngleTip(){
        resetTriggerFlags();
        FlowPreferences.getInstance(SwipeApplication.getAttachedBaseContext()).putLong("SWIPE_HAS_SCREEN_ANGLE_TIP_GUIDE_INTERVAL_TIME", System.currentTimeMillis());
        setControlsEnabled(false);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only an intent with "openSwipe" set to true turns the swipe mode on and starts
        // SwiperService; any other new intent is ignored.
        boolean swipeSetting = intent.getBooleanExtra("openSwipe", false);
        if(swipeSetting){
            settings.setSwipeMode(true, 0);
            SwiperService.startSwiper(SwipeApplication.getAttachedBaseContext(), 0, "com.alterel.ACTION_SHOW_ANIM_CURL");
        }
    }
    
    /**
     * Builds one entry per launcher package. The checked flag is true when the package is already
     * in the saved alert list.
     */
    private List<AppCacheInfo> getInstalledAppItems() {
        List<PackageInfo> packageInfos = AppHelper.getLauncherPackages();
        List<String> alertPackageList = settings.getAlertApps();
        List<AppCacheInfo> result = new ArrayList<AppCacheInfo>();
        PackageManager pm = null;
        for (int i = 0; i < packageInfos.size(); i++) {
            PackageInfo info = packageInfos.get(i);
            AppCacheInfo appCacheInfo = new AppCacheInfo();
            appCacheInfo.packageName = info.packageName;
            String label = LabelNameUtil.getInstance().getLabel(info.packageName, info);
            // If the label cache returns nothing or only the package name, the system label is
            // loaded instead. The PackageManager is fetched once, on first need.
            if (label == null || label.equals(info.packageName)) {
                if (pm == null) {
                    pm = getPackageManager();
                }
                appCacheInfo.label = info.applicationInfo.loadLabel(pm).toString();
            } else {
                appCacheInfo.label = label;
            }
            appCacheInfo.checked = alertPackageList.contains(info.packageName);
            result.add(appCacheInfo);
        }
        return result;
    }
    
    
	/**
	 * Sets the switch, makes the three setting rows clickable or not, and recolors their texts.
	 * Views missing from the layout come back null and are skipped by the color helpers.
	 */
	final void setControlsEnabled(boolean isEnable) {
		setSwitchState(isEnable);

		touchModeLayout.setClickable(isEnable);
	    advancedSettingLayout.setClickable(isEnable);
	    notificationLayout.setClickable(isEnable);
	    setSubTextEnabledColor(modeDescText, isEnable);

	    setTextEnabledColor(swipeSettingContent , isEnable);
	    setTextEnabledColor(notificationSettingContent , isEnable);
	    setTextEnabledColor((TextView)findViewById(R.id.swipe_setting_notification_switch_text), isEnable);
	    setTextEnabledColor((TextView)findViewById(R.id.swipe_setting_search_switch_text), isEnable);
	    setTextEnabledColor((TextView)findViewById(R.id.swipe_setting_balloon_switch_text), isEnable);
	    setTextEnabledColor((TextView)findViewById(R.id.float_touch_mode_enable_content), isEnable);
	    setTextEnabledColor((TextView)findViewById(R.id.settings_remind_save_battery_text), isEnable);
	    setSubTextEnabledColor((TextView)findViewById(R.id.settings_remind_save_battery_text_sub), isEnable);
	}

	private void setSwitchState(boolean isEnable) {
		if( enableSwitch != null && enableSwitch != null) {
			if (isEnable) {
			    // Both calls pass false as the second argument, unlike a user tap on the switch.
			    enableSwitch.setChecked(true,false);
            } else {
                enableSwitch.setChecked(false,false);
            }
		}
	}
	
	/**还原状态*/
    private void resetTriggerFlags(){

        // The arguments are passed through to SwipeSettings unchanged; refreshPermissionStates and
        // skipScreenAngleTip both end up here.
        settings.setSwipeMode(false, 2);
    }
	
	/**
	 * Four colors: enabled text is white at night and black otherwise, and disabled text is light
	 * gray at night and a different light gray otherwise.
	 */
	private void setTextEnabledColor(TextView textView , boolean enabled){
    	if(textView != null){
    		if(enabled){
    			if(isNightMode){
    				textView.setTextColor(getResources().getColor(R.color.white));
    			}else{
    			    textView.setTextColor(getResources().getColor(R.color.black));
    			}
    		}else{
    			if(isNightMode){
    				textView.setTextColor(getResources().getColor(R.color.light_gray));
    			}else{
    			    textView.setTextColor(getResources().getColor(R.color.new_light_gray));
    			}
    		}
    	}
    }
	
	/**
	 * Same pattern as setTextEnabledColor, but enabled secondary text uses the gray text colors
	 * instead of white or black.
	 */
	private void setSubTextEnabledColor(TextView textView , boolean enabled){
    	if(textView != null){
    		if(enabled){
    			if(isNightMode){
    				textView.setTextColor(getResources().getColor(R.color.text_light_gray));
    			}else{
    			    textView.setTextColor(getResources().getColor(R.color.text_gray));
    			}
    		}else{
    			if(isNightMode){
    				textView.setTextColor(getResources().getColor(R.color.light_gray));
    			}else{
        			textView.setTextColor(getResources().getColor(R.color.new_light_gray));
    			}
    		}
    	}
    }

	/** 刷新状态*/
	final void refreshPermissionStates(){
	    if(settings != null){
	        // The swipe mode is reset when the overlay permission is missing, or when the ROM
	        // needs its own permission and has not granted it.
	        boolean permissionChecker = !FloatPermissionChecker.isOverlayGranted(this);
	        // Without the overlay permission (or the ROM's own switch) swipe is turned off.
	        if(permissionChecker || (!FloatRomChecker.isRomAllowed(this) && FloatRomChecker.needsRomPermission()))
	        {
	            //还原之前状态
	            resetTriggerFlags();
	        }
	        // If notification access is off at system level, the stored notification setting is
	        // forced to false so the row text in onResume shows off.
	        if(!DefaultNotificationPackages.isNotificationEnabled(this)){
	            settings.setNotificationEnabled(false);
	        }
	        if(isSwipeWindowEnabled())
	        	setSwitchState(true);
	        //是否开启
	        if(isSwipeWindowEnabled()){
	        	setControlsEnabled(true);
	        }else{
	        	setControlsEnabled(false);
	        }
	    }
	}
	
	/**
	 * Linear scan of PackageFilter.packageNames. A null or empty name returns false without
	 * scanning.
	 */
	private static boolean isInNotificationWhitelist(String packageName) {
        if (!TextUtils.isEmpty(packageName)) {
            for (String pkg : PackageFilter.packageNames) {
                if (pkg.equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected void onPause() {
        // The two reports encode "enabled" differently: the first as 1 or 0, the second as 1 or 2.
        int enabled = isSwipeWindowEnabled() ? 1 : 0;
        int curTheme = currentThemeId;
        int trigger_mode = triggerMode+1;
        int alert = SwipeSettings.getInstance(this).isSmsNotificationEnabled() ? 1 : 0;
        int notify = SwipeSettings.getInstance(this).getBoolean("swipe_notification_enable") ? 1 : 0;//是否启用通知栏
        boolean swipeLeft = settings.isItemVisible(1);
        boolean swipeRight = settings.isItemVisible(2);
        // Area code: both sides visible gives 3, only side 1 gives 1, only side 2 gives 2, and
        // neither gives 0.
        int mAreas_mode = (swipeLeft && swipeRight) ? 3 : swipeLeft ? 1
                : swipeRight ? 2 : 0;
        SettingsActionReport.report(enabled, curTheme, alert, notify, (byte) 0, (byte) trigger_mode);
        // The trigger mode is stored as 0 for touch and reported as 2; any other stored value is
        // reported as 1. The direction is the swipe state plus one.
        new SwipeSettingReport().setEnabled(isSwipeWindowEnabled() ? 1 : 2)//是否开启
                .setTheme(currentThemeId)//已选的主题样式
                .setTriggerMode(settings.getInt("swipe_trigger_mode_key", 1) == 0 ? 2 : 1)//启动方式
                .setDirection(settings.getSwipeState()+1)//滑动方向
                .setAreas(mAreas_mode)//启用区域
                .setSwipeCount(settings.getItemCount())
                .setIgnoredCount(settings.getToolsApps().size())//不启用滑动窗个数
                .setNotification(settings.getBoolean("swipe_notification_enable")? 1 : 2)//是否启用通知栏
                .setAlert(!settings.isSmsNotificationEnabled() ? 2 : 1)//滑动窗不启用功能
                .setAlertCount(settings.getAlertApps().size())//自选
                .report();
        super.onPause();
    }
    
    @Override
    protected void onStart() {
        super.onStart();
        // A new receiver is registered on every start, and onStop unregisters it, so there is at
        // most one registration between a start and the next stop.
        themeChangedReceiver = new ThemeChangeReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("swipe_theme_changed_action");
        registerReceiver(themeChangedReceiver, intentFilter);
    }

    @Override
    protected void onStop() {
        super.onStop();
        unregisterReceiver(themeChangedReceiver);
    }
}
