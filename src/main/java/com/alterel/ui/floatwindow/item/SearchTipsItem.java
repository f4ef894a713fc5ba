/*
 * Float-window tool that runs the base execute, marks itself busy, and then passes the swipe API's
 * current search item to settings.startSwipeService with the argument 2.
 */
package com.alterel.ui.floatwindow.item;

import com.alterel.swipe.SwipeHelper;
import com.cmcm.swiper.StringIds;
import com.telbenex.business.sdk.SearchItem;

public final class SearchTipsItem extends FloatItem {

    public SearchTipsItem() {
        this.title = context.getString(StringIds.swipe_search_tips);
    }

    @Override
    public int getState() {
        // Always 1, because there is no setting to read.
        return 1;
    }

    @Override
    public String getIconKey() {
        return labelConfig.searchTips;
    }

    @Override
    public int getSwitchType() {
        return 44;
    }

    @Override
    public void refreshTitle() {
        this.title = context.getString(StringIds.swipe_search_tips);
    }

    @Override
    public void execute() {
        super.execute();

        busy = true;
        SearchItem item = SwipeHelper.getInstance().swipeApi.getSearchItem();
        settings.startSwipeService( item, 2 );
    }
}
