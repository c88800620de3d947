package com.dorvinia.audio.player;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The local player's state guard: a call the current state does not allow is refused and reported
 * as an illegal state; setting the source moves it to "initialized", release to "ended", after
 * which everything is refused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocalPlayerStateGuardTest {

    @Test
    public void callsOutOfOrderAreRefusedAndReported() throws Exception {
        int[] illegal = new int[1];
        LocalLizhiMediaPlayer player = new LocalLizhiMediaPlayer(() -> illegal[0]++);

        player.start();
        assertEquals(0, player.getState());
        assertEquals(1, illegal[0]);

        player.setDataSource("file:///sdcard/a.mp3", 0);
        assertEquals(1, player.getState());
        player.pause();
        assertEquals(2, illegal[0]);
        assertEquals(1, player.getState());

        player.release();
        assertEquals(8, player.getState());
        player.reset();
        assertEquals(3, illegal[0]);
        assertEquals(0, player.getDuration());
        assertEquals(3, illegal[0]);
    }
}
