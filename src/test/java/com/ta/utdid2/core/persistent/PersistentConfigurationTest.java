package com.ta.utdid2.core.persistent;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/** utdid keeps its store twice; a cleared private copy is restored from the external one. */
@RunWith(RobolectricTestRunner.class)
public class PersistentConfigurationTest {

    @Test
    public void clearedPrivateCopyIsRestoredFromExternalStorage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Application app = RuntimeEnvironment.getApplication();
        PersistentConfiguration first = new PersistentConfiguration(app, ".UTSystemConfig/Global", "Alvin2", false, true);
        first.putString("UTDID2", "device-id");
        first.putInt("count", 3);
        first.commit();

        app.getSharedPreferences("Alvin2", Context.MODE_PRIVATE).edit().clear().commit();

        PersistentConfiguration second = new PersistentConfiguration(app, ".UTSystemConfig/Global", "Alvin2", false, true);
        assertEquals("device-id", second.getString("UTDID2"));
        assertEquals(3, second.getInt("count"));
    }

    @Test
    public void removedKeyIsGoneFromBothCopies() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Application app = RuntimeEnvironment.getApplication();
        PersistentConfiguration conf = new PersistentConfiguration(app, ".UTSystemConfig/Other", "store", false, true);
        conf.putString("k", "v");
        conf.commit();
        conf.remove("k");
        conf.commit();

        app.getSharedPreferences("store", Context.MODE_PRIVATE).edit().clear().commit();
        PersistentConfiguration again = new PersistentConfiguration(app, ".UTSystemConfig/Other", "store", false, true);
        assertEquals("", again.getString("k"));
    }
}
