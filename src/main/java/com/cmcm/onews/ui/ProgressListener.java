/*
 * Callback contract for receiving one integer progress value.
 */
package com.cmcm.onews.ui;

public interface ProgressListener {
    void onProgress(int progress);
}
