/*
 * Base class for floating guide windows. Its constructor asks the subclass for a BaseGuideWindow
 * and a root view, then attaches key and touch listeners to that view. show passes the view to the
 * window base at offset 0. Dismissal goes through dismissWithCode: the listener is told the code,
 * then the view is removed from the WindowManager unless a one-shot suppress flag is set. The
 * codes used here are -1 for dismiss, -2 for back and -3 for an outside touch.
 */
package com.alterel.boost.acc.guide;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public abstract class WindowBuilder implements View.OnKeyListener, View.OnTouchListener {
	public static final String TAG = WindowBuilder.class.getSimpleName();
	IBinder windowToken;
	/**
	 * When false, touches outside the root view dismiss the window; subclasses call markReady to
	 * turn that off.
	 */
	protected boolean ready = false;
	private boolean suppressed;
	private boolean backBlocked;
	protected Context context;
	BaseGuideWindow windowBase;
	public ViewGroup rootView;
	GuideCallback listener;

	public WindowBuilder(Context context) {
		this.context = context.getApplicationContext();
		if (context != null) {
			if (context instanceof Activity) {
				// The decor view's window token is taken only when an Activity is passed;
				// otherwise it stays null.
				this.windowToken = ((Activity) context).getWindow()
						.getDecorView().getWindowToken();
			}
		}
		// Both factory methods run here, before subclass field initializers. Subclasses must not
		// rely on their own initialized fields inside them, and fields set there must have no
		// initializer.
		this.windowBase = createWindowBase();
		if (this.windowBase == null) {
			throw new NullPointerException("getWindowBase() can't return null");
		}
		// The window base gets the context as passed, which may be an Activity, while this class
		// keeps the application context.
		this.windowBase.context = context;
		this.rootView = createRootView();
		if (this.rootView == null) {
			throw new NullPointerException("getRootView() can't return null");
		}
		// Focusable in touch mode so that the root view can receive the back key in onKey.
		this.rootView.setFocusableInTouchMode(true);
		this.rootView.setOnKeyListener(this);
		this.rootView.setOnTouchListener(this);
	}

	public abstract ViewGroup createRootView();

	public abstract BaseGuideWindow createWindowBase();

	public void show() {
		this.windowBase.show(this.rootView, 0, this.windowToken);
	}

	public void dismiss() {
		dismissWithCode(-1);
	}

	public final void dismissWithCode(int result) {
		if (this.listener != null) {
			// The listener is told before removal, and it is told even when removal is suppressed.
			this.listener.onResult(result);
		}
		if (!this.suppressed) {
			BaseGuideWindow base = this.windowBase;
			if (base.isShown && base.windowManager != null
					&& base.view != null) {
				// If removeView throws, isShown stays true.
				try {
					base.windowManager.removeView(base.view);
					base.isShown = false;
				} catch (Exception e) {
				}
			}
		} else {
			// Suppression covers one dismissal only; the flag is cleared so the next one removes
			// the view.
			this.suppressed = false;
		}
	}

	public final void markReady() {
		this.ready = true;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		boolean handled = false;

		if (!this.ready) {
			int x = (int) event.getX();
			int y = (int) event.getY();
			if (MotionEvent.ACTION_DOWN == event.getAction()) {
				// Treats ACTION_DOWN outside the root's bounds as an outside touch. For a 1080 px
				// wide root, x = -5 or x = 1080 dismisses, and x = 1079 does not.
				if ((x < 0) || (x >= this.rootView.getWidth()) || (y < 0)
						|| (y >= this.rootView.getHeight())) {
					dismissWithCode(-3);
					handled = true;
				}
			} else if (MotionEvent.ACTION_OUTSIDE == event.getAction()) {
				dismissWithCode(-3);
				handled = true;
			}
		}
		return handled;
	}

	@Override
	public boolean onKey(View view, int code, KeyEvent event) {
		boolean handled = false;

		// Returning false while back is blocked passes the key on to other handlers.
		if (this.backBlocked) {
			return false;
		}
		if ((code == KeyEvent.KEYCODE_BACK)
				&& (event.getAction() == KeyEvent.ACTION_DOWN)) {
			dismissWithCode(-2);
			handled = true;
		}
		return handled;
	}
}
