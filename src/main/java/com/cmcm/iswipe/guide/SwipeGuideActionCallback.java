/*
 * Actions the guide asks its host to carry out: requesting permission and reporting that the guide
 * has finished.
 */
package com.cmcm.iswipe.guide;

public interface SwipeGuideActionCallback {

    void requestPermission();

    void onGuideFinished();
}
