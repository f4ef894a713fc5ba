package com.dorvonix.swipedismiss;

/**
 * Pending dismiss action, used by {@link DismissCallback} to get the dismissed
 * position. It supports comparing; having a lower position will come first
 * (ascending ordering).
 */
public final class PendingDismiss implements Comparable<Object> {

    int position;
    /**
     * 1 left, 2 right, 3 tap; 0 matches none of the is methods.
     */
    int actionType = 0;

    @Override
    public final int compareTo(final Object other) {
        // Casts without a check, so comparing with any other type throws ClassCastException.
        return this.position - ((PendingDismiss) other).position;
    }

    public PendingDismiss(final int newpos, final int actionType) {
        this.position = newpos;
        this.actionType = actionType;
    }

    public final int getPosition() {
        return position;
    }
    
    public final boolean isRight() {
        return actionType == 2;
    }
    
    public final boolean isLeft() {
        return actionType == 1;
    }
    
    public final boolean isAlternate() {
        return actionType == 3;
    }

}
