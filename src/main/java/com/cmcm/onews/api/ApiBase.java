/*
 * Declares an empty abstract base class with no members.
 */
package com.cmcm.onews.api;

public abstract class ApiBase {
}
