/*
 * Holds a memory percentage and the icon bitmap drawn for it.
 */
package com.alterel.ui.floatwindow.item;

import android.graphics.Bitmap;

public final class MemoryInfo {
    public int value;
    public Bitmap bitmap;
}
