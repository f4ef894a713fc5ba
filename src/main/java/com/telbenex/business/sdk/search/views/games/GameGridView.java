/*
 * Shows games in a grid that grows to its full content height and sets its column spacing from the
 * screen size. onFinishInflate creates the inflater, the list and the adapter, so refreshGames and
 * the adapter work only after inflation. refreshGames replaces the list with the current page from
 * the task manager's pager under key 3 and tells the adapter. Item taps are passed, with the Game
 * at that position, to the listener set through setGameItemClickListener.
 */
package com.telbenex.business.sdk.search.views.games;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.telbenex.business.sdk.DimenRes;
import com.telbenex.business.sdk.config.DeviceInfoSingleton;
import com.telbenex.business.sdk.task.TaskManager;
import com.telbenex.business.sdk.task.games.Game;
import com.telbenex.business.sdk.utils.DelayedTaskPoster;
import com.telbenex.business.sdk.utils.DisplayUtils;
import com.telbenex.business.sdk.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class GameGridView extends GridView implements AdapterView.OnItemClickListener {
    LayoutInflater inflater;
    /**
     * Backing list, read directly by GameGridAdapter and cleared by
     * SearchGameController.refreshGames.
     */
    List<Game> gameList;
    GameGridAdapter adapter;
    private GameItemClickListener clickListener;

    public GameGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public GameGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GameGridView(Context context) {
        super(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.inflater = LayoutInflater.from(getContext());
        this.gameList = new ArrayList<Game>();
        adapter = new GameGridAdapter(this);
        this.setAdapter(adapter);

        int width = 0;
        // The shorter screen side is used, so the spacing matches portrait in either orientation.
        if (ScreenUtils.getScreenWidth() > ScreenUtils.getScreenHeight()) {
            width = ScreenUtils.getScreenHeight();
        } else {
            width = ScreenUtils.getScreenWidth();
        }

        // Spread the width left beside the item columns over three gaps.
        if (DeviceInfoSingleton.getInstance().getDeviceId().equals("battery_doctor")) {
            width = (width
                    - (int) getContext().getResources().getDimension(DimenRes.search_view_app_margin_left) * 2
                    - DisplayUtils.dpToPx(32 + 240)
            ) / 3;
        } else {
            // Example: a shorter side of 1080px at 3px per dp gives (1080 - 816) / 3 = 88px of
            // horizontal spacing.
            width = (width
                    - DisplayUtils.dpToPx(16.0F + 240 + 16)
            ) / 3;
        }

        this.setHorizontalSpacing(width);

        setOnItemClickListener(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure at full height so the grid can sit inside a scrolling parent.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    public final void refreshGames() {
        gameList.clear();
        List<Game> gameDataList = gameList;
        TaskManager taskManager = TaskManager.getInstance();
        DelayedTaskPoster.checkThread();
        // SearchGameController.updateVisibility calls this only after hasGames has found a
        // non-zero count in the same pager.
        gameDataList.addAll(
                taskManager.pagers != null && taskManager.pagers.containsKey(Integer.valueOf(3))
                        ? (Collection<? extends Game>) taskManager.pagers.get(Integer.valueOf(3)).getPage()
                        : null
        );
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps are dropped while no listener is set.
        if (clickListener != null) {
            clickListener.onGameItemClick(gameList.get(position), position);
        }
    }

    public void setGameItemClickListener(GameItemClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
