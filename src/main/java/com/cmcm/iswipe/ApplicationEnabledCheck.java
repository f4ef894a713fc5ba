/*
 * Availability check whose isAvailable always returns true; the application passed to the
 * constructor is stored but never read.
 */
package com.cmcm.iswipe;

import com.telbenex.business.sdk.Availability;

final class ApplicationEnabledCheck implements Availability {
    ApplicationEnabledCheck(SwipeApplication application) {
            this.application = application;
    }

    @Override
	public final boolean isAvailable() {
	    return true;
	}

    final SwipeApplication application;
}
