package com.dorvinia.cylavik.audio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The recording ring buffer: samples come out in order across the wrap, all-or-nothing. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CycleBufferTest {

    @Test
    public void samplesComeOutInOrderAcrossTheWrap() {
        CycleBuffer buffer = new CycleBuffer(8);
        assertEquals(6, buffer.write(new short[] {1, 2, 3, 4, 5, 6}, 6));
        short[] out = new short[4];
        assertEquals(4, buffer.read(out, 4));
        assertArrayEquals(new short[] {1, 2, 3, 4}, out);

        // 5 more samples run past the end of the array and wrap to its start
        assertEquals(5, buffer.write(new short[] {7, 8, 9, 10, 11}, 5));
        assertEquals(7, buffer.getAvailable());
        short[] rest = new short[7];
        assertEquals(7, buffer.read(rest, 7));
        assertArrayEquals(new short[] {5, 6, 7, 8, 9, 10, 11}, rest);
        assertEquals(0, buffer.getAvailable());
    }

    @Test
    public void refusesWhatDoesNotFitOrIsNotThereYet() {
        CycleBuffer buffer = new CycleBuffer(8);
        // one slot always stays free: 8 samples never fit into 8
        assertEquals(0, buffer.write(new short[8], 8));
        assertEquals(7, buffer.write(new short[7], 7));
        assertEquals(0, buffer.write(new short[1], 1));
        assertEquals(0, buffer.read(new short[8], 8));
        assertEquals(7, buffer.getAvailable());
    }
}
