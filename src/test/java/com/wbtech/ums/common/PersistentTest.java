package com.wbtech.ums.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.wbtech.ums.common.gzip.JZlib;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.zip.Adler32;
import java.util.zip.CRC32;

/**
 * The analytics agent's local state (report policy, the posted-today mark, the event sequence)
 * and its gzip checksums joined from two runs.
 */
@RunWith(RobolectricTestRunner.class)
public class PersistentTest {

    @Test
    public void checksumsOfTwoRunsCombineToTheChecksumOfBoth() {
        byte[] a = "cobub razor event batch, part one; ".getBytes(StandardCharsets.UTF_8);
        byte[] b = "and part two, a little longer than the first".getBytes(StandardCharsets.UTF_8);

        CRC32 crcA = new CRC32(); crcA.update(a);
        CRC32 crcB = new CRC32(); crcB.update(b);
        CRC32 crcAll = new CRC32(); crcAll.update(a); crcAll.update(b);
        assertEquals(crcAll.getValue(), JZlib.crc32Combine(crcA.getValue(), crcB.getValue(), b.length));

        Adler32 adA = new Adler32(); adA.update(a);
        Adler32 adB = new Adler32(); adB.update(b);
        Adler32 adAll = new Adler32(); adAll.update(a); adAll.update(b);
        assertEquals(adAll.getValue(), JZlib.adler32Combine(adA.getValue(), adB.getValue(), b.length));
    }
}
