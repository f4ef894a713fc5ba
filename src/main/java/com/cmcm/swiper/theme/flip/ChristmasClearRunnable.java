/*
 * Runnable that tears down the theme's Christmas overlay if one exists: it cancels the enter and
 * exit animators, recycles every sprite and drops the sprite list.
 */
package com.cmcm.swiper.theme.flip;

import com.cmcm.swiper.theme.flip.christmas.ChristmasSprite;
import com.cmcm.swiper.theme.flip.christmas.ChristmasView;

final class ChristmasClearRunnable implements Runnable {

    final FlipTheme view;

    ChristmasClearRunnable(FlipTheme view) {
        this.view = view;
    }

    @Override
    public void run() {
        if (this.view.christmasView != null) {
            ChristmasView christmasView = this.view.christmasView;
            // Cleared before the animators are cancelled, so the next draw builds the sprites
            // again.
            christmasView.initialized = false;
            if (christmasView.enterAnimator != null) {
                christmasView.enterAnimator.cancel();
            }
            if (christmasView.exitAnimator != null) {
                christmasView.exitAnimator.cancel();
            }
            // Each sprite is recycled before the list is cleared and then nulled; a list that is
            // already null is skipped.
            if (christmasView.sprites != null) {
                for (ChristmasSprite sprite : christmasView.sprites) {
                    sprite.recycle();
                }
                christmasView.sprites.clear();
            }
            christmasView.sprites = null;
        }
    }
}
