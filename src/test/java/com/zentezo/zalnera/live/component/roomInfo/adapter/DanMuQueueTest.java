/*
 * Runs DanMuQueue through its change listener and its two orderings. Each test fills a new queue
 * with DanMuItem wrappers and checks by reference with assertSame, so the queue must hand back the
 * same objects it was given. A DanMuQueueCallback passed to the constructor selects the other
 * ordering.
 */
package com.zentezo.zalnera.live.component.roomInfo.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The danmu queue hands messages out oldest first by default, newest first with the other
 * strategy, and tells its listener of every enqueue and dequeue.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DanMuQueueTest {

    @Test
    public void defaultQueueIsOldestFirstAndReportsEveryChange() {
        // Index 0 counts enqueue calls and index 1 counts dequeue calls; an array is used because
        // the anonymous listener can only change state it reaches through a final reference.
        final int[] counts = new int[2];
        DanMuQueue queue = new DanMuQueue();
        queue.setChangeListener(new DanMuQueueChangeListener() {
            @Override
            public void onDanMuEnqueue() {
                counts[0]++;
            }

            @Override
            public void onDanMuDequeue() {
                counts[1]++;
            }
        });
        DanMuItem<String> a = new DanMuItem<>("a");
        DanMuItem<String> b = new DanMuItem<>("b");
        queue.enqueue(a);
        queue.enqueue(b);

        // peekMessage returns the head without removing it, so the next dequeue still returns a.
        assertSame(a, queue.peekMessage());
        assertSame(a, queue.dequeue());
        assertSame(b, queue.dequeue());
        assertFalse(queue.hasMessage());
        // an empty queue gives null, and the listener still hears of the attempt
        assertNull(queue.dequeue());
        // Worked counts: two enqueues give 2, and two successful dequeues plus the one on the
        // empty queue give 3, so the listener fires for each dequeue call, not only for each item
        // handed out.
        assertEquals(2, counts[0]);
        assertEquals(3, counts[1]);
    }

    @Test
    public void newestFirstStrategyGivesTheLastMessageFirst() {
        DanMuQueue queue = new DanMuQueue(new DanMuQueue.DanMuQueueCallback());
        DanMuItem<String> a = new DanMuItem<>("a");
        DanMuItem<String> c = new DanMuItem<>("c");
        queue.enqueue(a);
        queue.enqueue(new DanMuItem<>("b"));
        queue.enqueue(c);

        // All three items are still present after getAllMessage, because the three dequeues that
        // follow return each of them.
        assertEquals(3, queue.getAllMessage().size());
        assertSame(c, queue.dequeue());
        // The middle item is checked through its data field, since no reference to it was kept.
        assertEquals("b", queue.dequeue().data);
        assertSame(a, queue.dequeue());
    }
}
