/*
 * Empty marker type that declares no members of its own.
 */
package com.telbenex.business.sdk;

public interface SearchMarker {
}
