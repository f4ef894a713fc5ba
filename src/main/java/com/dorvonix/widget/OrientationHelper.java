package com.dorvonix.widget;

import android.view.View;

/**
 * Subclasses report positions and sizes along their layout axis. getDecoratedMeasurementInOther
 * covers the other axis.
 */
public abstract class OrientationHelper {

    /**
     * Integer.MIN_VALUE means no total space has been recorded yet.
     */
    int lastTotalSpace = Integer.MIN_VALUE;
    protected final LayoutManager layoutManager;

    // Package-private entry point for subclasses; the byte argument is unused.
    OrientationHelper(LayoutManager layoutManager, byte unused) {
        this(layoutManager);
    }

    private OrientationHelper(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public abstract void offsetChildren(int amount);

    public abstract int getStartAfterPadding();

    public abstract int getEndAfterPadding();

    public abstract int getDecoratedStart(View view);

    public abstract int getDecoratedEnd(View view);

    public abstract int getDecoratedMeasurement(View view);

    public abstract int getDecoratedMeasurementInOther(View view);

    public abstract int getTotalSpace();

    /**
     * Returns the change in total space since {@code lastTotalSpace} was recorded, or 0 if it
     * has not been recorded.
     *
     * @return The difference in the total space.
     */
    public final int getTotalSpaceChange() {
        // Returns 0 until a value is recorded. Example: recorded 1000 and now 1200 gives 200.
        return Integer.MIN_VALUE == lastTotalSpace ? 0 : getTotalSpace() - lastTotalSpace;
    }

    /**
     * Returns the mode which should be used by this helper.
     */
    public abstract int getMode();

    public abstract int getEnd();
}
