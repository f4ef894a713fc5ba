/*
 * Lays out trending query chips in left-to-right rows. A new row starts when the next child would
 * overflow the width, when the row fills up, or when it already holds three children. onMeasure
 * rebuilds the FlowLine rows and stops once maxLines rows exist, so later children are never
 * placed. onLayout then has each row position its views and stacks the rows with verticalSpacing
 * between them. When needsColorize is set, the next layout restyles every row of two or three
 * chips: one random chip gets a rotating accent color and the rest a neutral style. The spacing
 * and line-limit setters post a RequestLayoutRunnable through ThreadUtils.
 */
package com.telbenex.business.sdk.search.views.trending;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telbenex.business.sdk.BusinessSdkEnv;
import com.telbenex.business.sdk.utils.SdkCommonUtils;
import com.telbenex.business.sdk.utils.SdkLogger;
import com.telbenex.business.sdk.utils.ThreadUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

public class TrendingFlowLayout extends ViewGroup {
    /**
     * Pressed colors are taken in step with NORMAL_COLORS, so a highlighted chip gets the normal
     * and pressed pair from the same slot.
     */
    private static final String[] PRESSED_COLORS = new String[] {
            "#CC4850", "#CC9C0D", "#665CB0", "#4171C8"
    };
    private static final String[] NORMAL_COLORS = new String[] {
            "#FF5B64", "#FFC411", "#8074DD", "#528EFA"
    };
    int horizontalSpacing = 3;
    private int verticalSpacing = 3;
    /**
     * Both queues are refilled from their arrays whenever empty. setOtherBgAndTextColor takes one
     * color from each per call, so the two queues stay at the same index.
     */
    private LinkedList<String> textColorQueue = new LinkedList<String>();
    private LinkedList<String> pressedColorQueue = new LinkedList<String>();
    /**
     * Starts true, so onLayout positions nothing until a pass reports a changed frame; it is
     * cleared after the first real layout.
     */
    boolean needsLayout = true;
    private int currentLineWidth = 0;
    public final List<FlowLine> lines = new ArrayList<FlowLine>();
    public FlowLine currentLine = null;
    private int maxLines = 3;
    /**
     * The next onLayout restyles the rows and clears this flag; set it to true again to pick new
     * highlights.
     */
    public boolean needsColorize = true;

    public TrendingFlowLayout(Context context) {
        super(context);
        currentLine = new FlowLine(this);
    }

    public void setHorizontalSpacing(int spacing) {
        if (horizontalSpacing != spacing) {
            this.horizontalSpacing = spacing;
            updateLayout();
        }
    }

    public void setVerticalSpacing(int spacing) {
        if (verticalSpacing != spacing) {
            this.verticalSpacing = spacing;
            updateLayout();
        }
    }

    public void setMaxLines(int limit) {
        if (maxLines != limit) {
            this.maxLines = limit;
            updateLayout();
        }
    }

    /**
     * The setters only call this when the value actually changes, so repeating the same value
     * posts nothing.
     */
    private void updateLayout() {
        ThreadUtils.post(new RequestLayoutRunnable(this));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured against the space inside the padding. An EXACTLY parent spec is
        // relaxed to AT_MOST so each chip can size to its own content.
        int availableWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingRight() - getPaddingLeft();
        int availableHeight = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        // Rows are rebuilt from scratch on every pass, so lines always reflects the latest
        // measure.
        lines.clear();
        currentLine = new FlowLine(this);
        currentLineWidth = 0;
        int count = getChildCount();
        for (int k = 0; k < count; k++) {
            View view = getChildAt(k);
            if (view.getVisibility() != GONE) {
                int widthSpec = MeasureSpec.makeMeasureSpec(availableWidth,
                        modeWidth == MeasureSpec.EXACTLY ? MeasureSpec.AT_MOST
                                : modeWidth);
                int heightSpec = MeasureSpec.makeMeasureSpec(availableHeight,
                        modeHeight == MeasureSpec.EXACTLY ? MeasureSpec.AT_MOST
                                : modeHeight);
                view.measure(widthSpec, heightSpec);
                int width = view.getMeasuredWidth();
                // Width is added before the fit check. With 300 px available, spacing 3 and chips
                // of 100, 120 and 90, the running width goes 100 to 103, then 223 to 226. Then 316
                // exceeds 300, so the third chip opens a new row at 93.
                currentLineWidth += width;
                if (currentLineWidth <= availableWidth) {
                    currentLine.addView(view);
                    currentLineWidth += horizontalSpacing;
                    if (currentLineWidth >= availableWidth) {
                        if (!addLineAndCheckLimit()) {
                            break;
                        }
                    }
                    // A row is closed at three chips even if more would fit.
                    if (currentLine.getViewCount() == 3) {
                        if (!addLineAndCheckLimit()) {
                            break;
                        }
                    }
                }
                else if (currentLine.getViewCount() == 0) {
                    currentLine.addView(view);
                    if (!addLineAndCheckLimit()) {
                        break;
                    }
                }
                else {
                    // The row is closed before the overflowing chip is added, and the width
                    // restarts from that chip plus spacing.
                    if (!addLineAndCheckLimit()) {
                        break;
                    }
                    currentLine.addView(view);
                    currentLineWidth += width + horizontalSpacing;
                }
            }
        }
        // When the line limit stops the loop, currentLine is already in lines; the contains check
        // keeps it from being added twice.
        if (currentLine != null && currentLine.getViewCount() > 0
                && !lines.contains(currentLine)) {
            lines.add(currentLine);
        }
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int lineCount = lines.size();
        int childHeight = 0;
        for (int k = 0; k < lineCount; k++) {
            FlowLine line = lines.get(k);
            childHeight += line.maxHeight;
        }
        // Height is the row heights, plus spacing between rows, plus padding. Three rows of 40
        // with spacing 3 give 126 before padding, and resolveSize then fits that to the parent
        // spec.
        setMeasuredDimension(w, resolveSize(
                childHeight + Math.max(lineCount - 1, 0) * verticalSpacing + getPaddingTop()
                        + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (needsColorize) {
            needsColorize = false;
            if (lines != null && lines.size() != 0) {
                for (int i = 0; i < lines.size(); i++) {
                    FlowLine line = lines.get(i);
                    List<View> views = line.views;
                    // Rows holding a single chip keep whatever style they already have.
                    if (views.size() < 2 || views.size() > 3) {
                        continue;
                    }
                    final int highlightIndex = new Random().nextInt(views.size());
                    for (int j = 0; j < views.size(); j++) {
                        // The cast requires every child in a restyled row to be a TextView.
                        TextView text = (TextView) views.get(j);
                        if (j != highlightIndex) {
                            setWhiteBgAndTextColor(text);
                        } else {
                            setOtherBgAndTextColor(text);
                        }

                    }
                }
            }
        }
        if (needsLayout && !changed) {
            return;
        }
        needsLayout = false;
        int paddingLeft = getPaddingLeft();
        int nextTop = getPaddingTop();
        int count = lines.size();
        // Each row positions its own views from the left padding. The next row starts below the
        // previous row's maxHeight plus verticalSpacing.
        for (int k = 0; k < count; k++) {
            FlowLine line = lines.get(k);
            line.layoutViews(paddingLeft, nextTop);
            nextTop += line.maxHeight + verticalSpacing;
        }
    }

    /**
     * Appends the current row and reports whether another row may start. At the limit it returns
     * false without creating a new row, which makes the measure loop stop.
     */
    private boolean addLineAndCheckLimit() {
        lines.add(currentLine);
        int size = lines.size();
        if (size >= maxLines) {
            return false;
        }
        currentLine = new FlowLine(this);
        currentLineWidth = 0;
        return true;
    }

    /**
     * Counts the chips actually placed in rows, which can be fewer than the child count when
     * maxLines cut measuring short.
     */
    public int getShowTotalCount() {
        int total = 0;
        for (int i = 0; i < lines.size(); i++) {
            total = total + lines.get(i).getViewCount();
        }
        return total;
    }

    private void setOtherBgAndTextColor(TextView text) {
        if (BusinessSdkEnv.ENABLE_SDCARD_SEARCH_LOG) {
            SdkLogger.getInstance().log("other textColor : " + Color.parseColor("#FFFFFF")
                    + "," + "," + "-->" + "#FFFFFF");
        }
        // Takes the next accent color and its pressed partner, with white text.
        SdkCommonUtils.applyButtonStyle(text, getColor(), getPressedColor(),
                Color.parseColor("#FFFFFF"));
    }

    private void setWhiteBgAndTextColor(TextView text) {
        if (BusinessSdkEnv.ENABLE_SDCARD_SEARCH_LOG) {
            SdkLogger
                    .getInstance()
                    .log("white textColor : "
                            + Color.parseColor("#60656A") + "," + "," + "-->"
                            + "#60656A");
        }
        // All non-highlighted chips share one fixed light background, pressed color and grey text.
        SdkCommonUtils.applyButtonStyle(text, "#E9EFF7", "#C3C3C3",
                Color.parseColor("#60656A"));
    }

    private String getColor() {
        if (textColorQueue == null || textColorQueue.size() == 0) {
            for (String normalColor : NORMAL_COLORS) {
                textColorQueue.add(normalColor);
            }
        }
        // The queue is refilled before removal, so removeFirst never sees an empty queue; colors
        // repeat every four highlighted chips.
        return textColorQueue.removeFirst();
    }

    private String getPressedColor() {
        if (pressedColorQueue == null || pressedColorQueue.size() == 0) {
            for (String pressedColor : PRESSED_COLORS) {
                pressedColorQueue.add(pressedColor);
            }
        }
        return pressedColorQueue.removeFirst();
    }
}
