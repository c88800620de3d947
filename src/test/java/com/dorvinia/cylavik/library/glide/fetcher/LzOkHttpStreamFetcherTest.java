/*
 * Fetches one image through LzOkHttpStreamFetcher, using two local HttpServer instances as CDN
 * hosts: the first answers 503 with no body, the second 200 with five bytes. The callback reads
 * the delivered stream to its end or records the failure. It counts down a latch either way, so
 * the test thread can wait. The test passes when no failure was recorded and the bytes match the
 * second server's body.
 */
package com.dorvinia.cylavik.library.glide.fetcher;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.Headers;
import com.dorvinia.cylavik.library.glide.cdn.CdnKeeper;
import com.dorvinia.cylavik.library.glide.loader.LzGlideUrl;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.OkHttpClient;

/**
 * Image loading: an image URL is fetched through the app's CDN hosts in turn; a host that answers
 * with a server error hands the load to the next one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LzOkHttpStreamFetcherTest {

    /**
     * Each server answers every path with the given status and body, on a free loopback port.
     */
    private static HttpServer server(int status, byte[] body) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // A length of -1 tells HttpServer there is no body; writing the empty array afterwards
            // sends nothing.
            exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }

    @Test
    public void serverErrorOnOneCdnMovesTheLoadToTheNext() throws Exception {
        byte[] image = {1, 2, 3, 4, 5};
        HttpServer broken = server(503, new byte[0]);
        HttpServer good = server(200, image);
        try {
            String brokenHost = "127.0.0.1:" + broken.getAddress().getPort();
            String goodHost = "127.0.0.1:" + good.getAddress().getPort();
            // The failing host is passed first and the serving one in the list, so a load that
            // ends with the image has moved from the first host to the second.
            CdnKeeper.setCdn(brokenHost, Arrays.asList(goodHost));

            // The .invalid name never resolves, so the bytes can only come from a CDN host.
            LzGlideUrl url = new LzGlideUrl("http://images.invalid/a/b.png", "http://images.invalid/a/b.png", null, Headers.DEFAULT);
            LzOkHttpStreamFetcher fetcher = new LzOkHttpStreamFetcher(new OkHttpClient(), url);
            CountDownLatch done = new CountDownLatch(1);
            AtomicReference<byte[]> data = new AtomicReference<>();
            AtomicReference<Exception> failure = new AtomicReference<>();
            fetcher.loadData(Priority.NORMAL, new DataFetcher.DataCallback<InputStream>() {
                @Override
                public void onDataReady(InputStream stream) {
                    try {
                        ByteArrayOutputStream out = new ByteArrayOutputStream();
                        byte[] buf = new byte[256];
                        int n;
                        while ((n = stream.read(buf)) != -1) {
                            out.write(buf, 0, n);
                        }
                        data.set(out.toByteArray());
                    } catch (Exception e) {
                        failure.set(e);
                    }
                    // Counted down after the read even when it failed, so a stream error still
                    // releases the waiting test.
                    done.countDown();
                }

                @Override
                public void onLoadFailed(Exception e) {
                    failure.set(e);
                    done.countDown();
                }
            });
            assertTrue("no result", done.await(15, TimeUnit.SECONDS));
            fetcher.cleanup();
            // The failure's text is the assert message, so a failed load shows its cause.
            assertNull(String.valueOf(failure.get()), failure.get());
            assertArrayEquals(image, data.get());
        } finally {
            // stop(0) shuts each server down without waiting for exchanges in progress.
            broken.stop(0);
            good.stop(0);
        }
    }
}
