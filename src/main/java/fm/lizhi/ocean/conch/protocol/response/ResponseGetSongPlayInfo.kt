package fm.lizhi.ocean.conch.protocol.response

import com.zentezo.itnet.lthrift.Struct
import fm.lizhi.ocean.conch.protocol.bean.Lyric
import fm.lizhi.ocean.conch.protocol.bean.PlayUrl

/**
 * 获取歌曲播放信息
 */
data class ResponseGetSongPlayInfo(
    // 歌曲id
    @JvmField
    var songId: Long?,

    // 第三方平台id
    @JvmField
    var thirdPlatformId: Long?,

    // 歌名
    @JvmField
    var songName: String?,

    // 版本号
    @JvmField
    var versionCode: String?,

    // 第三方歌曲id
    @JvmField
    var thirdSongId: String?,

    // 升降调类型
    @JvmField
    var pitchType: Boolean?,

    // 升降调文件地址
    @JvmField
    var pitchUrl: String?,

    // 时长
    @JvmField
    var duration: Long?,

    // 歌词
    @JvmField
    var lyric: Lyric?,

    // 海报
    @JvmField
    var poster: String?,

    // 歌手
    @JvmField
    var singerList: List<String>?,

    // 链接
    @JvmField
    var playUrlList: List<PlayUrl>?,

    // 标志
    @JvmField
    var sid: String?,

    // 票据
    @JvmField
    var ticket: String?,

    // 类型
    @JvmField
    var resourceType: String?,

    // 升降调文件类型
    @JvmField
    var pitchFileType: String?
) : Struct
