/*
 * Wave calls this when its circle's alpha has reached zero.
 */
package com.talvelor.ui.cover.widget;

public interface WaveListener {

    void onFadedOut();
}
