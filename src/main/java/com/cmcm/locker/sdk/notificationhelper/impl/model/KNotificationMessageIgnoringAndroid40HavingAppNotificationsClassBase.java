package com.cmcm.locker.sdk.notificationhelper.impl.model;

import java.util.List;

/**
 * Adds an ignored and a fallback state to the base message. Before Jelly Bean, parsing is skipped,
 * every message merges, and getPriority returns 0.
 */
public class KNotificationMessageIgnoringAndroid40HavingAppNotificationsClassBase extends KNotificationMessageClassBase 
{
    private boolean ignoreFlag;
    private boolean fallbackFlag;
    
    protected KNotificationMessageIgnoringAndroid40HavingAppNotificationsClassBase(final int type) {
        super(type);
        this.ignoreFlag = false;
        this.fallbackFlag = false;
    }
    
    /**
     * Ignored wins over fallback. Once set, setFallback does nothing, and getPriority returns 0 even if
     * fallback was set earlier.
     */
    protected final void setIgnored() {
        this.ignoreFlag = true;
        this.setAccepted(true);
    }
    
    protected final void setFallback() {
        if (!this.ignoreFlag) {
            this.fallbackFlag = true;
            this.setAccepted(true);
        }
    }
    
    @Override
    protected final void filterMessages(final List<KAbstractNotificationMessage> list) {
        // Before Jelly Bean, parseMessages is never called, so both flags stay false.
        if (!isPreJellyBean) {
            this.parseMessages(list);
        }
    }
    
    protected void parseMessages(final List<KAbstractNotificationMessage> list) {
        super.filterMessages(list);
    }
    
    // Messages only merge when both carry the same ignore/fallback state.
    @Override
    protected final boolean canMergeWith(final KAbstractNotificationMessage m) {
        // Before Jelly Bean this always merges. Otherwise the superclass check runs only when
        // neither message is ignored or fallback.
        return isPreJellyBean || (m instanceof KNotificationMessageIgnoringAndroid40HavingAppNotificationsClassBase && ((this.ignoreFlag && (((KNotificationMessageIgnoringAndroid40HavingAppNotificationsClassBase)m).ignoreFlag)) || (this.fallbackFlag && ((KNotificationMessageIgnoringAndroid40HavingAppNotificationsClassBase)m).fallbackFlag) || (!this.ignoreFlag && !((KNotificationMessageIgnoringAndroid40HavingAppNotificationsClassBase)m).ignoreFlag && !this.fallbackFlag && !((KNotificationMessageIgnoringAndroid40HavingAppNotificationsClassBase)m).fallbackFlag && super.canMergeWith(m))));
    }
    
    @Override
    public final int getPriority() {
        // Ignored is checked first, so a message with both flags returns 0 and not 1.
        if (isPreJellyBean || this.ignoreFlag) {
            return 0;
        }
        if (this.fallbackFlag) {
            return 1;
        }
        return super.getPriority();
    }
}
