/*
 * Key-catching view holding the swipe animation guide. Both constructors inflate the guide layout
 * into this view, look up the finger, direction and layout children, mirror the right-hand area,
 * and start hidden. Callers use the public views, animatorSet and offsets to run the animation.
 * getAnimGuideLayoutParams adds the view as a full-screen overlay window, and hideGuide clears the
 * animating flag and hides it.
 */
package com.alterel.ui.swipe;

import android.animation.AnimatorSet;
import android.content.Context;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.cmcm.swiper.AppContextHolder;
import com.cmcm.swiper.KeyCatchView;
import com.cmcm.swiper.LayoutIds;
import com.cmcm.swiper.ViewIds;

public class SwipeAnimGuideView extends KeyCatchView {

    public View directionView;
    private ViewGroup rootLayout;
    public ViewGroup animGuideLayout;
    View areaLayout;
    public View fingerView;

    public boolean animating = false;

    public AnimatorSet animatorSet;

    AnimGuideCallback animGuideListener;

    public SwipeAnimGuideView(Context context) {
        super(context);
        initViews();
    }

    public SwipeAnimGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public int startOffset;
    public int endOffset;

    public void setIAnimGuideInterface(AnimGuideCallback callback) {
        this.animGuideListener = callback;
    }

    private void initViews() {
        // Inflating with this as root attaches the layout's children to this view and returns this
        // view, so rootLayout is the view itself.
        rootLayout = (ViewGroup)
                LayoutInflater.from(getContext()).inflate(LayoutIds.swipe_anim_guide, this);

        fingerView = findViewById(ViewIds.img_swipe_finger);
        directionView = findViewById(ViewIds.swipe_angle_guide_direction);
        animGuideLayout = (ViewGroup) findViewById(ViewIds.swipe_anim_guide_layout);

        areaLayout = findViewById(ViewIds.swipe_anim_guide_area_layout);
        View rightArea = findViewById(ViewIds.swipe_anim_guide_right_area);

        // A 180° turn about the Y axis mirrors the right area, so it faces the opposite way from
        // the left one.
        rightArea.setRotationY(180f);

        // Starts GONE until whoever runs the animation makes it visible.
        setVisibility(View.GONE);
    }

    /**
     * The guide's animation is over: it hides, and its owner then removes the window.
     */
    static void hideGuide(SwipeAnimGuideView view) {
        view.animating = false;
        view.setVisibility(View.GONE);
    }

    public WindowManager.LayoutParams getAnimGuideLayoutParams() {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // The toast type is used on SDK 23 and later, the phone type on earlier releases, matching
        // the other overlay windows.
        params.type = (AppContextHolder.getInstance().isSdk23OrLater() ? WindowManager.LayoutParams.TYPE_TOAST :
                WindowManager.LayoutParams.TYPE_PHONE);
        // FLAG_NOT_FOCUSABLE: the window never takes key focus.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        // The window fills the screen, so the bottom-left gravity only sets the origin for its
        // coordinates.
        params.gravity = Gravity.BOTTOM | Gravity.LEFT;
        params.format = PixelFormat.RGBA_8888;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        return params;

    }

}
