/*
 * A screen-capture tool item with a fixed key and switch type 53; its state is always 1 and
 * tapping does nothing in this class.
 */
package com.alterel.ui.floatwindow.item;

import com.cmcm.swiper.StringIds;

public final class CaptureItem extends FloatItem {

	public CaptureItem() {
		title = context.getString(StringIds.tools_capture);
	}
	
	@Override
	public final int getState() {
        return 1;
    }
	
	@Override
	public final void execute() {
	}

	@Override
	public final void refreshTitle() {
        this.title = context.getString(StringIds.tools_capture);
    }
	
	@Override
	public final int getSwitchType() {
        return 53;
    }
	
	/**
	 * Because this is overridden with a fixed string, setKey has no effect on what callers read.
	 */
	@Override
	public final String getKey() {
        return "APPLICATION_CAPTURE_PKG";
    }

	@Override
	public final String getIconKey() {
		return labelConfig.captureKey;
	}

}
