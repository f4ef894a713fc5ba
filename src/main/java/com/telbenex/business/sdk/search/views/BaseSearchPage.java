package com.telbenex.business.sdk.search.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Base for the pages the search controller switches between (2 results, 3 web). onShow and onHide
 * make the page visible or gone and enter or leave its search mode through onSearchModeChanged.
 */
public class BaseSearchPage extends FrameLayout {
	private boolean isShown = false;
	private SearchViewHost searchController = null;
	public BaseSearchPage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	protected SearchViewHost getSearchController() {
		return searchController;
	}

	public void setSearchController(SearchViewHost searchController) {
		this.searchController = searchController;
	}

	public void onShow() {
		// INVISIBLE also counts as not visible. The mode is entered on every show, also for a new
		// page, which is visible from its inflation.
		if (getVisibility() != VISIBLE) {
			setVisibility(VISIBLE);
		}
		onSearchModeChanged(true, false);
	}

	public void onHide(boolean isEnter, boolean animation) {
		if (getVisibility() == VISIBLE) {
			setVisibility(GONE);
		}
		onSearchModeChanged(isEnter, animation);
	}

	/**
	 * True while the page is on screen.
	 */
	public boolean isActive() {
		return getVisibility() == VISIBLE;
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

	public void onSearchModeChanged(boolean isEnter, boolean animation) {

	}

	public void query(String newQ) {

	}

	/**
	 * Search is closed while this page is shown.
	 */
	public void onExit() {

	}

	/**
	 * The page is left while search stays open.
	 */
	protected void onPageExit() {

	}

	public void onBack() {

	}

	/**
	 * The controller leaves this page for the web page; restore is called when it comes back.
	 */
	public void release() {

	}

	public void restore() {

	}
}
