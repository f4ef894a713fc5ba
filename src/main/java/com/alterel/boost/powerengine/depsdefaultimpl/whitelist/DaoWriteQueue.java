/*
 * A TaskQueue whose worker writes each UpdateItem to the owning DAO through saveEntry, one row per
 * item, in the order items leave the queue.
 */
package com.alterel.boost.powerengine.depsdefaultimpl.whitelist;

/**
 * 白名单写入队列。
 * 
 * 
 */
public final class DaoWriteQueue extends TaskQueue {
    final TaskWhiteListDao owner;

    /**
     * 实例化对象。
     * 
     * @param owner
     */
    public DaoWriteQueue(TaskWhiteListDao owner) {
        super();

        this.owner = owner;
    }

    @Override
    public final void process(QueueItem item) {
        // Items of any other type are dropped, and the success flag returned by saveEntry is
        // ignored.
        if (item != null && item instanceof UpdateItem) {
            UpdateItem ui = (UpdateItem) item;
            owner.saveEntry(ui.processName, ui.title, ui.checked);
        }
    }
}
