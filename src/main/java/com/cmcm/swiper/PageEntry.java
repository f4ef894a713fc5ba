/*
 * Plain record of a package name, numeric type and label for one page entry.
 */
package com.cmcm.swiper;

public final class PageEntry {
    public String packageName;
    public int type;
    public String label;
}
