package com.alterel.ui.curl.control;

import com.alterel.ui.floatwindow.curlmanager.StringCallback;

/**
 * Process-wide singleton.
 */
public final class CurlController {
	private static CurlController instance;
	private CurlListener listener;

	static {
		instance = null;
	}

	private CurlController() {
		this.listener = null;
	}

	/**
	 * Created lazily under the class lock, so concurrent first calls still produce a single
	 * instance.
	 */
	public static synchronized CurlController getInstance() {
		if (instance == null) {
			instance = new CurlController();
		}
		return instance;
	}

	// Without a listener the callback is answered right away with an empty value.
	public final synchronized void resetCurl(StringCallback callback) {
		if (this.listener == null) {
			callback.accept("");
		}
	}
}
