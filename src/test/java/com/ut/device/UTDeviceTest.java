package com.ut.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The device's UTDID is made once and then answered by both lookups; the deprecated AID is empty. */
@RunWith(RobolectricTestRunner.class)
public class UTDeviceTest {

    @Test
    public void utdidIsKeptForTheInstall() {
        Application app = RuntimeEnvironment.getApplication();
        String utdid = UTDevice.getUtdid(app);
        assertEquals(24, utdid.length());
        assertEquals(utdid, UTDevice.getUtdid(app));
        assertEquals(utdid, UTDevice.getUtdidForUpdate(app));
        assertEquals("", UTDevice.getAid("code", "key", app));
        assertNotEquals("", utdid);
    }
}
