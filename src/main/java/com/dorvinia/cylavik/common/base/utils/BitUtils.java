package com.dorvinia.cylavik.common.base.utils;

/**
 * Bit tests on flag words, written from its callers (the voice chat room badges: each place a
 * badge may show in is one bit of its flag, named by how far 1 is shifted left).
 */
public class BitUtils {

    /** Whether bit {@code leftMoveIndex} (the bit of {@code 1 << leftMoveIndex}) is set in {@code flag}. */
    public static boolean isBitSet(int flag, int leftMoveIndex) {
        return (flag & (1 << leftMoveIndex)) != 0;
    }
}
