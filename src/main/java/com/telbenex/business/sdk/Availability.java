/*
 * Lets a component report whether it can be used right now.
 */
package com.telbenex.business.sdk;

public interface Availability {
    boolean isAvailable();
}
