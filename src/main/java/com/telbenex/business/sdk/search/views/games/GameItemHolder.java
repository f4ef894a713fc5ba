/*
 * Holds the icon and name views of one inflated game cell. They are looked up once, when the cell
 * is created, so GameGridAdapter can rebind recycled cells without searching again.
 */
package com.telbenex.business.sdk.search.views.games;

import android.view.View;
import android.widget.TextView;

import com.alterel.bitmapcache.AppIconImageView;
import com.telbenex.business.sdk.ViewIds;

final class GameItemHolder {
    final GameGridView gameGrid;
    AppIconImageView icon;
    TextView name;

    public GameItemHolder(GameGridView gameGrid, View view) {
        this.gameGrid = gameGrid;

        icon = (AppIconImageView) view.findViewById(ViewIds.search_game_app_icon);
        name = (TextView) view.findViewById(ViewIds.search_game_app_name);
    }
}
