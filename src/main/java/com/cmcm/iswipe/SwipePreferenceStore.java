/*
 * Stores the SDK's per-slot settings in the app's PrefsStore by joining slot id and setting name
 * into one key, slotId + "_" + name, for every read and write. Each method looks up the store
 * afresh with the attached base context, and reads pass the caller's value through as the default.
 */
package com.cmcm.iswipe;

import com.cmcm.iswipe.settings.PrefsStore;
import com.telbenex.business.sdk.SearchPrefs;

public final class SwipePreferenceStore extends SearchPrefs {
	@Override
	public final boolean readBoolean(String mSlotId,String name, boolean value) {
	    return PrefsStore.getInstance(SwipeApplication.getAttachedBaseContext()).getBoolean(mSlotId+"_"+name, value);
	}

	@Override
	public final void writeBoolean(String mSlotId,String name, boolean value) {
			PrefsStore.getInstance(SwipeApplication.getAttachedBaseContext()).putBoolean(mSlotId+"_"+name, value);
	}

	@Override
	public final int readInt(String mSlotId,String name, int value) {
	    return PrefsStore.getInstance(SwipeApplication.getAttachedBaseContext()).getInt(mSlotId+"_"+name, value);
	}

	@Override
	public final void writeInt(String mSlotId,String name, int value) {
			PrefsStore.getInstance(SwipeApplication.getAttachedBaseContext()).putInt(mSlotId+"_"+name, value);
	}

	@Override
	public final String readString(String mSlotId,String name, String value) {
	    // Unlike the other reads, this goes straight to the store's prefs field instead of through
	    // a PrefsStore getter.
	    return PrefsStore.getInstance(SwipeApplication.getAttachedBaseContext()).prefs.getString(mSlotId+"_"+name, value);
	}

	@Override
	public final void writeString(String mSlotId,String name, String value) {
	    PrefsStore.getInstance(SwipeApplication.getAttachedBaseContext()).putString(mSlotId+"_"+name, value);
	}

	@Override
	public final long readLong(String mSlotId,String name, long value) {
	    return PrefsStore.getInstance(SwipeApplication.getAttachedBaseContext()).getLong(mSlotId+"_"+name, value);
	}

	@Override
	public final void writeLong(String mSlotId,String name, long value) {
	    PrefsStore.getInstance(SwipeApplication.getAttachedBaseContext()).putLong(mSlotId+"_"+name, value);
	}

}
