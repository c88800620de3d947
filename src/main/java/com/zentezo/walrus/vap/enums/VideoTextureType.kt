package com.zentezo.walrus.vap.enums

/**
 * 视频纹理类型枚举。
 *
 * - [OES]    : GL_TEXTURE_EXTERNAL_OES 外部纹理。
 * - [RGBA_2D]: GL_TEXTURE_2D，软件解码器将 RGBA 帧上传到该纹理。
 */
enum class VideoTextureType(val glTarget: Int) {
    /**
     * Holds the raw GL target constant so the enum can be used without importing the GL classes;
     * it must match the target the texture was created with.
     */
    OES(0x8D65),    // GLES11Ext.GL_TEXTURE_EXTERNAL_OES
    RGBA_2D(0x0DE1) // GLES20.GL_TEXTURE_2D
}
