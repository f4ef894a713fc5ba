/*
 * Frame that receives news refresh results and reports them to the user with a short popup toast.
 * A success clears any empty view; a failure installs the provider's empty view. Both
 * FRESH_SUCCESS and FRESH_FALL results pass a message to showToast. showToast builds one
 * PopupWindow and reuses it, then posts FixNumShowTask and FixNumDismissTask. Those tasks read the
 * package-private listView and popupWindow fields and call dismissPopup, so the popup is placed
 * under the list's first child. refresh and loadMore pass work on to the list adapter, the
 * impression handler and the provider, but only when each of them is set.
 */
package com.telbenex.business.sdk.news;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telbenex.business.sdk.ColorRes;
import com.telbenex.business.sdk.SdkStringIds;
import com.telbenex.business.sdk.SearchViewHolder;
import com.telbenex.business.sdk.c.b.impression.search.SearchImpressionHandler;
import com.telbenex.business.sdk.search.views.FullHeightSearchListView;
import com.telbenex.business.sdk.search.views.news.SearchNewsListViewDataProvider;
import com.telbenex.business.sdk.utils.DisplayUtils;
import com.telbenex.business.sdk.utils.NetworkUtils;
import com.telbenex.business.sdk.utils.ThreadUtils;

public class FixNumNewsListFrame extends FrameLayout implements NewsDataCallback {

  private boolean loadRequested = false;

  private SearchViewHolder provider;
  private View emptyView; // 模块中的缺省view,不随着刷新变化，只有无网络或无数据时才显示
  /**
   * Package-private so FixNumShowTask can read it; its first child is the anchor for the popup.
   */
  FullHeightSearchListView listView;
  private SearchImpressionHandler refresher;
  /**
   * Created on the first showToast call and reused after that; package-private so the show and
   * dismiss tasks can reach it.
   */
  PopupWindow popupWindow;

  public FixNumNewsListFrame(Context context) {
    super(context);
  }

  public FixNumNewsListFrame(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public FixNumNewsListFrame(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  /**
   * No-op: this frame shows no refresh indicator of its own.
   */
  @Override
  public final void setRefreshing(boolean refreshing) {

  }

  @Override
  public final void showLoading() {

  }

  @Override
  public final boolean loadMore() {
    // Returns false when no provider is set; otherwise returns whatever the provider's loadMore
    // returns.
    loadRequested = true;
    return provider != null && provider.loadMore();
  }

  @Override
  public final void onFreshSuccess(int updateNumber, SearchNewsListViewDataProvider.SuccessType successType) {
    // A success hides any empty view left by an earlier failure, and passing null also removes it
    // from the list view.
    setEmptyView(null);
    String msg = getResources().getString(SdkStringIds.update_x_news);
    // Only FRESH_SUCCESS shows the toast. The resource string is used as a format pattern, with
    // updateNumber as its only argument; other success types only clear the empty view.
    if (successType == SearchNewsListViewDataProvider.SuccessType.FRESH_SUCCESS) {
      showToast(String.format(msg, updateNumber));
    }
  }

  @Override
  public final void onFail(SearchNewsListViewDataProvider.FailType failType, int errorCode) {
    // The provider's empty view is used only when the provider supplies one; otherwise the current
    // empty view stays as it is.
    if (provider != null) {
      View emptyView = provider.getEmptyView();
      if (emptyView != null) {
        setEmptyView(emptyView);
      }
    }
    // With an active connection the failure is shown as "no more" content; with no connection the
    // network error text is used instead.
    String msg = NetworkUtils.isConnected(NetworkUtils.getActiveNetworkInfo(getContext())) ? getResources().getString(SdkStringIds.loading_no_more) : getResources().getString(SdkStringIds.network_error);
    if (failType == SearchNewsListViewDataProvider.FailType.FRESH_FALL) {
      showToast(msg);
    }
  }

  private void showToast(String msg) {
    try {
      // The TextView is built only once. Width -1 is MATCH_PARENT and the height is 30 dp,
      // converted to pixels.
      if (popupWindow == null) {
        TextView newTextView = new TextView(getContext());
        newTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        newTextView.setTextColor(getContext().getResources().getColor(ColorRes.white));
        newTextView.setBackgroundColor(getContext().getResources().getColor(ColorRes.black_half_alpha));
        newTextView.setGravity(Gravity.CENTER);
        popupWindow = new PopupWindow(newTextView, -1, DisplayUtils.dpToPx(30.0F));
      }
      // Any popup still showing from an earlier call is hidden before its text is replaced.
      dismissPopup();
      TextView tv = (TextView) popupWindow.getContentView();
      tv.setText(msg);
      // show the popup shortly, then hide it again
      ThreadUtils.postDelay(new FixNumDismissTask(this), 1300L);
      // Both delays count from this moment, so the popup appears at 300 ms and is hidden at 1300
      // ms, about one second on screen. Any exception thrown here is caught and dropped, so the
      // only effect of a failure is that no toast appears.
      ThreadUtils.postDelay(new FixNumShowTask(this), 300L);
    } catch (Exception e) {
    }
  }

  /**
   * Package-private for FixNumDismissTask; it does nothing if the popup was never created or is
   * already hidden.
   */
  final void dismissPopup() {
    if (popupWindow != null && popupWindow.isShowing()) {
      popupWindow.dismiss();
    }
  }

  @Override
  public final void refresh() {
    // Needs both a list view and a refresher. The adapter refresh is skipped if the adapter is
    // null, and impressions are resumed after it.
    if (listView != null && refresher != null) {
      if (listView != null && listView.adapter != null) {
        listView.adapter.refresh();
      }
      refresher.resumeImpressions();
    }
  }

  /**
   * The old view is set to INVISIBLE, so it keeps its layout space, before the new one replaces
   * it; null leaves the list with no empty view.
   */
  private void setEmptyView(View view) {
    if (emptyView != null) {
      emptyView.setVisibility(View.INVISIBLE);
    }
    emptyView = view;
    if (listView != null) {
      listView.setEmptyView(emptyView);
    }
  }
}
