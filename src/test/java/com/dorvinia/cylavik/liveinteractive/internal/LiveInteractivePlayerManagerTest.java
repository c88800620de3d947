package com.dorvinia.cylavik.liveinteractive.internal;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.dorvinia.cylavik.audio.BasePullAudioStreamType;
import com.dorvinia.cylavik.liveinteractive.utils.HttpDnsEngine;
import com.dorvinia.cylavik.liveinteractive.utils.LiveInteractiveInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The pull player manager: each stream it starts runs on a new player, which keeps the volume
 * set before the stream (the dore engine sets it right after creating the manager).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LiveInteractivePlayerManagerTest {

    @Test
    public void aStreamKeepsTheVolumeSetBeforeIt() throws Exception {
        LiveInteractiveInfo info = new LiveInteractiveInfo();
        info.context = RuntimeEnvironment.getApplication();
        String url = "http://127.0.0.1:9/live/room.flv";
        // as the dore engine does before it plays: the lookup of the stream's host (nothing answers)
        HttpDnsEngine.getInstance().requestBestIp("http://127.0.0.1:9/dns", url, null);
        LiveInteractivePlayerManager manager = new LiveInteractivePlayerManager(info, BasePullAudioStreamType.http);
        manager.setVolume(0.3f);
        manager.playStream(url, new ArrayList());
        // stop waits on the player thread, so the stream's player is set up when it returns
        manager.stop();

        Field player = LiveInteractivePlayerManager.class.getDeclaredField("player");
        player.setAccessible(true);
        assertEquals(0.3f, ((LiveInteractiveBasePlayer) player.get(manager)).volume, 0f);
        manager.release();
    }
}
