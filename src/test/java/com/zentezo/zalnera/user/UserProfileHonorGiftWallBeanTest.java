package com.zentezo.zalnera.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dordalio.protocol.assets.bean.GiftCollectionEntrance;
import com.zentezo.zalnera.user.profile.bean.UserProfileHonorGiftWallBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The honor tab's gift-wall entry (UserProfileHonorGiftWallBean.from): the server's entrance becomes the
 * entry with its background configs read from their JSON; without user info the counts are zero, and
 * JSON that does not parse gives no configs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserProfileHonorGiftWallBeanTest {

    @Test
    public void entranceBecomesEntryWithItsBackgroundConfigs() {
        UserProfileHonorGiftWallBean bean = UserProfileHonorGiftWallBean.Companion.from(new GiftCollectionEntrance(
                "open://wall", null, null, "[{\"bgLevel\":2,\"bgUrl\":\"https://bg/2.png\"}]"));

        assertEquals("open://wall", bean.getAction());
        assertEquals(0, bean.getLightGiftCount());
        assertTrue(bean.getGifts().isEmpty());
        assertEquals(1, bean.getGiftBgConfigs().size());
        assertEquals(2, bean.getGiftBgConfigs().get(0).getBgLevel());
        assertEquals("https://bg/2.png", bean.getGiftBgConfigs().get(0).getBgUrl());
    }

    @Test
    public void brokenConfigJsonGivesNoConfigsAndNoEntranceNoEntry() {
        UserProfileHonorGiftWallBean bean = UserProfileHonorGiftWallBean.Companion.from(new GiftCollectionEntrance(
                null, null, null, "{not json"));

        assertTrue(bean.getGiftBgConfigs().isEmpty());
        assertNull(UserProfileHonorGiftWallBean.Companion.from(null));
    }
}
