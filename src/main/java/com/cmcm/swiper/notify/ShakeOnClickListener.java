/*
 * Shakes a tapped message row horizontally as click feedback.
 */
package com.cmcm.swiper.notify;

import android.view.View;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

final class ShakeOnClickListener implements View.OnClickListener {
    final MessageAdapter adapter;

    ShakeOnClickListener(MessageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        if (v != null) {
            v.clearAnimation();
            // Amplitude is a twentieth of the width with integer division: a 400 px row moves 20
            // px, a row under 20 px does not move; CycleInterpolator(1) runs one full sine cycle
            // over 300 ms, out, past the start the other way, and back.
            TranslateAnimation shakeAnim = new TranslateAnimation(0, v.getWidth() / 20, 0, 0);
            shakeAnim.setInterpolator(new CycleInterpolator(1));
            shakeAnim.setDuration(300);
            v.setAnimation(shakeAnim);
            shakeAnim.start();
        }
    }
}
