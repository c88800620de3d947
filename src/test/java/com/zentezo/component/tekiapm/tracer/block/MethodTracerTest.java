/*
 * The test marks the trace buffer, records method 42 calling method 43 on the test's thread, marks
 * it again, and copies the entries between the two marks. It then decodes each long entry, where
 * the sign bit tells an entry from an exit and bits 43 to 62 hold the method id, and expects
 * in(42), in(43), out(43), out(42) at the end of the copy.
 */
package com.zentezo.component.tekiapm.tracer.block;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MethodTracerTest {

    /**
     * Bit 63 is the sign bit, so an entry marked by it is negative.
     */
    private static boolean isIn(long entry) {
        return entry < 0; // bit 63
    }

    private static int methodId(long entry) {
        // Worked example: `(1L << 63) | (42L << 43)` is negative, so it is an entry, and its
        // unsigned shift by 43 masked to 20 bits gives 42.
        return (int) ((entry >>> 43) & 0xFFFFF);
    }

    @Test
    public void recordsNestedCallsOnMainThreadBetweenTwoMarks() {
        MethodTracer tracer = MethodTracer.INSTANCE;
        MethodTracer.IndexRecord start = tracer.maskIndex("test-start");

        MethodTracer.i(42);
        MethodTracer.i(43);
        MethodTracer.o(43);
        MethodTracer.o(42);

        MethodTracer.IndexRecord end = tracer.maskIndex("test-end");
        long[] stack = tracer.copyStack(start, end);

        // The copy starts at the mark's own slot (the entry written before it, if any).
        int first = stack.length - 4;
        // Four entries, plus possibly the slot the start mark sits on.
        assertTrue("unexpected length " + stack.length, first == 0 || first == 1);
        boolean[] in = {true, true, false, false};
        int[] ids = {42, 43, 43, 42};
        for (int k = 0; k < 4; k++) {
            long entry = stack[first + k];
            assertEquals("in/out of entry " + k, in[k], isIn(entry));
            assertEquals("method id of entry " + k, ids[k], methodId(entry));
        }
    }
}
