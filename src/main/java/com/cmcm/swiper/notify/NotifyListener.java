package com.cmcm.swiper.notify;

/**
 * Tells the theme that the user dismissed a message of the panel's list, or cleared the list.
 */
public interface NotifyListener {
    void onNotifyDismissed();

    void onNotifyUpdated();
}
