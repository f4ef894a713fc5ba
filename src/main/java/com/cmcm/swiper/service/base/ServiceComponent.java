/*
 * Lifecycle hooks that ServiceWithComponent forwards to every registered component: start, each
 * command intent, and stop.
 */
package com.cmcm.swiper.service.base;

import android.content.Intent;

public interface ServiceComponent {
    void onStart();

    void onCommand(Intent intent);

    void onStop();
}
