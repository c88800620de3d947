/*
 * Bit helpers on 64-bit flag words. mergeFlags runs mergeBit for bits 0 to 63, so each bit set in
 * addedFlags takes its value from orignalFlags, and every other bit keeps initVal's value.
 * isBitSet tests a single bit.
 */
package com.dorvinia.cylavik.common.base.utils;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public class FlagUtil {

    public static long mergeFlags(long initVal, long orignalFlags, long addedFlags) {
        MethodTracer.i(55461);
        for (int i = 0; i < 64; i++) {
            initVal = mergeBit(initVal, orignalFlags, addedFlags, i);
        }
        MethodTracer.o(55461);
        return initVal;
    }

    /**
     * Example: initVal 0b0110, orignalFlags 0b0001, addedFlags 0b0011 gives 0b0101, since bit 0 is
     * set and bit 1 is cleared. A negative j tests bit 0.
     */
    public static long mergeBit(long initVal, long orignalFlags, long addedFlags, int j) {
        long flag = 1L;
        if (j > 0) {
            flag <<= j;
        }
        if ((addedFlags & flag) == flag) {
            if ((orignalFlags & flag) == flag) {
                initVal |= flag;
            } else {
                initVal &= (flag ^ 0xFFFFFFFF);
            }

        }

        return initVal;
    }

    public static boolean isBitSet(long orignalFlags, int j) {
        long flag = 1L;
        if (j > 0) {
            flag <<= j;
        }
        if ((orignalFlags & flag) == flag) {
            return true;
        }
        return false;
    }
}
