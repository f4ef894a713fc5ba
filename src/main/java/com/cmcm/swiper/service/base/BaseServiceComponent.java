/*
 * Base class for components that adds each new instance to the given service's component list,
 * unless that list already contains it.
 */
package com.cmcm.swiper.service.base;

public abstract class BaseServiceComponent implements ServiceComponent {

    public BaseServiceComponent(ServiceWithComponent service) {
        if (!service.components.contains(this)) {
            service.components.add(this);
        }
    }
}
