/*
 * Inflates a guide overlay with a body and a close icon, and hides itself when either one is
 * tapped. A body tap calls the registered ActionListener, but only when one is set. On each size
 * change the view moves itself vertically by an offset worked out from the guide's height,
 * SwiperService.screenHeight and its own new height. The constructor also records the navigation
 * bar height when the device reports neither a permanent menu key nor a back key.
 */
package com.cmcm.swiper.theme.flip;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cmcm.swiper.LayoutIds;
import com.cmcm.swiper.SwiperService;
import com.cmcm.swiper.ViewIds;
import com.alterel.swipe.SwipeHelper;

public class HibernateGuideView extends RelativeLayout implements View.OnClickListener {
	private int windowHeight = 0;
	private View guideLayout;
	private ImageView arrowImage;
	public HibernateGuideView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		LayoutInflater.from(getContext()).inflate(LayoutIds.swipe_hibernate_guide, this);
		
		guideLayout = findViewById(ViewIds.swipe_hibernate_guide_ly);			
		arrowImage = (ImageView) findViewById(ViewIds.swipe_hibernate_guide_arrow);
		findViewById(ViewIds.swipe_hibernate_guide_close_ic_image).setOnClickListener(this);
		guideLayout.setOnClickListener(this);
		
		// 处理有物理按钮在底部的情况
        try {
            // A device with neither a hardware menu key nor a back key is taken to have an
            // on-screen navigation bar. Any exception, including one from a missing dimen
            // resource, is caught, so construction still completes.
            boolean hasMenuKey = ViewConfiguration.get(getContext()).hasPermanentMenuKey();
            boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
            boolean navigationBarExist = !hasMenuKey && !hasBackKey;
            if (navigationBarExist) {
            	navigationBarHeight = getNavigationBarHeight();
            }
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setClickHibernateGuideListener(ActionListener clickListener) {
		this.clickListener = clickListener;
	}
	
	/**
	 * While this is null, a body tap does nothing and the view stays visible. The close icon hides
	 * the view either way.
	 */
	private ActionListener clickListener;
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == ViewIds.swipe_hibernate_guide_ly) {
			if (clickListener != null) {
				setVisibility(View.GONE);
				clickListener.onAction();
				SwipeHelper.getInstance();
			}
		} else if (id == ViewIds.swipe_hibernate_guide_close_ic_image) {
			setVisibility(View.GONE);
		}
	}
	
	private int navigationBarHeight;
	@Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		this.windowHeight = h;
		
		// Screens 1280 px tall or taller push the guide 20% further down.
		float dimen = SwiperService.screenHeight >= 1280 ? 1.2f : 1.0f;
		
		// Example: guide height 200, screen 1920, view height 1800 gives 100 + 480 × 1.2 − 120 =
		// 556 px. A zero duration applies the shift at once.
		animate().translationY(guideLayout.getHeight() / 2 + (SwiperService.screenHeight / 4f) * dimen - (SwiperService.screenHeight - h))
						.setDuration(0).start();
	}
	
	/**
	 * 获取虚拟按键高度
	 */
	private int getNavigationBarHeight() {
		Resources resources = getContext().getResources();
		// getIdentifier returns 0 when the system dimen is absent, and getDimensionPixelSize then
		// throws. The constructor's catch absorbs that.
		int resourceId = resources.getIdentifier("navigation_bar_height",
				"dimen", "android");
		return resources.getDimensionPixelSize(resourceId);
	}
}
