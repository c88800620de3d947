package com.zentezo.ktv.lyric.impl

import com.zentezo.ktv.enums.KTVLyricType
import com.zentezo.ktv.lyric.bean.KTVLyricModel
import java.io.File

/**
 * @class IKTVLyricParserInterface
 * @description 歌词解析插件接口，外部依据歌词类型，针对性返回歌词解析类型
 */
interface IKTVLyricParserInterface {


    /**
     * @param lrcFile       解析歌词文件对象
     * @return              解析后的歌词实体对象
     */
    fun parseLyric(lrcFile: File, type: KTVLyricType): KTVLyricModel?
}
