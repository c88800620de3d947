package com.zentezo.zalnera.live.service.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The live room's own stored flags and per-user records (LiveMmKvUtils over the app's MMKV store). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LiveMmKvUtilsTest {

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        ApplicationContext.init(app);
        MMKV.initialize(app);
    }

    @Test
    public void pkMiniPanelGuideShowsOnlyOnce() {
        // false means "not shown yet": the caller shows the guide, and every later check says shown
        assertFalse(LiveMmKvUtils.INSTANCE.checkPkMiniPanelGuide());
        assertTrue(LiveMmKvUtils.INSTANCE.checkPkMiniPanelGuide());
        assertTrue(LiveMmKvUtils.INSTANCE.checkPkMiniPanelGuide());
    }

    @Test
    public void clearingPlayDurationAlsoClearsListenTimestamps() {
        LiveMmKvUtils.INSTANCE.savePlayDurationInfo(5L, "session-1", "sing");
        LiveMmKvUtils.INSTANCE.saveStartListenTimestamp(1000L);
        LiveMmKvUtils.INSTANCE.saveTempEndListenTimestamp(2000L);
        assertEquals("session-1", LiveMmKvUtils.INSTANCE.getPlayDurationRoomSessionId());

        LiveMmKvUtils.INSTANCE.clearPlayDurationInfo();

        assertEquals(0L, LiveMmKvUtils.INSTANCE.getStartListenTimestamp());
        assertEquals(0L, LiveMmKvUtils.INSTANCE.getTempEndListenTimestamp());
        assertEquals("", LiveMmKvUtils.INSTANCE.getPlayDurationLiveMode());
    }
}
