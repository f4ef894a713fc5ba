package com.alterel.utilext;

import android.text.TextUtils;

import com.alterel.base.util.misc.Md5Hasher;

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
        return Md5Hasher.md5Hex(pkgName.getBytes());
    }
}
