package com.dorvinia.audio.player.conn;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.dorvinia.cylavik.sdk.platformtools.AppContextHolder;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The player's split download: two pieces of one file fetched from a loopback HTTP server with
 * range requests, each on its own task, land in one file equal to the served one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SplitTaskDownloadTest {

    private HttpServer server;

    /** Writes its piece into the shared file at the task's position. */
    private static class PieceTask extends SplitTask {
        private final RandomAccessFile file;

        PieceTask(Context context, ConnectionTask request, long start, long end,
                RandomAccessFile file, SplitCallbackListener listener) {
            super(context, request, listener, null);
            this.startPos = start;
            this.endPos = end;
            this.file = file;
        }

        @Override
        protected boolean isActive() {
            return true;
        }

        @Override
        protected boolean onContentLength(long size) {
            return true;
        }

        @Override
        protected boolean writeBuffer(byte[] buffer, int offset, int count) throws IOException {
            synchronized (file) {
                file.seek(startPos);
                file.write(buffer, offset, count);
            }
            return true;
        }

        @Override
        protected boolean isComplete() {
            return startPos >= endPos;
        }

        @Override
        protected byte[] readCachedHead() {
            return null;
        }
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void twoPiecesOfAFileComeDownByRange() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.setContext(app);
        byte[] content = new byte[40000];
        new Random(7).nextBytes(content);
        Set<String> ranges = Collections.newSetFromMap(new ConcurrentHashMap<>());
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/song.mp3", exchange -> {
            String range = exchange.getRequestHeaders().getFirst("Range");
            ranges.add(range);
            String[] bounds = range.substring("bytes=".length()).split("-");
            int start = Integer.parseInt(bounds[0]);
            int end = Integer.parseInt(bounds[1]);
            exchange.getResponseHeaders().add("Content-Type", "audio/mpeg");
            exchange.getResponseHeaders().add("Content-Range",
                    "bytes " + start + "-" + end + "/" + content.length);
            exchange.sendResponseHeaders(206, end - start + 1);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(content, start, end - start + 1);
            }
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/song.mp3";

        File target = new File(app.getCacheDir(), "song.part");
        Set<Integer> finished = Collections.newSetFromMap(new ConcurrentHashMap<>());
        CountDownLatch done = new CountDownLatch(2);
        SplitCallbackListener listener = new SplitCallbackListener() {
            @Override
            public void notifyConnectStep(SplitTask s, int time) {
            }

            @Override
            public void notifyFinish(SplitTask s, int status, int error, Bundle bundle) {
                finished.add(bundle.getInt("index"));
                done.countDown();
            }

            @Override
            public void notifyError(SplitTask task, int error, int code, Bundle bundle) {
                done.countDown();
            }

            @Override
            public boolean notifyTotalSize(SplitTask task, long size) {
                return true;
            }

            @Override
            public void notifyRetryCount(SplitTask task, int retrycount) {
            }

            @Override
            public boolean notifyBufferPos(SplitTask task, Bundle bundle, long s, long e) {
                return true;
            }

            @Override
            public boolean receiveData(SplitTask task, Bundle bundle, byte[] data) {
                return true;
            }
        };
        int half = content.length / 2;
        try (RandomAccessFile file = new RandomAccessFile(target, "rw")) {
            new PieceTask(app, new ConnectionTask(url, 0, content.length, null), 0, half - 1, file,
                    listener).start();
            new PieceTask(app, new ConnectionTask(url, 1, content.length, null), half,
                    content.length - 1, file, listener).start();
            assertTrue(done.await(20, TimeUnit.SECONDS));
        }

        assertEquals(new HashSet<>(Arrays.asList(0, 1)), finished);
        assertEquals(new HashSet<>(Arrays.asList("bytes=0-" + (half - 1),
                "bytes=" + half + "-" + (content.length - 1))), ranges);
        assertArrayEquals(content, Files.readAllBytes(target.toPath()));
    }
}
