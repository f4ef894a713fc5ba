/*
 * Collects alert settings in an AlertParams; setMessage resolves a string resource through the
 * params' context and returns the builder for chaining, keeping the old message if the lookup
 * throws.
 */
package com.telbenex.business.sdk.ui;

import android.content.Context;

public final class AlertBuilder {

    public AlertParams params;

    public AlertBuilder(Context context) {
        params = new AlertParams(context);
    }

    public final AlertBuilder setMessage(int text) {
        try {
            params.message = params.context.getString(text);
        }catch (Exception e){
        }
        return this;
    }

}
