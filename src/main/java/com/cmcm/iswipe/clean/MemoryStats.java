package com.cmcm.iswipe.clean;

import com.alterel.memory.MemInfoReader;

/**
 * The phone's memory as /proc/meminfo gives it: free and cached memory count as available. Each
 * call reads the file again.
 */
public final class MemoryStats {

    public static IPhoneMemoryInfo getMemoryState() {
        MemInfoReader reader = new MemInfoReader();
        reader.read();
        return new PhoneMemoryInfo(reader.freeMemory + reader.cachedMemory, reader.totalMemory);
    }

    public static int getPercent() {
        return getMemoryState().getUsedPercent();
    }

    public static long getTotalMemory() {
        return getMemoryState().getTotalBytes();
    }

    public static long getAvailableMemory() {
        return getMemoryState().getFreeBytes();
    }
}
