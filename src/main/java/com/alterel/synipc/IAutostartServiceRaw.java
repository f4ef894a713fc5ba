package com.alterel.synipc;

import android.os.IInterface;

import com.alterel.boost.autostarts.core.FreqStartApp;

import java.util.List;

/**
 * These methods take no parameters. The stub reads the caller's arguments from the parcel before
 * calling them.
 */
public interface IAutostartServiceRaw extends IInterface {
	List<FreqStartApp> getFreqStartApps();

	List<FreqStartApp> getAllFreqStartApps();

	byte getStartAppFlag();
}
