/*
 * Enumerates display kinds: a dialog, an activity or a window.
 */
package com.cmcm.iswipe.system.ui;

public final class DialogDefine {
	/**
	 * 类型定义
	 */
	public static enum DialogType {
		DIALOG,
		ACTIVITY,
		WINDOW,
	}
}
