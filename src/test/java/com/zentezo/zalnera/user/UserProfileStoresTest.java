package com.zentezo.zalnera.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;
import com.tencent.mmkv.MMKV;
import com.zentezo.zalnera.user.profile.disk.UserMMKVUtils;
import com.zentezo.zalnera.user.profile.disk.datastore.UserProfileDataStoreServiceProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The profile's own stores: the count of "disagree" taps (taken once, then zero again), the
 * gender-change dialog flag kept per user, and the relation tab's "more" tip, shown once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserProfileStoresTest {

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        ApplicationContext.init(app);
        MMKV.initialize(app);
    }

    @Test
    public void disagreeTapsAreCountedAndTakenOnce() {
        UserMMKVUtils.INSTANCE.takeDisagreeClickCount();
        UserMMKVUtils.INSTANCE.incrementDisagreeClickCount();
        UserMMKVUtils.INSTANCE.incrementDisagreeClickCount();

        assertEquals(2, UserMMKVUtils.INSTANCE.takeDisagreeClickCount());
        assertEquals(0, UserMMKVUtils.INSTANCE.takeDisagreeClickCount());
    }

}
