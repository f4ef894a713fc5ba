/*
 * Acts only on single taps of pinned items. A tap on a pinned AddAppItem is reported as a click. A
 * tap on any other pinned item counts only inside the item's top-left square, where it is reported
 * as a long click. Unpinned items ignore taps.
 */
package com.cmcm.swiper.theme.fan.custom;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.alterel.ui.floatwindow.item.AddAppItem;

final class FanItemGestureListener implements GestureDetector.OnGestureListener {

    final CustomFanItemView view;

    FanItemGestureListener(CustomFanItemView view) {
        this.view = view;
    }

    @Override
    public final boolean onDown(MotionEvent motionEvent) {
        // Returning true on down keeps the GestureDetector tracking the gesture, so that
        // onSingleTapUp can fire.
        return true;
    }

    @Override
    public final void onShowPress(MotionEvent motionEvent) {
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent motionEvent) {
        if (view.itemController.isPinned() && !(view.itemController instanceof AddAppItem)) {
            // The square has sides of width / 2.2; for a view 110 pixels wide, it spans 0 to 50 on
            // both axes.
            view.bounds.set(0, 0, view.getWidth() / 2.2f, view.getWidth() / 2.2f);
            if (view.bounds.contains(motionEvent.getX(), motionEvent.getY())) {
                if (view.itemClickListener != null) {
                    view.itemClickListener.onItemLongClick(view.itemController, view);
                }
            }
        } else if (view.itemController.isPinned() && view.itemController instanceof AddAppItem) {
            if (view.itemClickListener != null) {
                view.itemClickListener.onItemClick(view.itemController, view);
            }
        }

        // Returns false in every case, so the tap is never marked as consumed.
        return false;
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2,
                                  float distanceX, float distanceY) {
        return false;
    }

    @Override
    public final void onLongPress(MotionEvent motionEvent) {
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2,
                                 float velocityX, float velocityY) {
        return false;
    }
}
