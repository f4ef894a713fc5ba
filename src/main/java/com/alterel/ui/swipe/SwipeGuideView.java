/*
 * Inflates the swipe guide layout, hides its three step layouts, and sets up a CurlView and a
 * FloatPage in guide mode along with the finger, clip-effect and tip views. Clicks on the enable
 * button and the enter-direct area go to GuideClickListener and GuideSecondClickListener. Both get
 * this view and work through its package-visible fields, and the registered SwipeObserver is
 * readable through getSwipeGuideObserver.
 */
package com.alterel.ui.swipe;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.alterel.ui.floatwindow.item.BaseFloatItem;
import com.cmcm.swiper.LayoutIds;
import com.cmcm.swiper.ViewIds;
import com.cmcm.swiper.theme.flip.CurlView;
import com.cmcm.swiper.theme.flip.FloatPage;

import java.util.ArrayList;

public class SwipeGuideView extends FrameLayout {

    CurlView curlView;
    FloatPage floatPage;
    private ArrayList<BaseFloatItem> pendingItems = new ArrayList<BaseFloatItem>();
    private boolean guideStarted = false;

    private View layout1, layout2, layout3,animLayout3;
    View fingerView;// 手指
    View clipEffectLayout;// 裁剪效果
    View clipEffectImage;
    View tipsText;//滑动手势的文字
    private SwipeObserver guideObserver;
    View fingerGuideArea;
    ImageView rightAreaImage;
    long animDuration = 400;

    public void setSwipeGuideObserver(SwipeObserver observer) {
        this.guideObserver = observer;
    }

    public SwipeObserver getSwipeGuideObserver() {return this.guideObserver;}

    /**
     * Both constructors run initViews; there is no constructor taking only a context.
     */
    public SwipeGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public SwipeGuideView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    Context getContext2() {return super.getContext();}

    private void initViews() {
        // Inflated into this view, so each lookup below searches its children; a missing id would
        // make the calls on that view throw a NullPointerException.
        LayoutInflater.from(getContext()).inflate(
                LayoutIds.fragment_swipe_guide, this);
        layout1 = this.findViewById(ViewIds.swipe_guide_layout_1);
        layout2 = this.findViewById(ViewIds.swipe_guide_layout_2);
        layout3 = this.findViewById(ViewIds.swipe_guide_layout_3);

        // INVISIBLE keeps their space in the layout while hidden.
        layout1.setVisibility(View.INVISIBLE);
        layout2.setVisibility(View.INVISIBLE);
        layout3.setVisibility(View.INVISIBLE);

        animLayout3 = this.findViewById(ViewIds.swipe_guide_anim_layout_3);
        fingerView = this.findViewById(ViewIds.img_swipe_finger);
        clipEffectLayout = this.findViewById(ViewIds.clip_effect_layout);
        clipEffectImage = this.findViewById(ViewIds.clip_effect_img);
        tipsText = this.findViewById(ViewIds.txt_swipe_tips);
        rightAreaImage = (ImageView)this.findViewById(ViewIds.img_swipe_guide_right_area);
        fingerGuideArea = this.findViewById(ViewIds.finger_guide_area);
        // Rotating 180 degrees about the Y axis mirrors the right-area image horizontally.
        rightAreaImage.setRotationY(180);

        curlView = (CurlView) findViewById(ViewIds.curl);
        floatPage = (FloatPage) findViewById(ViewIds.my_view);
        // The float page starts hidden, with a red background and guide mode on.
        floatPage.setVisibility(View.INVISIBLE);

        floatPage.setBackgroundColor(Color.RED);

        floatPage.setGuideMode(true);
        View btn = this.findViewById(ViewIds.swipe_guide_btn_enable);
        // The listeners receive this view so they can act on its package-visible fields.
        btn.setOnClickListener(new GuideClickListener(this));

        View clickLayout = findViewById(ViewIds.layout_swipe_enter_direct);
        clickLayout.setOnClickListener(new GuideSecondClickListener(this));

        // 关闭直接进入的文字和分隔线的点击事件
        View btnEnterDirect = findViewById(ViewIds.txt_swipe_enter_direct);
        // setClickable(false) must come after setOnClickListener(null), because setOnClickListener
        // makes a view clickable again. The non-clickable text and divider then no longer consume
        // taps, and taps pass to the views beneath them.
        btnEnterDirect.setOnClickListener(null);
        btnEnterDirect.setClickable(false);

        View btnEnterDirectLine = findViewById(ViewIds.img_line_swipe_enter_direct);
        btnEnterDirectLine.setOnClickListener(null);
        btnEnterDirectLine.setClickable(false);
    }

}
