/*
 * Background thread that drains its TaskQueue. It marks the queue running, processes one item at a
 * time, waits for a wakeup when the queue is empty, and stops once waiting returns false. queue
 * must be set before start.
 */
package com.alterel.boost.powerengine.depsdefaultimpl.whitelist;

final class QueueWorker extends Thread {
    TaskQueue queue = null;

    @Override
    public final void run() {
        while (!queue.isDone()) {

            queue.setState(2);

            QueueItem item = queue.pollItem();

            if (item != null) {
                queue.process(item);
            }

            else {
                boolean awaitOK = queue.awaitWakeup();
                if (!awaitOK) {
                    queue.setState(4);
                    break;
                }
            }
        }
        // Resetting to 0 also clears done and cancelled, so isDone reports false again after the
        // thread ends.
        queue.setState(0);
    }

}
