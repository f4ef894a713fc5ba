package com.cmcm.allapps.event;

import java.util.ArrayList;

public final class RecipientList {

	private ArrayList<String> recipients = new ArrayList<String>(); // 事件接收者列表

	/**
	 * Each recipient is followed by a space, e.g. "(:to a b )"; with none it is "(:to )".
	 */
	@Override
	public final String toString() {
		final StringBuilder builder = new StringBuilder();
		for(final String recipient : this.recipients) {
			builder.append(recipient).append(" ");
		}

		return String.format("(:to %s)", builder.toString());
	}
}
