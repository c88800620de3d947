/*
 * Seeds the cached component config in MMKV-backed preferences, starts CloudConfig, and polls
 * until a cached value becomes readable. It then checks reads by module and key, a typed integer
 * read, and the default returned for an absent key.
 */
package com.zentezo.component.cloudconfig;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import com.zentezo.component.mmkv.MmkvSharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CloudConfigTest {

    @Test
    public void startsFromTheCachedConfig() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        MmkvSharedPreferences.getSharedPreferences(context).edit().putString("component_config",
                "{\"rcode\":0,\"data\":{\"live\":{\"version\":3,\"code\":0,"
                        + "\"configs\":{\"color\":\"red\",\"max\":5}}}}").apply();

        CloudConfig.init(context, "app", "device", "channel");

        Object color = null;
        // Polls up to 100 times, 50 ms apart (about five seconds), since the values may not be
        // readable right after init returns.
        for (int i = 0; i < 100 && color == null; i++) {
            Thread.sleep(50);
            color = CloudConfig.get("live", "color");
        }
        assertEquals("red", color);
        assertEquals(5, (int) CloudConfig.<Integer>get("live", "max"));
        // A key that the module's configs lack returns the given default, "none".
        assertEquals("none", CloudConfig.get("live", "size:width", "none"));
    }
}
