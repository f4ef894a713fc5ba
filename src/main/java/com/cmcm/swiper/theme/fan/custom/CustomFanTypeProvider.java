/*
 * Gives CustomSelectTexters the host's last type as its index, reading the controller's
 * swiperService on each call, so that field must be set.
 */
package com.cmcm.swiper.theme.fan.custom;

final class CustomFanTypeProvider implements ItemIndexProvider {

    final CustomFanController controller;

    CustomFanTypeProvider(CustomFanController controller) {
        this.controller = controller;
    }

    @Override
    public final int getIndex() {
        return controller.swiperService.getLastType();
    }
}
