/*
 * Receives the current number of selected items together with the allowed maximum.
 */
package com.alterel.curlfloat.util.ui;

public interface SelectionCountListener {
    void updateCount(int selectCount, int maxCount);
}
