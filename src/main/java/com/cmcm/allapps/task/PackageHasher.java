package com.cmcm.allapps.task;

import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Maps package names to 64-bit keys and keeps the key-to-entry table used by AppInfoLoadTask.
 */
public class PackageHasher {
	private static PackageHasher instance = null;
	MessageDigest digest = null;
	/**
	 * Initial capacity of the table, not a limit.
	 */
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
	 * Takes the first 8 bytes of the MD5 of the string's default-charset bytes, read big-endian.
	 * Returns 0 on any failure.
	 */
	public final long hashToLong(String str) {
		long result = 0;
		if (this.digest == null) {
			try {
				this.digest = MessageDigest.getInstance("MD5");
			} catch (NoSuchAlgorithmException e) {
				e.printStackTrace();
				return result;
			}
		} else {
			// The one digest object is reused, so it must be reset before each new hash.
			this.digest.reset();
		}
		byte[] bytes = null;
		try {
			this.digest.update(str.getBytes());
			bytes = this.digest.digest();
			if(bytes == null) {
				return result;
			}
		} catch (Exception e) {
			return result;
		}

        result = ByteBuffer.wrap(bytes).getLong();
		return result;
	}

	/**
	 * Keeps insertion order, which sets each entry's index.
	 */
	static LinkedHashMap<Long, String> createLinkedMap() {
		return new LinkedHashMap<Long, String>(3000);
	}
}
