/*
 * A placeholder provider that reports OES as the type and a texture id of 0.
 */
package com.zentezo.walrus.vap.soft

import com.zentezo.walrus.vap.enums.VideoTextureType

/**
 * 空实现，纹理 id 为 0，类型为 OES。
 */
object NullTextureProvider : IVideoTextureProvider {
    override val textureType: VideoTextureType = VideoTextureType.OES
    override val textureId: Int = 0
}
