/*
 * Stand-in for the Cobub Razor agent's copy of JZlib's CRC-32 combine (com.wbtech.ums.common.gzip,
 * not served), which the app's JZlib calls: zlib's crc32_combine (GF(2) matrix method).
 */
package com.wbtech.ums.common.gzip;

final class Crc32Combine {
    private static final int GF2_DIM = 32;

    private Crc32Combine() {
    }

    static long combine(long crc1, long crc2, long len2) {
        if (len2 <= 0) {
            return crc1;
        }
        long[] even = new long[GF2_DIM];
        long[] odd = new long[GF2_DIM];
        // operator for one zero bit in odd
        odd[0] = 0xedb88320L;
        long row = 1;
        for (int n = 1; n < GF2_DIM; n++) {
            odd[n] = row;
            row <<= 1;
        }
        gf2MatrixSquare(even, odd); // two zero bits
        gf2MatrixSquare(odd, even); // four zero bits
        do {
            gf2MatrixSquare(even, odd);
            if ((len2 & 1) != 0) {
                crc1 = gf2MatrixTimes(even, crc1);
            }
            len2 >>= 1;
            if (len2 == 0) {
                break;
            }
            gf2MatrixSquare(odd, even);
            if ((len2 & 1) != 0) {
                crc1 = gf2MatrixTimes(odd, crc1);
            }
            len2 >>= 1;
        } while (len2 != 0);
        crc1 ^= crc2;
        return crc1;
    }

    private static long gf2MatrixTimes(long[] mat, long vec) {
        long sum = 0;
        int index = 0;
        while (vec != 0) {
            if ((vec & 1) != 0) {
                sum ^= mat[index];
            }
            vec >>= 1;
            index++;
        }
        return sum;
    }

    private static void gf2MatrixSquare(long[] square, long[] mat) {
        for (int n = 0; n < GF2_DIM; n++) {
            square[n] = gf2MatrixTimes(mat, mat[n]);
        }
    }
}
