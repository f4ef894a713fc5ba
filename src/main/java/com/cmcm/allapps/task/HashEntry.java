/*
 * One category-table row: its label and zero-based row index, plus the owning PackageHasher.
 */
package com.cmcm.allapps.task;

public final class HashEntry {
	final PackageHasher hasher;
	public int index;
	public String label;

    public HashEntry(PackageHasher hasher, int index, String label) {
		this.hasher = hasher;
		this.index = index;
		this.label = label;
	}
}
