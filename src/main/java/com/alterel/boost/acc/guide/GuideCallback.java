/*
 * Callback that receives the code a guide window was closed with.
 */
package com.alterel.boost.acc.guide;

public interface GuideCallback {
    boolean onResult(int code);
}
