package com.dorvinia.cylavik.sdk.webview.cache.persistence;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dorvinia.cylavik.sdk.webview.cache.persistence.bean.CacheInfo;
import com.dorvinia.cylavik.sdk.webview.cache.request.ResponseCacheInfoBean.CacheResource;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * The H5 cache's record store: a cached URL's record counts each read, the download and delete
 * sets and the last-modified mark survive as text, and clear drops the records and the download
 * set but keeps the delete set.
 */
@RunWith(RobolectricTestRunner.class)
public class CacheDataMmkvHelperTest {

    private static CacheResource resource(String url, int priority) {
        CacheResource resource = new CacheResource();
        resource.setUrl(url);
        resource.setPriority(priority);
        return resource;
    }

    @Test
    public void recordsAndSetsAreKeptAndCleared() {
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        CacheDataInfoService store = new CacheDataMmkvHelper(app);
        String url = "https://h5.example/static/app.js";

        assertNull(store.get(url));
        assertTrue(store.add(url, "/cache/h5/app.js", 2));
        assertTrue(store.isExist(url));
        CacheInfo first = store.get(url);
        assertEquals("/cache/h5/app.js", first.getLocalFilePath());
        assertEquals(2, first.getPriority());
        assertEquals(1, first.getAccessCount());
        assertEquals(2, store.get(url).getAccessCount());
        assertArrayEquals(new String[]{url}, store.getAllKeys());
        store.add("https://h5.example/gone.png", "/cache/h5/gone.png", 1);
        store.delete("https://h5.example/gone.png");
        assertArrayEquals(new String[]{url}, store.getAllKeys());

        Set<CacheResource> download = new HashSet<>(Arrays.asList(resource("https://h5.example/a.css", 1),
                resource("https://h5.example/b.png", 2)));
        store.setDownloadSet(download);
        store.setDeleteSet(new HashSet<>(Arrays.asList("https://h5.example/old.js")));
        store.setLastModified("Wed, 09 Dec 2026 10:00:00 GMT");
        assertEquals(download, store.getDownloadSet());
        assertEquals("Wed, 09 Dec 2026 10:00:00 GMT", store.getLastModified());

        store.clear();
        assertFalse(store.isExist(url));
        assertTrue(store.getDownloadSet().isEmpty());
        assertEquals("", store.getLastModified());
        assertEquals(1, store.getDeleteSet().size());
    }
}
