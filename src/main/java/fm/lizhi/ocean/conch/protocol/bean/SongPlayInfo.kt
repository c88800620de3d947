package fm.lizhi.ocean.conch.protocol.bean

import com.zentezo.itnet.lthrift.Struct

/**
 * 歌曲播放信息
 *
 */
data class SongPlayInfo(
    /**
     * 歌曲id
     *
     */
    @JvmField
    var songId: Long?,

    /**
     * 第三方id
     *
     */
    @JvmField
    var thirdPlatformId: Long?,

    /**
     * 歌曲名称
     *
     */
    @JvmField
    var songName: String?,

    /**
     * 歌曲版本号
     *
     */
    @JvmField
    var versionCode: String?,

    /**
     * 第三方歌曲id
     *
     */
    @JvmField
    var thirdSongId: String?,

    /**
     * 是否有原唱伴奏版
     *
     */
    @JvmField
    var pitchType: Boolean?,

    /**
     * 原唱伴奏版地址
     *
     */
    @JvmField
    var pitchUrl: String?,

    /**
     * 歌曲时长
     *
     */
    @JvmField
    var duration: Long?,

    /**
     * 歌词url
     *
     */
    @JvmField
    var lyric: Lyric?,

    /**
     * 封面
     *
     */
    @JvmField
    var poster: String?,

    /**
     * 歌手列表
     *
     */
    @JvmField
    var singerList: List<String>?,

    /**
     * 歌曲播放地址
     *
     */
    @JvmField
    var playUrlList: List<PlayUrl>?,
    /**
     * 会话ID
     */
    @JvmField
    var sid: String?,
    /**
     * 服务下发ticket
     */
    @JvmField
    var ticket: String?,
    /**
     * 资源类型
     */
    @JvmField
    var resourceType: String?,
    /**
     * 原唱伴奏版文件类型
     */
    @JvmField
    var pitchFileType: String?
) : Struct
