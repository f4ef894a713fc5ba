/*
 * Orders AppCacheInfo items by display name with the same logic as AppLabelComparator: a locale
 * Collator, or case-insensitive comparison if the collator is null.
 */
package com.cmcm.iswipe;

import com.cmcm.iswipe.bean.AppCacheInfo;
import com.cmcm.iswipe.util.TextFilter;

import java.text.Collator;
import java.util.Comparator;

/**
 * Arguments must be AppCacheInfo, or the casts throw ClassCastException.
 */
public final class AppNameComparator implements Comparator {
    private Collator collator = Collator.getInstance();
    public AppNameComparator() {
    }
    @Override
    public final int compare(Object first, Object second) {
        AppCacheInfo appCacheInfo = (AppCacheInfo) first;
        AppCacheInfo appCacheInfo2 = (AppCacheInfo) second;
        // Both display names pass through TextFilter.removeNonGraphic before either comparison
        // path runs.
        return this.collator != null ? this.collator.compare(TextFilter.removeNonGraphic(appCacheInfo.getDisplayName()), TextFilter.removeNonGraphic(appCacheInfo2.getDisplayName())) : TextFilter.removeNonGraphic(appCacheInfo.getDisplayName()).compareToIgnoreCase(TextFilter.removeNonGraphic(appCacheInfo2.getDisplayName()));
    }
}
