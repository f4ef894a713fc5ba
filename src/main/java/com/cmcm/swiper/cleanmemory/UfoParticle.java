/*
 * Places one icon particle around a UFOView at random: a side and an offset from centre, a height
 * inside the orbit rectangle, a signed speed, and a lane x drawn from the icon span.
 */
package com.cmcm.swiper.cleanmemory;

import android.graphics.Bitmap;

public final class UfoParticle {
    public Bitmap image;
    public float laneX;
    public float centerX;
    public float posY;
    /** offset of posY from the bottom of the UFO rect */
    public float bottomOffset;
    public float speed;
    final UFOView view;
    public UfoParticle(UFOView view, int index) {
        this.view = view;
        // Indices above half the icon count go right of centre and the others go left; with 6
        // icons, index 4 goes right and index 3 goes left. Offsets lie in [0, width/2), and
        // nextInt throws if orbitRect is narrower than 2.
        if (index > view.iconPaths.size() / 2) {
            centerX = view.centerX + view.random.nextInt((int)(view.orbitRect.width() / 2));
        } else {
            centerX = view.centerX - view.random.nextInt((int)(view.orbitRect.width() / 2));
        }
        posY = view.orbitRect.bottom - view.random.nextInt((int)view.orbitRect.height());
        bottomOffset = posY - view.ufoRect.bottom;
        int speedScaleFactor = view.random.nextInt(2) + 2; // 2x~3x
        // Speed is one of -3, -2, 2 or 3.
        speed = (view.random.nextBoolean() ? 1 : -1) * speedScaleFactor;
        // lane x
        laneX = view.iconsStart + view.random.nextInt(view.iconPaths.size()) * ((view.iconsEnd - view.iconsStart) / view.iconPaths.size());
    }
}
