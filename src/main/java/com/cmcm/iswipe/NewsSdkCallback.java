/*
 * Implements InfocReportCallback with an empty body and a public no-argument constructor.
 */
package com.cmcm.iswipe;

import com.cmcm.onews.sdk.InfocReportCallback;

public final class NewsSdkCallback implements InfocReportCallback {
    public NewsSdkCallback() {}
}
