package com.zentezo.bizarch.dolphin.round.model

/**
 * 歌曲音频的传递方式
 */
sealed class DolphinRoundAudioSource {

    /**
     * 字节数据
     */
    data class AudioData(val data: ByteArray) : DolphinRoundAudioSource()

    /**
     * 文件路径
     */
    data class FilePath(val path: String) : DolphinRoundAudioSource()
}
