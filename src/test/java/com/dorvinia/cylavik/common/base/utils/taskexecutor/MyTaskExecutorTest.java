/*
 * Hands a task to each of two executors and checks that the task runs first and its callback
 * second. Each test blocks on a latch until the task has run, then waits for the callback to be
 * posted and drains the main looper so it runs. The first test also records whether each step ran
 * on the main thread; the second checks only the order.
 */
package com.dorvinia.cylavik.common.base.utils.taskexecutor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The app's task executors run a task on a pool thread, then its callback on the main thread. */
@RunWith(RobolectricTestRunner.class)
public class MyTaskExecutorTest {

    @Test
    public void commonExecutorRunsTaskThenCallbackOnMain() throws Exception {
        // The task writes from a worker thread and the callback from the main thread, so the list
        // is synchronized.
        List<String> steps = Collections.synchronizedList(new ArrayList<>());
        CountDownLatch ran = new CountDownLatch(1);
        MyTaskExecutor.INSTANCE.executeWithCallback(() -> {
            steps.add(Thread.currentThread() == Looper.getMainLooper().getThread() ? "task:main" : "task:pool");
            ran.countDown();
        }, () -> steps.add(Thread.currentThread() == Looper.getMainLooper().getThread() ? "callback:main" : "callback:pool"));
        // Bounds the wait at 5 seconds; the assertion fails if the task never runs.
        assertTrue(ran.await(5, TimeUnit.SECONDS));
        // The latch opens inside the task, before the callback is posted, so the main looper may
        // still be empty at this point.
        waitForPost();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("task:pool", "callback:main"), steps);
    }

    @Test
    public void loachExecutorRunsTaskThenCallbackOnMain() throws Exception {
        List<String> steps = Collections.synchronizedList(new ArrayList<>());
        CountDownLatch ran = new CountDownLatch(1);
        com.zalnera.loach.download.taskexecutor.MyTaskExecutor.INSTANCE.execute(() -> {
            steps.add("task");
            ran.countDown();
        }, () -> steps.add("callback"), 0, com.zalnera.loach.download.taskexecutor.Priority.BACKGROUND);
        assertTrue(ran.await(5, TimeUnit.SECONDS));
        waitForPost();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("task", "callback"), steps);
    }

    /** The pool thread posts the callback right after the task returns. */
    private static void waitForPost() throws InterruptedException {
        // Polls up to 50 times at 20 ms, about one second, and stops as soon as the main looper
        // has a message queued. If nothing arrives it returns without failing, and the order
        // assertion then reports the missing callback.
        for (int i = 0; i < 50 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            Thread.sleep(20);
        }
    }
}
