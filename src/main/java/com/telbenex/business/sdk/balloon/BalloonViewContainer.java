/*
 * Hosts the balloon. After inflation it builds a GLBalloonView, finds the BalloonLayout and the
 * background view, sizes the layout and picks its adapter from BalloonConfig. Most public calls
 * just forward to the balloon view, so they need onFinishInflate to have run first. Showing and
 * hiding both refresh the layout, flush NewsReporter and hand the current report data to the
 * ReportListener if one is registered. Visibility changes are forwarded to BalloonConfig, and
 * setBalloonAlpha keeps a latch so that crossing half opacity in each direction changes the
 * balloon state once.
 */
package com.telbenex.business.sdk.balloon;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.telbenex.business.sdk.BalloonIcon;
import com.telbenex.business.sdk.R;
import com.telbenex.business.sdk.ReportListener;
import com.telbenex.business.sdk.SdkEnvironment;
import com.telbenex.business.sdk.data.news.NewsReporter;
import com.telbenex.business.sdk.report.ReportManager;
import com.telbenex.business.sdk.utils.DensityUtils;
import com.telbenex.business.sdk.utils.ScreenUtils;

public class BalloonViewContainer extends FrameLayout {

    private BalloonLayout balloonLayout;
    private FrameLayout.LayoutParams balloonParams;

    private View backgroundView;

    private boolean alphaTriggered;

    private int balloonHeight;

    private AbsBalloonView balloonView;

    public void setBalloonIconImage(int position, BalloonIcon balloonIcon, Bitmap bitmap) {
        balloonView.bindContent(position, balloonIcon, bitmap);
    }

    public void refreshBalloon() {
        balloonView.onShow();
    }

    public BalloonViewContainer(Context context) {
        super(context);
    }

    public BalloonViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BalloonViewContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    private void initViews() {
        balloonView = new GLBalloonView(getContext());

        balloonLayout = (BalloonLayout)findViewById(R.id.bulletin_layout);
        balloonParams = (LayoutParams) balloonLayout.getLayoutParams();
        Resources resources = Resources.getSystem();
        // The top margin equals the system status bar height, so the balloon starts below it.
        int topMargin = resources.getDimensionPixelSize(resources.getIdentifier("status_bar_height", "dimen", "android"));
        balloonParams.topMargin = topMargin;

        backgroundView = findViewById(R.id.balloon_bg);
        backgroundView.setOnClickListener(new BalloonBackgroundClickListener(BalloonViewContainer.this));

        int padding = DensityUtils.dpToPx(8);
        // content area scales with the shorter screen side, the rest is fixed
        balloonHeight = (int) ((Math.min(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight()) - 2 * padding) * 0.523F);
        // Example at 3 px per dp with a shorter screen side of 1080 px: padding is 24, (1080 - 48)
        // × 0.523 truncates to 539, and adding 72, 108, 33 and 189 gives 941 px.
        balloonHeight +=  3 * padding;
        balloonHeight += DensityUtils.dpToPx(36);
        balloonHeight += DensityUtils.dpToPx(11);
        balloonHeight += DensityUtils.dpToPx(63);
        // Must follow the height computation, because it copies balloonHeight into the layout
        // params.
        setAdapterByType();

        balloonView.setContainer(this);
    }

    /**
     * canAnim is handed to setVisible. The layout refresh and the report flush happen only when
     * the balloon view exists.
     */
    public void onBalloonShown(boolean canAnim) {
        if (balloonView != null) {

            balloonView.setVisible(canAnim);
            if (balloonLayout != null) {
                balloonLayout.refresh();
            }
            NewsReporter.getInstance().flush();
            ReportListener controller = ReportManager.getInstance().getReportListener();
            if (controller != null) {
                controller.onReport(ReportManager.getInstance().getReportData().getValue());
            }
        }
    }

    public void updateScroll(boolean canAnim, boolean isAutoScroll, int currPage) {
        balloonView.setVisibleWithDelay(isAutoScroll, currPage);
    }

    /**
     * Nothing changes while the balloon is disabled. An unknown type still applies the height but
     * keeps whatever adapter was set before.
     */
    public void setAdapterByType() {
        if (BalloonConfig.getInstance().isBalloonEnabled()) {
            int viewType = BalloonConfig.getInstance().getBalloonViewType();
            balloonParams.height = balloonHeight;
            switch (viewType) {
                case 0:
                    balloonLayout.setAdapter(new BalloonContentAdapter());
                    break;
                case 1:
                    balloonLayout.setAdapter(new BalloonNewsAdapter());
                    break;
                case 2:
                    balloonLayout.setAdapter(new BalloonTrendsAdapter());
                    break;
                default:
                    // do nothing
            }
        }
    }

    public boolean canShowBalloon() {
        // True only when the layout is not on screen and the balloon view reports type 0.
        return balloonLayout.getVisibility() != View.VISIBLE && balloonView.getViewType() == 0;
    }

    public boolean isBalloonVisible() {
        return balloonLayout.getVisibility() == View.VISIBLE;
}

    public void hideIcon() {
        // Skipped before SDK initialization or when there is no host. Otherwise the icon's
        // drawable is dropped and the view is taken out of layout with GONE.
        if (SdkEnvironment.initialized && SdkEnvironment.getInstance().getBalloonHost() != null) {
            ImageView balloonIconView = SdkEnvironment.getInstance().getBalloonHost().getBalloonIconView();
            balloonIconView.setImageDrawable(null);
            balloonIconView.setVisibility(View.GONE);
        }
    }

    /**
     * Hiding uses INVISIBLE, which keeps the container's space in layout, and canAnim decides
     * whether the balloon view still takes touches.
     */
    public void setScrollVisibilityWithAnim(boolean visible, boolean canAnim) {
        if (visible) {
            setVisibility(View.VISIBLE);
            balloonView.onRelease();
        } else {
            setVisibility(View.INVISIBLE);
            balloonView.setTouchEnabled(canAnim);
        }
    }

    public void stopAnimation() {
        balloonView.onHide();
    }

    public void setBalloonAlpha(boolean canAlpha, float alpha) {
        if (balloonView != null) {
            // Latch on: with canAlpha true and alpha at or below 0.5 and not -1, the balloon is
            // disabled once. For example, 0.4 fires and a following 0.3 is ignored; -2 also fires
            // but passes false as the second argument. Latch off: with canAlpha false and alpha
            // above 0.5, such as 0.8, the balloon is marked shown again only if the host allows
            // it.
            if (!alphaTriggered && canAlpha && alpha <= 0.5F && alpha != -1.0F) {
                BalloonConfig.getInstance().setBalloonState(false, alpha != -2.0F);
                alphaTriggered = true;
            } else if (alphaTriggered && !canAlpha && alpha > 0.5F) {
                boolean canAnim = false;
                if (SdkEnvironment.initialized && SdkEnvironment.getInstance().getBalloonHost() != null) {
                    canAnim = SdkEnvironment.getInstance().getBalloonHost().isBalloonAllowed();
                }
                if (canAnim) {
                    BalloonConfig.getInstance().setBalloonShown(true);
                }
                alphaTriggered = false;
            }
            // -1 clears the latch without showing the balloon again.
            if (alphaTriggered && alpha == -1.0F) {
                alphaTriggered = false;
            }
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        // Also called when an ancestor's visibility changes. Any value other than VISIBLE,
        // including GONE, counts as invisible.
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == View.VISIBLE) {
            BalloonConfig.getInstance().onBalloonVisible();
        } else {
            BalloonConfig.getInstance().onBalloonInvisible();
        }
    }

    public BalloonLayout getBalloonLayout() {
        return balloonLayout;
    }

    public View getBackgroundView() {
        return backgroundView;
    }

    /**
     * Does the same refresh and report flush as onBalloonShown but does not touch the balloon
     * view.
     */
    public void onBalloonHidden() {
        if (balloonLayout != null) {
            balloonLayout.refresh();
        }
        NewsReporter.getInstance().flush();
        ReportListener controller = ReportManager.getInstance().getReportListener();
        if (controller != null) {
            controller.onReport(ReportManager.getInstance().getReportData().getValue());
        }
    }

}
