/*
 * Shows past search queries in a grid and keeps the in-memory list newest first. Persistence is
 * handed to tasks posted through DelayedTaskPoster. addToHistory, removeFromHistory and
 * clearHistory first update the list through setData, which redraws the grid and recomputes
 * visibility, and then post their matching task. Tapping an item starts a search through the SDK's
 * controller, and a long press opens a popup with open and delete actions. The delete icon asks
 * for confirmation in a custom dialog when an Activity context is found, and otherwise clears at
 * once.
 */
package com.telbenex.business.sdk.search.views;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telbenex.business.sdk.AttrIds;
import com.telbenex.business.sdk.BusinessSdkEnv;
import com.telbenex.business.sdk.ColorRes;
import com.telbenex.business.sdk.DrawableIds;
import com.telbenex.business.sdk.SdkLayoutIds;
import com.telbenex.business.sdk.SdkStringIds;
import com.telbenex.business.sdk.ViewIds;
import com.telbenex.business.sdk.config.DataClientHolder;
import com.telbenex.business.sdk.search.StyleManager;
import com.telbenex.business.sdk.search.model.TrendingSearchData;
import com.telbenex.business.sdk.search.views.trending.TrendingGridView;
import com.telbenex.business.sdk.ui.AlertBuilder;
import com.telbenex.business.sdk.ui.AlertParams;
import com.telbenex.business.sdk.ui.CmPopupWindow;
import com.telbenex.business.sdk.ui.CustomAlertDialog;
import com.telbenex.business.sdk.utils.DelayedTaskPoster;
import com.telbenex.business.sdk.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SearchHistoryView extends LinearLayout implements
		View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

	private TrendingGridView gridView;

	/**
	 * Holds the list last passed to setData and is null after clearHistory; every mutation below
	 * goes through this field and then setData.
	 */
	List<TrendingSearchData> history;

	/**
	 * Entries match by query text, and only the first match is removed. When history is null
	 * nothing happens, and no task is posted.
	 */
	void removeFromHistory(TrendingSearchData data) {
		if (history != null) {
			Iterator<TrendingSearchData> iter = history.iterator();
			while (iter.hasNext()) {
				if (iter.next().query.equals(data.query)) {
					iter.remove();
					break;
				}
			}
			setData(history);
			DelayedTaskPoster.post(1, new TrendingSearchInsertTask(this, data));
		}
	}

	public SearchHistoryView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setController(SearchController controller) {
		if (gridView != null) {
			gridView.setController(controller);
		}
	}

	@Override
	public void onClick(View view) {
		// Only the refresh layout, which holds the delete icon, is handled here, and only while
		// the SDK has a client.
		if (view.getId() == ViewIds.refresh_layout
			&& BusinessSdkEnv.getInstance().getClient() != null) {	
			Context context = null;
			if (BusinessSdkEnv.getInstance().getClient() != null) {
				context = BusinessSdkEnv.getInstance().getClient().getContext();
			}
			// A dialog needs an Activity context, so the client's context is tried first and then
			// the context of the root view.
			if (context == null || !(context instanceof Activity)) {
				context = this.getRootView().getContext();
			}
			if (context == null || !(context instanceof Activity)) {
				// With no Activity available, the history is cleared without confirmation.
				clearHistory();
			} else {
				int btnPositiveResId = SdkStringIds.setting_unset_default_dialog_ok;
				int btnNegativeResId = SdkStringIds.setting_unset_default_dialog_cancel;
				AlertBuilder builder = new AlertBuilder(context)
						.setMessage(SdkStringIds.clear_search_history_msg);
				SearchHistoryClearListener clearListener = new SearchHistoryClearListener(this);
				CharSequence text = builder.params.context
						.getString(btnPositiveResId);
				builder.params.positiveText = text;
				builder.params.positiveListener = clearListener;
				SearchHistoryCancelListener cancelListener = new SearchHistoryCancelListener(this);
				text = builder.params.context.getText(btnNegativeResId);
				builder.params.negativeText = text;
				builder.params.negativeListener = cancelListener;
				CustomAlertDialog dialog;			
				// A theme id of 0 means the dialog is built with its default theme.
				if (builder.params.themeResId == 0) {
					dialog = new CustomAlertDialog(builder.params.context);
				} else {
					dialog = new CustomAlertDialog(builder.params.context,
							builder.params.themeResId);
				}
				
				AlertParams P = builder.params;
				if (P.titleView != null) {
					View titleView = P.titleView;
					dialog.titleLayout.removeAllViews();
					dialog.titleLayout.addView(titleView);
		        } else if (P.title != null) {
		        	dialog.setTitle(P.title);
		        }

		        if (P.message != null) {
		        	CharSequence message = P.message;
		        	dialog.contentLayout.setVisibility(View.VISIBLE);
		        	dialog.contentText.setText(message);
		        }
			
		        if(P.options.useDefault){
		        	dialog.options = P.options;
		        }
		        
		        // Both button texts were set from string resources above, so this method normally
		        // shows the positive and the negative button; a missing text would hide that
		        // button instead.
		        if (P.positiveText != null) {
		            dialog.setButton(DialogInterface.BUTTON_POSITIVE, P.positiveText,
		                    P.positiveListener);
		        } else {
		        	dialog.hideButton(DialogInterface.BUTTON_POSITIVE);
		        }
		        if (P.negativeText != null) {
		            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, P.negativeText, P.negativeListener);
		        } else {
		        	dialog.hideButton(DialogInterface.BUTTON_NEGATIVE);
		        }
		        if (P.negativeView != null) {
		        	View negativeView = P.negativeView;
		        	dialog.buttonLayout.setVisibility(View.VISIBLE);
		        	dialog.buttonLayout.removeAllViews();
		        	dialog.buttonLayout.addView(negativeView);
		        }

		        if (P.contentView != null) {
		        	View contentView = P.contentView;
		        	dialog.contentLayout.setVisibility(View.VISIBLE);
		        	dialog.contentLayout.removeAllViews();
		        	dialog.contentLayout.addView(contentView);
		        }
		        
		        dialog.setCancelable(P.cancelable);
		        // Touching outside dismisses the dialog only when it is cancelable.
		        if (P.cancelable) {
		        	dialog.setCanceledOnTouchOutside(true);
		        }
		        dialog.setOnCancelListener(P.cancelListener);
		        dialog.setOnDismissListener(P.dismissListener);
		        dialog.setOnKeyListener(P.keyListener);
				dialog.show();

			}
			
		}
	}

	@Override
	protected void onFinishInflate() {
		
		super.onFinishInflate();
		TextView title = ((TextView) findViewById(ViewIds.title));
		title.setText(getResources().getString(SdkStringIds.search_history_title));
		StyleManager.getInstance().applyTextColor(title, AttrIds.SearchThemeAttr_search_text_color_history_title);

		ImageView deleteIcon = (ImageView) findViewById(ViewIds.refresh);
		StyleManager.getInstance().applyImageStyle(deleteIcon,
				AttrIds.SearchThemeAttr_search_history_delete_icon, DrawableIds.theme_title_delete,
				getResources().getColor(ColorRes.search_trending_refresh_color));
		deleteIcon.setPadding(0, 0, 0, 0);
		View refreshLayout = findViewById(ViewIds.refresh_layout);
		refreshLayout.setVisibility(View.VISIBLE);
		refreshLayout.setOnClickListener(this);

		
		gridView = (TrendingGridView) findViewById(ViewIds.history_gridview);
		// The grid is shared with the trending view, so it is told which of the two roles it plays
		// here.
		gridView.setIsTrending(false);
		gridView.setOnItemClickListener(this);
		gridView.setOnItemLongClickListener(this);
		gridView.setLongClickable(true);
	}

	/**
	 * The view is hidden when the client has history disabled, or when the list is null or empty.
	 */
	public final void refreshVisibility() {
		if (!DataClientHolder.getInstance().client.isHistoryEnabled() ||
				history == null || history.isEmpty()) {
			setVisibility(View.GONE);
		} else {
            setVisibility(View.VISIBLE);
    	}
	}

	/**
	 * The on-screen list is emptied first so the grid hides at once, and the clear task runs
	 * later.
	 */
	final void clearHistory() {

		setData(null);
		DelayedTaskPoster.post(1, new SearchHistoryClearTask(this));
	}
	
	public void setData(List<TrendingSearchData> data) {
		history = data;
		gridView.setData(history, true);
		refreshVisibility();
	}

    /**
     * For example, history [b, a] plus "a" becomes [a, b] with nothing dropped. With 50 entries
     * and a new query, the list briefly holds 51, the oldest is removed, and its query goes to the
     * save task as toDelete. In every other case toDelete stays null.
     */
    public final void addToHistory(String query) {

        TrendingSearchData aData = new TrendingSearchData();
        aData.query = query;

        // an existing entry for the same query is moved to the front
        if (history != null) {
            Iterator<TrendingSearchData> iter = history.iterator();
            while (iter.hasNext()){
            	  if (iter.next().query.equals(query)) {
                      iter.remove();
                      break;
            	  }
            }
        } else {
            history = new ArrayList<TrendingSearchData>();
        }

        history.add(0, aData);
        String toDelete = null;
        // keep at most 50 entries, dropping the oldest one
        if (history.size() > 50) {
            toDelete = history.remove(history.size() - 1).query;
        }
        setData(history);
        DelayedTaskPoster.post(1,
                new TrendingSearchSaveTask(this, toDelete, aData));

    }

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		StyleManager mgr = StyleManager.getInstance();
		LayoutInflater layoutInflater = LayoutInflater
				.from(this.getContext());
		LinearLayout historyView = (LinearLayout) layoutInflater.inflate(
				SdkLayoutIds.menu_search_history_delete, null);

		// A divider is set only when the theme supplies a non-zero drawable id.
		int divider = mgr.getValueOrDefault(AttrIds.SearchThemeAttr_search_history_menu_divider, 0);
		if (divider != 0) {
			historyView.setDividerDrawable(getResources().getDrawable(divider));
		}

		TextView open = (TextView) historyView.findViewById(ViewIds.item_open);
		TextView delete = (TextView) historyView.findViewById(ViewIds.item_delete);

		StyleManager.getInstance().applyBackgroundById(historyView,
				AttrIds.SearchThemeAttr_search_history_menu_item_bg);

		StyleManager.getInstance().applyBackgroundById(open,
				AttrIds.SearchThemeAttr_search_history_menu_bg);
		StyleManager.getInstance().applyBackgroundById(delete,
				AttrIds.SearchThemeAttr_search_history_menu_bg);

		StyleManager.getInstance().applyTextColor(open,
				AttrIds.SearchThemeAttr_search_text_color_history_menu);
		StyleManager.getInstance().applyTextColor(delete,
				AttrIds.SearchThemeAttr_search_text_color_history_menu);

		CmPopupWindow popupWindow = new CmPopupWindow(historyView,
				LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, true);
		
		// show the menu centred above the pressed item
		int[] location = new int[2];
	    view.getLocationOnScreen(location);
	    // The x offset centres a 100 dp menu over the item. For example, an item at x = 40 that is
	    // 300 px wide, with 100 dp equal to 200 px, gives 40 + 50 = 90. The y position puts the
	    // menu the item's height plus 20 dp above the item's top.
	    int x = (int) (location[0] + (view.getWidth() - DisplayUtils.dpToPx(100.0F)) / 2);
	    int y = (int) (location[1]);
	    popupWindow.setOnDismissListener(new SearchHistoryDismissListener(this));
	    open.setOnClickListener(new SearchHistoryOpenClickListener(this, position, popupWindow));
	    delete.setOnClickListener(new SearchHistoryRemoveClickListener(this, position, popupWindow));
	    historyView.getHeight();
	    popupWindow.showAtLocation(this, Gravity.TOP | Gravity.LEFT, x, y - view.getHeight() - DisplayUtils.dpToPx(20.0F));
	    updateLauncher();
		// Returning true consumes the long press, so the grid does not also report it as an item
		// click.
		return true;
	}
	
	static void updateLauncher() {
		if (BusinessSdkEnv.LAUNCHER_BUILD && BusinessSdkEnv.getInstance().getLauncher() != null) {
			BusinessSdkEnv.getInstance().getLauncher();
		}
	}
	
	/**
	 * Does nothing when the SDK has no search controller; otherwise it searches the entry's url
	 * and query, marked as coming from history.
	 */
	static void searchFromHistory(TrendingSearchData data) {
		if (BusinessSdkEnv.getInstance().getSDKUIMan().searchController != null) {
			BusinessSdkEnv.getInstance().getSDKUIMan().searchController.startSearch(
					data.url, data.query, SearchController$SearchFrom.search_history);
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The position is checked against the list size, so a stale position after a removal is
		// ignored.
		if (history != null && history.size() > position) {
			TrendingSearchData data = history.get(position);
			searchFromHistory(data);
			if (BusinessSdkEnv.ENABLE_REPORT) {
				String[] reportArgs = new String[] {
						"result", data.query};
			}
		}
	}


}
