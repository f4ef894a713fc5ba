/*
 * Click handler for the direct-enter area; it jumps the guide to its final page. When an observer
 * is set and the AppHelper check does not stop it, the handler does the following. It marks the
 * guide clicked, hides the skip view and recycles the blur bitmap. It shows the third layout and
 * hides the others, pauses the curl view, and fades in the final page's texts and buttons. Last,
 * it hides the enter area and marks the guide animation finished.
 */
package com.cmcm.iswipe.guide;

import android.os.Handler;
import android.view.View;

import com.cmcm.iswipe.R;
import com.cmcm.iswipe.util.AppHelper;

final class SwipeGuideEnterClickListener implements View.OnClickListener {

    final SwipeGuideView guideView;

    SwipeGuideEnterClickListener(SwipeGuideView view) {
        guideView = view;
    }

    @Override
    public final void onClick(View v) {
        final SwipeGuideView guideLayout = guideView;
        // Nothing happens without an observer, and nothing happens when both AppHelper checks
        // hold.
        if (guideLayout.swipeGuideObserver != null) {
            if (AppHelper.isCurlFloatEnabled() && AppHelper.shouldShowFloat()) {
                return;
            }

            guideLayout.guideClicked = true;

            guideLayout.skipView.setVisibility(View.GONE);

            // Recycling is guarded, so a bitmap already recycled is left alone. The field keeps
            // pointing at the bitmap afterwards.
            if (guideLayout.blurBitmap != null) {
                if (!guideLayout.blurBitmap.isRecycled()) {
                    guideLayout.blurBitmap.recycle();
                }
            }
            guideLayout.skipView.setVisibility(View.GONE);

            guideLayout.layout3.setVisibility(View.VISIBLE);

            guideLayout.layout1.setVisibility(View.INVISIBLE);
            guideLayout.areaLayout.setVisibility(View.INVISIBLE);
            guideLayout.layout2.setVisibility(View.INVISIBLE);
            // The pause and delayed hide happen only while curlPaused is true. The flag is then
            // cleared, so the pause runs once.
            if (guideLayout.curlView != null) {
                if (guideLayout.curlPaused) {
                    new Handler().postDelayed(
                            new HideCurlRunnable(guideLayout),
                            100);
                    guideLayout.curlView.onPause();
                    guideLayout.curlPaused = false;
                }
            }

            View view1 = guideLayout.findViewById(R.id
                    .cmswipe_guide_txt_logo);
            View view2 = guideLayout.findViewById(R.id
                    .cmswipe_guide_txt_desc);
            View view3 = guideLayout.findViewById(R.id
                    .cmswipe_guide_btn_enable);

            View view4 = guideLayout.findViewById(R.id
                    .cmswipe_swipe_guide_replay_button);

            View view5 = guideLayout.findViewById(R.id
                    .cmswipe_guide_txt_log);

            view4.setClickable(true);
            // Every faded view starts transparent and reaches full alpha 400 ms + 600 ms = 1000 ms
            // after the tap, so all five appear together.
            long delay = 400;
            long duration = 600;

            view1.setAlpha(0);
            view1.animate().alpha(1).setStartDelay(
                    delay).setDuration(
                    duration).start();

            view5.setAlpha(0);
            view5.animate().alpha(1).setStartDelay(
                    delay).setDuration(
                    duration).start();

            view2.setAlpha(0);
            view2.animate().alpha(1).setStartDelay(
                    delay).setDuration(
                    duration).start();

            view3.setAlpha(0);
            view3.animate().alpha(1).setStartDelay(
                    delay).setDuration(
                    duration).start();

            view4.setAlpha(0);
            view4.setClickable(true);
            // Besides fading in, the replay button is made visible and clickable.
            view4.setVisibility(View.VISIBLE);
            view4.animate().alpha(1).setStartDelay(
                    delay).setDuration(
                    duration).start();

            // The enter area hides itself, so it cannot be tapped a second time.
            guideLayout.findViewById(R.id.cmswipe_layout_swipe_enter_direct)
                    .setVisibility(View.GONE);
            guideLayout.setGuideAnimFinished(true);
        }
    }
}
