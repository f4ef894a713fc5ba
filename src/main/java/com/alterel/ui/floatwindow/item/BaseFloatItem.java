/*
 * The base type for every entry in the swipe float window. It holds the shared title, type, icon,
 * key, color index and selection or pinning flags, and it captures the application context from
 * AppContextHolder at construction. Subclasses supply the tap action, the icon binding and the
 * title refresh. The static helpers translate between the three switch positions and the
 * STATE_OFF/ON/AUTO values.
 */
package com.alterel.ui.floatwindow.item;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.cmcm.swiper.AppContextHolder;

/**
 * 滑动屏幕展现的浮窗项。
 */
public abstract class BaseFloatItem {
    protected String title;
    /**
     * The meaning depends on the subclass; for example, AddAppItem treats 1 and 2 as two label
     * variants.
     */
    protected int type = 0;
    protected Drawable icon;
    /** 键。 */
    protected String key = "";
    /** 颜色索引。 */
    protected int colorIndex = 0;
    /** 栏目是否被选中 */
    public boolean selected = false;
    
    /** 置顶显示 */
    protected boolean pinned = false;
    
    /**
     * Read through isDismissed and reset by clearDismissed. This class has no setter for it.
     */
    protected boolean dismissed = false;
    
    /** 是否已经准备好了 */
    protected boolean ready = false;
    
    /** 应用的Context */
    public Context context;
    
    /**
     * These are plain static ints, not constants, so mapPosition and getActivePosition use
     * whatever values they hold at call time.
     */
    public static int STATE_OFF = 0;
    public static int STATE_ON = 1;
    public static int STATE_AUTO = 2;
    public static int POSITION_FIRST = 0;
    public static int POSITION_SECOND = 1;
    public static int POSITION_THIRD = 2;
    
    /**
     * Positions 0, 1 and 2 map to STATE_OFF, STATE_ON and STATE_AUTO. Any other position yields 0.
     */
    public static int mapPosition(int pos) {
        switch (pos) {
        case 0:
            return STATE_OFF;
        case 1:
            return STATE_ON;
        case 2:
            return STATE_AUTO;
        }
        return 0;
    }
    
    /**
     * Returns the position whose state value is 0, checked in the order OFF, ON, AUTO. With the
     * defaults STATE_OFF is 0, so the result is 0. If STATE_OFF were 1 and STATE_ON 0, the result
     * would be 1. If none is 0, the result falls back to 0.
     */
    public static int getActivePosition() {
        int v0 = 0;
        if (STATE_OFF != 0) {
            if (STATE_ON == 0) {
                v0 = 1;
            } else if (STATE_AUTO == 0) {
                v0 = 2;
            }
        }
        return v0;
    }
    
    /**
     * Returns its argument unchanged.
     */
    public static int normalize(int index) {
        return index;
    }
    
    public BaseFloatItem() {
        super();
        
        AppContextHolder.getInstance();
        final Context context = AppContextHolder.getContext();
        this.context = context;
    }
    
    /** 项是否处于激活状态。 */
    public boolean isActive() {
        // Inactive by default. Items such as ContactItem and HibernateItem override this.
        return false;
    }
    
    /**
     * Ignored by default; ContactItem stores the flag only for SMS entries.
     */
    public void setActive(boolean flag) {
    }
    
    /** 是否是置顶显示的Item */
    public final boolean isPinned() {
        return pinned;
    }
    
    public final void setPinned(boolean flag) {
        this.pinned = flag;
    }
    
    /** 是否是直接执行操作的Item */
    public abstract boolean isDirectAction();
    
    /** 点击实际的操作。 */
    public abstract void execute();
    
    public final int getType() {
        return this.type;
    }
    
    public final void setType(int type) {
        this.type = type;
    }
    
    public final void setKey(String key) {
        this.key = key;
    }
    
    public String getKey() {
        return this.key;
    }
    
    public final void setTitle(String title) {
        this.title = title;
    }
    
    public String getTitle() {
        return this.title;
    }
    
    /**
     * Overridable, unlike the final getIcon, though both return the same field here.
     */
    public Drawable getIconDrawable() {
        return this.icon;
    }
    
    public final Drawable getIcon() {
        return this.icon;
    }
    
    public final void clearIcon() {
        this.icon = null;
    }
    
    public final int getColorIndex() {
        return this.colorIndex;
    }
    
    public final void setColorIndex(int index) {
        this.colorIndex = index;
    }
    
    /** 得到描述。 */
    public String getDescription() {
        return "";
    }
    
    public boolean hasNewIconBadge() {
        return false;
    }
    
    public boolean isDismissed() {
        return this.dismissed;
    }
    
    public final void clearDismissed() {
        this.dismissed = false;
    }
    
    /**
     * 绑定列表项的图标视图。
     * 
     * @param view 要绑定图标的视图。
     */
    public abstract void bindIcon(ImageView view);
    
    /**
     * 刷新标题。
     */
    public abstract void refreshTitle();
    
    /** 得到可见区域的矩形 */
    public static Rect getViewRect(View view) {
        // A null view yields an empty Rect rather than null.
        Rect rect = new Rect();
        if (view != null) {
            view.getGlobalVisibleRect(rect);
        }
        return rect;
    }
    
    public final boolean isReady() {
        return this.ready;
    }
    
}
