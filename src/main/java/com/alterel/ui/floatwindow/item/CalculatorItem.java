/*
 * A calculator shortcut that launches the first known calculator package found on the device. The
 * lookup result is cached in static fields, so every instance shares it. The constructor runs the
 * lookup only while no package has been chosen. execute launches nothing unless the lookup has
 * succeeded.
 */
package com.alterel.ui.floatwindow.item;

import android.content.Context;
import android.text.TextUtils;

import com.cmcm.swiper.AppContextHolder;
import com.cmcm.swiper.StringIds;
import com.alterel.boost.acc.util.ActivityHelper;
import com.alterel.curlfloat.util.common.ActivityLauncher;

/**
 * 计算器。
 */
public final class CalculatorItem extends FloatItem {
	/**
	 * Null means not yet checked. True or false is the cached lookup result.
	 */
	static Boolean installed = null;
	private static String selectedPackage;
	
	public CalculatorItem() {
		title = context.getString(StringIds.float_type_calc);

		if (TextUtils.isEmpty(selectedPackage)) {
			installed = isCalculatorInstalled();
		}
	}
	
	@Override
	public final int getState() {
		return 1;
	}
	
	@Override
	public final void execute() {
		super.execute();

		if (installed == null) {
			return;
		}

		if (!installed || TextUtils.isEmpty(selectedPackage)) {
			return;
		}
		
		// Marked busy before the launch.
		busy = true;

		AppContextHolder.getInstance();
		final Context ctx = AppContextHolder.getContext();
		ActivityLauncher.launchPackage(ctx, selectedPackage);
	}

	@Override
	public final void refreshTitle() {
		this.title = context.getString(StringIds.float_type_calc);
	}
	
	@Override
	public final int getSwitchType() {
		return 6;
	}
	
	/**
	 * Candidates are tried in order and the first installed one wins. Once a result is cached,
	 * later calls return it without checking again.
	 */
	public static boolean isCalculatorInstalled() {
		if (installed == null) {
			String[] packages = {
					"com.android.calculator2", // 原生
					"com.sec.android.app.popupcalculator", // 三星
					"com.sec.android.app.calculator", // 三星
					"com.htc.calculator", // HTC
			};
			
			for (String pkg : packages) {
				AppContextHolder.getInstance();
				final Context ctx = AppContextHolder.getContext();
				if (ActivityHelper.isPackageInstalled(ctx, pkg)) {
					selectedPackage = pkg;
					installed = true;
					return true;
				}
			}
			
			installed = false;
		}
		
		return installed;
	}


	@Override
	public final String getIconKey() {
		return labelConfig.calculatorKey;
	}
}
