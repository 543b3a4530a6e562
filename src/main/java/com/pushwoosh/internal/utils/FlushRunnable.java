/*
 * Runs on the main thread after the delay, copying and clearing the collector's pending list under
 * its lock.
 */
package com.pushwoosh.internal.utils;

import java.util.LinkedList;
import java.util.List;

final class FlushRunnable<T> implements Runnable {
    private final BatchCollector<T> batcher;

    private FlushRunnable(BatchCollector<T> batcher) {
        this.batcher = batcher;
    }

    public static <T> Runnable create(BatchCollector<T> batcher) {
        return new FlushRunnable(batcher);
    }

    @Override
    public void run() {
        List<T> workList = new LinkedList<>();
        synchronized (batcher.items) {
            workList.addAll(batcher.items);
            batcher.items.clear();
        }
        // Called outside the lock, so enqueue is not blocked while the listener runs and can
        // already start the next batch.
        batcher.listener.onBatchReady(workList);
    }
}
