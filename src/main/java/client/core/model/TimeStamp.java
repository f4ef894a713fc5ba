package client.core.model;

import android.util.Log;

/**
 * Times the steps of a piece of work: each mark records how long it took since the previous one,
 * and dump logs the steps under a tag.
 */
public final class TimeStamp {
    private final StringBuilder steps = new StringBuilder();
    private long last = System.currentTimeMillis();

    public TimeStamp mark(String step) {
        long now = System.currentTimeMillis();
        steps.append(step).append('=').append(now - last).append("ms ");
        last = now;
        return this;
    }

    public void dump(String tag) {
        Log.d(tag, steps.toString());
    }
}
