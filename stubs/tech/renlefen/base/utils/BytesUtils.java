// Stand-in for the SUD game SDK's byte helpers (tech.renlefen.base.utils; served by no registry).
package tech.renlefen.base.utils;

public final class BytesUtils {
    private BytesUtils() {
    }

    /** Four bytes as a big-endian int (the speech protocol's frame fields). */
    public static int bytesToInt(byte[] b) {
        return ((b[0] & 0xFF) << 24) | ((b[1] & 0xFF) << 16) | ((b[2] & 0xFF) << 8) | (b[3] & 0xFF);
    }
}
