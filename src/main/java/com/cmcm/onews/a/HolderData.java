/*
 * Declares an empty class with no fields or methods.
 */
package com.cmcm.onews.a;

public class HolderData {

}
