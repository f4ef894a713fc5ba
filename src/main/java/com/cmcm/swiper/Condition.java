/*
 * A one-method predicate; check() reports whether the condition holds.
 */
package com.cmcm.swiper;

public interface Condition {
    boolean check();
}
