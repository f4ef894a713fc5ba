/*
 * Shows a 3D balloon by pairing an Engine with a BalloonAnimator that animates a BalloonModel.
 * setContainer must run before onShow, since onShow adds the engine's GL content view to that
 * container and starts the animation. The visibility field is set to VISIBLE or INVISIBLE as the
 * balloon fades, and getViewType returns it. Fade work is posted to run on the engine's GL thread.
 */
package com.telbenex.business.sdk.balloon;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.censivn.C3DEngine.Engine;
import com.censivn.C3DEngine.utils.Debug;
import com.telbenex.business.sdk.glballoon.BalloonAnimator;
import com.telbenex.business.sdk.glballoon.BalloonModel;

public class GLBalloonView extends AbsBalloonView {

	private Engine engine;
	private BalloonModel balloonModel;
	BalloonAnimator animator;

	/**
	 * Starts INVISIBLE. setContainer and onRelease set it to VISIBLE, and setTouchEnabled sets it
	 * to INVISIBLE.
	 */
	private int visibility = View.INVISIBLE;

	private BalloonViewContainer container;

	public GLBalloonView(Context context) {
		super(context);
		// 创建3D引擎
		engine = new Engine(context);
		balloonModel = new BalloonModel();

		// The animator shares this engine and model, so the data set on balloonModel in
		// setContainer is what it animates.
		animator = new BalloonAnimator(engine, balloonModel);

	}

	@Override
	protected void setContainer(BalloonViewContainer container) {
		Debug.log("GLBalloonView", "setContainer");
		visibility = View.VISIBLE;
		this.container = container;
		balloonModel.setData(container.getBalloonData());
	}

	@Override
	void onShow() {
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT);
		// container stays null until setContainer runs.
		container.addView(engine.getGLConentView(), params);
		animator.startAnimation();
	}

	@Override
	public void setVisible(boolean visible) {
		Debug.log("GLBalloonView", "endBalloonAnim:" + visible);
		if(visible) {
			animator.finishAnimation();
		} else {
			animator.stopAnimation(visible);
		}
	}

	@Override
	public void setVisibleWithDelay(boolean visible, int delay) {
		animator.playAnimation(delay);
	}

	@Override
	void onHide() {
		// The animation is stopped before the fade-out runnable is posted.
		setVisible(false);
		setTouchEnabled(false);
	}

	@Override
	public int getViewType() {
		return visibility;
	}

	@Override
	public void setTouchEnabled(boolean enabled) {
		Debug.log("GLBalloonView", "fadeoutBallon");
		FadeOutBalloonRunnable runnable = new FadeOutBalloonRunnable(this, enabled);
		// The runnable runs later on the GL thread, but visibility changes at once on the calling
		// thread.
		engine.getRenderMessager().postGLThreadRunnable(runnable);
		visibility = View.INVISIBLE;
	}

	@Override
	public void onRelease() {
		Debug.log("GLBalloonView", "fadeinBallon");
		FadeInBalloonRunnable runnable = new FadeInBalloonRunnable(this);
		engine.getRenderMessager().postGLThreadRunnable(runnable);
		visibility = View.VISIBLE;
	}
}
