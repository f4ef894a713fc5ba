/*
 * Action listener that makes the theme refresh its float items, passing true, each time the action
 * fires.
 */
package com.cmcm.swiper.theme.flip;

final class FlipActionBridge implements ActionListener {
    final FlipTheme view;

    FlipActionBridge(FlipTheme view) {
        this.view = view;
    }

    @Override
    public void onAction() {
        this.view.refreshFloatItems(true);
    }
}
