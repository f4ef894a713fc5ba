/*
 * Turns gesture-detector events into curl-view actions. A down records its position and may clear
 * the drag samples. A tap outside both the observer's hit area and the flip rectangle reports a
 * size change with reason 2 and closes the view. Scrolls collect deltas and either classify the
 * drag or move the page, and long presses go to the observer. The listener reads and writes the
 * curl view's fields directly, so downX, downY, dragSamples and pendingRedraw are state it shares
 * with the view.
 */
package com.cmcm.swiper.theme.flip;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class CurlViewGestureListener implements GestureDetector.OnGestureListener {
    final CurlView curlView;

    CurlViewGestureListener(CurlView curlView) {
        this.curlView = curlView;
    }

    @Override
    public final boolean onDown(MotionEvent e) {
        // Null events are ignored, and onDown returns false in every case.
        if (e != null) {
            CurlView.clearPendingRedraw(this.curlView);
            if (e.getAction() == MotionEvent.ACTION_DOWN) {
                this.curlView.downX = e.getX();
                this.curlView.downY = e.getY();
            }
            // Samples survive only a down inside the edge rectangle, so a drag starting anywhere
            // else begins with an empty sample list.
            if (!this.curlView.edgeRect.contains(e.getX(), e.getY())) {
                this.curlView.dragSamples.clear();
            }
        }
        return false;
    }

    @Override
    public final void onShowPress(MotionEvent e) {
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent e) {
        // All three must hold: an observer exists, the observer does not claim the tap, and the
        // tap lies outside the flip rectangle.
        if (e != null && this.curlView.sizeChangedObserver != null && !this.curlView.sizeChangedObserver.hitTest(e) && !this.curlView.flipRect.contains(e.getX(), e.getY())) {
            this.curlView.sizeChangedObserver.onPageSizeChanged(2, this.curlView.currentPosition);
            this.curlView.close(false);
        }
        return false;
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (e1 != null && e2 != null) {
            // A scroll step is sampled only when the pair moved beyond the touch slop.
            if (!CurlView.isWithinTouchSlop(this.curlView, e1, e2)) {
                ScrollDelta delta = new ScrollDelta();
                delta.deltaX = distanceX;
                delta.deltaY = distanceY;
                this.curlView.dragSamples.add(delta);
            }
            // While pendingRedraw is false the drag samples decide the gesture. Once it is true,
            // scrolling drags the page instead.
            if (!this.curlView.pendingRedraw) {
                CurlView.handleDragGesture(this.curlView, e1);
            } else {
                this.curlView.dragPage(e1, e2);
            }
        }
        return false;
    }

    @Override
    public final void onLongPress(MotionEvent e) {
        if (e != null && this.curlView.sizeChangedObserver != null) {
            this.curlView.sizeChangedObserver.onLongPressed(e);
        }
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Flings are reported as consumed, but nothing else happens here.
        return true;
    }
}
