package com.dorvinia.audio.player.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

/**
 * The audio player's online temp files: a track's missing byte ranges shrink as parts arrive until
 * none is left; at most ten tracks keep temp files, and an eleventh evicts the least recently used
 * one with its files.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OnlineTempFileUtilsTest {

    @Test
    public void rangesFillUpAndTheOldestTrackIsEvicted() throws Exception {
        ApplicationContext.init(RuntimeEnvironment.getApplication());
        String track = "https://cdn.invalid/audio/track0.mp3";

        OnlineTempFileUtils.setLength(track, 1000);
        assertFalse(OnlineTempFileUtils.updateRange(track, new OnlineTempFileUtils.Range(0, 400)));
        assertEquals(400, OnlineTempFileUtils.findRangeAt(track, 100).start);
        assertEquals(500, OnlineTempFileUtils.findRangeAt(track, 500).start);
        assertTrue(OnlineTempFileUtils.updateRange(track, new OnlineTempFileUtils.Range(400, 999)));

        File cached = new File(OnlineTempFileUtils.getCachedFile(track));
        assertTrue(cached.createNewFile());
        for (int i = 1; i <= 9; i++) {
            Thread.sleep(2);
            OnlineTempFileUtils.getCachedFile("https://cdn.invalid/audio/track" + i + ".mp3");
        }
        assertEquals(10, OnlineTempFileUtils.getTempFileCount());
        assertTrue(cached.exists());

        Thread.sleep(2);
        OnlineTempFileUtils.getTmpFile("https://cdn.invalid/audio/track10.mp3");
        assertEquals(10, OnlineTempFileUtils.getTempFileCount());
        assertFalse(cached.exists());
    }
}
