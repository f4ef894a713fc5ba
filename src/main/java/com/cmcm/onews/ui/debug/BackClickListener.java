/*
 * Closes the detail result screen: every click finishes the activity given at construction,
 * whichever view was clicked.
 */
package com.cmcm.onews.ui.debug;

import android.view.View;

/** Back button callback function*/
final class BackClickListener implements View.OnClickListener {

	final NewsDebugDetailResultActivity activity;
	
	BackClickListener(NewsDebugDetailResultActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}

}
