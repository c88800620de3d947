/*
 * Extends DownloadListener3 so subclasses get a single error(task, cause, message) callback.
 * Socket failures and downloads that end COMPLETED with the wrong size are retried by
 * re-enqueueing the same task with this listener. One private counter is shared by both retry
 * paths and is never reset, so the budget covers the listener's whole life and every task it is
 * reused for. warn, connected and retry are overridden as no-ops.
 */
package com.liulishuo.okdownload.core.listener;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.Util;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.io.FileNotFoundException;
import java.net.SocketException;
import java.net.SocketTimeoutException;

public abstract class SimpleDownloadListener extends DownloadListener3 {
    /**
     * Negative values passed to the constructor are ignored, which keeps this default of 3.
     */
    private int maxRetryTime = 3;
    private int curRetryTime = 0;

    public SimpleDownloadListener() {
    }

    public abstract void error(@NonNull DownloadTask task, @NonNull Exception realCause, String message);

    public SimpleDownloadListener(int maxRetryTime) {
        if (maxRetryTime >= 0) {
            this.maxRetryTime = maxRetryTime;
        }
    }

    @Override
    protected void warn(@NonNull DownloadTask task) {
    }

    @Override
    public void connected(@NonNull DownloadTask task, int blockCount,
                          long currentOffset, long totalLength) {
    }

    @Override
    public void retry(@NonNull DownloadTask task, @NonNull ResumeFailedCause cause) {
    }

    @Override
    protected void error(@NonNull DownloadTask task, @NonNull Exception e) {
        MethodTracer.i(84611);
        if (e != null && (e instanceof SocketTimeoutException || e instanceof SocketException)) {
            // The check runs before the increment, so with the default of 3 the task is
            // re-enqueued up to four times (counter 0 through 3) before the subclass sees the
            // error.
            if (curRetryTime <= maxRetryTime) {
                curRetryTime++;
                Util.d("SimpleDownloadListener", String.format("retry on SocketException: %s", e.getMessage()));
                task.enqueue(this);
            } else {
                error(task, e, e.getMessage());
            }
        } else {
            error(task, e, e.getMessage());
        }
        MethodTracer.o(84611);
    }

    @Override
    public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause, @NonNull Listener1Assist.Listener1Model model) {
        MethodTracer.i(84612);
        // A COMPLETED end with no info, or with a total offset different from the total length, is
        // handled as a failed download rather than a success.
        if (cause == EndCause.COMPLETED && (task.getInfo() == null || task.getInfo().getTotalOffset() != task.getInfo().getTotalLength())) {
            if (curRetryTime > maxRetryTime) {
                // This goes through error(task, e); a FileNotFoundException is not a socket error,
                // so it reaches the abstract callback with no further retry.
                error(task, new FileNotFoundException("下载文件大小不正确"));
            } else {
                curRetryTime++;
                task.enqueue(this);
            }
            if (task.getInfo() != null) {
                Util.d("SimpleDownloadListener", String.format("taskInfo: %s", task.getInfo().toString()));
            }
        } else {
            // Every other end cause, and any COMPLETED end whose size matches, is handled by the
            // base class.
            super.taskEnd(task, cause, realCause, model);
        }
        MethodTracer.o(84612);
    }
}
