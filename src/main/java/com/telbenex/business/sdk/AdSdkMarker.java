/*
 * Declares an empty interface with no members.
 */
package com.telbenex.business.sdk;

public interface AdSdkMarker {

}
