package com.cmcm.onews.ui.debug;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

/** json content click event listeners, listen to a click event to copy its contents*/
final class JsonCopyListener implements View.OnClickListener {
	
	final NewsDebugDetailResultActivity activity;
	
	JsonCopyListener(NewsDebugDetailResultActivity activity) {
		super();
		this.activity = activity;
	}



	/**
	 * Copies the clicked view's text, trimmed, and confirms with a toast; clicks on anything but a
	 * TextView are ignored.
	 */
	@Override
	public final void onClick(View v) {
		if(v instanceof TextView){
			NewsDebugSettingActivity.copyToClipboard(activity, ((TextView)v).getText()+"");
			Toast.makeText(activity, "已拷贝", Toast.LENGTH_SHORT).show();
		}
	}

}
