/*
 * Full-screen popup that shows a titled radio list, centered in a panel whose width is a fraction
 * of the screen width. Callers set the title and add options with addOption, which gives buttons
 * sequential ids from 0 and tags each with a caller index. Callers may preselect one with
 * checkOption. Clicking an option records its position and tag index, reports the index to
 * listener and dismisses; tapping the root layout or pressing back also dismisses.
 */
package com.cmcm.iswipe.widget;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cmcm.iswipe.R;
import com.cmcm.iswipe.SwipeApplication;
import com.cmcm.iswipe.util.SwitchConfig;
import com.alterel.boost.acc.util.DisplayUtils;

public class SwipeSettingOptionDlg extends PopupWindow {

	RadioGroup optionRadioGroup;

	private Context context = null;

	private View contentView = null;

	/**
	 * Starts at 0 and rises once per addOption, so it also equals the number of options added and
	 * the id the next one gets.
	 */
	private int buttonIdCounter = 0; // 按钮ID，用于按钮点击

	/**
	 * Tag index of the last clicked option; -1 until the first click.
	 */
	int selectedIndex = -1;

	public OnIntSelectedListener listener = null;
	
	/**
	 * Position of the checked option among the buttons, set by checkOption and on click.
	 */
	int checkedIndex = 0;
	
	int lastSelectedIndex = 0;

	public SwipeSettingOptionDlg(Activity context) {
		// The layout is inflated from the application context; the passed activity is read only
		// for its requested orientation.
		super(LayoutInflater.from(
				SwipeApplication.getAttachedBaseContext().getApplicationContext())
				.inflate(R.layout.swipe_setting_option_layout, null),
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		this.context = SwipeApplication.getAttachedBaseContext().getApplicationContext();
		this.contentView = getContentView();

		LinearLayout settingLayout = (LinearLayout) this.contentView
				.findViewById(R.id.setting_option);
		float screenWidth = DisplayUtils.getScreenWidth(this.context);
		float dlgWidth;
		SwitchConfig pc = SwitchConfig.getInstance();
		float rate = 0;
		int ori = context.getRequestedOrientation();
		// The lock is decided once per SwitchConfig: large and xlarge screen layouts set locked,
		// and setting expanded keeps this block from running again.
		if (!pc.expanded) {
			int screenSize = SwipeApplication.getAttachedBaseContext().getResources()
					.getConfiguration().screenLayout
					& Configuration.SCREENLAYOUT_SIZE_MASK;

			if (screenSize == Configuration.SCREENLAYOUT_SIZE_LARGE
					|| screenSize == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
				pc.locked = true;
			} else {
				pc.locked = false;
			}

			pc.expanded = true;
		}

		if (pc.locked) {

			// With no orientation requested, one is inferred from the display rotation and flipped
			// by pc.visible; ROTATION_90 gives landscape when visible is true, reverse portrait
			// otherwise.
			if (ori == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
				WindowManager mm = (WindowManager) SwipeApplication.getAttachedBaseContext()
						.getSystemService(Context.WINDOW_SERVICE);
				int r = mm.getDefaultDisplay().getRotation();
				switch (r) {
				case Surface.ROTATION_0:
					ori = pc.visible ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
							: ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
					break;
				case Surface.ROTATION_90:
					ori = pc.visible ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
							: ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
					break;
				case Surface.ROTATION_180:
					ori = pc.visible ? ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
							: ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
					break;
				case Surface.ROTATION_270:
					ori = pc.visible ? ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
							: ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
					break;
				default:
					ori = pc.visible ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
							: ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
					break;

				}
			}

			// Locked screens use 75% of the width in landscape and 65% otherwise; unlocked screens
			// use 95%. On a 1080-pixel-wide screen that is 702 pixels at 65% or 1026 pixels at
			// 95%.
			switch (ori) {
			case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE:
			case ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE:
				rate = 0.75f;
				break;

			case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:
			case ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT:
			default:
				rate = 0.65f;
				break;

			}
		} else {
			rate = 0.95f;
		}

		dlgWidth = screenWidth * rate;

		RelativeLayout.LayoutParams settingOptionParps = new RelativeLayout.LayoutParams(
				(int) dlgWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
		settingOptionParps.addRule(RelativeLayout.CENTER_IN_PARENT);
		settingLayout.setLayoutParams(settingOptionParps);

		// Focus lets the popup receive the key events that SettingDlgKeyListener handles.
		this.setFocusable(true);
		this.optionRadioGroup = (RadioGroup) this.contentView
				.findViewById(R.id.option_rg);

		this.optionRadioGroup
				.setOnCheckedChangeListener(new RadioCheckListener());
		// Only taps that reach the root layout itself, not ones handled by a child, close the
		// dialog.
		this.contentView.findViewById(R.id.root_layout).setOnClickListener(
				new DlgRootClickListener());

		this.contentView.setFocusableInTouchMode(true);
		this.contentView.setOnKeyListener(new SettingDlgKeyListener(this));

	}

	public final void setTitle(String t) {
		TextView titleTxv = (TextView) this.contentView.findViewById(R.id.option_title);
		titleTxv.getPaint().setFakeBoldText(true);
		titleTxv.setText(t);

	}

	public final void addOption(String title, int index) {
		View v = LayoutInflater.from(this.context).inflate(
				R.layout.swipe_setting_option_item, null);

		RadioButton optionBtn = (RadioButton) v.findViewById(R.id.option_btn);
		// The id equals the order of adding, which checkOption and the click handler rely on when
		// they look up ids 0 up to the child count.
		optionBtn.setId(buttonIdCounter);
		optionBtn.setText(title);
		optionBtn.setTag(index);
		optionBtn.setOnClickListener(new RadioItemClickListener());
		// The inflated item view, not the button, becomes the group's child; findViewById on the
		// group still reaches the button inside it.
		this.optionRadioGroup.addView(v, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		buttonIdCounter++;
	}

	public final void checkOption(int index) {
		for (int i = 0; i < this.optionRadioGroup.getChildCount(); i++) {
			View v = this.optionRadioGroup.findViewById(i);
			if (v != null && v instanceof RadioButton) {
				Object obj = v.getTag();

				// Matches on the tag index given to addOption, then checks that button by its id.
				if (obj != null && ((Integer) obj).intValue() == index) {
					this.optionRadioGroup.check(i);
					this.checkedIndex = i;
					break;
				}
			}
		}
	}

	private class DlgRootClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			if (v != null && v.getId() == R.id.root_layout) {
				SwipeSettingOptionDlg.this.dismiss();
			}

		}

	}

	private class RadioCheckListener implements
			android.widget.RadioGroup.OnCheckedChangeListener {

		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {

		}

	}

	private class RadioItemClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			int otherCount = 0;
			if (v == null || !(v instanceof RadioButton)) {
				return;
			}

			RadioButton rb = (RadioButton) v;
			int myId = rb.getId();
			// Walks ids from 0 and counts buttons until it reaches the clicked one, which gives
			// its position; clicking the third added option yields 2.
			for(int i=0;i<optionRadioGroup.getChildCount();i++){
				View currentView = optionRadioGroup.findViewById(i);
				if(currentView != null && currentView instanceof RadioButton){
					RadioButton rbTemp = (RadioButton) currentView;
					int targetId =rbTemp.getId();
					if(myId!=targetId){
						otherCount++;
					} else {
						break;
					}
				} 
				
			}
			checkedIndex = otherCount;
			optionRadioGroup.invalidate();
			optionRadioGroup.check(myId);
			// The previous tag index is kept before the new one replaces it and is passed to
			// listener.
			lastSelectedIndex = selectedIndex;
			selectedIndex = (Integer) rb.getTag();
			if (listener != null) {
				listener.onSelected(selectedIndex);
			}
			SwipeSettingOptionDlg.this.dismiss();

		}

	}
	
	private class SettingDlgKeyListener implements View.OnKeyListener{

		
		public SettingDlgKeyListener(SwipeSettingOptionDlg swipeSettingOptionDlg) {
			
		}

		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			// Consumes the back key and closes the popup; other keys pass through unhandled.
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				SwipeSettingOptionDlg.this.dismiss();
				return true;
			}
			return false;
		}
		
	}

}
