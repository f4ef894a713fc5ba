package com.cmcm.iswipe.light;

public interface LightCallback
{

    public abstract void onCollapseRequested();

    /**
     * Receives the new state, true for on; some implementations call it before switching.
     */
    public abstract void onLightChanged(boolean on);

    /**
     * The camera could not be opened, so the light stays off.
     */
    public abstract void onOpenFailed();

}
