package com.zentezo.zalnera.live.service.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * What the live room keeps in its preferences: the ban (no-chat) mode per room, with the caller's
 * fallback for rooms never set, and the host's bulletin draft, one for all rooms.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LiveRoomPrefsTest {

    @Before
    public void setUp() {
        ApplicationContext.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void banModeIsKeptPerRoom() {
        LiveSharePreferencesUtil.setBanMode(101L, true);

        assertTrue(LiveSharePreferencesUtil.isBanMode(101L, false));
        // another room has no value: the fallback answers
        assertFalse(LiveSharePreferencesUtil.isBanMode(202L, false));
        assertTrue(LiveSharePreferencesUtil.isBanMode(202L, true));

        LiveSharePreferencesUtil.setBanMode(101L, false);
        assertFalse(LiveSharePreferencesUtil.isBanMode(101L, true));
    }

    @Test
    public void bulletinDraftIsReplacedByTheLastWrite() {
        assertNull(EditBulletinUtils.getBulletin());
        EditBulletinUtils.setBulletin("first");
        EditBulletinUtils.setBulletin("welcome, be kind");
        assertEquals("welcome, be kind", EditBulletinUtils.getBulletin());
    }
}
