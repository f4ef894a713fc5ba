/*
 * Holds a mutable min and max; nothing enforces min not exceeding max.
 */
package com.alterel.boost.powerengine.deps;

public final class Range
{
    public int min;
    public int max;
}
