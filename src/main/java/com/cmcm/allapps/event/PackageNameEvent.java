/*
 * Event that carries one package name; toString renders it as "(PackageNameEvent :pn name)".
 */
package com.cmcm.allapps.event;

/**
 * 包名事件。
 *
 */
public final class PackageNameEvent extends Event {

	public String   packageName;

	@Override
	public final String toString() {
		return String.format("(%s :pn %s)", this.getClass().getSimpleName(), packageName);
	}
}
