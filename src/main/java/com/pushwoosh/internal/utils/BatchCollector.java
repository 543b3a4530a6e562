/*
 * Gathers items from any thread into batches. The first item added to an empty list posts one
 * delayed FlushRunnable on the main looper. Later items join that list until the runnable delivers
 * and clears it.
 */
package com.pushwoosh.internal.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.LinkedList;
import java.util.List;

public class BatchCollector<T> {
    /**
     * Pending batch, shared with FlushRunnable; every access on either side locks on this list.
     */
    final List<T> items = new LinkedList<>();
    final BatchListener<T> listener;
    private final int delayMillis;
    private final Handler handler;

    public BatchCollector(BatchListener<T> listener, int delayMillis) {
        this.delayMillis = delayMillis;
        this.listener = listener;
        handler = new Handler(Looper.getMainLooper());
    }

    public void enqueue(T item) {
        synchronized (items) {
            // The first item of a new batch schedules the delayed flush on the main thread
            if (items.isEmpty()) {
                handler.postDelayed(FlushRunnable.create(this), delayMillis);
            }
            items.add(item);
        }
    }

    public interface BatchListener<W> {
        void onBatchReady(List<W> items);
    }
}
