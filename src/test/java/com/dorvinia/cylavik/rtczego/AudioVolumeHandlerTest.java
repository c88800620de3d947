/*
 * Feeds remote and captured sound levels into the volume handler and checks each speaker array it
 * reports to the listener. A dynamic proxy for the listener keeps only the volume indications, in
 * order. The remote levels from the first update are still reported after the later captured-level
 * updates.
 */
package com.dorvinia.cylavik.rtczego;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.dorvinia.cylavik.audio.AudioSpeakerInfo;
import com.dorvinia.cylavik.audio.IRtcEngineListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The Zego engine's sound levels become the app's volume indication: remote streams ("room_user")
 * by user id, the local speaker last; mix streams are skipped; a muted local speaker is left out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AudioVolumeHandlerTest {

    @Test
    public void soundLevelsBecomeSpeakerVolumes() {
        List<AudioSpeakerInfo[]> indications = new ArrayList<>();
        // The proxy answers every listener call with null and stores only the arrays passed to the
        // volume indication.
        IRtcEngineListener listener = (IRtcEngineListener) Proxy.newProxyInstance(
                IRtcEngineListener.class.getClassLoader(), new Class<?>[]{IRtcEngineListener.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("onAudioVolumeIndication")) {
                        indications.add((AudioSpeakerInfo[]) args[0]);
                    }
                    return null;
                });
        AudioVolumeHandler handler = new AudioVolumeHandler();
        handler.setListener(listener);
        // The local user id is set before any update, so the local speaker entry carries 42.
        handler.setLocalUid(42L);

        HashMap<String, Float> levels = new HashMap<>();
        // The number after the room prefix becomes the user id; the mix key is expected to be
        // dropped.
        levels.put("room_1001", 20f);
        levels.put("mix_room", 90f);
        handler.onRemoteSoundLevelUpdate(levels);
        AudioSpeakerInfo[] first = indications.get(0);
        assertEquals(2, first.length);
        assertEquals(1001L, first[0].userId);
        // A remote level of 20 is expected to give volume 35.
        assertEquals(35, first[0].volume);
        assertEquals(42L, first[1].userId);

        handler.onCapturedSoundLevelUpdate(70f);
        AudioSpeakerInfo[] second = indications.get(1);
        assertEquals(42L, second[1].userId);
        // The captured level of 70 updates the local entry to volume 85, and the local entry stays
        // last.
        assertEquals(85, second[1].volume);

        handler.setLocalMuted(true);
        handler.onCapturedSoundLevelUpdate(70f);
        AudioSpeakerInfo[] third = indications.get(2);
        // When muted, the local entry is left out, leaving only the remote speaker.
        assertEquals(1, third.length);
        assertEquals(1001L, third[0].userId);
    }
}
