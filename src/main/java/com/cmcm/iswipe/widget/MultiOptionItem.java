/*
 * One option row: its label, the int value reported on change, and whether it is checked.
 */
package com.cmcm.iswipe.widget;

public final class MultiOptionItem {
	boolean checked;
	final MultiOptionDlg owner;
	String label;
	int value;

	public MultiOptionItem(MultiOptionDlg dlg, String title, int value) {
		owner = dlg;
		label = title;
		this.value = value;
	}
}
