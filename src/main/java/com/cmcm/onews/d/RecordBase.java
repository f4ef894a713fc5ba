/*
 * Keyed timing value whose toString prints only elapsed, without the key.
 */
package com.cmcm.onews.d;

public class RecordBase {

	public String key;
	public long elapsed = 0L;

	public RecordBase(String key) {
		this.key = key;
	}

	@Override
	public String toString() {
		return String.format("%d", elapsed);
	}
}
