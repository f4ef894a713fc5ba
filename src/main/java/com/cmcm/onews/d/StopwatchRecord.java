/*
 * stop() turns a start time held in elapsed into a duration.
 */
package com.cmcm.onews.d;

public final class StopwatchRecord extends RecordBase {

	public StopwatchRecord(String key) {
		super(key);
	}

	public final StopwatchRecord stop() {
		long v = System.currentTimeMillis();
		// With a start of 1000 and a stop at 1750: -1000 + 1750 = 750 ms.
		elapsed = -elapsed;
		elapsed += v;
		return this;
	}

}
