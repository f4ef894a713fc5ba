/*
 * Empty class that only supplies the SDK's SearchOptionMarker type, with no members.
 */
package com.cmcm.iswipe;

import com.telbenex.business.sdk.SearchOptionMarker;

public final class SdkListenerImpl implements SearchOptionMarker {
}
