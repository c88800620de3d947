/*
 * Checks that opening preferences through MmkvSharedPreferences carries over values already
 * written to the platform SharedPreferences file of the same name. It also checks that a later
 * write through the returned store is seen when the same name is opened again. The platform file
 * is filled first and the MMKV store is opened only after that.
 */
package com.zentezo.component.mmkv;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MmkvSharedPreferencesTest {

    @Test
    public void firstOpenTakesOverTheOldPreferencesAndLaterWritesStay() {
        Context context = RuntimeEnvironment.getApplication();
        // commit() writes synchronously, so the platform file holds both values before the first
        // MMKV open reads them.
        context.getSharedPreferences("settings", Context.MODE_PRIVATE).edit()
                .putString("env", "test").putInt("launches", 3).commit();

        // The result is an MMKV instance, which also implements SharedPreferences, as the second
        // open's declared type shows.
        MMKV store = MmkvSharedPreferences.getSharedPreferences(context, "settings", Context.MODE_PRIVATE);
        assertEquals("test", store.getString("env", null));
        assertEquals(3, store.getInt("launches", 0));

        store.edit().putInt("launches", 4).apply();
        // The assertion expects the 4 written through MMKV, so reopening must not bring back the 3
        // that was taken over on the first open.
        SharedPreferences again = MmkvSharedPreferences.getSharedPreferences(context, "settings", Context.MODE_PRIVATE);
        assertEquals(4, again.getInt("launches", 0));
    }
}
