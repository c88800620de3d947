/*
 * Parses an already cached lyric file into a LyricDataModel, choosing the parser by the lyric type
 * carried in LyricResourceParam.
 */
package com.zentezo.bizarch.conch.manager

import com.zentezo.bizarch.conch.model.LyricDataModel
import com.zentezo.bizarch.conch.model.LyricResourceParam
import com.zentezo.bizarch.conch.util.LyricParserUtil
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import java.io.File

/**
 * 歌词解析
 *
 * - 将已缓存的歌词文件按歌词类型解析为歌词对象
 *
 * @property cachedLyricFile 缓存中的歌词文件
 * @property lyricParam LyricResourceParam，歌词参数
 *
 * @see MusicResourceManager.fetchLyricsResources 使用此类解析歌词
 */
internal class LyricDataLoader(
    private val cachedLyricFile: File,
    private val lyricParam: LyricResourceParam
) {
    suspend operator fun invoke(): LyricDataModel {
        MethodTracer.i(29301)
        // Parse failures from LyricParserUtil are not caught here and reach the suspending caller.
        val lyricData = LyricParserUtil.parseLyric(cachedLyricFile, lyricParam.type)
        MethodTracer.o(29301)
        return lyricData
    }
}
