/*
 * Sets up a BaseMediaPlayer on a Robolectric activity with the fake engine CountingMedia, then
 * starts it, pauses it and starts it again. It checks that the engine was built once and that the
 * player ends in STATE_PLAYING. CountingMedia calls jzvd.prepared() from prepare() and
 * jzvd.started() from start(), so the player's state moves on with no real audio. Its static
 * counter and MediaController.CURRENT outlive a single test, so the counter is reset after setUp
 * and CURRENT is cleared in tearDown.
 */
package com.renrerel.devkit.media.core;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;

import com.renrerel.devkit.media.jzvd.JZDataSource;
import com.renrerel.devkit.media.jzvd.JZMediaInterface;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import media.player.core.BaseMediaPlayer;

/**
 * The media controller as an audio player built without a listener drives it: start, pause and
 * start again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MediaControllerTest {

    /** A player engine that reports prepared and started at once, and counts how often it is built. */
    public static class CountingMedia extends JZMediaInterface {
        /**
         * Static, so it counts across every instance of the engine; the test resets it before the
         * calls it means to count.
         */
        static int built;
        /**
         * Set by start and cleared by pause and release, so isPlaying answers as a real engine
         * would.
         */
        boolean playing;

        /**
         * Each construction bumps built; the expected count of 1 means the second start reuses
         * this engine.
         */
        public CountingMedia(MediaController controller) {
            super(controller);
            built++;
        }

        @Override
        public void start() {
            playing = true;
            jzvd.started();
        }

        @Override
        public void prepare() {
            jzvd.prepared();
        }

        @Override
        public void pause() {
            playing = false;
        }

        @Override
        public boolean isPlaying() {
            return playing;
        }

        @Override
        public void seekTo(long time) {
        }

        @Override
        public void release() {
            playing = false;
        }

        @Override
        public long getCurrentPosition() {
            return 0;
        }

        @Override
        public long getDuration() {
            return 0;
        }

        @Override
        public void setVolume(float leftVolume, float rightVolume) {
        }

        @Override
        public void onSurfaceTextureAvailable(android.graphics.SurfaceTexture surface, int width, int height) {
        }

        @Override
        public void onSurfaceTextureSizeChanged(android.graphics.SurfaceTexture surface, int width, int height) {
        }

        @Override
        public boolean onSurfaceTextureDestroyed(android.graphics.SurfaceTexture surface) {
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(android.graphics.SurfaceTexture surface) {
        }
    }

    @After
    public void tearDown() {
        // CURRENT is static; clearing it keeps this test's controller from being seen by the next
        // test.
        MediaController.CURRENT = null;
    }

    @Test
    public void aPausedPlayerWithoutListenerResumesTheSameEngine() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BaseMediaPlayer player = new BaseMediaPlayer(activity);
        player.setUp(new JZDataSource("file:///voice.mp3"), CountingMedia.class);
        // Reset after setUp, so an engine made during setUp is not counted.
        CountingMedia.built = 0;

        player.start();
        player.pause();
        // The second start comes after a pause, on a player with no listener; the asserts show it
        // resumes the existing engine instead of building a new one.
        player.start();

        assertEquals(1, CountingMedia.built);
        assertEquals(MediaController.STATE_PLAYING, player.getState());
    }
}
