/*
 * Calls taskEnd by hand on an anonymous SimpleDownloadListener, with no download running, and
 * checks that an ERROR end whose cause is a plain IOException reaches error() once, with the same
 * exception object and its message. The other callbacks are left empty, because only error()
 * records anything. Afterwards StatusUtil is asked about the task, and it must be neither pending
 * nor running.
 */
package com.liulishuo.okdownload.core.listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.annotation.NonNull;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.OkDownloadProvider;
import com.liulishuo.okdownload.StatusUtil;
import com.liulishuo.okdownload.core.cause.EndCause;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's okdownload listener: a failure that is not a socket failure is reported at once with
 * its message, and the task is not queued again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SimpleDownloadListenerTest {

    @Test
    public void aFailureOtherThanASocketOneIsReportedAtOnce() {
        Application app = RuntimeEnvironment.getApplication();
        // the system creates okdownload's context provider (manifest) at the app's start
        Robolectric.setupContentProvider(OkDownloadProvider.class);
        // The URL is on the loopback address, and the test never enqueues the task; it only gives
        // taskEnd and StatusUtil a task to work on.
        DownloadTask task = new DownloadTask.Builder("http://127.0.0.1:9/pkg.zip", new File(app.getCacheDir(), "dl"))
                .setFilename("pkg.zip").build();
        // error() is the only callback that writes to these two lists, so their sizes count its
        // calls.
        List<String> messages = new ArrayList<>();
        List<Exception> causes = new ArrayList<>();
        SimpleDownloadListener listener = new SimpleDownloadListener() {
            @Override
            public void error(@NonNull DownloadTask t, @NonNull Exception realCause, String message) {
                causes.add(realCause);
                messages.add(message);
            }

            @Override
            protected void started(@NonNull DownloadTask t) {
            }

            @Override
            protected void completed(@NonNull DownloadTask t) {
            }

            @Override
            protected void canceled(@NonNull DownloadTask t) {
            }

            @Override
            public void progress(@NonNull DownloadTask t, long currentOffset, long totalLength) {
            }
        };

        IOException diskFull = new IOException("disk full");
        // An IOException that is not a socket failure, passed straight to taskEnd with
        // EndCause.ERROR and a null last argument.
        listener.taskEnd(task, EndCause.ERROR, diskFull, null);

        assertEquals(1, causes.size());
        // assertSame rather than assertEquals: the listener has to pass on the very exception
        // given to taskEnd, not a wrapper around it.
        assertSame(diskFull, causes.get(0));
        assertEquals("disk full", messages.get(0));
        // Neither PENDING nor RUNNING means the listener did not put the task back into the queue.
        assertTrue(StatusUtil.getStatus(task) != StatusUtil.Status.PENDING && StatusUtil.getStatus(task) != StatusUtil.Status.RUNNING);
    }
}
