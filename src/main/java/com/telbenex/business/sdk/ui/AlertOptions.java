package com.telbenex.business.sdk.ui;

/**
 * The internal class for custom options for all kinds of dialogs.
 */
public final class AlertOptions {
    public boolean useDefault = false;

    /**
     * Package-private, so only classes in this package, such as AlertParams, can create one.
     */
    AlertOptions(){
    }
}
