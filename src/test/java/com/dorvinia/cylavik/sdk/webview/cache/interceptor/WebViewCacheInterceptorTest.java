/*
 * Exercises the H5 cache's recorded files through WebViewCacheInterceptor and CacheDataManager.
 * Both are reached through the LZRushWeb and H5CacheManager.INSTANCE singletons once MMKV and
 * LZRushWeb are initialised. The first test writes and records a file. It then checks that
 * intercept answers with the file's bytes only after startCache, only for the recorded url, only
 * while the filter accepts it, and no longer after removeCaches. The second test checks how
 * calculateSize treats finished files and files ending in .tmp in the cache directory.
 */
package com.dorvinia.cylavik.sdk.webview.cache.interceptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dorvinia.cylavik.sdk.webview.LWebResourceResponse;
import com.dorvinia.cylavik.sdk.webview.cache.H5CacheManager;
import com.dorvinia.cylavik.sdk.webview.cache.LZRushWeb;
import com.dorvinia.cylavik.sdk.webview.cache.persistence.CacheDataManager;
import com.dorvinia.cylavik.sdk.webview.cache.utils.CacheFilePathUtils;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

/**
 * The H5 cache set up through LZRushWeb answers a WebView request from a recorded file while caching
 * is on and the filter takes it; removing the record removes the file and the answer.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewCacheInterceptorTest {

    @After
    public void stop() {
        // Stopping the cache and restoring an accept-all filter here keeps a test that fails
        // midway from leaving the shared singletons caching or filtering for the next test.
        LZRushWeb.getInstance().stopCache();
        H5CacheManager.INSTANCE.setFilter((url, mime) -> true);
    }

    @Test
    public void cachedFileAnswersTheRequestUntilRemoved() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        LZRushWeb.getInstance().init(app);
        CacheDataManager records = H5CacheManager.INSTANCE.getCacheDataManager();
        assertNotNull(records);

        String url = "https://h5.example/static/app.js";
        File file = new File(CacheFilePathUtils.INSTANCE.getCacheDirPath(app), "app.js");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("var a = 1;".getBytes(StandardCharsets.UTF_8));
        }
        // addCache returns true when the record is made; the url given here is the key that
        // intercept is later asked about.
        assertTrue(records.addCache(url, file.getPath(), 1));
        WebViewCacheInterceptor interceptor = new WebViewCacheInterceptor();

        // A record alone gives no answer: before startCache the interceptor returns null.
        assertNull("caching off", interceptor.intercept(url));
        LZRushWeb.getInstance().startCache();
        LWebResourceResponse response = interceptor.intercept(url);
        assertNotNull(response);
        try (InputStream in = response.getInputStream()) {
            assertEquals("var a = 1;", new String(readAll(in), StandardCharsets.UTF_8));
        }
        assertNull("not recorded", interceptor.intercept("https://h5.example/static/other.js"));

        // The filter receives the url and a MIME type; rejecting every .js url makes the recorded
        // app.js fall through to null as well.
        H5CacheManager.INSTANCE.setFilter((u, mime) -> !u.endsWith(".js"));
        assertNull("filtered out", interceptor.intercept(url));
        // The accept-all filter goes back at once, so the removal below is checked with the filter
        // out of the way.
        H5CacheManager.INSTANCE.setFilter((u, mime) -> true);

        // removeCaches deletes both the record and the file, and after that intercept answers null
        // even with caching on.
        records.removeCaches(Collections.singletonList(url));
        assertFalse(file.exists());
        assertFalse(records.isCached(url));
        assertNull(interceptor.intercept(url));
    }

    @Test
    public void sizeCheckDropsUnfinishedDownloads() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        LZRushWeb.getInstance().init(app);
        CacheDataManager records = H5CacheManager.INSTANCE.getCacheDataManager();
        File dir = new File(CacheFilePathUtils.INSTANCE.getCacheDirPath(app));
        File done = new File(dir, "done.css");
        File partial = new File(dir, "part.css.tmp");
        try (FileOutputStream out = new FileOutputStream(done)) {
            out.write(new byte[10]);
        }
        try (FileOutputStream out = new FileOutputStream(partial)) {
            out.write(new byte[20]);
        }
        // Of the 30 bytes on disk only the 10 of done.css count; the 20-byte part.css.tmp is left
        // out of the sum and deleted.
        assertEquals(10, records.calculateSize(dir));
        assertFalse(partial.exists());
        assertTrue(done.exists());
    }

    private static byte[] readAll(InputStream in) throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        // Copies in 256-byte chunks until read returns -1, writing only the n bytes each read
        // filled.
        byte[] buffer = new byte[256];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
