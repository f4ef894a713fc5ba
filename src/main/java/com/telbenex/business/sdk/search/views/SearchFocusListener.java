/*
 * Handles focus changes on the search input, and does nothing while the controller's isInputLocked
 * is set. Gaining focus hides the hint panel and stops outer sliding. With empty text it shows
 * history and hides the home page. With text it shows the cancel button and the pages container
 * and stops any loading web page. In all other cases the pages container is hidden. Last,
 * frameLayout visibility decides between showing the cancel button and updating the go/cancel
 * state.
 */
package com.telbenex.business.sdk.search.views;

import android.view.View;

final class SearchFocusListener implements View.OnFocusChangeListener {

    final SearchController controller;

    SearchFocusListener(SearchController controller) {
        this.controller = controller;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (!this.controller.isInputLocked) {
            if (hasFocus) {
                this.controller.views.hintPanel.setVisibility(View.GONE);
                //搜索框获取焦点时禁止左右滑动
                this.controller.setOuterSlideEnable(false);
            } else if(this.controller.currentPage  == 1){
                this.controller.setOuterSlideEnable(true);
            }

            if (hasFocus && this.controller.views.searchInput.getText().length() == 0) {
                // The click notification and the "1" report are skipped while isEntering is set.
                if (!this.controller.isEntering) {
                    this.controller.notifyListenersClick();
                    this.controller.reportSearchResult("1");
                }

                this.controller.setHistoryViewVisible(true);
                this.controller.setSearchHomePageVisible(false);
                this.controller.resetHint();
            }

            if (hasFocus && this.controller.views.searchInput.getText().length() > 0) {
                // The edit width is expanded only when the search button is not yet shown.
                if (!this.controller.isSearchBtnShown) {
                    this.controller.expandEditWidth(false);
                }

                this.controller.showCancelButton();
                this.controller.views.pagesContainer.setVisibility(View.VISIBLE);
                // Page 3 is cast to SearchWebPage; its loading is stopped and the left panel
                // hidden only if the page exists.
                SearchWebPage webPage = (SearchWebPage)this.controller.getOrCreatePage(3);
                if (webPage != null) {
                    webPage.stopPageLoading();
                    this.controller.views.leftPanel.setVisibility(View.GONE);
                }

                this.controller.views.hintPanel.setVisibility(View.GONE);

            } else {
                // Covers both loss of focus and focus with empty text.
                this.controller.views.pagesContainer.setVisibility(View.GONE);
            }

            // This check runs on every unlocked focus change, whether focus was gained or lost.
            if (this.controller.views.frameLayout.getVisibility() == View.VISIBLE) {
                this.controller.showCancelButton();
                this.controller.resetHint();
            } else {
                this.controller.updateGoOrCancel();
            }

        }
    }

}
