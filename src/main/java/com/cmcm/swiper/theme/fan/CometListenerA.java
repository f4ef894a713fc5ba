/*
 * Forwards every comet redraw notification to the owning view's ticker as a requestUpdate(false)
 * call.
 */
package com.cmcm.swiper.theme.fan;

/**
 * 彗星重绘请求的监听器。
 */
final class CometListenerA implements CometListener {
    final CometView owner;

    CometListenerA(final CometView view) {
        this.owner = view;
    }

    @Override
    public final void onCometEnd() {
        this.owner.ticker.requestUpdate(false);
    }
}
