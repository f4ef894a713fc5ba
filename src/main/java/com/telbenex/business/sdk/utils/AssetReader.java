/*
 * Reads a whole asset file as UTF-8 text, returning null if opening, reading or decoding fails.
 */
package com.telbenex.business.sdk.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public final class AssetReader {

    public static String readAssetText(Context context, String directory, String assetName) {
        InputStream is = null;
        ByteArrayOutputStream bos = null;
        String text = null;
        try {
            is = context.getAssets().open(directory + "/" + assetName);
            bos = new ByteArrayOutputStream();

            byte[] buf = new byte[2048];

            int count = 0;
            // Bytes are collected in 2048-byte chunks and decoded only once at the end, so a
            // multi-byte character split across two chunks still decodes correctly.
            while ((count = is.read(buf, 0, buf.length)) != -1) {
                bos.write(buf, 0, count);
            }
            text = bos.toString("utf-8");
        } catch (Exception e) {
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e2) {
                }
            }
            if (bos != null) {
                try {
                    bos.close();
                } catch (Exception e2) {
                }
            }
        } finally {
            // The finally block closes both streams on success and on failure, and ignores errors
            // from close.
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                }
            }
            if (bos != null) {
                try {
                    bos.close();
                } catch (Exception e) {
                }
            }
        }

        return text;
    }
}
