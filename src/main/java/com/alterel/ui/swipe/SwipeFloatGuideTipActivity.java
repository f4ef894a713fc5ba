/*
 * Shows a single text resource as a floating guide tip and closes on a touch. startWithText
 * launches it with the resource id. startToFinish sends an intent carrying a finish marker; a
 * running instance closes on it in onNewIntent, and a new instance closes in onCreate.
 */
package com.alterel.ui.swipe;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.widget.TextView;

import com.cmcm.swiper.LayoutIds;
import com.cmcm.swiper.ViewIds;

public class SwipeFloatGuideTipActivity extends FragmentActivity {

	private static String textResIdKey = "txt_res_id";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.activity_swipe_guide_float_tip);

		Intent intent = getIntent();
		// -1 marks a missing id, as in the intent from startToFinish; without a text the activity
		// closes at once.
		int textResId = intent.getIntExtra(textResIdKey, -1);
		if (textResId == -1) {
			finish();
			return;
		}
		TextView text = (TextView) this.findViewById(ViewIds.text);
		text.setText(textResId);
		if(isFinishRequested(getIntent())){
			finish();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if(isFinishRequested(intent)){
			finish();
		}
	}

	/**
	 * The marker is compared ignoring case; a null intent or a missing key counts as no request.
	 */
	private static boolean isFinishRequested(Intent intent){
		return intent != null
				&& intent.hasExtra(":key")
				&& ":finish".equalsIgnoreCase(intent.getStringExtra(":key"));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		finish();
		return true;
	}

	public static void startWithText(Context context, int textResId) {
		Intent intent = new Intent(context, SwipeFloatGuideTipActivity.class);
		// NEW_TASK lets a context that is not an activity, such as a service, start this activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra(textResIdKey, textResId);
		context.startActivity(intent);
	}

	public static void startToFinish(Context context){
		Intent intent = new Intent(context, SwipeFloatGuideTipActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra(":key", ":finish");
		context.startActivity(intent);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
