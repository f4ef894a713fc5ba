package com.telbenex.business.sdk.utils;

import com.alterel.base.util.misc.Md5Hasher;

import java.nio.charset.StandardCharsets;

/**
 * Signs request parameters: the lowercase hex MD5 of the text in UTF-8.
 */
public final class SignUtils {

    private SignUtils() {
    }

    public static String sign(String text) {
        return Md5Hasher.md5Hex(text.getBytes(StandardCharsets.UTF_8));
    }
}
