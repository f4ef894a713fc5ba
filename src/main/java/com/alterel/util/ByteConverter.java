package com.alterel.util;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Ints as four bytes in a given byte order, for the socket IPC frames.
 */
public final class ByteConverter {
    public static byte[] intToBytes(int value, ByteOrder order) {
        return ByteBuffer.allocate(4).order(order).putInt(value).array();
    }

    public static int bytesToInt(byte[] bytes, ByteOrder order) {
        return ByteBuffer.wrap(bytes, 0, 4).order(order).getInt();
    }
}
