/*
 * Base for floating-window toggle items whose state comes from the system. Subclasses supply
 * getState, getSwitchType and getIconKey, and this class derives the key, colors, toast text and a
 * font-drawn icon from them. Changes flow from a subclass's system observer into notifyChanged,
 * which posts message 1 to a main-looper FloatItemHandler that calls every registered
 * FloatItemListener. Listener add and remove are guarded by a private lock. Subclasses with
 * observers register them in addListener and release them once removeListener leaves no listeners.
 * The busy flag is what isDirectAction returns.
 */
package com.alterel.ui.floatwindow.item;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import com.alterel.curlfloat.config.CurlFloatSettings;
import com.alterel.curlfloat.util.common.ActivityLauncher;
import com.alterel.curlfloat.util.ui.AvatarBitmapUtil;
import com.alterel.curlfloat.util.ui.ToastUtils;
import com.alterel.permission.PermissionCallback;
import com.alterel.permission.PermissionFactory;
import com.alterel.permission.PermissionRequest;
import com.alterel.swipe.SwipeApi;
import com.alterel.swipe.SwipeHelper;
import com.cmcm.swiper.AppContextHolder;
import com.cmcm.swiper.R;
import com.cmcm.swiper.theme.Theme;
import com.cmcm.swiper.theme.ThemeManager;
import com.ixvatra.security.AppEnv;

import java.lang.reflect.Field;
import java.util.LinkedList;
import java.util.List;

public abstract class FloatItem extends BaseFloatItem {
    /**
     * A zero-length array used only as the monitor around creating and changing the listener list.
     */
    private byte[] lock = new byte[0];
    /**
     * Returned by isDirectAction. execute clears it, while launchAction and subclass permission
     * failures set it.
     */
    protected boolean busy;
    /** 是否有状态 */
    protected boolean stateful = false;
    protected boolean dismissOnTap = true;
    /** 缓存住的图标信息 */
    protected BitmapDrawable cachedIcon = null;

    /** 图片缓存key值 */
    protected String cachedKey = "";
    /** 图片缓存颜色值 */
    protected int cachedColor = 0;
    /** 图片缓存样式值 */
    protected int cachedStyle = 0;

    /** 缓存当前状态 */
    int currentState = 0;
    /** 是否同步颜色值 */
    boolean useAccentColor;

    /** 监听器 */
    protected List<FloatItemListener> listeners;

    /** 消息分发器 */
    protected Handler handler;

    /** 获取前图片的键值 */
    public abstract String getIconKey();

    /** 获取状态 */
    public abstract int getState();

    /** 获取类型 */
    public abstract int getSwitchType();

    /** 获取状态对应的颜色值 */
    public String getLabel() {
        // State 0 gives the off color and any other state the on color. getThemeColorKey uses this
        // rule for every switch type except 12.
        return getState() == 0 ? labelConfig.getOffColor() : labelConfig.getOnColor();
    }

    /**
     * 获取切换状态
     */
    public int invertState(int cursor) {
        // Any non-zero cursor maps to 0 and 0 maps to 1, so for example 2 becomes 0.
        return cursor == 0 ? 1 : 0;
    }

    /** 窗口设置 */
    public SwipeApi settings;

    protected CurlFloatSettings themeConfig;

    protected CurlFloatSettings labelConfig;


    /**
     * 构造函数
     */
    public FloatItem() {

        AppContextHolder.getInstance();
        Looper looper = AppContextHolder.getContext().getMainLooper();
        // The handler is bound to the application's main looper, so the listener callbacks
        // triggered by notifyChanged always run on that looper, whichever thread calls it.
        handler = new FloatItemHandler(this, looper);

        // 取得窗口设置对象
        SwipeHelper swipeHelper = SwipeHelper.getInstance();
        settings = swipeHelper.swipeApi;
        // themeConfig and labelConfig receive the same CurlFloatSettings instance. Theme id and
        // on/off colors are read through the first, and icon keys and label colors through the
        // second.
        themeConfig = CurlFloatSettings.getInstance();
        labelConfig = CurlFloatSettings.getInstance();

        // 设置类型ID
        key = "SWITCH_" + getSwitchType();
        // getSwitchType is a subclass override called during construction. WifiItem, returning 2, gets
        // the key "SWITCH_2".
        type = 1;
        // This runs before the subclass's field initializers and constructor body, so overrides
        // see default field values. In WifiItem, listening is still false at this point, so no
        // WifiManager query happens. The return value is discarded, but overrides such as
        // BrightnessItem and SoundItem cache it in currentState.
        getState();
    }

    /**
     * 显示开关映射气泡
     */
    public final void showToast() {

        // Uses getToastText, which subclasses may override. For a state other than 0 or 1 the
        // default text is an empty string.
        String label = getToastText();
        ToastUtils.showToast(context, label);
    }

    protected static void requestPermission() {

        // The method is static, so it uses the application context from AppEnv rather than an
        // item's context.
        Context appCtx = AppEnv.getAppContext();
        // On API 22 (LOLLIPOP_MR1) and above, a request with type 3 and request code 6 goes to the
        // checker PermissionFactory creates for kind 8, with no callback.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1){
            // 创建权限请求对象
            PermissionRequest request = new PermissionRequest();
            request.type = 3;
            request.requestCode = 6;
            PermissionFactory.createChecker(appCtx, (byte) 8).requestPermission(request, null);
        }else{
            PermissionCallback callback = null;
            if (callback != null) {
                callback.onResult(true);
            }
        }
    }

    /**
     * 获取当前Toast
     */
    public String getToastText() {

        // Re-reads the state. 0 fills the off template and 1 the on template with title, and any
        // other state gives an empty string.
        int state = getState();
        String label = "";
        if (state == 0) {
            label = context.getString(R.string.float_toast_template_off, title);
        } else if (state == 1) {
            label = context.getString(R.string.float_toast_template_on, title);
        }

        return label;
    }

    /**
     *  convenience method for starting Intents
     */
    protected final boolean launchAction(String action) {
        // A null or empty action returns false without touching busy.
        if (TextUtils.isEmpty(action)) {
            return false;
        }
        // busy is set before the start attempt, so isDirectAction returns true even when the start
        // fails.
        busy = true;

        Intent intent = new Intent();
        intent.setAction(action);
        // NEW_TASK lets the activity start from a context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        boolean hasClearTaskFlag = true;
        int value = 0;
        try {
            // FLAG_ACTIVITY_CLEAR_TASK is looked up by reflection, so the code still runs where
            // the field is absent; if the lookup fails, only NEW_TASK is set.
            Field f = Intent.class.getField("FLAG_ACTIVITY_CLEAR_TASK");
            value = f.getInt(null);
        } catch (Exception e) {
            e.printStackTrace();
            hasClearTaskFlag = false;
        }
        if (hasClearTaskFlag) {
            intent.addFlags(value);
        }

        // True only when the activity could be started.
        return ActivityLauncher.startActivity(context, intent);
    }

    /**
     * 窗口事件订阅
     */
    public void addListener(FloatItemListener listener) {
        synchronized (lock) {
            // The list is created lazily on the first add. Duplicates are ignored, so a listener
            // added twice is notified once.
            if (listeners == null) {
                listeners = new LinkedList<FloatItemListener>();
            }
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    /**
     * 窗口事件取消订阅
     */
    public void removeListener(FloatItemListener listener) {
        synchronized (lock) {
            // Removing an absent listener, or removing before any add, does nothing. The empty
            // list object is kept, so subclasses check for size 0 as well as null.
            if (listeners != null) {
                listeners.remove(listener);
            }
        }
    }

    /**
     * 通知窗口更新状态
     */
    public final void notifyChanged() {
        clearIcon();
        // Posting message 1 moves listener notification onto the handler's looper instead of
        // calling listeners from the caller's thread.
        handler.sendEmptyMessage(1);
    }

    @Override
    public boolean isDirectAction() {

        // 是否当前已经执行过了
        return busy;
    }

    @Override
    public void execute() {

        // Subclasses call this first so each tap starts with busy cleared. Whatever runs
        // afterwards, such as launchAction or a permission request, decides what isDirectAction
        // returns.
        busy = false;
    }

    @Override
    public Drawable getIconDrawable() {

        // An icon already in place is returned as is; the build below runs only when none is set.
        if (icon != null) {
            return super.getIconDrawable();
        }

        // 基础颜色
        String strColor = getThemeColorKey();
        // The icon key is used as the avatar's text, and the color comes from getThemeColorKey, so
        // it reflects the current state.
        String strKey = getIconKey();

        cachedIcon = null;

        String path = CurlFloatSettings.getFontPath();
        int color = Color.parseColor(strColor);
        int borderColor;
        int innerColor;
        if (cachedIcon == null || !cachedKey.equals(strKey) || cachedColor != color || cachedStyle != 26) {
            cachedKey = strKey;
            cachedColor = color;
            cachedStyle = 26;
            // When the item color equals the theme's on color, fill and stroke come from the on
            // palette. The four listed theme ids get fixed values; any other id asks the current
            // Theme for an override.
            if (color == Color.parseColor(themeConfig.getOnColor())) {
                String fillHex = "#00000000";
                switch (themeConfig.themeId) {
                    case 10101001:
                        fillHex = "#52a1ee";
                        break;
                    case 10204001:
                        fillHex = "#52a1ee";
                        break;
                    case 20303001:
                        fillHex = "#CC4A90E2";
                        break;
                    case 20404001:
                        fillHex = "#00000000";
                        break;
                    default:
                        // A remote-only theme and a local-only theme each pass their own fallback
                        // to getOverrideString. A theme that is neither keeps the default assigned
                        // just above.
                        Theme theme = ThemeManager.getInstance().getCurrentTheme();
                        String themeFillHex = "#52a1ee";
                        if (theme.isRemoteOnly()) {
                            themeFillHex = theme.getOverrideString("tools_item_bg_on_bg_color", "#ffffff");
                        } else if (theme.isLocalOnly()) {
                            themeFillHex = theme.getOverrideString("tools_item_bg_on_bg_color", "#FF4285F4");
                        }
                        fillHex = themeFillHex;
                        break;
                }
                innerColor = Color.parseColor(fillHex);
                String strokeHex = "#00000000";
                switch (themeConfig.themeId) {
                    case 10101001:
                        strokeHex = "#00000000";
                        break;
                    case 10204001:
                        strokeHex = "#A385B6CB";
                        break;
                    case 20303001:
                        strokeHex = "#A385B6CB";
                        break;
                    case 20404001:
                        strokeHex = "#00000000";
                        break;
                    default:
                        Theme theme = ThemeManager.getInstance().getCurrentTheme();
                        String themeStrokeHex = "#A385B6CB";
                        if (theme.isRemoteOnly()) {
                            themeStrokeHex = theme.getOverrideString("tools_item_bg_on_stroke_color", "#ffffff");
                        } else if (theme.isLocalOnly()) {
                            themeStrokeHex = theme.getOverrideString("tools_item_bg_on_stroke_color", "#FF4285F4");
                        }
                        strokeHex = themeStrokeHex;
                        break;
                }
                borderColor = Color.parseColor(strokeHex);
            } else if (color == Color.parseColor(themeConfig.getOffColor())) {
                String fillHex = "#00000000";
                switch (themeConfig.themeId) {
                    case 10101001:
                        fillHex = "#184082";
                        break;
                    case 10204001:
                        fillHex = "#184082";
                        break;
                    case 20303001:
                        fillHex = "#CC000000";
                        break;
                    case 20404001:
                        fillHex = "#00000000";
                        break;
                    default:
                        Theme theme = ThemeManager.getInstance().getCurrentTheme();
                        String themeFillHex = "#184082";
                        if (theme.isRemoteOnly()) {
                            themeFillHex = theme.getOverrideString("tools_item_bg_off_bg_color", "#ffffff");
                        } else if (theme.isLocalOnly()) {
                            themeFillHex = theme.getOverrideString("tools_item_bg_off_bg_color", "#80000000");
                        }
                        fillHex = themeFillHex;
                        break;
                }
                innerColor = Color.parseColor(fillHex);
                String strokeHex = "#00000000";
                switch (themeConfig.themeId) {
                    case 10101001:
                        strokeHex = "#00000000";
                        break;
                    case 10204001:
                        strokeHex = "#988EC6DE";
                        break;
                    case 20303001:
                        strokeHex = "#988EC6DE";
                        break;
                    case 20404001:
                        strokeHex = "#00000000";
                        break;
                    default:
                        Theme theme = ThemeManager.getInstance().getCurrentTheme();
                        String themeStrokeHex = "#988EC6DE";
                        if (theme.isRemoteOnly()) {
                            themeStrokeHex = theme.getOverrideString("tools_item_bg_off_stroke_color", "#ffffff");
                        } else if (theme.isLocalOnly()) {
                            themeStrokeHex = theme.getOverrideString("tools_item_bg_off_stroke_color", "#80000000");
                        }
                        strokeHex = themeStrokeHex;
                        break;
                }
                borderColor = Color.parseColor(strokeHex);
            } else {
                // A color that matches neither theme color gets zero fill and zero border.
                innerColor = 0;
                borderColor = 0;
            }
            // The arguments are the font path, the icon key, the main color, and then the border
            // and fill colors, in that order.
            cachedIcon = AvatarBitmapUtil.createFontAvatar(context, path, strKey, color, borderColor, innerColor);
        }
        // The result is stored in icon, so later calls return it through the early branch for as
        // long as icon stays set.
        icon = cachedIcon;
        return super.getIconDrawable();
    }

    /**
     * 获取颜色
     */
    private String getThemeColorKey() {
        String color = null;
        // Switch type 12 chooses on or off from getState directly and bypasses any getLabel
        // override. Every other type uses getLabel, so SoundItem and BrightnessItem always get the
        // on color.
        switch (getSwitchType()) {
            case 12:
                if (getState() == 0) {
                    color = themeConfig.getOffColor();
                } else {
                    color = themeConfig.getOnColor();
                }
                break;
            default:
                color = getLabel();
                break;
        }

        return color;
    }

    /**
     * 获取颜色值
     */
    public final int getActiveColor() {

        String strColor = getThemeColorKey();
        int color = 0;
        // With useAccentColor set, the on color is returned whatever the state. strColor is still
        // computed, which calls getState.
        if (useAccentColor) {
            color = Color.parseColor(themeConfig.getOnColor());
        } else {
            color = Color.parseColor(strColor);
        }
        return color;
    }

    /**
     * 绑定图标视图
     */
    @Override
    public void bindIcon(ImageView imageView) {

        // The drawable is built or reused through getIconDrawable on each bind.
        imageView.setImageDrawable(getIconDrawable());
    }
}
