/*
 * Resets the texters' selection to zero scroll at the index given by their typeGetter, and does
 * nothing until a typeGetter is set.
 */
package com.cmcm.swiper.theme.fan.custom;

final class TexterUpdateRunnable implements Runnable {

    final CustomSelectTexters texters;

    TexterUpdateRunnable(CustomSelectTexters view) {
        this.texters = view;
    }

    @Override
    public final void run() {
        if (texters.typeGetter != null) {
            texters.updateSelection(0.0f, texters.typeGetter.getIndex());
        }
    }
}
