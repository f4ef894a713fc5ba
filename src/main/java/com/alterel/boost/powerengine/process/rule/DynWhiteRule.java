/*
 * Post-processes a ProcessModel in two steps. When enabled, it unchecks a model that is still
 * checked, visible, not social type 1 and not user-operated, if its importance falls in bands 1 to
 * 4. It then computes cleanStrategy from user operation, social type, install type, an IniConfig
 * onlyKb lookup and package status. The level and altLevel values are the candidates for that
 * strategy, chosen between by installType 4, and the debug log prints the final state.
 */
package com.alterel.boost.powerengine.process.rule;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alterel.boost.powerengine.process.ProcessModel;
import com.alterel.boost.powerengine.process.clond.ProcCloudDefine;
import com.alterel.e.process.IniConfig;

/**
 * Can uncheck a process by its importance value, and always assigns model.cleanStrategy to any
 * model with a package name, whether or not enabled is set.
 */
public final class DynWhiteRule extends ProcessModelFilter {

    private Context context = null;
    /**
     * The clean strategy candidate for most models; altLevel replaces it when installType is 4.
     */
    private int level;
    private int altLevel;
    /**
     * Gates only the unchecking step; cleanStrategy is computed either way.
     */
    private boolean enabled;

    public DynWhiteRule(Context context, int level, int altLevel, boolean enabled) {
        this.context = context;
        this.level = level;
        this.altLevel = altLevel;
        this.enabled = enabled;
    }

    @Override
    public final void filter(ProcessModel model) {

        if (model != null) {
            if (enabled) {
                if ((!model.hidden) && model.checked
                    && 1 != model.socialType && !model.isUserOperated() ) {

                    int date = 0;

                    // A null importance or a value of -1 leaves the band at 0, so the model stays
                    // checked.
                    if (model.importance != null && model.importance.importance != -1) {
                        // Bands by importance: up to 50 gives 1, 51 to 129 gives 2, and exactly
                        // 130 gives 2 in the foreground and 5 otherwise. Then 131 to 170 gives 3,
                        // 171 to 200 gives 4, and above 200 gives 5. For example, 100 lands in
                        // band 2 and the model is unchecked, while 300 lands in band 5 and is left
                        // alone.
                        if (model.importance.importance <= 50) {
                            date = 1;
                        } else if (model.importance.importance < 130) {
                            date = 2;
                        } else if (model.importance.importance == 130) {
                            if(model.foreground) {
                                date = 2;
                            } else {
                                date = 5;
                            }
                        } else if (model.importance.importance <= 170) {
                            date = 3;
                        } else if (model.importance.importance <= 200) {
                            date = 4;
                        } else {
                            date = 5;
                        }
                    }

                    // Only bands 1 to 4 uncheck the model, setting keepReason 5 and checkReason
                    // 11.
                    if ((1 != date && 2 != date && 3 != date && 4 != date)) {
                        //not in dynamic whitelist
                    } else {
                        model.checked = false;
                        model.keepReason = 5;
                        model.checkReason = 11;
                    }
                }
            }

            if (model != null
                    && !TextUtils.isEmpty(model.pkgName)) {
                // Models the user's list decided always end with clean 1.
                int checkclean = 1;
                if (!model.isUserOperated()) {

                    // Social type 1 takes the install-type candidate as it is, even when that is 0
                    // or 2.
                    if (1 == model.socialType) {
                        checkclean = (4 == model.installType) ?
                                altLevel : level;
                    } else {
                    	// An onlyKb value of 5 skips the candidate entirely and leaves strategy 1.
                    	if (5 != IniConfig
                                .getInstance(this.context).getOnlyKbValue(
                                        model.pkgName)) {
	                        int candidate = (4 == model.installType) ?
	                                altLevel : level;
	
	                        // Candidates 0 and 2 become 2 unless pkgStatus is 1, which keeps 1;
	                        // for example, level 0 with pkgStatus 3 gives 2. Any other candidate,
	                        // such as 3, is used directly.
	                        if (!(2 == candidate || 0 == candidate)) {
	                            checkclean = candidate;
	                        } else {
	                            if (1 != model.pkgStatus) {
	                                checkclean = 2;
	                            }
	                        }
                    	}
                    }
                }
                model.cleanStrategy = checkclean;

                if (ProcCloudDefine.DEBUG) {
                	Log.d("cm_power_cloud",
                			"dy_white_check:" + (model.pkgName == null ? "null" : model.pkgName) + ",check:" + model.checked +
                          ",check_reason:" + model.checkReason + ",clean:" + model.cleanStrategy);
                }
            }
        }
    }
}
