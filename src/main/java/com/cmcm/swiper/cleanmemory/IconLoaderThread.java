/*
 * Background thread that turns UFOView's package names into UfoParticle entries while holding the
 * view's monitor. When it is done it marks the animation as started and posts a
 * UfoAnimationStarter to the view's UI thread.
 */
package com.cmcm.swiper.cleanmemory;

import android.graphics.Bitmap;

final class IconLoaderThread extends Thread {
    final UFOView ufoView;
    IconLoaderThread(UFOView ufoView,String name) {
        super(name);
        this.ufoView = ufoView;
    }
    
    @Override
    public final void run() {
        // A second loader waits here and then returns at the check below, so the list is filled
        // once and the starter is posted once.
        synchronized (this.ufoView) {
            if (this.ufoView.animationStarted) {// icons already loaded
                return;
            }
            this.ufoView.icons.clear();
            final int thmbnailSize = 240;
            final int allowedUnitWidth = 72;// 6 * 12
            final int allowedDashX = allowedUnitWidth / 2;
            for (final String iconPath : this.ufoView.iconPaths) {
                if (iconPath == null) {
                    continue;
                }

                // Checked before adding, so the list holds at most 11 particles.
                if (this.ufoView.icons.size() > 10) {
                    break;
                }
                Bitmap bmp = this.ufoView.loadIcon(iconPath);
                if (bmp == null) {
                    continue;
                }

                final int w = bmp.getScaledWidth(thmbnailSize);
                // getScaledWidth converts the width to 240 dpi, and only widths from 37 to 107
                // pass: 100 passes (off by 28), 110 is dropped (off by 38).
                if (Math.abs(w - allowedUnitWidth) >= allowedDashX) {
                    continue;
                }
                // The particle's index is its position in the list.
                final UfoParticle newPart = new UfoParticle(this.ufoView, this.ufoView.icons.size());
                newPart.image = bmp;
                this.ufoView.icons.add(newPart);
            }
            this.ufoView.animationStarted = true;
        }
        this.ufoView.post(new UfoAnimationStarter(this));
    }
}
