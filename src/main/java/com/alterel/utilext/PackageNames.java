package com.alterel.utilext;

import android.text.TextUtils;

import java.security.MessageDigest;

/**
 * The key a package goes by in the cloud rules: the lowercase hex MD5 of its name (the rules and
 * their logs call it "pkgmd5").
 */
public final class PackageNames {
    /**
     * Returns null for an empty name or when MD5 is unavailable.
     */
    public static String normalize(String pkgName) {
        if (TextUtils.isEmpty(pkgName)) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(pkgName.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder(32);
            for (byte b : digest) {
                sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
