package com.zentezo.zalnera.live.service.roomSeat.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zentezo.zalnera.live.service.roomSeat.bean.LiveSpeakerStateBean;

import org.junit.After;
import org.junit.Test;

import java.util.Map;

/**
 * The call channel's users as the seats read them: this user is source 1, others source 2, the
 * speaker updates reach only users in the channel, and leaving or a reset drops them.
 */
public class LiveFunGuestJoinCallManagerTest {

    private final LiveFunGuestJoinCallManager manager = LiveFunGuestJoinCallManager.getInstance();

    @After
    public void tearDown() {
        manager.reset();
    }

    @Test
    public void channelUsersCarryTheirSourceAndSpeakerState() {
        manager.onJoinChannelSuccess(11L);
        manager.onUserJoined(22L);
        manager.updateSpeakerState(speaker(22L, 1));
        manager.updateSpeakerState(speaker(33L, 1));

        Map<Long, LiveSpeakerStateBean> map = manager.getSpeakerStateMap();
        assertEquals(1, map.get(11L).source);
        assertEquals(2, map.get(22L).source);
        assertEquals(1, map.get(22L).status);
        assertFalse("a speaker outside the channel is not added", map.containsKey(33L));
    }

    @Test
    public void leavingOrResetDropsUsers() {
        manager.onJoinChannelSuccess(11L);
        manager.onUserJoined(22L);

        manager.onUserOffline(22L);
        assertFalse(manager.getSpeakerStateMap().containsKey(22L));
        assertTrue(manager.getSpeakerStateMap().containsKey(11L));

        manager.reset();
        assertTrue(manager.getSpeakerStateMap().isEmpty());
    }

    private static LiveSpeakerStateBean speaker(long uniqueId, int status) {
        LiveSpeakerStateBean bean = new LiveSpeakerStateBean();
        bean.uniqueId = uniqueId;
        bean.status = status;
        return bean;
    }
}
