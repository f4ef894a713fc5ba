/*
 * Debug page that previews the news detail layout at four text sizes. Checking a radio tab maps
 * its view id to SMALL, NORMAL, LARGE or X_LARGE, and showStyleFragment swaps a fresh
 * NewsDetailStyleFragment into the content container with that size as its "from" argument.
 */
package com.cmcm.onews.ui.debug;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.cmcm.onews.fragment.NewsDetailStyleFragment;
import com.cmcm.onews.sdk.LayoutIds;
import com.cmcm.onews.sdk.ViewIds;

/**
 * ONews Detail Style Settings page
 * 
 */
public class NewsDebugDetailStyleActivity extends FragmentActivity implements RadioGroup.OnCheckedChangeListener{
	/**
	 * Size codes handed to NewsDetailStyleFragment under the "from" key, numbered 1 to 4.
	 */
	public static final int SMALL = 1;
	public static final int NORMAL = 2;
	public static final int LARGE = 3;
	public static final int X_LARGE = 4;
	private RadioGroup tabGroup;
	private FragmentManager fragmentManager;
	private Fragment fragment;
	private FragmentTransaction transaction;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.onews__debug_detail_style);
		fragmentManager = getSupportFragmentManager();
		tabGroup = (RadioGroup) findViewById(ViewIds.detail_rgroup_tab);
		tabGroup.setOnCheckedChangeListener(this);
		findViewById(ViewIds.setting_back).setOnClickListener(new StyleActivityCloseListener(this));
		// On a recreated activity the FragmentManager restores the fragment that was shown, so the
		// NORMAL default is added only on a first start.
		if (savedInstanceState == null) {
			showStyleFragment(NORMAL);
		}
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Ids that match no tab are ignored and the current preview stays.
		if(checkedId == ViewIds.tab_samll){
			showStyleFragment(SMALL);
		}else if(checkedId == ViewIds.tab_normal){
			showStyleFragment(NORMAL);
		}else if(checkedId == ViewIds.tab_large){
			showStyleFragment(LARGE);
		}else if(checkedId == ViewIds.tab_x_large){
			showStyleFragment(X_LARGE);
		}
	}
	
	/**
	 * Change Fragment
	 * @param from the selected style size
	 */
	private void showStyleFragment(int from){
		// Each case repeats the same steps with its own size; a value outside 1 to 4 matches no
		// case and changes nothing. Arguments are set before commit, so the fragment has them
		// before the transaction runs.
		switch (from) {
		case SMALL:
			transaction = fragmentManager.beginTransaction();
			fragment = new NewsDetailStyleFragment();
			// replace removes whatever fragment the container holds, so only one style preview is
			// shown at a time.
			transaction.replace(ViewIds.conter_layout, fragment);
			Bundle smallArgs = new Bundle();
			smallArgs.putInt("from", SMALL);
			fragment.setArguments(smallArgs);
			transaction.commit();
			break;
		case NORMAL:
			transaction = fragmentManager.beginTransaction();
			fragment = new NewsDetailStyleFragment();
			transaction.replace(ViewIds.conter_layout, fragment);
			Bundle normalArgs = new Bundle();
			normalArgs.putInt("from", NORMAL);
			fragment.setArguments(normalArgs);
			transaction.commit();
			break;
		case LARGE:
			transaction = fragmentManager.beginTransaction();
			fragment = new NewsDetailStyleFragment();
			transaction.replace(ViewIds.conter_layout, fragment);
			Bundle largeArgs = new Bundle();
			largeArgs.putInt("from", LARGE);
			fragment.setArguments(largeArgs);
			transaction.commit();
			break;
		case X_LARGE:
			transaction = fragmentManager.beginTransaction();
			fragment = new NewsDetailStyleFragment();
			transaction.replace(ViewIds.conter_layout, fragment);
			Bundle xLargeArgs = new Bundle();
			xLargeArgs.putInt("from", X_LARGE);
			fragment.setArguments(xLargeArgs);
			transaction.commit();
			break;
		}
		
	}
	
}
