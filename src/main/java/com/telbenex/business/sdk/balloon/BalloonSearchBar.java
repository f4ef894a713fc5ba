/*
 * Wires the balloon's search strip to the SDK's SearchBar. After inflation it looks up its child
 * views, applies the shared typeface to the hint, registers itself for clicks and fetches the
 * SearchBar from the environment's provider. setSearchHotTip copies the SearchBar's hot tip into
 * the hint field. A click starts a search with that tip: the button runs it at once, while the
 * edit area opens the search screen. An optional balloon event provider can veto the search first.
 */
package com.telbenex.business.sdk.balloon;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.telbenex.business.sdk.IBalloonEventProvider;
import com.telbenex.business.sdk.R;
import com.telbenex.business.sdk.SdkEnvironment;
import com.telbenex.business.sdk.search.views.SearchBar;
import com.telbenex.business.sdk.utils.ShowFrom;

public class BalloonSearchBar extends FrameLayout implements View.OnClickListener {

    /**
     * The last tip fetched by setSearchHotTip, which the click handler passes to the provider and
     * the SearchBar. It is null until that method runs.
     */
    private String hotTip;
    private ImageView searchIcon;
    private View searchEditLayout;
    private TextView searchEditTips;
    private View searchButton;

    private SearchBar searchBarView;

    public BalloonSearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    private void initViews() {
        searchIcon = (ImageView) findViewById(R.id.search_icon);
        searchEditLayout = findViewById(R.id.search_edit_layout);
        searchEditTips = (TextView) findViewById(R.id.search_edit_tips);

        final Typeface typeFace = FontManager.getInstance().getTypeface(getContext());
        if (typeFace != null) {
            searchEditTips.setTypeface(typeFace);
        }

        searchButton = findViewById(R.id.search_btn_container);

        searchEditLayout.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        loadSearchBar();
    }

    private void loadSearchBar() {
        searchBarView = (SearchBar) SdkEnvironment.getInstance().getSearchBarProvider().getSearchBar();
    }

    /**
     * hotTip is reset to empty first. Without a SearchBar, searchEditTips keeps its old text while
     * hotTip stays empty.
     */
    public void setSearchHotTip() {
        hotTip = "";
        if (searchBarView != null) {
            hotTip = searchBarView.getHotTip();
            searchEditTips.setText(hotTip);
        }
    }

    @Override
    public void onClick(View v) {
        if (R.id.search_btn_container == v.getId()) {
            startSearch(true);
        } else if (R.id.search_edit_layout == v.getId()) {
            startSearch(false);
        }
    }

    /**
     * If the provider's onSwitchChanged returns true, nothing else happens. Otherwise, when a
     * SearchBar exists, the balloon is dismissed before the search starts.
     */
    private void startSearch(boolean now) {
        boolean canSearch = true;
        IBalloonEventProvider provider = SdkEnvironment.getInstance().getBalloonEventProvider();
        if (provider != null) {
            canSearch = !provider.onSwitchChanged(now, hotTip);
        }
        if (canSearch && searchBarView != null) {
            BalloonConfig.getInstance().dismiss();
            if (now) {
                searchBarView.doSearch(ShowFrom.from_balloon, hotTip);
            } else {
                searchBarView.openSearch(ShowFrom.from_balloon, hotTip);
            }
        }
    }
}
