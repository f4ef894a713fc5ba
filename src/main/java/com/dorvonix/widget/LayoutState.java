/*
 * Tracks the cursor for one layout pass. Each call to next hands out a view and moves
 * currentPosition by itemDirection, and hasMore stops once the cursor leaves the range 0 to item
 * count minus one. When scrapList is set, views come only from it, choosing the holder whose
 * layout position is nearest ahead of the cursor.
 */
package com.dorvonix.widget;

import android.view.View;

import java.util.List;

final class LayoutState {
  int available;
  int currentPosition;
  int offset;
  boolean shouldRecycle = true;
  int itemDirection;
  int layoutDirection;
  int scrollingOffset;
  int extraSpace = 0;
  boolean stopInFocusable = false;

  List<ViewHolder> scrapList = null;

  final boolean hasMore(State state) {
    return currentPosition >= 0 && currentPosition < state.getItemCount();
  }

  final View next(Recycler recycler) {
    if (scrapList != null) {
      return nextViewFromScrapList();
    }
    final View view = recycler.getViewForPosition(currentPosition);
    currentPosition += itemDirection;
    return view;
  }

  private View nextViewFromScrapList() {
    final int size = scrapList.size();
    ViewHolder closest = null;
    int closestDistance = Integer.MAX_VALUE;
    for (int i = 0; i < size; i++) {
      final ViewHolder viewHolder = scrapList.get(i);
      if (!stopInFocusable && viewHolder.isRemoved()) {
        continue;
      }
      // The distance is signed by itemDirection: with direction -1 and the cursor at 5, a holder
      // at 3 gives 2, while one at 7 gives -2 and is skipped.
      final int distance = (viewHolder.getLayoutPosition() - currentPosition) * itemDirection;
      if (distance < 0) {
        continue; // item is not in current direction
      }
      if (distance < closestDistance) {
        closest = viewHolder;
        closestDistance = distance;
        if (distance == 0) {
          break;
        }
      }
    }
    if (closest != null) {
      currentPosition = closest.getLayoutPosition() + itemDirection;
      return closest.itemView;
    }
    return null;
  }
}
