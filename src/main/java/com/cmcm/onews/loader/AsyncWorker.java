/*
 * Abstract Callable base that holds the params array for a background call.
 */
package com.cmcm.onews.loader;

import java.util.concurrent.Callable;

abstract class AsyncWorker<Params, Result> implements Callable<Result> {
    Params[] params;

    private AsyncWorker() {
    }

    AsyncWorker(byte b) {
        this();
    }
}
