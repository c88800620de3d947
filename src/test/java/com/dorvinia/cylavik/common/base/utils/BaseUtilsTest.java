/*
 * Checks two utilities: per-key click throttling in RepeatClickUtils and query building in
 * PPUrlUtil. The click checks share static state, so they depend on their order within the one
 * test.
 */
package com.dorvinia.cylavik.common.base.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zalnera.base.utils.PPUrlUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import android.app.Application;

import java.util.LinkedHashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseUtilsTest {

    @Test
    public void repeatedClickWithinWindowIsRejectedPerKey() {
        // The first click on a key passes and a second within the window is refused. A new key has
        // its own window, and allowClickWithin with a window of -1 lets the same key through
        // again.
        assertTrue(RepeatClickUtils.allowClick("like"));
        assertFalse(RepeatClickUtils.allowClick("like"));
        assertTrue(RepeatClickUtils.allowClick("follow"));
        assertTrue(RepeatClickUtils.allowClickWithin("like", -1L));
    }

    @Test
    public void urlParamsAreAppendedEncoded() {
        // A LinkedHashMap keeps insertion order, so uid comes before name in the query.
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("uid", 42L);
        params.put("name", "a b&c");
        // The base query x=1 is kept and the new pairs are joined with &. The space becomes %20
        // and & becomes %26.
        assertEquals("https://h.example/p?x=1&uid=42&name=a%20b%26c",
                PPUrlUtil.buildUrlWithParams("https://h.example/p?x=1", params));
        // A null base URL gives an empty string.
        assertEquals("", PPUrlUtil.buildUrlWithParams(null, params));
    }
}
