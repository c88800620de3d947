package com.dorvinia.cylavik.record2nd;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dorvinia.cylavik.record.audiomixerclient.AudioRecordListener;
import com.dorvinia.cylavik.record2nd.audiomixerclient.AudioController;
import com.dorvinia.cylavik.record2nd.audiomixerclient.modules.RecorderReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * The second recorder's receiver: one frame set from the music and voice sources is mixed and
 * appended to the controller's record file (the full mix) and music file, the client is asked to
 * save the record state, and the encoder's read-back through the controller gives the mix block,
 * then the end of the file.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RecordReceiverMixTest {

    @Test
    public void frameSetIsMixedIntoTheRecordFileAndReadBack() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getFilesDir();
        List<String> calls = new ArrayList<>();
        AudioRecordListener listener = (AudioRecordListener) Proxy.newProxyInstance(
                AudioRecordListener.class.getClassLoader(), new Class<?>[]{AudioRecordListener.class},
                (proxy, method, args) -> {
                    calls.add(method.getName());
                    return null;
                });
        AudioController controller = new AudioController(listener,
                new File(dir, "rec.pcm").getPath(), new File(dir, "music.pcm").getPath());
        controller.recordMode = AudioController.RecordMode.HEADSETMODE;
        RecorderReceiver receiver = new RecorderReceiver(controller, new File(dir, "out.aac").getPath(), 2, 1);
        receiver.setupWithAudioController(1);

        short[] music = new short[4096];
        for (int i = 0; i < music.length; i++) {
            music[i] = (short) (i % 200 - 100);
        }
        receiver.receiveData(2048, music, 1);

        assertEquals(4096 * 2, controller.recordFile.length());
        assertEquals(4096 * 2, controller.musicFile.length());
        assertEquals(2048, receiver.recordedSamples);
        assertTrue(calls.contains("onSaveRecordState"));
        assertTrue(calls.contains("onRecordPcmData"));

        controller.prepareMixing();
        controller.resetMixing();
        assertArrayEquals(music, controller.readMixedData(false));
        assertNull(controller.readMixedData(false));
    }
}
