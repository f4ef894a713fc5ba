/*
 * Pairs an AsyncTaskEx with a varargs data array and travels as msg.obj to TaskMessageHandler.
 */
package com.cmcm.onews.loader;

final class TaskResult<Data> {
    final AsyncTaskEx task;
    final Data[] data;

    TaskResult(AsyncTaskEx task, Data... data) {
        this.task = task;
        this.data = data;
    }
}
