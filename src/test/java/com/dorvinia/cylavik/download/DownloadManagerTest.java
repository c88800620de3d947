/*
 * Both tests serve /pack.bin from a com.sun HttpServer on a free loopback port and record each
 * request's Range header, with "null" when it is absent, so the tests can check what the
 * DownloadManager asked for. The download helper starts a download under the tag "pack" and blocks
 * until the listener reports an end event. The first test breaks the first response mid-body, then
 * checks the ThreadInfo record in DataBaseManager and the Range of the resumed request. The second
 * test cancels during the first response and checks that the next download starts from byte zero
 * with the server's changed content. stopServer frees the port after each test.
 */
package com.dorvinia.cylavik.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dorvinia.cylavik.download.db.DataBaseManager;
import com.dorvinia.cylavik.download.db.ThreadInfo;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * A resumable download broken off keeps its progress in the download database and goes on from
 * there, asking the server for the rest only; the record goes once the file is whole.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DownloadManagerTest {

    /**
     * Null if a test failed before creating the server, hence the check in stopServer.
     */
    private HttpServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void brokenResumableDownloadGoesOnFromItsRecordedProgress() throws Exception {
        byte[] body = new byte[1000];
        // The pattern i % 251 does not line up with byte boundaries, so any misplaced offset shows
        // in the final compare. For example, byte 251 is 0 and byte 400 is 149.
        for (int i = 0; i < body.length; i++) {
            body[i] = (byte) (i % 251);
        }
        // The handler runs on server threads while the test thread reads the list, so the list
        // must be safe to read while it is written.
        List<String> ranges = new CopyOnWriteArrayList<>();
        // Port 0 lets the system choose a free port, which is read back through getAddress when
        // the url is built.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/pack.bin", ex -> {
            String range = ex.getRequestHeaders().getFirst("Range");
            ranges.add(String.valueOf(range));
            if (range == null) {
                // the first answer breaks off after 400 bytes
                ex.sendResponseHeaders(200, 0);
                OutputStream out = ex.getResponseBody();
                out.write(body, 0, 400);
                out.flush();
                throw new java.io.IOException("connection lost");
            } else {
                // This parses only open-ended ranges of the form "bytes=N-". For example,
                // "bytes=400-" gives from = 400, answered with 206 and the last 600 bytes.
                int from = Integer.parseInt(range.substring("bytes=".length(), range.length() - 1));
                ex.sendResponseHeaders(206, body.length - from);
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(body, from, body.length - from);
                }
            }
        });
        server.start();

        Application app = RuntimeEnvironment.getApplication();
        DownloadManager manager = DownloadManager.getInstance();
        manager.init(app, null);
        File folder = new File(app.getCacheDir(), "dl-resume");
        DownloadRequest request = new DownloadRequest.Builder()
                .setUri("http://127.0.0.1:" + server.getAddress().getPort() + "/pack.bin")
                .setFolder(folder).setName("pack.bin").setResumable(true).build();

        // The broken first response must end the download as failed, not as completed or paused.
        assertEquals("failed", download(manager, request));
        List<?> recorded = DataBaseManager.getInstance(app).getThreadInfos("pack");
        assertEquals(1, recorded.size());
        long written = ((ThreadInfo) recorded.get(0)).getFinished();
        // The test bounds the recorded progress to 1..400 rather than exactly 400, since only 400
        // bytes were ever sent.
        assertTrue("progress " + written, written > 0 && written <= 400);

        assertEquals("completed", download(manager, request));
        // The second request, index 1, must ask for the rest from exactly the recorded progress.
        assertEquals("bytes=" + written + "-", ranges.get(1));
        // An equal file proves the kept prefix and the resumed rest were joined at the right
        // offset.
        assertArrayEquals(body, Files.readAllBytes(new File(folder, "pack.bin").toPath()));
        // The record is looked up by tag and must be gone once the file is complete.
        assertTrue(DataBaseManager.getInstance(app).getThreadInfos("pack").isEmpty());
        manager.delete("pack");
    }

    /**
     * A canceled download stops for good: downloaded again, the same tag asks for the whole file
     * and gets what the server holds now, not the canceled bytes with the rest appended.
     */
    @Test
    public void canceledResumableDownloadStartsAnewWhenDownloadedAgain() throws Exception {
        byte[] before = new byte[1000];
        byte[] now = new byte[1000];
        for (int i = 0; i < before.length; i++) {
            before[i] = (byte) (i % 251);
            now[i] = (byte) (i % 13);
        }
        List<String> ranges = new CopyOnWriteArrayList<>();
        CountDownLatch canceled = new CountDownLatch(1);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/pack.bin", ex -> {
            String range = ex.getRequestHeaders().getFirst("Range");
            ranges.add(String.valueOf(range));
            int from = range == null ? 0 : Integer.parseInt(range.substring("bytes=".length(), range.length() - 1));
            // The first request gets the old body and every later one the new body.
            byte[] body = ranges.size() == 1 ? before : now;
            // The full remaining length is declared, so the client knows the total even though the
            // body arrives in two writes.
            ex.sendResponseHeaders(range == null ? 200 : 206, body.length - from);
            try (OutputStream out = ex.getResponseBody()) {
                // At most 400 bytes go out first and are flushed, so the client receives data and
                // reports progress, which is what triggers the cancel.
                out.write(body, from, Math.min(400, body.length - from));
                out.flush();
                // the first answer holds back its rest until the download is canceled
                if (ranges.size() == 1) {
                    // The handler waits up to 10 s for the cancel. If the cancel never comes, the
                    // rest is still written after the wait.
                    canceled.await(10, TimeUnit.SECONDS);
                }
                // Math.max keeps the length at zero or above when fewer than 400 bytes remain
                // after from.
                out.write(body, from + 400, Math.max(0, body.length - from - 400));
            } catch (InterruptedException e) {
                // The handler may only throw IOException, so the interruption is wrapped.
                throw new java.io.IOException(e);
            }
        });
        server.start();

        Application app = RuntimeEnvironment.getApplication();
        DownloadManager manager = DownloadManager.getInstance();
        manager.init(app, null);
        File folder = new File(app.getCacheDir(), "dl-cancel");
        DownloadRequest request = new DownloadRequest.Builder()
                .setUri("http://127.0.0.1:" + server.getAddress().getPort() + "/pack.bin")
                .setFolder(folder).setName("pack.bin").setResumable(true).build();

        LinkedBlockingQueue<String> end = new LinkedBlockingQueue<>();
        manager.download(request, "pack", new DownloadListener() {
            @Override public void onStarted(String tag) { }
            @Override public void onConnecting(String tag) { }
            @Override public void onConnected(String tag, long total, boolean isRangeSupport) { }
            @Override public void onProgress(String tag, long finished, long total, int progress) {
                // Every progress callback cancels. The first one releases the server, and later
                // countDown calls on a latch already at zero do nothing.
                manager.cancel(tag);
                canceled.countDown();
            }
            @Override public void onCompleted(String tag) { end.add("completed"); }
            @Override public void onDownloadPaused(String tag) { end.add("paused"); }
            @Override public void onDownloadCanceled(String tag) { end.add("canceled"); }
            @Override public void onFailed(String tag, DownloadException e) { end.add("failed"); }
        });
        // The only end event accepted is canceled. poll returns null after 20 s, which fails the
        // check.
        assertEquals("canceled", end.poll(20, TimeUnit.SECONDS));
        // Waits as the helper does before the same tag is downloaded again.
        Thread.sleep(100);

        assertEquals("completed", download(manager, request));
        // "null" here is String.valueOf of a missing header: the new download sent no Range, so it
        // asked for the whole file.
        assertEquals("null", ranges.get(1));
        assertArrayEquals(now, Files.readAllBytes(new File(folder, "pack.bin").toPath()));
        manager.delete("pack");
    }

    /**
     * Uses a fresh queue per call and returns the name of the first end event, or null if none
     * arrives within 20 s.
     */
    private static String download(DownloadManager manager, DownloadRequest request) throws InterruptedException {
        LinkedBlockingQueue<String> end = new LinkedBlockingQueue<>();
        manager.download(request, "pack", new DownloadListener() {
            @Override public void onStarted(String tag) { }
            @Override public void onConnecting(String tag) { }
            @Override public void onConnected(String tag, long total, boolean isRangeSupport) { }
            @Override public void onProgress(String tag, long finished, long total, int progress) { }
            @Override public void onCompleted(String tag) { end.add("completed"); }
            @Override public void onDownloadPaused(String tag) { end.add("paused"); }
            @Override public void onDownloadCanceled(String tag) { end.add("canceled"); }
            @Override public void onFailed(String tag, DownloadException e) { end.add("failed"); }
        });
        String result = end.poll(20, TimeUnit.SECONDS);
        // the manager lets the tag go once its listener has heard
        Thread.sleep(100);
        return result;
    }
}
