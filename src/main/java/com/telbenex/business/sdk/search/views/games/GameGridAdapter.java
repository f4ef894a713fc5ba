/*
 * Supplies the game grid's cells from the grid's own game list. Counts and items are read from
 * GameGridView.gameList on every call, so the grid must call notifyDataSetChanged after changing
 * that list. getView inflates a cell once and keeps its views in a GameItemHolder stored as the
 * view tag. On every bind it restyles the name, sets the fallback icon, and loads the game's image
 * and name.
 */
package com.telbenex.business.sdk.search.views.games;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.telbenex.business.sdk.AttrIds;
import com.telbenex.business.sdk.DrawableIds;
import com.telbenex.business.sdk.SdkLayoutIds;
import com.telbenex.business.sdk.search.StyleManager;
import com.telbenex.business.sdk.task.games.Game;

final class GameGridAdapter extends BaseAdapter {

    final GameGridView gameGrid;

    GameGridAdapter(GameGridView _this) {
        gameGrid = _this;
    }

    @Override
    public final int getCount() {
        return gameGrid.gameList.size();
    }

    @Override
    public final Object getItem(int position) {
        return gameGrid.gameList.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Positions double as ids, so an item's id changes when the list changes.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        GameItemHolder holder = null;

        // A recycled view already carries its holder in its tag, so only a new view is inflated
        // and searched for its child views.
        if (convertView == null) {
            view = gameGrid.inflater.inflate(SdkLayoutIds.searcher_game_item, null);
            holder = new GameItemHolder(gameGrid, view);
            view.setTag(holder);
        } else {
            holder = (GameItemHolder) convertView.getTag();
        }
        StyleManager mgr = StyleManager.getInstance();

        mgr.applyTextColor(holder.name, AttrIds.SearchThemeAttr_search_text_color_card_game_item);
        Game game = gameGrid.gameList.get(position);

        holder.icon.setDefaultImageResId(DrawableIds.search_game_default_ad);
        if (!TextUtils.isEmpty(game.imageUrl)) {
            Boolean.valueOf(true);
            holder.icon.loadImage(game.imageUrl);
        }
        if (!TextUtils.isEmpty(game.name)) {
            holder.name.setText(game.name);
        }

        return view;
    }


}
