package com.pushwoosh.internal.utils;

import java.util.LinkedList;
import java.util.List;

final class FlushRunnable implements Runnable {
    private final BatchCollector batcher;

    private FlushRunnable(BatchCollector batcher) {
        this.batcher = batcher;
    }

    public static Runnable create(BatchCollector batcher) {
        return new FlushRunnable(batcher);
    }

    @Override
    public void run() {
        List workList = new LinkedList();
        // Clearing under the lock lets the next enqueue schedule a new batch; the listener runs
        // unlocked, on its own copy.
        synchronized (batcher.items) {
            workList.addAll(batcher.items);
            batcher.items.clear();
        }
        batcher.listener.onBatchReady(workList);
    }
}
