/*
 * Finds the span in which an item starts by walking the earlier items and wrapping whenever a row
 * fills; getSpanSize gives one size for every item. With caching on, each result is stored per
 * position, and a later walk resumes from the nearest cached position below it.
 */
package com.dorvonix.widget;

import android.util.SparseIntArray;

public abstract class SpanSizeLookup {

  private boolean cacheSpanIndices = false;

  SparseIntArray spanIndexCache;

  final int getSpanIndex(int position, int spanCount) {
    if (!cacheSpanIndices) {
      return computeSpanIndex(position, spanCount);
    }
    final int existing = spanIndexCache.get(position, -1);
    if (existing != -1) {
      return existing;
    }
    final int value = computeSpanIndex(position, spanCount);
    spanIndexCache.put(position, value);
    return value;
  }

  private int computeSpanIndex(int position, int spanCount) {
    int positionSpanSize = getSpanSize();
    if (positionSpanSize == spanCount) {
      return 0; // quick return for full-span items
    }
    int span = 0;
    int startPos = 0;
    // If caching is enabled, try to jump
    if (cacheSpanIndices && spanIndexCache.size() > 0) {
      // inlined upper bound
      int end = spanIndexCache.size() - 1;
      int start = 0;
      int cashedPos = -1;
      // The binary search leaves start at the first cached key that is not below position;
      // stepping back one gives the greatest cached key below it.
      while (start <= end) {
        int mid = (start + end) >>> 1;
        if (spanIndexCache.keyAt(mid) < position) {
          start = mid + 1;
        } else {
          end = mid - 1;
        }
      }
      start--;
      if (start >= 0 && start < spanIndexCache.size()) {
        cashedPos = spanIndexCache.keyAt(start);
      }

      if (cashedPos >= 0) {
        span = spanIndexCache.get(cashedPos) + getSpanSize();
        startPos = cashedPos + 1;
      }
    }
    // With spanCount 3 and size 2, item 0 ends at span 2, and item 1 would reach 4, so it wraps
    // and span is 2 again; position 2 then needs 2 + 2 > 3 and returns 0.
    for (int i = startPos; i < position; i++) {
      int size = getSpanSize();
      span += size;
      if (span == spanCount) {
        span = 0;
      } else if (span > spanCount) {
        // did not fit, move to next row / column
        span = size;
      }
    }
    if (span + positionSpanSize <= spanCount) {
      return span;
    }
    return 0;
  }

  /**
   * Returns how many spans each item occupies.
   *
   * @see #getSpanIndex(int, int)
   */
  public abstract int getSpanSize();
}
