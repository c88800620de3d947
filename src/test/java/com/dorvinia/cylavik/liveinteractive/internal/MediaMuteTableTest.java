package com.dorvinia.cylavik.liveinteractive.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dorvinia.cylavik.audio.MediaContentType;
import com.dorvinia.cylavik.audio.MediaType;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Mute states the live engine keeps per published media and content. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MediaMuteTableTest {

    @Test
    public void muteStatesAreKeptPerMediaAndContent() {
        MediaMuteTable table = new MediaMuteTable();
        assertFalse(table.isMuted(MediaType.audio, MediaContentType.mic));

        table.setMuted(MediaType.audio, MediaContentType.mic, true);
        table.setMuted(MediaType.audio, MediaContentType.player, false);
        assertTrue(table.isMuted(MediaType.audio, MediaContentType.mic));
        assertFalse(table.isMuted(MediaType.video, MediaContentType.mic));

        List<String> reported = new ArrayList<>();
        table.dispatchMuteStates((media, content, muted) -> reported.add(media + "/" + content + "=" + muted));
        assertEquals(2, reported.size());
        assertTrue(reported.contains("audio/mic=true"));
        assertTrue(reported.contains("audio/player=false"));

        table.clear();
        assertFalse(table.isMuted(MediaType.audio, MediaContentType.mic));
    }
}
