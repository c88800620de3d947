/*
 * Holds everything an adapter's prepare call receives: the song bytes with their length, lyric and
 * pitch text, difficulty, pitch interval and crop offsets. The defaults are NORMAL, 100 ms, 0 and
 * 0.
 */
package com.zentezo.bizarch.dolphin.vocalcore.model

import com.zentezo.bizarch.dolphin.vocalcore.enums.DolphinPitchScoreDifficulty
import java.nio.ByteBuffer

/**
 * 准备Token
 * 
 * 包含引擎准备所需的所有数据，由桥接层准备并传入
 * 
 * @param structId 准备ID
 * @param songData 解密后的歌曲文件数据（ByteBuffer）
 * @param songDataLength 歌曲数据实际长度（从0开始）
 * @param lyricContent 保存在本地的歌词内容，lrc 文件格式
 * @param pitchContent 保存在本地的音高分析文件内容，json 文件格式
 * @param level 得分难度枚举
 * @param pitchValueInterval 音高采集间隔、归一化音高间隔，单位毫秒
 * @param songCropStartMs 音源文件剪切起始偏移量，单位毫秒
 * @param songCropEndMs 音源文件剪切结束偏移量，单位毫秒
 */
data class DolphinPrepareToken(
    val structId: String,
    val songData: ByteBuffer,
    val songDataLength: Int,
    val lyricContent: String,
    val pitchContent: String,
    val level: DolphinPitchScoreDifficulty = DolphinPitchScoreDifficulty.NORMAL,
    val pitchValueInterval: Int = 100,
    val songCropStartMs: Int = 0,
    val songCropEndMs: Int = 0
) {
    companion object {
        /**
         * 从 ByteArray 创建 PrepareToken（辅助方法）
         */
        fun fromByteArray(
            structId: String,
            songData: ByteArray,
            lyricContent: String,
            pitchContent: String,
            level: DolphinPitchScoreDifficulty = DolphinPitchScoreDifficulty.NORMAL,
            pitchValueInterval: Int = 100,
            songCropStartMs: Int = 0,
            songCropEndMs: Int = 0
        ): DolphinPrepareToken {
            // Heap buffer sized exactly to the array, and put copies the bytes. Later writes to
            // songData therefore do not reach the token.
            val buffer = ByteBuffer.allocate(songData.size)
            buffer.put(songData)
            // After put, the position equals the size. For 4 bytes it moves from 4 back to 0 while
            // the limit stays 4, so a reader sees every byte.
            buffer.rewind()
            // songDataLength comes from the array size, so it matches the buffer's capacity and
            // limit.
            return DolphinPrepareToken(
                structId = structId,
                songData = buffer,
                songDataLength = songData.size,
                lyricContent = lyricContent,
                pitchContent = pitchContent,
                level = level,
                pitchValueInterval = pitchValueInterval,
                songCropStartMs = songCropStartMs,
                songCropEndMs = songCropEndMs
            )
        }
    }
}
