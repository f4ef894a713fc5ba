package com.cmcm.onews.ui.debug;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

/** Click listener source URL, click on the listener to copy their content*/
final class OriginalUrlCopyListener implements View.OnClickListener{

	final NewsDebugDetailResultActivity activity;
	
	OriginalUrlCopyListener(NewsDebugDetailResultActivity activity) {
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
