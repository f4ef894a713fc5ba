/*
 * A process-wide singleton, created lazily by double-checked locking on a volatile field. It maps
 * package names to 64-bit keys and holds the key-to-entry map that AppInfoLoadTask fills and
 * clears. hashToLong derives each key from the MD5 digest of the name. createLinkedMap reads the
 * category asset into a key-to-label map in file order.
 */
package com.cmcm.allapps.task;

import com.cmcm.iswipe.SwipeApplication;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class PackageHasher {
	private static volatile PackageHasher instance = null;
	MessageDigest digest = null;
	public final int cacheCapacity = 3000;
	public Map<Long, HashEntry> hashToEntry;

	public PackageHasher() {
        this.hashToEntry = new HashMap<Long, HashEntry>(cacheCapacity);
	}

	public static PackageHasher getInstance() {
		if (instance == null) {
			synchronized(PackageHasher.class) {
				if (instance == null) {
					instance = new PackageHasher();
				}
			}
		}
		return instance;
	}

	/**
	 * Returns 0 when MD5 is unavailable or hashing throws, so 0 means no key to callers; the
	 * digest is created once and reset before each reuse.
	 */
	public final long hashToLong(String packageName) {
		long result = 0;
		if (this.digest == null) {
			try {
				this.digest = MessageDigest.getInstance("MD5");
			} catch (NoSuchAlgorithmException e) {
				e.printStackTrace();
				return result;
			}
		} else {
			this.digest.reset();
		}
		byte[] bytes = null;
		try {
			this.digest.update(packageName.getBytes());
			bytes = this.digest.digest();
			if(bytes == null) {
				return result;
			}
		} catch (Exception e) {
			return result;
		}

        // ByteBuffer reads big-endian, so the first digest byte becomes the top byte of the key
        // and bytes 8 to 15 are ignored.
        result = ByteBuffer.wrap(bytes).getLong();
		return result;
	}

	/**
	 * The category table, asset app_category.txt: one "package label" line per app. Keeps the
	 * table's order, which sets each entry's index.
	 */
	static LinkedHashMap<Long, String> createLinkedMap() {
		// On an IOException the stack trace is printed and the rows read so far are returned.
		LinkedHashMap<Long, String> table = new LinkedHashMap<Long, String>(3000);
		try {
			BufferedReader in = new BufferedReader(new InputStreamReader(
					SwipeApplication.getAttachedBaseContext().getAssets().open("app_category.txt"), "UTF-8"));
			try {
				for (String line; (line = in.readLine()) != null; ) {
					// Lines are split on runs of whitespace and kept only with exactly two fields,
					// so blank lines and labels containing spaces are skipped; a repeated package
					// replaces its label but keeps its first position.
					String[] entry = line.trim().split("\\s+");
					if (entry.length == 2) {
						table.put(getInstance().hashToLong(entry[0]), entry[1]);
					}
				}
			} finally {
				in.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return table;
	}
}
