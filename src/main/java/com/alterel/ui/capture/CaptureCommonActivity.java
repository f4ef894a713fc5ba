/*
 * Hosts one framework Fragment whose class travels in the launching Intent. startFragment stores
 * the class under "intent_fragment_name" next to the caller's arguments and starts this activity
 * in a fresh task. onCreate reads the class back, instantiates it with every intent extra as its
 * arguments, and places it in content_frame. Without that extra only the empty layout is shown.
 */
package com.alterel.ui.capture;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.cmcm.swiper.LayoutIds;
import com.cmcm.swiper.ViewIds;

public class CaptureCommonActivity extends FragmentActivity
{
	public static void startFragment(Context context, Class<? extends Fragment> cls, Bundle args)
	{
		Intent intent = new Intent(context, CaptureCommonActivity.class);
		intent.putExtra("intent_fragment_name", cls);
		// The arguments are merged into the intent extras, so the fragment's argument bundle later
		// also contains the "intent_fragment_name" entry.
		intent.putExtras(args);
		// NEW_TASK lets callers pass a non-activity context, as onCaptureFinished does with the
		// application context.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TASK);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(LayoutIds.activity_share_capture);

		@SuppressWarnings("unchecked")
		Class<Fragment> fragmentClass= (Class<Fragment>) getIntent().getSerializableExtra("intent_fragment_name");
		if (fragmentClass != null)
		{
			Bundle nargs = getIntent().getExtras();
			Fragment nFragment = Fragment.instantiate(this, fragmentClass.getName(), nargs);
			FragmentManager fragmentManager = getFragmentManager();
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			transaction.replace(ViewIds.content_frame, nFragment);

			transaction.commit();
		}
	}


}
