package com.dorvinia.audio.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;

import com.dorvinia.cylavik.sdk.platformtools.AppContextHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * A local file played through the audio manager: the player loads it, prepares, plays, pauses,
 * resumes in place, and completes, telling the manager's listener each state with the one before.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AudioManagerPlayTest {

    @Test
    public void aLocalFileGoesThroughThePlayerStates() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.setContext(app);
        File track = new File(app.getCacheDir(), "track.mp3");
        try (FileOutputStream out = new FileOutputStream(track)) {
            out.write(new byte[1024]);
        }
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(track.getAbsolutePath()),
                new ShadowMediaPlayer.MediaInfo(3000, 100));

        List<Long> changes = new ArrayList<>();
        boolean[] completed = new boolean[1];
        AudioManager manager = new AudioManager();
        manager.setEventHandleListener(new AudioManager.EventHandleListener() {
            @Override
            public void onBuffering(float percent) {
            }

            @Override
            public void onError(int errorCode) {
                throw new AssertionError("error " + errorCode);
            }

            @Override
            public void onStateChanged(int event, long oldState) {
                changes.add(oldState * 10 + event);
            }

            @Override
            public void onPlayCompleted() {
                completed[0] = true;
            }
        });

        manager.play("tag", track.getAbsolutePath(), 0, true, 500, 2000);
        assertEquals(AudioPlayer.STATE_PREPARING, manager.getPlayerState());
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals(AudioPlayer.STATE_PLAYING, manager.getPlayerState());
        assertTrue(manager.isPlaying());
        assertEquals(3000, manager.getDuration());

        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        manager.pause();
        assertEquals(AudioPlayer.STATE_PAUSED, manager.getPlayerState());
        assertFalse(manager.isPlaying());
        long pausedAt = manager.getCurrentPosition();
        assertTrue(pausedAt >= 1000);

        manager.resume();
        assertEquals(AudioPlayer.STATE_PLAYING, manager.getPlayerState());
        assertEquals(pausedAt, manager.getCurrentPosition());
        ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);

        assertTrue(completed[0]);
        assertEquals(AudioPlayer.STATE_COMPLETED, manager.getPlayerState());
        // old state * 10 + new state: idle->initialized->preparing->prepared->playing->paused->
        // playing->completed
        assertEquals(Arrays.asList(1L, 12L, 23L, 35L, 56L, 65L, 58L), changes);
    }
}
