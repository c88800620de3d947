/*
 * Stand-in for the Cobub Razor agent's copy of JZlib's Adler-32 combine (com.wbtech.ums.common.gzip,
 * not served), which the app's JZlib calls: zlib's adler32_combine.
 */
package com.wbtech.ums.common.gzip;

final class Adler32Combine {
    private static final long BASE = 65521L;

    private Adler32Combine() {
    }

    static long combine(long adler1, long adler2, long len2) {
        long rem = len2 % BASE;
        long sum1 = adler1 & 0xffffL;
        long sum2 = (rem * sum1) % BASE;
        sum1 += (adler2 & 0xffffL) + BASE - 1;
        sum2 += ((adler1 >> 16) & 0xffffL) + ((adler2 >> 16) & 0xffffL) + BASE - rem;
        if (sum1 >= BASE) sum1 -= BASE;
        if (sum1 >= BASE) sum1 -= BASE;
        if (sum2 >= (BASE << 1)) sum2 -= (BASE << 1);
        if (sum2 >= BASE) sum2 -= BASE;
        return sum1 | (sum2 << 16);
    }
}
