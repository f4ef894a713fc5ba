/*
 * Advances a Wave by one animation tick for each message: it lowers the paint alpha by step,
 * clamped at zero, grows the radius, and asks for a redraw.
 */
package com.talvelor.ui.cover.widget;

import android.os.Handler;
import android.os.Message;

final class FadeHandler
        extends Handler {
    final Wave wave;

    FadeHandler(Wave wave)
    {
        super();
        this.wave = wave;
    }

    @Override
    public final void handleMessage(Message message)
    {
        int alpha = wave.paint.getAlpha();
        alpha -= wave.step;
        if (alpha < 0)
        {
            alpha = 0;
        }
        wave.paint.setAlpha(alpha);
        // Growth stops only once radius reaches maxRadius, so it can overshoot: radius 1, step 4,
        // max 10 gives 1, 5, 9, 13.
        if(wave.radius < wave.maxRadius) {
            wave.radius += wave.step;
        }
        wave.invalidate();
    }

}
