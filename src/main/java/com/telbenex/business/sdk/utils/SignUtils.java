package com.telbenex.business.sdk.utils;

import java.security.MessageDigest;

/**
 * Signs request parameters: the lowercase hex MD5 of the text in UTF-8.
 */
public final class SignUtils {

    private SignUtils() {
    }

    public static String sign(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
