/*
 * Carries out the search-bar result flow that SearchBarSearchCallback posts once engines load.
 * When search is allowed and the main search isn't showing, a SearchController whose isSearchShown
 * flag is set gets a one-time setup: it is registered as an engine-selection listener, trending
 * loading starts, a weather card is inflated if a config provider exists, and it subscribes to
 * search option changes. The task then updates the engine icon, runs the entrance fade and stops
 * the search bar's wave, which both branches do.
 */
package com.telbenex.business.sdk.search.views;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.DecelerateInterpolator;

import com.android.volley.Request;
import com.android.volley.toolbox.ImageRequest;
import com.telbenex.business.sdk.AttrIds;
import com.telbenex.business.sdk.BusinessSdkEnv;
import com.telbenex.business.sdk.ColorRes;
import com.telbenex.business.sdk.ViewIds;
import com.telbenex.business.sdk.config.ConfigHolder;
import com.telbenex.business.sdk.search.model.SearchEngineInfo;
import com.telbenex.business.sdk.search.model.TrendingRepository;
import com.telbenex.business.sdk.ui.SearchUiHelper;
import com.telbenex.business.sdk.utils.DelayedTaskPoster;
import com.telbenex.business.sdk.utils.EventCenter;

final class SearchBarResultTask implements Runnable {
	final SearchBarSearchCallback callback;

	SearchBarResultTask(SearchBarSearchCallback callback) {
		this.callback = callback;
	}

	public final void run() {
		// Outside a launcher build the flow always runs; inside one it runs only when the launcher
		// reports search enabled.
		if(!BusinessSdkEnv.LAUNCHER_BUILD || BusinessSdkEnv.getInstance().getLauncher().isSearchEnabled()) {
			// With the main search already showing, only the wave animation is stopped.
			if(SearchBar.isMainSearchShowing()) {
				this.callback.searchBar.getSearchBarWaveView().stopWave();
			} else {
				SearchController controller;
				// isSearchShown is cleared at the end of this block, so the setup runs once each
				// time the flag is set.
				if((controller = this.callback.controller).isSearchShown) {
					controller.lastShowTime = System.currentTimeMillis();
					controller.isSearchActive = true;
					controller.hasTouched = false;
					if(BusinessSdkEnv.LAUNCHER_BUILD && BusinessSdkEnv.getInstance().getLauncher() != null) {
						BusinessSdkEnv.getInstance().getLauncher();
						BusinessSdkEnv.getInstance().getLauncher();
					}

					SearchEngineManager engineManager = SearchEngineManager.getInstance();
					if(controller != null) {
						engineManager.selectionListeners.add(controller);
					}

					controller.views.waveView.show();
					// isPendingEdit keeps the trending loader from being posted again while it is
					// set.
					if(!controller.isPendingEdit) {
						controller.isPendingEdit = true;
						DelayedTaskPoster.post(1, new TrendingDataLoader(controller));
					}

					// The card is inflated from its ViewStub only when ConfigHolder has a
					// provider; a ViewStub can be inflated only once, hence the null checks.
					if(controller.views.weatherCard == null) {
						ConfigHolder configHolder;
						if((configHolder = ConfigHolder.getInstance()).provider != null) {
							if(controller.views.weatherCard == null) {
								ViewStub stub = (ViewStub)controller.findViewById(ViewIds.weather_card);
								controller.views.weatherCard = (SearchWeatherCard)stub.inflate();
								controller.views.weatherCard.setOnClickListener(controller);
							}
						}
					}

					System.currentTimeMillis();
					TrendingRepository.getInstance().requestTrending(new TrendingDataCallback(controller));
					controller.refreshNewsCard();
					controller.post(new ScrollToTopTask(controller));
					// The card starts hidden; refresh runs only when isWeatherVisible is set.
					if(controller.views.weatherCard != null) {
						controller.views.weatherCard.setVisibility(View.GONE);
						if(controller.isWeatherVisible) {
							controller.views.weatherCard.refresh();
						}
					}

					controller.isSearchShown = false;
					EventCenter.getInstance().addListener("search_option_changed", controller.searchOptionListener);
				}

				controller.applyEditGroupBackground(AttrIds.SearchThemeAttr_search_inner_bar_reveal_bg, controller.getResources().getColor(ColorRes.search_edit_group_bg));
				// The icon update and the fade are skipped while isAnimating() reports true.
				if(!controller.isAnimating()) {
					SearchEngineInfo selectedEngine = SearchEngineManager.getInstance().selectedEngine;
					CachedIcon cachedIcon = controller.createEngineIcon(selectedEngine);
					Bitmap iconBitmap = cachedIcon.bitmap;
					// Example: if an engine is selected but its bitmap isn't cached, the default
					// icon shows now and an ImageRequest tagged IMAGE_TAG is queued with the
					// engine's label as its URL; IconLoadListener receives the result.
					if(selectedEngine != null && iconBitmap == null) {
						// Show the default icon while the engine's icon loads
						cachedIcon = controller.createEngineIcon((SearchEngineInfo)null);
						iconBitmap = cachedIcon.bitmap;
						Request request;
						(request = new ImageRequest(selectedEngine.label, new IconLoadListener(controller, selectedEngine), 0, 0, Bitmap.Config.ARGB_8888, null)).setTag("IMAGE_TAG");
						controller.requestQueue.add(request);
					}

					controller.views.searchIcon.setImageDrawable(SearchUiHelper.createIconDrawable(iconBitmap));
					controller.views.searchIcon.setTag(cachedIcon);
					// The fade animator, 750 ms from 0 to 1 with deceleration, is built once and
					// reused on later runs.
					if(controller.fadeAnimator == null) {
						controller.fadeAnimator = ValueAnimator.ofFloat(new float[]{0.0F, 1.0F});
						controller.fadeAnimator.setDuration(750L);
						controller.fadeAnimator.setInterpolator(new DecelerateInterpolator());
						controller.fadeAnimator.addUpdateListener(new SearchEntranceAnimator(controller));
						controller.fadeAnimator.addListener(new SearchControllerAnimatorListener(controller));
					}

					controller.fadeAnimator.start();
				}

				// Focus is cleared and outer sliding re-enabled whether or not the setup block
				// ran.
				controller.views.searchInput.clearFocus();
				controller.setOuterSlideEnable(true);

				this.callback.searchBar.getSearchBarWaveView().stopWave();
			}
		}
	}
}
