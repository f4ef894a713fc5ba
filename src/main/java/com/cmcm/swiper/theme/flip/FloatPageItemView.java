/*
 * Builds one page slot in code: a single-line label at the bottom, a square icon above it, and
 * four small badges at the icon's corners. bindItem shows an item by letting the item bind the
 * icon, then picks the label color and each badge's visibility from the item's class, type and
 * flags. Sizes come from SwiperService.screenWidth when it is positive and from fixed dp values
 * otherwise. Compact mode uses larger text and icons.
 */
package com.cmcm.swiper.theme.flip;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alterel.swipe.FlowPreferences;
import com.alterel.ui.floatwindow.curlmanager.SwipeAppManager;
import com.alterel.ui.floatwindow.item.AddAppItem;
import com.alterel.ui.floatwindow.item.ContactItem;
import com.alterel.ui.floatwindow.item.FloatItem;
import com.alterel.ui.floatwindow.item.BaseFloatItem;
import com.alterel.ui.floatwindow.item.HibernateItem;
import com.alterel.ui.floatwindow.item.QrCodeItem;
import com.alterel.ui.floatwindow.item.SwipeSettingItem;
import com.cmcm.swiper.AppContextHolder;
import com.cmcm.swiper.DrawableIds;
import com.cmcm.swiper.SwiperService;
import com.cmcm.swiper.ViewIds;
import com.cmcm.swiper.widget.SafeShowView;
import com.alterel.curlfloat.util.display.DensityUtil;

/**
 * 滑动页面中单个图标的 view 控件
 */
public class FloatPageItemView extends RelativeLayout {
    private TextView label;
    private ImageView icon;
    private View rightMark;
    private View redDot;
    private View removeIcon;
	private View settingIcon;

    /**
     * Needs an item already bound, since the placeholder copies the current item's type.
     */
    static BaseFloatItem createAddItem(FloatPageItemView view, int colorIndex) {
        return new AddAppItem(colorIndex, view.item.getType());
    }

    public FloatPageItemView(Context context) {
        this(context, null);
    }

    BaseFloatItem item;

    public final void bindItem(BaseFloatItem item) {
        this.item = item;
        // The item must be non-null, and it binds its own icon.
        item.bindIcon(icon);

        label.setText(this.item.getTitle());
		// Type 1 FloatItems use their active color. All other items get white, which is set only
		// when the color differs.
		if (item.getType() == 1 
				&& item instanceof FloatItem) { 
			label.setTextColor(((FloatItem) item).getActiveColor());
		} else if (label.getCurrentTextColor() != Color.WHITE) {
			label.setTextColor(Color.WHITE);
		}

        // Contacts get an SMS or call mark at the icon's lower right; other items hide it.
        if (item instanceof ContactItem) {
            if (((ContactItem) item).isSms) {
                rightMark.setBackgroundResource(DrawableIds.swipe_contact_sms);
            } else {
                rightMark.setBackgroundResource(DrawableIds.swipe_contact_call);
            }
            rightMark.setVisibility(View.VISIBLE);
        } else {
            rightMark.setVisibility(View.GONE);
        }
                
		if (this.item.getType() == 1
				&& this.item instanceof SwipeSettingItem) {
			settingIcon.setVisibility(View.VISIBLE);
		} else {
			settingIcon.setVisibility(View.GONE);
		}
		
		// A dismissed item shows the guide drawable once and records SWIPE_HAS_HIBERNATE_NEW_ICON,
		// or shows the notification drawable if hasNewIconBadge is true; clearDismissed then keeps
		// that branch from running until the next dismissal. Otherwise the guide drawable shows
		// until hasNewIconBadge is true. isReady hides the dot in every case.
		if (this.item.getType() == 1
				&& this.item instanceof HibernateItem) { // show the badge icon as a new icon
			if (this.item.isDismissed()) {
				if (!this.item.hasNewIconBadge()) {
					redDot.setBackgroundResource(DrawableIds.swipe_1_tap_hibernate_guide_new);
					redDot.setVisibility(View.VISIBLE);
					AppContextHolder.getInstance();
					FlowPreferences.getInstance(AppContextHolder.getContext()).putBoolean(
							"SWIPE_HAS_HIBERNATE_NEW_ICON", true);
				} else {
					redDot.setBackgroundResource(DrawableIds.swipe_widget_icon_notification);
					redDot.setVisibility(View.VISIBLE);
				}
				this.item.clearDismissed();
			} else {
				if (!this.item.hasNewIconBadge()) {
					redDot.setBackgroundResource(DrawableIds.swipe_1_tap_hibernate_guide_new);
					redDot.setVisibility(View.VISIBLE);
				} else {
					redDot.setVisibility(View.GONE);
				}
			}
			if (this.item.isReady()) {
				redDot.setVisibility(View.GONE);
			}
		} else if (this.item.isActive() && !item.isPinned()) {
			if (this.item instanceof QrCodeItem) {
				redDot.setBackgroundResource(DrawableIds.swipe_1_tap_hibernate_guide_new);
			} else {
				redDot.setBackgroundResource(DrawableIds.swipe_widget_icon_notification);
			}
            redDot.setVisibility(View.VISIBLE);
        } else {
            redDot.setVisibility(View.GONE);
        }

        // Pinned items other than add-app placeholders can be removed; each bind replaces the
        // click listener.
        removeIcon.setVisibility(item.isPinned() && !(getFloatPageItem() instanceof AddAppItem) ? View.VISIBLE : View.GONE);
        removeIcon.setOnClickListener(new FloatPageItemClickListener(this));
    }

    public BaseFloatItem getFloatPageItem() {
        return item;
    }

    public String getText() {
        return label.getText().toString();
    }

    public ImageView getImageView() {
        return this.icon;
    }

	public FloatPageItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
        final boolean compactMode = SwipeAppManager.getInstance().compactMode;
        label = new TextView(context);
        label.setTextColor(Color.WHITE);
        label.setGravity(Gravity.CENTER_HORIZONTAL);
        label.setId(ViewIds.fl_item_text);
        label.setEllipsize(TextUtils.TruncateAt.END);
        label.setMaxLines(1);
        label.setPadding(DensityUtil.dpToPx(context, 5), 
        				DensityUtil.dpToPx(context, 5), 
        				DensityUtil.dpToPx(context, 5), 
        				DensityUtil.dpToPx(context, 5));
        if (compactMode) {
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
		} else {
			label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
		}
        
        // The label spans the full width at the bottom, and the icon is anchored above it by the
        // label's id.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        addView(label, params);

        icon = new SafeShowView(context);
        icon.setId(ViewIds.fl_item_image);
        // Icon side comes from screen width: 1080 px gives 154 px in compact mode and 120 px
        // otherwise. With no width, the side is 56 dp or 40 dp.
        int rawSize = 0;
        if (SwiperService.screenWidth > 0) {
            if (compactMode) {
                rawSize = (int) (SwiperService.screenWidth / 7.0f);
			} else {
				rawSize = (int) (SwiperService.screenWidth / 9.0f);
			}
        } else {
            if (compactMode) {
				rawSize = DensityUtil.dpToPx(context, 56);
            } else {
	            rawSize = DensityUtil.dpToPx(context, 40);
            }
        }
        icon.setMaxHeight(rawSize);
        icon.setMaxWidth(rawSize);

        LayoutParams params1 = new LayoutParams(rawSize, rawSize);
        params1.addRule(CENTER_HORIZONTAL);
        params1.addRule(ABOVE, ViewIds.fl_item_text);
        addView(icon, params1);
        
        rightMark = new View(context);
        rightMark.setId(ViewIds.fl_item_right_mark);
        rightMark.setBackgroundResource(DrawableIds.swipe_contact_call);

        LayoutParams params3 = new LayoutParams(DensityUtil.dpToPx(context, 16), DensityUtil.dpToPx(context, 16));
        params3.addRule(ALIGN_RIGHT, ViewIds.fl_item_image);
        params3.addRule(ALIGN_BOTTOM, ViewIds.fl_item_image);
        // The negative margin pushes the 16 dp mark past the icon's right edge by 1/3.2 of its
        // size; at 32 px that overhang is 10 px.
        params3.rightMargin = -(int)(DensityUtil.dpToPx(context, 16) / 3.2f);
        addView(rightMark, params3);

        settingIcon = new View(context);
        settingIcon.setId(ViewIds.fl_item_swipe_setting);
        settingIcon.setBackgroundResource(DrawableIds.setting_icon);
        LayoutParams params5 = new LayoutParams(DensityUtil.dpToPx(context, 16), DensityUtil.dpToPx(context, 16));
        params5.addRule(ALIGN_RIGHT, ViewIds.fl_item_image);
        // The setting icon sits at the icon's top right with the same size and overhang as the
        // contact mark.
        params5.addRule(ALIGN_TOP, ViewIds.fl_item_image);
        params5.rightMargin= -(int)(DensityUtil.dpToPx(context, 16) / 3.2f);
        addView(settingIcon, params5);

        redDot = new View(context);
        redDot.setId(ViewIds.fl_item_reddot);
        redDot.setBackgroundResource(DrawableIds.swipe_widget_icon_notification);

        // Both margins stay 0, so each badge's margin is only its negative overhang.
        int topMargin = 0;
        int leftMargin = 0;
        if (SwiperService.screenWidth > 0) {
            // The dot is screen width / 20, or / 21 at 480 px or less. 1080 px gives 54 px, which
            // overhangs up and right by (int)(54 / 3.2) = 16 px.
            rawSize = (int) (SwiperService.screenWidth / (SwiperService.screenWidth <= 480 ? 21.0f : 20f));
        } else {
            rawSize = DensityUtil.dpToPx(context, 16);
        }
        params3 = new LayoutParams(rawSize, rawSize);
        params3.addRule(ALIGN_RIGHT, ViewIds.fl_item_image);
        params3.addRule(ALIGN_TOP, ViewIds.fl_item_image);
        params3.topMargin = topMargin - (int)(rawSize / 3.2f);
        params3.rightMargin = -(int)(rawSize / 3.2f);
        addView(redDot, params3);

        removeIcon = new View(context);
        removeIcon.setId(ViewIds.fl_item_remove);
        removeIcon.setBackgroundResource(DrawableIds.swipe_remove_icon);
        
        {
            rawSize = 0;
            // The remove icon is screen width / 17, or 23 dp with no width. 1080 px gives 63 px,
            // shifted up 12 px and left 19 px past the icon's top-left corner.
            if (SwiperService.screenWidth > 0) {
                rawSize = (int) (SwiperService.screenWidth / 17.0f);
            } else {
                rawSize = DensityUtil.dpToPx(context, 23);
            }
            topMargin = 0; 
            leftMargin = 0;
            params3 = new LayoutParams(rawSize, rawSize);
            params3.addRule(ALIGN_LEFT, ViewIds.fl_item_image);
            params3.addRule(ALIGN_TOP, ViewIds.fl_item_image);
            params3.topMargin = topMargin - (int)(rawSize / 5.0f);
            params3.leftMargin = leftMargin - (int)(rawSize / 3.2f);
            addView(removeIcon, params3);
        }
	}
}
