/*
 * Contract for the object that hosts the fan. It groups lifecycle control (show, hide, start,
 * stop, pause, resume, release, clear, reset), page selection and display flags such as locked,
 * highlighted and visible. It also exposes the container, root view, icon and per-page titles, and
 * takes a FanCallback and a SwiperHost delegate from outside.
 */
package com.cmcm.swiper.theme.fan;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cmcm.swiper.SwiperHost;

import java.util.ArrayList;

public interface FanHost {
	void setCallback(FanCallback callback);

	void setEnabled(boolean enabled);

	ViewGroup getContainer();

	View getView();

	/** 重置 */
	void reset();

	int getCount();

	/** 展示 */
	void show();

	/** 隐藏 */
	void hide();

	/** 释放 */
	void clear();

	/** 停止扇叶 */
	void stop();

	/** 挂起扇叶 */
	void pause();
	
	/** 恢复扇叶 */
	void resume();
	
	/** 停用扇叶 */
	void release();
	
	/** 是否激活 */
	boolean isActive();

	/** 开始动画 */
	void startAnimation();

	/** 启动扇叶 */
	void start();

	void selectPage(int index);

	void setPageIndex(int index);

	void setAnimating(boolean animating);

	void setVisible(boolean visible);

	void setLocked(boolean locked);

	void setSwipeDelegate(SwiperHost delegate);

	void setHighlighted(boolean highlighted);

	void showPage(int index);

	void hideContent();

	void refresh();

	ImageView getIcon();

	ArrayList<String> getTitles(int index);

}
