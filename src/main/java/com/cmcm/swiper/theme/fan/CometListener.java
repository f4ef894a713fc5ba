package com.cmcm.swiper.theme.fan;

/**
 * Told on every frame of a layer's moving part (a meteor, a twinkle), so the layer can redraw.
 */
public interface CometListener {
    void onCometEnd();
}
