/*
 * Card layout that hosts the game grid and its controller. The controller is created together with
 * the view. onFinishInflate finds the title, grid and more button, applies theme colors and
 * backgrounds from StyleManager, and connects both tap paths to the controller; until inflation
 * finishes, the controller has no grid. refreshGameCard then sets the card's visibility and
 * registers the controller for event 1, so later events repeat that check.
 */
package com.telbenex.business.sdk.search.views.games;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telbenex.business.sdk.AttrIds;
import com.telbenex.business.sdk.SdkStringIds;
import com.telbenex.business.sdk.ViewIds;
import com.telbenex.business.sdk.search.StyleManager;
import com.telbenex.business.sdk.search.views.SearchController;
import com.telbenex.business.sdk.utils.EventCenter;

public class SearchGameView extends LinearLayout {

    public SearchGameController controller = new SearchGameController(this);

    public SearchGameView(Context context) {
        this(context, null);
    }

    public SearchGameView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchGameView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        SearchGameController controller = this.controller;
        TextView title = (TextView) controller.view.findViewById(ViewIds.title);
        title.setText(controller.view.getContext().getString(SdkStringIds.search_online_games));

        StyleManager mgr = StyleManager.getInstance();
        mgr.applyTextColor(title, AttrIds.SearchThemeAttr_search_text_color_card_title);


        // The controller reaches views through its own view field, which is this card.
        controller.gameGrid = (GameGridView) controller.view.findViewById(ViewIds.search_game_gridview);
        Button button = (Button) controller.view.findViewById(ViewIds.search_game_more_button);
        button.setOnClickListener(controller);
        controller.gameGrid.setGameItemClickListener(controller);

        mgr.applyTextColor(button, AttrIds.SearchThemeAttr_search_text_color_card_game_footer);
        mgr.applyBackgroundById(button, AttrIds.SearchThemeAttr_search_card_game_footer_bg);
        mgr.applyBackgroundById(controller.view.findViewById(ViewIds.search_game_separate), AttrIds.SearchThemeAttr_search_card_game_separate_bg);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public final void refreshGameCard() {
        // Must follow onFinishInflate, since updateVisibility can call into the grid.
        controller.updateVisibility();
        SearchGameController controller = this.controller;
        EventCenter.getInstance().register(1, controller);
    }

    public void setSearchController(SearchController controller) {
        // Passed on so openUrl can set the click module on the search controller.
        this.controller.searchController = controller;
    }
}
