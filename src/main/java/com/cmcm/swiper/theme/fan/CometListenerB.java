/*
 * Handles each onCometEnd call the same way, by asking the owning CometView's ticker for a
 * non-final update.
 */
package com.cmcm.swiper.theme.fan;

/**
 * 彗星重绘请求的监听器。
 */
final class CometListenerB implements CometListener {
    final CometView owner;

    CometListenerB(final CometView view) {
        this.owner = view;
    }

    @Override
    public final void onCometEnd() {
        this.owner.ticker.requestUpdate(false);
    }
}
