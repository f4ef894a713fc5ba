/*
 * Empty class that only supplies the SDK's AdSdkMarker type, with no members.
 */
package com.cmcm.iswipe;

import com.telbenex.business.sdk.AdSdkMarker;

public final class EmptySdkCallback implements AdSdkMarker {
}
