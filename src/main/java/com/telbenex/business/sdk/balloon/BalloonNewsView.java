/*
 * Builds the balloon's news panel as two rows of ViewFlipper cells, filled from a freshly loaded
 * NewsData source. initWithType loads the data first, and buildLayout then pulls one item per
 * cell. The wide first cell of the top row holds an image story (type 0) or a colored banner (type
 * 1), and the four other cells hold colored text stories. Every item that becomes a cell is
 * recorded in shownNews, which init later reports as shown and empties. onNewsClicked opens a
 * story's URL and, when reporting is on, logs the click.
 */
package com.telbenex.business.sdk.balloon;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.alterel.bitmapcache.AppIconImageView;
import com.telbenex.business.sdk.IBalloonEventProvider.EventType;
import com.telbenex.business.sdk.NewsItem;
import com.telbenex.business.sdk.R;
import com.telbenex.business.sdk.SdkEnvironment;
import com.telbenex.business.sdk.data.news.NewsReporter;
import com.telbenex.business.sdk.report.ReportUtils;

import java.util.ArrayList;
import java.util.List;

public class BalloonNewsView extends BalloonContentView {

    /**
     * Items turned into cells since the last init call. The list is created by initWithType, so
     * init must not run before it.
     */
    private List<NewsItem> shownNews;

    /**
     * 0 puts an image story in the wide cell and 1 puts a colored banner there; initWithType
     * rejects any other value.
     */
    private int newsType;

    private NewsData newsData;

    public BalloonNewsView(Context context) {
        super(context);
    }

    public BalloonNewsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BalloonNewsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Must be the first call, because it creates shownNews and loads newsData before any cell is
     * built. Any type other than 0 or 1 throws a RuntimeException. The result is buildLayout's,
     * which returns true in every case shown.
     */
    public boolean initWithType(int type) {
        if (type != 1 && type != 0) {
            throw new RuntimeException("not supported type " + type);
        }
        shownNews = new ArrayList<NewsItem>();
        newsType = type;
        initNewsData();
        return buildLayout();
    }

    private boolean buildLayout() {
        // Five slots: indexes 0 and 1 go in the top row, and 2 to 4 go in the bottom row. A slot
        // whose factory returns null (no valid item) is left out of its row, and the cells that
        // remain share the row width by weight.
        flippers = new ViewFlipper[5];
        for (int i = 0; i < flippers.length; i++) {
            flippers[i] = new ViewFlipper(getContext());
        }
        // Both rows get equal height (height 0, weight 1), and each text cell takes weight 1 along
        // its row.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
        layoutParams.weight = 1;
        LinearLayout.LayoutParams flipperParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        flipperParams.weight = 1;
        LinearLayout topRow = new LinearLayout(getContext());
        topRow.setLayoutParams(layoutParams);
        LinearLayout bottomRow = new LinearLayout(getContext());
        bottomRow.setLayoutParams(layoutParams);
        for (int i = 0; i < 5; i++) {
            if (i == 0 || i == 1) {
                if (i == 0) {
                    View view;
                    if (newsType == 0) {
                        view = createImageNewsView();
                    } else {
                        view = createBannerNewsView();
                    }
                    if (view != null) {
                        flippers[i].addView(view);
                        flippers[i].showNext();
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                                LinearLayout.LayoutParams.MATCH_PARENT);
                        // Weight 2 against the text cell's weight 1 gives this cell two thirds of
                        // the top row when both are present, or the whole row when the text cell
                        // is missing.
                        params.weight = 2;
                        topRow.addView(flippers[i], params);
                    }
                } else {
                    final View textView = createTextNewsView(i);
                    if (textView != null) {
                        flippers[i].addView(textView);
                        flippers[i].showNext();
                        topRow.addView(flippers[i], flipperParams);
                    }
                }
            } else {
                final View textView = createTextNewsView(i);
                if (textView != null) {
                    flippers[i].addView(textView);
                    flippers[i].showNext();
                    bottomRow.addView(flippers[i], flipperParams);
                }
            }
        }
        addView(topRow);
        addView(bottomRow);
        return true;
    }

    /**
     * Consumes the next plain item; an invalid one yields null and is not recorded. The banner
     * reuses the image layout, takes its background from palette slot 0, and looks up its text
     * color in textColors by that background.
     */
    private View createBannerNewsView() {
        final NewsItem news = newsData.nextNews();
        if (NewsData.isValid(news)) {
            shownNews.add(news);
            FrameLayout newsLayout = (FrameLayout) LayoutInflater.from(getContext()).inflate(
                    R.layout.balloon_news_image_view, null);
            final String color = getColor(0);
            // setBackground exists only from API 16, so older devices use the deprecated
            // setBackgroundDrawable.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                newsLayout.setBackgroundDrawable(createColorDrawable(color));
            } else {
                newsLayout.setBackground(createColorDrawable(color));
            }
            TextView titleTv = (TextView) newsLayout.findViewById(R.id.balloon_news_title);
            titleTv.setText(news.title);
            titleTv.setTextColor(Color.parseColor(textColors.get(color)));
            TextView sourceTv = (TextView) newsLayout.findViewById(R.id.balloon_news_source);
            sourceTv.setText(news.source.toUpperCase());
            sourceTv.setTextColor(Color.parseColor(textColors.get(color)));
            final Typeface typeFace = FontManager.getInstance().getTypeface(getContext());
            if (typeFace != null) {
                sourceTv.setTypeface(typeFace);
                titleTv.setTypeface(typeFace);
            }
            newsLayout.setOnClickListener(new NewsImageClickListener(BalloonNewsView.this, news));
            return newsLayout;
        }
        return null;
    }

    /**
     * Draws from the image queue through nextImageNews rather than nextNews, so it does not use up
     * a plain item. The first image is shown stretched with FIT_XY under the gradient mask.
     */
    private View createImageNewsView() {
        final NewsItem image = newsData.nextImageNews(); // news with an image
        if (NewsData.isImageValid(image)) {
            shownNews.add(image);
            FrameLayout newsLayout = (FrameLayout) LayoutInflater.from(getContext()).inflate(R.layout.balloon_news_image_view,
                    null);
            AppIconImageView imageView = ((AppIconImageView)newsLayout.findViewById(R.id.balloon_news_image));
            imageView.setVisibility(View.VISIBLE);
            ImageView imageMask = ((ImageView)newsLayout.findViewById(R.id.balloon_news_linear_gradient_shape));
            imageMask.setVisibility(View.VISIBLE);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.loadImage(image.images.get(0), 0, true);
            // A fixed key used only for the textColors lookup; no background color is set on this
            // cell.
            final String color = "#FF5B64";
            TextView titleTv = (TextView) newsLayout.findViewById(R.id.balloon_news_title);
            titleTv.setText(image.title);
            titleTv.setTextColor(Color.parseColor(textColors.get(color)));
            TextView sourceTv = (TextView) newsLayout.findViewById(R.id.balloon_news_source);
            sourceTv.setText(image.source.toUpperCase());
            sourceTv.setTextColor(Color.parseColor(textColors.get(color)));
            final Typeface typeFace = FontManager.getInstance().getTypeface(getContext());
            if (typeFace != null) {
                sourceTv.setTypeface(typeFace);
                titleTv.setTypeface(typeFace);
            }
            newsLayout.setOnClickListener(new NewsTextClickListener(BalloonNewsView.this, image));
            return newsLayout;
        }
        return null;
    }

    /**
     * index selects the background through getColor(index), and the text color is the textColors
     * entry for that background. Unlike the other two cell kinds, no custom typeface is applied
     * here.
     */
    protected View createTextNewsView(final int index) {
        final NewsItem news = newsData.nextNews();
        if (NewsData.isValid(news)) {
            shownNews.add(news);
            FrameLayout newsLayout = (FrameLayout) LayoutInflater.from(getContext()).inflate(
                    R.layout.balloon_news_text_view, null);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                newsLayout.setBackgroundDrawable(createColorDrawable(getColor(index)));
            } else {
                newsLayout.setBackground(createColorDrawable(getColor(index)));
            }
            TextView titleTv = (TextView) newsLayout.findViewById(R.id.balloon_news_title);
            titleTv.setText(news.title);
            titleTv.setTextColor(Color.parseColor(textColors.get(getColor(index))));
            TextView sourceTv = (TextView) newsLayout.findViewById(R.id.balloon_news_source);
            sourceTv.setText(news.source.toUpperCase());
            sourceTv.setTextColor(Color.parseColor(textColors.get(getColor(index))));
            newsLayout.setOnClickListener(new NewsPlainClickListener(BalloonNewsView.this, news));
            return newsLayout;
        }
        return null;
    }

    /**
     * openUrl is called before, and regardless of, the checks below. Reporting to NewsReporter and
     * ReportUtils needs both a non-empty URL and SdkEnvironment.reportEnabled.
     */
    private void onNewsClicked(final NewsItem news) {
        openUrl(news.url, EventType.NewsClick);
        if (!TextUtils.isEmpty(news.url) && SdkEnvironment.reportEnabled) {
            NewsReporter.getInstance().reportClick(news);
            ReportUtils.report(false, "launcher_balloon_news_click", "title",
                    news.title, "url", news.url, "newsid", news.newsId);
        }
    }

    /**
     * Reports each recorded item as shown and then clears the list. A later call therefore reports
     * nothing again unless new cells were built in between.
     */
    public void init() {
        for (NewsItem news : shownNews) {
            NewsReporter.getInstance().reportShown(news);
        }
        shownNews.clear();
    }

    /**
     * Runs before buildLayout, since every cell factory pulls its items from newsData.
     */
    private void initNewsData() {
        newsData = new NewsData();
        newsData.load();
    }
}
