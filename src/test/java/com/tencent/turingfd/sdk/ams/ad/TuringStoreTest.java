package com.tencent.turingfd.sdk.ams.ad;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

/** The Turing SDK's encrypted store, its cached result, the refresh loop and the configuration. */
@RunWith(RobolectricTestRunner.class)
public class TuringStoreTest {

    @Test
    public void storedTokenIsEncryptedAndComesBackAsResult() {
        Application app = RuntimeEnvironment.getApplication();
        Rambutan store = new Rambutan(null);
        assertEquals(1, store.loadResult(app).code);

        store.putValue(app, "101", "token-1", true);
        store.putValue(app, "102", "1234", true);
        String raw = app.getSharedPreferences(Rambutan.PREFS_NAME, Context.MODE_PRIVATE).getString("101", "");
        assertNotEquals("token-1", raw);
        assertEquals("token-1", Rambutan.getValue(app, "101"));

        Pistachio result = store.loadResult(app);
        assertEquals(0, result.code);
        assertEquals("token-1", result.token);
        assertEquals(1234L, result.timestamp);
    }

    @Test
    public void savedStateDropsTheTokenOnceAContextIsCached() {
        Application app = RuntimeEnvironment.getApplication();
        Rambutan store = new Rambutan(null);
        store.putValue(app, "101", "token-1", true);
        new Persimmon().cacheAppContext(app);

        store.saveState(77L);

        assertEquals("", Rambutan.getValue(app, "101"));
        assertEquals(-1L, Rambutan.getSavedLong());
        assertEquals(77L, store.getLong(app, "504"));
    }

    @Test
    public void refreshRetriesThenMarksTheFirstRequestDone() {
        Application app = RuntimeEnvironment.getApplication();
        Persimmon config = new Persimmon();
        config.maxRetries = 2;
        Quarenden owner = new Quarenden(config, new Rambutan(null));
        owner.requesting.set(Boolean.TRUE);

        new Plum(owner, app, false, 0).run();

        assertEquals("false", Rambutan.getValue(app, "403"));
        assertFalse(owner.requesting.get());
    }

    @Test
    public void prepareDropsEmptyUrlsAndFallsBackToTheBuiltInEndpoint() {
        Persimmon config = new Persimmon();
        config.urls = new String[]{"", null};
        config.timeoutMs = 500;
        config.prepare();
        assertArrayEquals(new String[]{"https://tdid.m.qq.com/tmf"}, config.urls);
        assertEquals(10 * 1000, config.timeoutMs);
        assertEquals(0, config.exceptionCodes.size());

        Persimmon own = new Persimmon();
        own.urls = new String[]{"https://a.example", ""};
        own.prepare();
        assertArrayEquals(new String[]{"https://a.example"}, own.urls);
    }

    @Test
    public void deviceInfoThreadStoresEmptyForMissingIds() throws InterruptedException {
        HashMap<String, String> info = new HashMap<>();
        Object lock = new Object();
        ITuringDeviceInfoProvider provider = new ITuringDeviceInfoProvider() {
            @Override
            public String getImei() {
                return "imei-1";
            }

            @Override
            public String getImsi() {
                return null;
            }

            @Override
            public String getAndroidId() {
                return "aid";
            }
        };
        Pomelo pomelo = new Pomelo(null, new java.util.concurrent.atomic.AtomicBoolean(false), info, provider, 0L, lock);
        pomelo.start();
        pomelo.join(5000);
        assertEquals("imei-1", info.get("274"));
        assertEquals("", info.get("276"));
        assertEquals("aid", info.get("275"));
    }
}
