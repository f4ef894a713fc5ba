/*
 * Declares an empty listener interface with no methods.
 */
package com.alterel.boost.acc.client;

public interface AccClientListener {
}
