/*
 * Shows one bound item as a square icon with a one-line white title under it, plus three overlay
 * marks that start hidden: a setting mark, a badge and a remove mark. The full constructor stores
 * the controller and width, then initViews builds the icon and title and adds the overlays through
 * initIcons, initListeners attaches click and gesture handling, and refresh pulls icon, title and
 * overlay visibility from the controller. setItemController and setWidth rebind or resize the view
 * later. Touches on pinned items go to a gesture detector; all others get standard click handling.
 */
package com.cmcm.swiper.theme.fan.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.support.v4.view.GestureDetectorCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alterel.curlfloat.util.display.DensityUtil;
import com.alterel.ui.floatwindow.item.AddAppItem;
import com.alterel.ui.floatwindow.item.BaseFloatItem;
import com.alterel.ui.floatwindow.item.QrCodeItem;
import com.alterel.ui.floatwindow.item.SwipeSettingItem;
import com.cmcm.swiper.DrawableIds;
import com.cmcm.swiper.SwiperService;
import com.cmcm.swiper.ViewIds;
import com.cmcm.swiper.bitmap.ScreenUtils;
import com.cmcm.swiper.widget.SafeShowView;

public class CustomFanItemView extends RelativeLayout {
    public BaseFloatItem itemController;
    public SafeShowView imageView;
    public TextView textView;
    protected View badgeView;
    protected View removeView;
    private View settingView;
    protected RectF bounds = new RectF();
    protected GestureDetectorCompat gestureDetector;
    public float itemWidth = 0;

    FanItemActionListener itemClickListener;

    /**
     * Field initializers run before any constructor body, so this listener already exists when
     * initListeners installs it.
     */
    View.OnClickListener clickListener = new FanItemClickListener(this);

    /**
     * Builds no child views or listeners, so imageView, textView and the overlays stay null with
     * this constructor.
     */
    public CustomFanItemView(Context context) {
        super(context);
    }

    /**
     * itemWidth is still 0 here, so initViews gives the icon a 0 by 0 size until setWidth is
     * called.
     */
    public CustomFanItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews();
        initListeners();
    }

    /**
     * @param width item size
     */
    public CustomFanItemView(Context context, BaseFloatItem controller, int width, Bitmap bgBitmap) {
        super(context);

        itemController = controller;
        itemWidth = width;

        initViews();
        initListeners();

        refresh();
    }

    /**
     * Returns an empty string rather than null when no controller is bound.
     */
    public String getText() {
        if (itemController != null) {
            return itemController.getTitle();
        }

        return "";
    }

    /**
     * 获取该FanItemView绑定的FloatItem
     *
     * @return FloatItem
     */
    public BaseFloatItem getItemController() {
        return itemController;
    }


    /**
     * Only resizes the icon when it already exists and has layout params; for example, a width of
     * 104 gives a 60 px square icon.
     */
    public void setWidth(int  width) {
        itemWidth = width;
        if (imageView != null) {
            LayoutParams params = (LayoutParams) imageView.getLayoutParams();
            if (params != null) {
                params.width = (int) (itemWidth * theme21_ratio);
                params.height = (int) (itemWidth * theme21_ratio);
                imageView.setLayoutParams(params);
            }
        }
    }


    /**
     * Must run after the fields are initialized, because it installs the clickListener field and
     * builds the detector used by onTouchEvent for pinned items.
     */
    public final void initListeners() {
        this.setOnClickListener(clickListener);
        gestureDetector = new GestureDetectorCompat(getContext(), new FanItemGestureListener(this));
    }

    /**
     * Each overlay is pinned to a corner of the icon by its id and pushed outward by its own size
     * divided by 3.2, so it overhangs the icon's edge.
     */
    public final void initIcons(){

        settingView = new View(getContext());
        settingView.setId(ViewIds.fl_item_swipe_setting);
        settingView.setBackgroundResource(DrawableIds.swipe_theme_setting_icon);
        int settingWidth = DensityUtil.dpToPx(getContext(), 16);
        LayoutParams settingLayoutParams = new LayoutParams(settingWidth, settingWidth);
        settingLayoutParams.addRule(RelativeLayout.ALIGN_RIGHT, ViewIds.fan_item_image);
        settingLayoutParams.addRule(RelativeLayout.ALIGN_TOP, ViewIds.fan_item_image);
        settingLayoutParams.rightMargin = - (int) (settingWidth / 3.2f);
        addView(settingView, settingLayoutParams);
        settingView.setVisibility(View.GONE);

        badgeView = new View(getContext());
        // Reads itemController, so a QrCodeItem bound later through setItemController keeps the
        // ordinary badge drawable and size chosen here.
        badgeView.setBackgroundResource(itemController instanceof QrCodeItem ? DrawableIds.swipe_1_tap_hibernate_guide_new : DrawableIds.swipe_widget_icon_notification);
        // Scales with screen width when SwiperService has one, otherwise falls back to 10 dp; for
        // example, 1080 / 30 gives 36 px, and 480 / 31 gives 15 px after truncation.
        int notifyBadgeSize = SwiperService.screenWidth > 0 ? (int) (SwiperService.screenWidth / (SwiperService.screenWidth > 480 ? 30f : 31f)) : DensityUtil.dpToPx(getContext(), 10);
        if (itemController instanceof QrCodeItem) {//二维码右上角NEW badge
            // The larger size is used only for the QrCodeItem badge: 1080 / 20 gives 54 px, or 16
            // dp when screen width is unknown.
            notifyBadgeSize = SwiperService.screenWidth > 0 ? (int) (SwiperService.screenWidth / (SwiperService.screenWidth > 480 ? 20f : 21f)) : DensityUtil.dpToPx(getContext(), 16);
        }
        LayoutParams layoutParams = new LayoutParams(notifyBadgeSize, notifyBadgeSize);
        layoutParams.addRule(RelativeLayout.ALIGN_RIGHT, ViewIds.fan_item_image);
        layoutParams.addRule(RelativeLayout.ALIGN_TOP, ViewIds.fan_item_image);
        layoutParams.topMargin = 0;
        layoutParams.rightMargin = - (int)(notifyBadgeSize / 3.2f);
        addView(badgeView, layoutParams);
        badgeView.setVisibility(View.GONE);

        removeView = new View(getContext());
        removeView.setId(ViewIds.fl_item_remove);
        removeView.setBackgroundResource(DrawableIds.swipe_remove_icon);
        // For example, 1080 / 17 truncates to 63 px, and the left margin becomes -(63 / 3.2) = -19
        // px.
        int removeWidth = SwiperService.screenWidth > 0 ? (int) (SwiperService.screenWidth / (17f)) : DensityUtil.dpToPx(getContext(), 23);
        LayoutParams removeLayoutParams = new LayoutParams(removeWidth, removeWidth);
        removeLayoutParams.addRule(RelativeLayout.ALIGN_LEFT, ViewIds.fan_item_image);
        removeLayoutParams.addRule(RelativeLayout.ALIGN_TOP, ViewIds.fan_item_image);
        removeLayoutParams.leftMargin = - (int) (removeWidth / 3.2f);
        addView(removeView, removeLayoutParams);
        removeView.setVisibility(View.GONE);
    }

    /**
     * Fraction of itemWidth used for the icon's side length.
     */
    private static final float theme21_ratio = 0.5769231f;

    public void initViews() {
        imageView = new SafeShowView(getContext());
        imageView.setId(ViewIds.fan_item_image);
        textView = new TextView(getContext());
        textView.setId(ViewIds.fan_item_text);

        int itemSize = (int) (itemWidth * theme21_ratio);
        LayoutParams imageParams = new LayoutParams(itemSize, itemSize);
        // -1 equals RelativeLayout.TRUE, which turns the centering rule on.
        imageParams.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);

        LayoutParams textParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        textParams.topMargin = DensityUtil.dpToPx(getContext(), 1);
        textParams.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
        // The title refers to the icon by id, so it still sits below the icon even though it is
        // added first.
        textParams.addRule(RelativeLayout.BELOW, ViewIds.fan_item_image);

        textView.setPadding(DensityUtil.dpToPx(getContext(), 3), DensityUtil.dpToPx(getContext(), 3), DensityUtil.dpToPx(getContext(), 3), 0);
        textView.setMaxLines(1);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        textView.setTextColor(Color.WHITE);


        addView(textView, textParams);
        addView(imageView, imageParams);

        // Runs last because the overlay rules refer to the icon's id and the overlays must be
        // drawn above the icon.
        initIcons();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        BaseFloatItem item = itemController;
        if (item != null && item.isPinned()) {
            return gestureDetector.onTouchEvent(event);
        }

        return super.onTouchEvent(event);
    }

    public void setOnItemClickListener(FanItemActionListener listener) {
        itemClickListener = listener;
    }

    public ImageView getImageView(){
        return imageView;
    }


    /**
     * Does nothing when no controller is bound. It expects initViews to have run, because the
     * overlay views must exist.
     */
    public final void refresh() {
        if (itemController != null) {
            itemController.bindIcon(imageView);
            textView.setText(itemController.getTitle());
            // Pinned items show the remove mark, except for AddAppItem.
            if (itemController.isPinned() && !(itemController instanceof AddAppItem)) {
                ScreenUtils.setVisibilityIfChanged(removeView, View.VISIBLE);
            } else {
                ScreenUtils.setVisibilityIfChanged(removeView, View.GONE);
            }

            if(itemController instanceof SwipeSettingItem){
                settingView.setVisibility(View.VISIBLE);
            }else{
                settingView.setVisibility(View.GONE);
            }
            // The badge follows the controller's active state on every refresh.
            if (itemController.isActive()) {
                badgeView.setVisibility(VISIBLE);
            } else {
                badgeView.setVisibility(GONE);
            }
        }
    }

    /**
     * Swapping the controller redraws icon, title and overlays at once.
     */
    public final void setItemController(BaseFloatItem itemController) {
        this.itemController = itemController;
        this.refresh();
    }

}
