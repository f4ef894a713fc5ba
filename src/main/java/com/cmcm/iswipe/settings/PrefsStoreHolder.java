/*
 * Holds the single PrefsStore, built on first access from the context that getInstance stored just
 * before.
 */
package com.cmcm.iswipe.settings;

final class PrefsStoreHolder {
	static final PrefsStore instance = new PrefsStore(PrefsStore.appContext, (byte) 0);
}
