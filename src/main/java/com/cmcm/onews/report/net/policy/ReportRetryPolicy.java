/*
 * Volley retry policy that starts at a 5000 ms timeout and allows one retry. Volley reads the
 * timeout and retry count through the getters and calls retry after each failure, which either
 * lets the request run again or rethrows the error.
 */
package com.cmcm.onews.report.net.policy;

import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;

public final class ReportRetryPolicy implements RetryPolicy {
    private int currentTimeoutMs = 5000;
    private int currentRetryCount = 0;
    private final int maxNumRetries = 1;
    private final float backoffMultiplier = 1.0f;

    @Override
    public final int getCurrentTimeout() {
        return this.currentTimeoutMs;
    }

    @Override
    public final int getCurrentRetryCount() {
        return this.currentRetryCount;
    }

    // Doubles the timeout on each attempt and gives up after one retry.
    @Override
    public final void retry(VolleyError volleyError) throws VolleyError {
        this.currentRetryCount++;
        this.currentTimeoutMs = (int) (((float) this.currentTimeoutMs) + (((float) this.currentTimeoutMs) * this.backoffMultiplier));
        // First failure: count 1, timeout 10000, and 1 <= 1, so the request runs again. Second
        // failure: count 2, timeout 20000, so the error is rethrown.
        if (!(this.currentRetryCount <= this.maxNumRetries)) {
            throw volleyError;
        }
    }
}
