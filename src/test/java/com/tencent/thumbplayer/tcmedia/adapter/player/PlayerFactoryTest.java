package com.tencent.thumbplayer.tcmedia.adapter.player;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.tencent.thumbplayer.tcmedia.adapter.player.impl.DefaultPlayerAdapter;
import com.tencent.thumbplayer.tcmedia.adapter.player.impl.LegacyPlayerAdapter;
import com.tencent.thumbplayer.tcmedia.adapter.player.thumbplayer.BasePlayerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The factory builds the base adapter, or the new or legacy one when the mode is chosen. */
@RunWith(RobolectricTestRunner.class)
public class PlayerFactoryTest {

    @Test
    public void modePicksTheAdapter() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(BasePlayerAdapter.class, PlayerFactory.createPlayer(app, null).getClass());
        assertEquals(DefaultPlayerAdapter.class, PlayerFactory.createPlayerWithMode(app, true, null).getClass());
        assertEquals(LegacyPlayerAdapter.class, PlayerFactory.createPlayerWithMode(app, false, null).getClass());
    }
}
