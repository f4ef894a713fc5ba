/*
 * A marker interface with no methods, held by SwipeFanGuide's callback field.
 */
package com.alterel.ui.swipe;

public interface SwipeFanTag {
}
