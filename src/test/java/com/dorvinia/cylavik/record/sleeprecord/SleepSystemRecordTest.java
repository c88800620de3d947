/*
 * Checks the capture loop of the sleep recorder against Robolectric's shadow audio input. A source
 * provider records the recorder's recording state on every read. The loop runs on the test thread,
 * so the states are all collected before the assertions run.
 */
package com.dorvinia.cylavik.record.sleeprecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.media.AudioRecord;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * The sleep recorder's capture thread: the microphone it opens is recording when it is read.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SleepSystemRecordTest {

    @After
    public void clearSource() {
        // The source provider is static shadow state; clearing it keeps it from leaking into other
        // tests.
        ShadowAudioRecord.clearSource();
    }

    @Test
    public void theMicrophoneIsRecordingWhenItIsRead() {
        List<Integer> statesAtRead = new ArrayList<>();
        // Each audio record opened gets a source that notes the record's state at read time. The
        // source reports a full buffer read.
        ShadowAudioRecord.setSourceProvider(record -> new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] audioData, int offsetInShorts, int sizeInShorts,
                                        boolean isBlocking) {
                statesAtRead.add(record.getRecordingState());
                return sizeInShorts;
            }
        });
        // Calling run directly keeps the loop on the test thread.
        new SleepSystemRecord().run();
        // Without at least one read, the state loop below would pass with nothing checked.
        assertFalse(statesAtRead.isEmpty());
        for (int state : statesAtRead) {
            assertEquals(AudioRecord.RECORDSTATE_RECORDING, state);
        }
    }
}
