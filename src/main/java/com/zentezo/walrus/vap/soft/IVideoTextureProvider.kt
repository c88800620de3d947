/*
 * Exposes which GL texture target and texture id currently hold the video frames.
 */
package com.zentezo.walrus.vap.soft

import com.zentezo.walrus.vap.enums.VideoTextureType

/**
 * 统一的视频纹理提供者接口，用于查询当前纹理状态。
 *
 * - 软件模式（[WalrusSoftDecoder]）：textureType = RGBA_2D，每帧由 FFmpeg 解码后上传。
 */
interface IVideoTextureProvider {
    val textureType: VideoTextureType
    val textureId: Int
}
