/*
 * Click handler for a recommended app in the local-app result grid. It marks the result page as
 * acted on by the user and, when the item is a LocalAppItem, starts its launch intent from the
 * owning view's context.
 */
package com.telbenex.business.sdk.search.views;

import android.view.View;

import com.telbenex.business.sdk.BusinessSdkEnv;
import com.telbenex.business.sdk.search.model.IconItem;
import com.telbenex.business.sdk.search.model.LocalAppItem;

final class SearchLocalAppRecommendClickListener implements View.OnClickListener {
	final IconItem item;
	final int position;
	final SearchLocalAppResultView.RecommendGridViewAdapter adapter;

	SearchLocalAppRecommendClickListener(SearchLocalAppResultView.RecommendGridViewAdapter adapter, IconItem item, int position) {
		this.adapter = adapter;
		this.item = item;
		this.position = position;
	}

	public final void onClick(View view) {
		// Report parameters are built only for items with text and only when ENABLE_REPORT is set;
		// location is 1-based, so position 0 gives "1".
		if(this.item.getText() != null) {
			if(BusinessSdkEnv.ENABLE_REPORT) {
				String[] resultParams = new String[]{"result", "0", "keyword", this.item.getText().toString(), "url", ""};
				String[] clickParams = new String[]{"result", "1", "enter", this.adapter.owner.query, "keyword", this.item.getText().toString(), "url", "", "location", String.valueOf(this.position + 1), "ufrom", "2004", "target", "2010"};
			}
		}

		((SearchResultPage)this.adapter.owner.getPage()).setUserAction(true);
		if (this.item instanceof LocalAppItem) {
			this.adapter.owner.getContext().startActivity(((LocalAppItem) this.item).launchIntent);
		}
	}
}
