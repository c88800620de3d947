package com.zentezo.walrus.vap.soft

/**
 * VAP 播放器视频解码模式。
 *
 * - [HARD]：MediaCodec 硬件解码。
 * - [WALRUS_SW]：FFmpeg 纯软件解码（GL_TEXTURE_2D 纹理上传）。
 */
enum class WalrusVapDecodeMode(val description: String) {
    /**
     * HARD uses MediaCodec, and WALRUS_SW uses FFmpeg to decode each frame into an RGBA_2D
     * texture.
     */
    HARD("MediaCodec Hardware"),
    WALRUS_SW("FFmpeg Software")
}
