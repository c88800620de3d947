package okio

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The app's copy of okio's Base64: both alphabets, padding and whitespace, bad input refused. */
class Base64CopyTest {

    @Test
    fun encodesAndDecodesBothAlphabets() {
        val bytes = byteArrayOf(0xfb.toByte(), 0xff.toByte(), 0x01)
        assertEquals("+/8B", encodeBase64(bytes))
        assertEquals("-_8B", encodeBase64(bytes, urlSafeAlphabet))
        assertArrayEquals(bytes, decodeBase64("-_8B"))
        assertArrayEquals("hi".toByteArray(), decodeBase64("aGk=\n"))
        assertNull(decodeBase64("a*b="))
    }

    @Test
    fun hexOfBytesAndInts() {
        assertEquals("0f", byteToHex(0x0f))
        assertEquals("1a2b", intToHex(0x1a2b))
        assertEquals("0", intToHex(0))
    }
}
