/*
 * Supplies an index on demand; CustomFanTypeProvider answers with the host's last type.
 */
package com.cmcm.swiper.theme.fan.custom;

public interface ItemIndexProvider {

    int getIndex();

}
