package com.cmcm.iswipe.light;

import android.content.Context;

/**
 * One way of driving the flash light; FlashLightManager keeps the first one that is available.
 * onFlashStarted and reset mark the start and the end of a lit period for implementations that
 * hold something while the light is on.
 */
public abstract class FlashLight {

    public abstract boolean isAvailable();

    public abstract boolean isOn();

    /**
     * Switches the light over and tells the callback the new state.
     */
    public abstract boolean toggle(LightCallback callback);

    protected void onFlashStarted(Context context) {
    }

    protected void reset() {
    }
}
