/*
 * Lazily created shared holder of the switch's visible, expanded and locked flags, which callers
 * read and write directly.
 */
package com.cmcm.iswipe.util;

/**
 * Switch开关配置
 * 
 * 
 */
public final class SwitchConfig {

    private static SwitchConfig instance = null;

    public boolean visible = true;
    public boolean expanded = false;
    public boolean locked = false;

    @SuppressWarnings("unused")
    private int lastState = -1;

    private SwitchConfig() {
    }

    /**
     * Creates the instance on first call, without locking.
     */
    public static SwitchConfig getInstance() {
        if (instance == null) {
            instance = new SwitchConfig();
        }
        return instance;
    }

}
