/*
 * Computes the MD5 digest of a byte array and returns it as a lowercase hexadecimal string, or
 * null when hashing fails.
 */
package com.alterel.base.util.misc;

import java.security.MessageDigest;

public final class Md5Hasher {

    public static String md5Hex( byte source[]) {
        MessageDigest md;
        byte[] bytes;
        
        try {
            md = MessageDigest.getInstance("MD5");
            md.update(source);
        } catch (Exception e) {
        	return null;
        }
        bytes = md.digest();
        if (bytes == null) {
        	return null; 
        }
        String HEX[] = {"0","1","2","3","4","5","6","7","8","9","a","b","c","d","e","f"};
        int j = bytes.length;
        StringBuilder sb = new StringBuilder(
                      j * 2);
        for (int i = 0; i < j; i++) {
            // Each byte gives two digits, high nibble first; the masks turn the signed byte into 0
            // to 15, so 0xA5 (-91) gives "a" then "5".
            sb.append(HEX[(bytes[i] & 0xf0) >>> 4]);
            sb.append(HEX[bytes[i] & 0x0f]);
        }
        return sb.toString();
    }
	
}
