/*
 * Data holder for one song entry in a playlist. It combines facts about the song (ids, name,
 * singer, cover, tags), its place in the playlist (sort, playlist-song relation id, playlist id)
 * and who requested it. It implements the lthrift Struct type. All thirteen properties are
 * nullable vars with @JvmField, so Java callers see public fields.
 */
package fm.lizhi.commons.amusement.ktv.playlist.bean

import com.zentezo.itnet.lthrift.Struct
import kotlin.jvm.JvmField

/**
 * Because songTags is a nullable List, callers must tell null apart from an empty list. Data-class
 * equality compares the lists element by element.
 */
data class PlaylistSong(

        /**
         * 	歌曲 ID
         */
        @JvmField
        var songId: Long?,

        /**
         * 	歌曲名称
         */
        @JvmField
        var songName: String?,

        /**
         * 	第三方平台歌曲 ID
         */
        @JvmField
        var thirdPlatformId: Long?,

        /**
         * 	歌手名称
         */
        @JvmField
        var singer: String?,

        /**
         * 	是否是精品歌曲
         */
        @JvmField
        var copyright: Int?,

        /**
         * 	歌曲图片封面
         */
        @JvmField
        var poster: String?,

        /**
         * 	歌曲在歌单中的排序
         */
        @JvmField
        var sort: Int?,

        /**
         * 	歌单与歌曲关系 ID
         */
        @JvmField
        var playlistSongId: Long?,

        /**
         * 	是否展示歌曲标签
         */
        @JvmField
        var showTag: Boolean?,

        /**
         * 	歌曲标签集合
         */
        @JvmField
        var songTags: List<String>?,

        /**
         * 	点歌用户 ID
         */
        @JvmField
        var userId: Long?,

        /**
         * 歌单 ID
         */
        @JvmField
        var playlistId: Long?,

        /**
         * 点歌用户信息文案描述
         */
        @JvmField
        var userInfoText: String?

) : Struct
