/*
 * Listener for the search enter animation. At start it makes the input non-focusable, restores
 * full alpha on the input, wave background and result list, and sets the engine icon to normal
 * scale with the controller's icon alpha, pivoting on its center. It also shows the wave view,
 * hides the launcher content in launcher builds, sets navigation alpha to 1 and hides extras. At
 * the end it shows the search bar unless the controller already reports search as active or shown.
 */
package com.telbenex.business.sdk.search.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.telbenex.business.sdk.BusinessSdkEnv;

final class SearchEnterAnimatorListener extends AnimatorListenerAdapter {

    final SearchController controller;
    SearchEnterAnimatorListener(SearchController controller) {
        this.controller = controller;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // Both flags must be false; if either is set, the bar is left as it is.
        if (!this.controller.isSearchActive && !this.controller.isSearchShown) {
            this.controller.showSearchBar();
        }
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        this.controller.views.searchInput.setFocusable(false);
        this.controller.views.searchIcon.setScaleX(1.0F);
        this.controller.views.searchIcon.setScaleY(1.0F);
        this.controller.views.searchIcon.setAlpha(this.controller.engineIconAlpha);
        // Before layout the icon width is 0, so the pivot falls back to half of
        // searchEngineIconSize; for example a size of 48 gives pivot 24.
        if (controller.views.searchIcon.getWidth() == 0) {
            controller.views.searchIcon.setPivotX(controller.searchEngineIconSize / 2.0F);
        } else {
            controller.views.searchIcon.setPivotX(controller.views.searchIcon.getWidth() / 2.0F);
        }

        if (controller.views.searchIcon.getHeight() == 0) {
            controller.views.searchIcon.setPivotY(controller.searchEngineIconSize / 2.0F);
        } else {
            controller.views.searchIcon.setPivotY(controller.views.searchIcon.getHeight() / 2.0F);
        }

        this.controller.views.searchInput.setAlpha(1.0F);
        this.controller.views.waveBackground.setAlpha(1.0F);
        this.controller.views.resultList.setAlpha(1.0F);
        this.controller.views.waveView.setBackgroundResource(0);
        this.controller.views.waveView.show();
        if (BusinessSdkEnv.LAUNCHER_BUILD && BusinessSdkEnv.getInstance().getLauncher() != null) {
            //隐藏launcher桌面
            BusinessSdkEnv.getInstance().getLauncher().getContentView().setAlpha(0.0F);
        }
        this.controller.setNavigationAlpha(1.0F);
        this.controller.hideExtras();
    }

}
