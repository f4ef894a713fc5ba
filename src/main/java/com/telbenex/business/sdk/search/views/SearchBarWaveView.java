/*
 * Wave and mask effect shown over the search bar; SearchBar inflates it on demand and passes
 * itself in, and on launcher builds also the launcher's mask view. startPull resets the wave to
 * its smallest radius with alpha 0, setRadiusIncrementScale then grows the radius, wave alpha and
 * mask alpha together for scales from 0 to 1, and stopWave ends the effect and hides the mask. The
 * radius fields and computeSizes come from SearchWaveViewBase.
 */
package com.telbenex.business.sdk.search.views;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import com.telbenex.business.sdk.BusinessSdkEnv;
import com.telbenex.business.sdk.DimenRes;

public class SearchBarWaveView extends SearchWaveViewBase {

    private boolean pulling = false;

    private boolean released = false;

    private boolean showing = false;

    private boolean hiding = false;

    private boolean restoring = false;

    private SearchMaskView maskView;

    private SearchBar searchBar;
    
    private boolean startedFromBar = false;

    /**
     * These are derived from the pull maximum: for 200 px, the low threshold and start offset are
     * 60 px, the high threshold is 140 px and the mid offset is 100 px.
     */
    private final float maxPullDistance;
    private final float pullThresholdLow;
    private final float pullThresholdHigh;
    private final float pullStartOffset;
    private final float pullMidOffset;
    
    public SearchBarWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxPullDistance = getResources().getDimension(DimenRes.search_view_pull_show_max);
        pullThresholdLow = maxPullDistance * 0.3f;
        pullThresholdHigh = maxPullDistance * 0.7f;
        pullStartOffset = maxPullDistance * 0.3f;
        pullMidOffset = maxPullDistance * 0.5f;
        
    	// Converts 400 dp and 25 dp to pixels; at density 2.0 that is 800 and 50.
    	float scale = context.getResources().getDisplayMetrics().density;	
    	maxRadius2 = (int)(400 * scale);
    	minRadius2 = (int)(25 * scale);
    }

    public void setSearchBar(SearchBar searchBar) {
        this.searchBar = searchBar;
    }

    public void setSearchMaskView(SearchMaskView view) {
        this.maskView = view;
    }
    
    @Override
    protected final boolean isActive() {
    	return pulling || startedFromBar;
    }

    /**
     * Sizes are computed only on the first start; each start sets the radius to the minimum and
     * the alpha to 0, and shows the mask fully transparent with the launcher icon.
     */
    public final void startPull() {
    	startedFromBar = true;
        if (!initialized) {
            computeSizes();
        }

        radius = minRadius;
        maxRadius = halfSize - assistRadius;
        setWaveAlpha(0);
        invalidate();
        
        if (maskView != null) {
            maskView.hidden = true;
            maskView.setImageDrawable(BusinessSdkEnv.getInstance().getLauncher().getIconDrawable());
            maskView.setVisibility(View.VISIBLE);
            maskView.setAlpha(0);
        }

        // -1 never equals a valid scale, so the next setRadiusIncrementScale call is applied even
        // when it passes 0.
        radiusScale = -1.0f;
    }

    public void setRadiusIncrementScale(float scale) {
        // Only scales from 0 to 1 that differ from the last applied scale are used; other values
        // are ignored.
        if (Float.compare(scale, 1.0f) <= 0 && Float.compare(scale, 0.0f) >= 0
                && Float.compare(scale, radiusScale) != 0) {
            // With innerRadius 100 and scale 0.5, radius is minRadius + 50 and wave alpha is 50 ×
            // 255 / 100 = 127.
            radius = minRadius + (int) (innerRadius * scale);
            setWaveAlpha((int) ((radius - minRadius) * 255.0f / innerRadius));
            invalidate();

            if (maskView != null) {
                float alphaScale = scale >= 1.0f ? 1.0f : scale;
                maskView.setAlpha(alphaScale > 0.0f ? alphaScale : 0.0f);
            }
            
            radiusScale = scale;
        }
    }

    public final void stopWave() {
        // The pulling and startedFromBar flags are cleared separately, and each one that was set
        // hides the mask.
        if (pulling) {
            pulling = false;
            invalidate();

            if (maskView != null) {
                maskView.hide();
            }
        }
        if (startedFromBar) {
        	startedFromBar = false;
            invalidate();

            if (maskView != null) {
                maskView.hide();
            }     	
        }
        
        // When the launcher's search is not showing, the launcher view is moved up by the
        // substitute bar height and the showing and restoring flags are reset.
        if (BusinessSdkEnv.LAUNCHER_BUILD && !BusinessSdkEnv.getInstance().getLauncher().isSearchShowing()) {
            if (maskView != null) maskView.hide();

            int searchBarHeight = getResources().getDimensionPixelSize(
                    DimenRes.search_bar_height_substitute);

            if (BusinessSdkEnv.LAUNCHER_BUILD) {
                if (BusinessSdkEnv.getInstance().getLauncher() != null) {
                    BusinessSdkEnv.getInstance().getLauncher();
                    BusinessSdkEnv.getInstance().getLauncher().getView()
                            .setTranslationY(-searchBarHeight);
                }
            }

            showing = restoring = false;
        }
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // The mask view is looked up again from the launcher before the base state is restored.
        if (BusinessSdkEnv.LAUNCHER_BUILD && BusinessSdkEnv.getInstance().getLauncher() != null) {
            maskView = BusinessSdkEnv.getInstance().getLauncher().getMaskView();
        }
        super.onRestoreInstanceState(state);
    }
    
    
    private int maxRadius2;
	private int minRadius2;
}
