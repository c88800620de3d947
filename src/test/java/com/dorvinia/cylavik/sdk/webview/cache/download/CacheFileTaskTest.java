package com.dorvinia.cylavik.sdk.webview.cache.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dorvinia.cylavik.sdk.webview.cache.request.ResponseCacheInfoBean;
import com.dorvinia.cylavik.sdk.webview.cache.utils.CacheFilePathUtils;
import com.zentezo.component.basetool.algorithm.Md5Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/**
 * A resource the cache config names becomes a download task: its file is the URL's MD5 with the
 * URL's extension in the folder of its priority, downloaded first under a ".tmp" name, and the
 * task maps back to the same resource.
 */
@RunWith(RobolectricTestRunner.class)
public class CacheFileTaskTest {

    @Test
    public void aResourceMapsToItsFileInThePriorityFolder() {
        Application app = RuntimeEnvironment.getApplication();
        ResponseCacheInfoBean.CacheResource resource = new ResponseCacheInfoBean.CacheResource();
        resource.setUrl("https://h5.example/static/js/app.8f2c.js?v=3");
        resource.setPriority(2);

        CacheFileTask task = resource.toCacheFileTask(app);

        String name = Md5Util.INSTANCE.getMD5String(resource.getUrl()) + ".js";
        File folder = new File(CacheFilePathUtils.INSTANCE.getCacheDirPath(app), "2");
        assertEquals(name, task.getFileName());
        assertEquals(new File(folder, name), task.getCacheFile());
        assertEquals(new File(folder, name + ".tmp"), task.getTempFile());
        assertTrue(resource.equals(task.toCacheResource()));
    }
}
