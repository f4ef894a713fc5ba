/*
 * A final, empty class whose only role is implementing SearchOptionMarker.
 */
package com.telbenex.business.sdk.ui;

import com.telbenex.business.sdk.SearchOptionMarker;

public final class SdkListenerImpl implements SearchOptionMarker {
}
