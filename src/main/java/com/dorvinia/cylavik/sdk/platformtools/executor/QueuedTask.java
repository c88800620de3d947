/*
 * Entry types that record how a BackgroundExecutor call is to be replayed once its looper is
 * ready: a plain runnable, a timer task with a delay or with a date, or a FutureTask to send as a
 * message. The abstract base only groups them for the pending list.
 */
package com.dorvinia.cylavik.sdk.platformtools.executor;

import java.util.Date;
import java.util.concurrent.FutureTask;

/**
 * BackgroundExecutor在Handler就绪前暂存的任务
 */

abstract class QueuedTask {

    static class RunnableEntry extends QueuedTask {
        Runnable runnable;

        RunnableEntry(Runnable runnable) {
            this.runnable = runnable;
        }
    }

    static class DelayedTaskEntry extends QueuedTask {
        LZTimerTask task;
        long delay;

        DelayedTaskEntry(LZTimerTask task, long delay) {
            this.task = task;
            this.delay = delay;
        }

    }

    static class DatedTaskEntry extends QueuedTask {
        LZTimerTask task;
        Date date;

        DatedTaskEntry(LZTimerTask task, Date date) {
            this.task = task;
            this.date = date;
        }
    }

    static class FutureTaskEntry extends QueuedTask {
        FutureTask task;

        FutureTaskEntry(FutureTask task) {
            this.task = task;
        }
    }


}
