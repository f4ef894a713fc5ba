package com.alterel.boost.powerengine.deps;

/**
 * Reads a white-list mark: any strategy at all, then hidden (bit 9), unchecked (bit 8), checked
 * (bit 10) and checked by default (bit 11).
 */
public interface StrategyLookup {
    boolean hasAnyFlag(int mark);

    boolean isBit8Set(int mark);

    boolean isBit9Set(int mark);

    boolean isBit10Set(int mark);

    boolean isBit11Set(int mark);
}
