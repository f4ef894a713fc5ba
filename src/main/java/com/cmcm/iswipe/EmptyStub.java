package com.cmcm.iswipe;

/**
 * Holds no fields or methods.
 */
public final class EmptyStub {
}
