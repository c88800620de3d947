package com.zentezo.walrus.vap.soft

import com.zentezo.walrus.common.utils.WalrusLog

/**
 * JNI bridge to libffmpeg_decoder.so — FFmpeg decoder wrapper.
 * All static methods operate on a decoder session stored as a nativeHandle (Long).
 */
object WalrusVapSoftNative {
    private const val TAG = "VAPView.WalrusVapSoftNative"

    /**
     * Set only after a successful load, so a failed load is retried on the next call.
     */
    private var nativeLoaded = false

    /**
     * Lazily loads libffmpeg_decoder.so on first use. If the library is not
     * present, loading fails with UnsatisfiedLinkError — we catch it and
     * return false so the pipeline can skip non-HARD tiers gracefully.
     */
    fun ensureLoaded(): Boolean {
        // Once the library has loaded, later calls return without touching System.loadLibrary.
        if (nativeLoaded) return true
        return try {
            System.loadLibrary("ffmpeg_decoder")
            nativeLoaded = true
            WalrusLog.i(TAG, "libffmpeg_decoder.so loaded")
            true
        } catch (e: UnsatisfiedLinkError) {
            WalrusLog.e(TAG, "libffmpeg_decoder.so NOT available: ${e.message}")
            false
        }
    }

    // Return codes from nDecodeFrame
    const val SUCCESS    = 0
    const val TRY_AGAIN  = -1
    const val ERROR      = -2
    const val EOS        = -3

    /**
     * Initialize an FFmpeg decoder session.
     * @return nativeHandle of the session
     */
    @JvmStatic external fun nInit(): Long

    /**
     * Configure the decoder with codec parameters.
     * @param handle  nativeHandle from nInit()
     * @param codecType  codec type name
     * @param csdBuffers  codec-specific data buffers
     * @param width  video width
     * @param height video height
     * @return true on success
     */
    @JvmStatic external fun nConfigure(handle: Long, codecType: String,
                                       csdBuffers: Array<ByteArray>,
                                       width: Int, height: Int): Boolean

    /**
     * Decode one frame of NAL units.
     * @return SUCCESS (0), TRY_AGAIN (-1), ERROR (-2), or EOS (-3)
     */
    @JvmStatic external fun nDecodeFrame(handle: Long, nal: ByteArray, ptsUs: Long): Int

    /**
     * Get the PTS (microseconds) of the most recently decoded frame.
     */
    @JvmStatic external fun nGetDecodedPtsUs(handle: Long): Long

    /**
     * Flush all buffered/decoded frames from the decoder.
     */
    @JvmStatic external fun nFlush(handle: Long)

    /**
     * Get the current decoded frame as RGBA bytes.
     * @return RGBA byte array, or null on failure
     */
    @JvmStatic external fun nGetFrameRgba(handle: Long): ByteArray?

    /**
     * Release the decoder and frees all native resources.
     */
    @JvmStatic external fun nRelease(handle: Long)
}
