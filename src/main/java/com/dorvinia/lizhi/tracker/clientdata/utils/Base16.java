package com.dorvinia.lizhi.tracker.clientdata.utils;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

/**
 * Decodes hex strings whose underlying bytes are stored bit-inverted.
 */
public class Base16 {

    /**
     * Parses the given hex string, inverts every byte and returns the result as a string.
     *
     * @param hexBytes The hex string
     * @return The decoded string
     */
    public static String decodeHex(final String hexBytes) {
        MethodTracer.i(104586);
        // The inverted bytes are turned into text with the platform default charset.
        String result = new String(invertBytes(parseHexBytes(hexBytes)));
        MethodTracer.o(104586);
        return result;
    }

    /**
     * Parses the given hex code string into a byte array.
     *
     * @param hexBytes The hex string
     * @return The decoded byte array
     */
    private static byte[] parseHexBytes(final String hexBytes) {
        MethodTracer.i(104584);
        // Two hex characters make one byte, so an odd trailing character fails in new
        // String(bytes, i, 2) and a non-hex pair throws NumberFormatException.
        final byte[] bytes = hexBytes.getBytes();
        final int lengthOfOriginal = bytes.length;

        // Output holds one byte per character pair; an empty string yields an empty array.
        byte[] results = new byte[lengthOfOriginal / 2];

        for (int i = 0; i < lengthOfOriginal; i += 2) {
            String byteHex = new String(bytes, i, 2);
            // Parsing allows 0 to 255, and the cast folds values above 127 into negative bytes.
            results[i / 2] = (byte) Integer.parseInt(byteHex, 16);
        }

        MethodTracer.o(104584);
        return results;
    }

    /**
     * Invert the bits in the given byte array.
     *
     * @param byteArray The array to invert
     * @return The inverted array
     */
    private static byte[] invertBytes(final byte[] byteArray) {
        byte[] result = new byte[byteArray.length];

        for (int i = 0; i < byteArray.length; i++) {
            // Applying the bitwise complement twice restores the input, so the same method encodes
            // and decodes.
            result[i] = (byte) ~byteArray[i];
        }

        return result;
    }
}
