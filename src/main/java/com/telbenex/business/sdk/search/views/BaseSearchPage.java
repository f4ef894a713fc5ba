package com.telbenex.business.sdk.search.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Base for search pages. show and hide call onVisibilityChanged only when the visibility actually
 * changes.
 */
public class BaseSearchPage extends FrameLayout {
	private boolean isShown = false;
	private SearchPageController searchController = null;
	public BaseSearchPage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	protected SearchPageController getSearchController() {
		return searchController;
	}

	public void setSearchController(SearchPageController searchController) {
		this.searchController = searchController;
	}

	public void show() {
		// INVISIBLE also counts as not visible, so show() from INVISIBLE still fires the callback.
		if (getVisibility() != VISIBLE) {
			setVisibility(VISIBLE);
			onVisibilityChanged(true);
		}
	}

	public void hide() {
		if (getVisibility() == VISIBLE) {
			setVisibility(GONE);
			onVisibilityChanged(false);
		}
	}

	/**
	 * This flag is separate from view visibility and changes only through setShown and clearShown.
	 */
	public void setShown() {
		isShown = true;
	}

	protected boolean isPageShown() {
		return isShown;
	}

	public void clearShown() {
		isShown = false;
	}

	public void onVisibilityChanged(boolean isVisible) {

	}

	public void onQueryChanged(String newQ) {

	}

	public void onDetach() {

	}
}
