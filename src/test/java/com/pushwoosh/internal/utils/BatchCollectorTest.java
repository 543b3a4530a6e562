/*
 * Checks that items enqueued from any thread within the 100 ms delay reach the callback together
 * as one list on the main looper, and that a later item starts a new batch.
 */
package com.pushwoosh.internal.utils;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BatchCollectorTest {
    @Test
    public void itemsWithinDelayArriveTogetherOnMainThread() throws Exception {
        List<List<String>> batches = new ArrayList<>();
        BatchCollector<String> collector = new BatchCollector<>(items -> {
            // Fails the test if the callback runs off the main thread, such as on the worker that
            // enqueued "a".
            assertEquals(Looper.getMainLooper(), Looper.myLooper());
            batches.add(items);
        }, 100);
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        Thread worker = new Thread(() -> collector.enqueue("a"));
        worker.start();
        // Joining makes "a" enqueued before "b", fixing the expected order.
        worker.join();
        collector.enqueue("b");
        // The looper advances only through idleFor, so 99 ms stays just short of the delay.
        main.idleFor(Duration.ofMillis(99));
        assertEquals(0, batches.size());
        main.idleFor(Duration.ofMillis(1));
        // Arrives after the 100 ms delay has elapsed, and the test expects it in a batch of its
        // own.
        collector.enqueue("c");
        main.idleFor(Duration.ofMillis(100));
        assertEquals(asList(asList("a", "b"), asList("c")), batches);
    }
}
