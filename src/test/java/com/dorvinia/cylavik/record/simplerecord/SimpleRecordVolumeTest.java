package com.dorvinia.cylavik.record.simplerecord;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The simple recorder's level meter: each VAD frame's mean absolute amplitude over full scale,
 * times five, capped at 1 (what the listener's onRecordCurrentVolume receives).
 */
public class SimpleRecordVolumeTest {

    @Test
    public void quietSpeechMovesTheMeterAndLoudFramesCapAtOne() {
        SimpleRecordProcess process = new SimpleRecordProcess();
        short[] quiet = new short[320];
        for (int i = 0; i < quiet.length; i++) {
            quiet[i] = (short) (i % 2 == 0 ? 3277 : -3277);
        }
        assertEquals(3277f / Short.MAX_VALUE * 5f, process.calculateVolume(quiet), 1e-4f);

        short[] loud = new short[320];
        java.util.Arrays.fill(loud, (short) 20000);
        assertEquals(1f, process.calculateVolume(loud), 0f);
        assertEquals(0f, process.calculateVolume(null), 0f);
    }
}
