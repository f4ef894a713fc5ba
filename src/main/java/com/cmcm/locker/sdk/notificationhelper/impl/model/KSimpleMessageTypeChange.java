/*
 * A catch-all message that always has priority 0 and merges with any message. The public
 * constructor uses type 100; the protected one uses type 0 and ignores its argument.
 */
package com.cmcm.locker.sdk.notificationhelper.impl.model;

public class KSimpleMessageTypeChange extends KNotificationMessageClassBase {
    public KSimpleMessageTypeChange() {
        super(100);
    }
    
    protected KSimpleMessageTypeChange(final byte b) {
        super(0);
    }
    
    @Override
    public final int getPriority() {
        return 0;
    }
    
    @Override
    protected final boolean canMergeWith(final KAbstractNotificationMessage m) {
        return true;
    }
}
