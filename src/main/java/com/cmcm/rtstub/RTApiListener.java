/*
 * Empty listener type held by RTApiManager; it declares no methods.
 */
package com.cmcm.rtstub;

public interface RTApiListener{
}
