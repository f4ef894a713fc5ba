/*
 * Arranges tag views into a fixed number of stacked rows, filling each row left to right while the
 * tags fit. Callers set the counts with the chained setters, call initRows to create the empty
 * rows and queue tags with addItem. Placement happens in onMeasure, which empties the rows,
 * redistributes every queued tag, styles the rows and measures again. Each styled tag gets either
 * a fixed neutral look or a pair of colors taken in turn from two matching five-entry palettes,
 * and the palette position carries over between measure passes.
 */
package com.telbenex.business.sdk.balloon;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LayoutAnimationController;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telbenex.business.sdk.utils.DensityUtils;
import com.telbenex.business.sdk.utils.TagStyleUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class FlowLayout extends LinearLayout {

    /**
     * The number of rows initRows creates, stacked vertically; onMeasure never places tags past
     * the last of them.
     */
    private int columns;
    /**
     * The largest number of tags one row may hold; columns × cellsPerRow caps addItem.
     */
    private int cellsPerRow;
    /**
     * The number of tags a row accepts without any width check.
     */
    private int minItemsPerRow;
    /**
     * In dp; used both as the left margin between tags and as the top margin of every row after
     * the first.
     */
    private int itemSpacing;

    private LayoutAnimationController animController;

    /**
     * Queued tags in insertion order. The list is created by initRows, so addItem needs initRows
     * to run first.
     */
    private List<View> addedViews;

    private static final String[] lightColors = {
        "#FF5B64", "#FFC411", "#8074DD", "#528EFA", "#FF6D01",
    };

    private static final String[] darkColors = {
        "#CC4850", "#CC9C0D", "#665CB0", "#4171C8", "#CC5700",
    };

    /**
     * Queues drained by nextLightColor and nextDarkColor and refilled when empty. Both advance one
     * step per colored tag, so lightColors[k] always pairs with darkColors[k].
     */
    private LinkedList<String> availableLightColors = new LinkedList<String>();

    private LinkedList<String> availableDarkColors = new LinkedList<String>();

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowLayout setColumns(int columns) {
        this.columns = columns;
        return this;
    }

    public FlowLayout setCellsPerRow(int cellsPerRow) {
        this.cellsPerRow = cellsPerRow;
        return this;
    }

    public FlowLayout setMinItemsPerRow(int minItemsPerRow) {
        this.minItemsPerRow = minItemsPerRow;
        return this;
    }

    public FlowLayout setItemSpacing(int itemSpacing) {
        this.itemSpacing = itemSpacing;
        return this;
    }

    /**
     * A delay of 0 makes every child start the animation together; onMeasure applies the
     * controller to each row it uses.
     */
    public void setLayoutAnimation(Animation animation) {
        this.animController = new LayoutAnimationController(animation);
        animController.setDelay(0);
    }

    public void initRows() {
        addedViews = new ArrayList<View>();
        LayoutParams firstRowParams = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
        LayoutParams otherRowParams = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
        // Every row gets an equal share of the height by weight, and rows after the first also get
        // the spacing as a top gap.
        otherRowParams.setMargins(0, DensityUtils.dpToPx(itemSpacing), 0, 0);
        otherRowParams.weight = 1;
        firstRowParams.weight = 1;
        setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < columns; ++i) {
            LinearLayout linearLayout = new LinearLayout(getContext());
            if (i == 0) {
                linearLayout.setLayoutParams(firstRowParams);
            } else {
                linearLayout.setLayoutParams(otherRowParams);
            }
            addView(linearLayout);
        }
    }

    /**
     * Returns false once columns × cellsPerRow tags are queued (12 for 4 × 3). An accepted tag is
     * not placed until the next measure pass.
     */
    public boolean addItem(View item) {
        if (addedViews.size() < columns * cellsPerRow) {
            addedViews.add(item);
            return true;
        }
        return false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getChildCount() > 0) {
            // Every tag is measured at exactly the first row's height and at most the full width.
            int childHeight = getChildAt(0).getMeasuredHeight();
            int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(childHeight,
                    MeasureSpec.EXACTLY);
            int widthSize = MeasureSpec.getSize(widthMeasureSpec);
            int currentRow = 0;
            // Rows are emptied on each pass, so placement is redone from the queue every time the
            // layout is measured.
            clearRows();
            // adjust children
            for (View child : addedViews) {
                child.measure(MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.AT_MOST),
                        childHeightMeasureSpec);
                LinearLayout row = (LinearLayout) getChildAt(currentRow);
                if (animController != null) {
                    row.setLayoutAnimation(animController);
                }
                if (tryAddToRow(row, child)) {
                    continue;
                }
                //try next one
                if (currentRow != columns - 1) {
                    ++currentRow;
                    row = (LinearLayout) getChildAt(currentRow);
                    if (animController != null) {
                        row.setLayoutAnimation(animController);
                    }
                    tryAddToRow(row, child);
                } else {
                    break;
                }
            }
            applyTagStyles();
            // The second pass measures the rows again with their new children.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Only rows 0 to 3 that hold two or three tags are styled. Within such a row one position gets
     * the neutral style and the rest get colors: the middle tag in row 0, both ends in row 1, the
     * last tag in row 2 and the first in row 3. For example, a 3-tag row 1 becomes neutral,
     * colored, neutral. Every tag must be a TextView.
     */
    private void applyTagStyles() {
        for (int i = 0; i < getChildCount(); i++) {
            LinearLayout row = (LinearLayout) getChildAt(i);
            if (row.getChildCount() >= 2 && row.getChildCount() <= 3) {
                for (int j = 0; j < row.getChildCount(); j++) {

                    TextView tagText = (TextView) row.getChildAt(j);

                    if (i == 0) {
                        if (j == 1) {
                            styleLightTag(tagText);
                        } else {
                            styleDarkTag(tagText);
                        }
                    } else if (i == 1) {
                        if (j == 0 || j == row.getChildCount() - 1) {
                            styleLightTag(tagText);
                        } else {
                            styleDarkTag(tagText);
                        }
                    } else if (i == 2) {
                        if (j == row.getChildCount() - 1) {
                            styleLightTag(tagText);
                        } else {
                            styleDarkTag(tagText);
                        }
                    } else if (i == 3) {
                        if (j == 0) {
                            styleLightTag(tagText);
                        } else {
                            styleDarkTag(tagText);
                        }
                    }
                }
            }
        }
    }

    private void styleLightTag(TextView text) {
        TagStyleUtils.applyStyle(text, "#E9EFF7", "#C3C3C3", Color.parseColor("#60656A"));
    }

    private void styleDarkTag(TextView text) {
        // Takes the next entry from both palette queues, so the two colors always come from the
        // same palette index.
        TagStyleUtils.applyStyle(text, nextLightColor(), nextDarkColor(), Color.parseColor("#FFFFFF"));
    }

    private void fillLightColors() {
        for (String color : lightColors) {
            availableLightColors.add(color);
        }
    }

    private void fillDarkColors() {
        for (String color : darkColors) {
            availableDarkColors.add(color);
        }
    }

    /**
     * Round robin: after the fifth color the queue is refilled, so the sixth call returns the
     * first color again.
     */
    private String nextLightColor() {
        if (availableLightColors == null || availableLightColors.size() == 0) {
            fillLightColors();
        }
        return availableLightColors.removeFirst();
    }

    private String nextDarkColor() {
        if (availableDarkColors == null || availableDarkColors.size() == 0) {
            fillDarkColors();
        }
        return availableDarkColors.removeFirst();
    }

    /**
     * The first minItemsPerRow tags are accepted without a check. After that, up to cellsPerRow, a
     * tag is added only if the padding, the widths of the tags already in the row with spacing
     * between them, its own width and one more spacing stay under the row width. Example with 24
     * px spacing, 24 px padding on each side and a 1000 px row holding tags of 300 and 250 px: 48
     * + 574 + 200 + 24 = 846 fits, while a 400 px tag gives 1046 and is refused.
     */
    private boolean tryAddToRow(LinearLayout container, View view) {
        boolean result = false;
        LayoutParams spacedParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT );
        // Weight 1 lets the placed tags stretch to share the leftover row width.
        spacedParams.weight = 1;
        int spacing = DensityUtils.dpToPx(itemSpacing);
        spacedParams.setMargins(spacing, 0, 0, 0);
        LayoutParams firstParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        firstParams.weight = 1;
        if (container.getChildCount() < minItemsPerRow) {
            if (container.getChildCount() == 0) {
                container.addView(view, firstParams);
            } else {
                container.addView(view, spacedParams);
            }
            result = true;
        } else if (container.getChildCount() < cellsPerRow) {
            int width = view.getMeasuredWidth();
            int childrenWidth = 0;
            for (int i = 0; i < container.getChildCount(); i++) {
                childrenWidth += container.getChildAt(i).getMeasuredWidth() + (i > 0 ? spacing : 0);
            }
            // The row width used here comes from the first super.onMeasure call of the current
            // pass.
            if (getPaddingLeft() + getPaddingRight() + childrenWidth + width + spacing < container.getMeasuredWidth()) {
                container.addView(view, spacedParams);
                result = true;
            }
        }
        return result;
    }

    private void clearRows() {
        for (int i = 0; i < getChildCount(); ++i) {
            LinearLayout child = (LinearLayout) getChildAt(i);
            child.removeAllViews();
        }
    }
}
