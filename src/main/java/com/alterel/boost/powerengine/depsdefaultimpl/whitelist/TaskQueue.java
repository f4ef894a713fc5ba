/*
 * An in-memory FIFO of QueueItems drained by a QueueWorker thread, with each subclass supplying
 * process. The worker moves the queue through states 0, 2, 3 and 4 via setState, which keeps done
 * and cancelled in step with the state. pollItem takes items under the list's own lock, and
 * awaitWakeup parks the worker on waitLock until setState(4) notifies it. State, done and
 * cancelled share stateLock, while waiting uses the separate waitLock, so readers of the state
 * never block behind a sleeping worker.
 */
package com.alterel.boost.powerengine.depsdefaultimpl.whitelist;

import java.util.ArrayList;
import java.util.List;

/**
 * 基于内存的先进先出队列
 */
public abstract class TaskQueue {
    /**
     * 后台任务对象。
     */
    QueueWorker worker = null;

    /**
     * 等待被后台线程处理的条目。<br/>
     * <strong>这个对象和自身作为内部锁，成员函数已经做好并发处理。</strong>
     */
    private List<QueueItem> pendingItems = new ArrayList<QueueItem>();

    /**
     * 后台线程在这个对象上等待。
     */
    private Object waitLock = new Object();

    /**
     * 工作状态。<br/>
     * <ul>
     * <li>0=初始状态</li>
     * <li>2=正在运行</li>
     * <li>3=等待任务</li>
     * <li>4=任务结束</li>
     * </ul>
     * <strong>由 stateLock 保护。</strong>
     */
    private Integer state = 0;

    /**
     * Guards state, done and cancelled.
     */
    private final Object stateLock = new Object();

    private boolean done = false;

    private boolean cancelled = false;

    /**
     * 处理具体的条目。
     * 
     * @param item
     */
    public abstract void process(QueueItem item);

    /**
     * 获得状态。
     * 
     * @return
     */
    private int getState() {
        synchronized (stateLock) {
            return state;
        }
    }

    /**
     * 是否完成所有的任务。
     * 
     * @return
     */
    final boolean isDone() {
        synchronized (stateLock) {
            return done;
        }
    }

    /**
     * 是否被取消了。
     * 
     * @return
     */
    private boolean isCancelled() {
        synchronized (stateLock) {
            return cancelled;
        }
    }

    /**
     * 设置状态。
     * 
     * @param state -
     *            0=初始状态，2=正在运行，3=等待任务，4=任务结束
     */
    final void setState(int state) {
        synchronized (stateLock) {
            this.state = state;

            if (this.state == 4) {
                this.done = true;
            }

            else if (this.state == 0) {
                this.done = false;
                this.cancelled = false;
            }

        }
        // The notify runs after done is already true and stateLock is released, so a worker in
        // awaitWakeup either sees done and skips waiting, or is already waiting and is woken.
        if (state == 4) {
            synchronized (waitLock) {
                waitLock.notifyAll();
            }
        }
    }

    /**
     * 设置为等待状态，并等待别的线程发送信号。
     */
    final boolean awaitWakeup() {
        boolean result = false;
        // Returns false without waiting when the queue is done or cancelled, or when the state is
        // neither 1 nor 2. Returns true only after a wakeup, and false if the wait is interrupted.
        boolean shouldWait = !(isDone() || isCancelled());
        if (shouldWait) {
            int state = getState();
            shouldWait = (state == 1 || state == 2);
            if (shouldWait) {
                setState(3);
                try {
                    synchronized (waitLock) {
                        // done is rechecked while holding waitLock, which setState(4) must take
                        // before notifying, so a finish that lands between setState(3) and this
                        // point is not missed.
                        if (!isDone()) {
                            waitLock.wait();
                        }
                    }
                    result = true;
                } catch (InterruptedException ex) {
                    ex.printStackTrace();
                }

            }
        }
        return result;
    }

    final QueueItem pollItem() {
        QueueItem result = null;
        // Removes and returns the head under the list's lock; returns null when the list is empty.
        synchronized (pendingItems) {
            if (pendingItems.size() > 0) {
                result = pendingItems.get(0);
                pendingItems.remove(0);
            }
        }
        return result;
    }
}
