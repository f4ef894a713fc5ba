package com.cmcm.iswipe;

import com.telbenex.business.sdk.search.model.SessionTag;

/**
 * Holds no fields or methods.
 * The app hands one to the business SDK as its search session tag (SwipeApplication).
 */
public final class EmptyStub implements SessionTag {
}
