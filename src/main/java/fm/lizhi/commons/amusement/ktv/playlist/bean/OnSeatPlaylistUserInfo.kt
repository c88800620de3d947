/*
 * Data holder for one seated user in a KTV playlist view: identity, seat index, certification and
 * voice images, signature and request-count text. It implements the lthrift Struct type. All ten
 * properties are nullable vars marked @JvmField, so Java code reads and writes them as public
 * fields.
 */
package fm.lizhi.commons.amusement.ktv.playlist.bean

import com.zentezo.itnet.lthrift.Struct
import kotlin.jvm.JvmField

/**
 * As a data class, equals, hashCode and copy cover all ten properties, and two null values count
 * as equal.
 */
data class OnSeatPlaylistUserInfo(

        /**
         * 	用户 id
         */
        @JvmField
        var userId: Long?,

        /**
         * 	名字
         */
        @JvmField
        var name: String?,

        /**
         * 	头像
         */
        @JvmField
        var avatar: String?,

        /**
         * 	麦位
         */
        @JvmField
        var seatIndex: Int?,

        /**
         * 	歌手认证
         */
        @JvmField
        var certificationSingerUrl: String?,

        /**
         * 	声音类型
         */
        @JvmField
        var certificationTypeUrl: String?,

        /**
         * 	个性签名
         */
        @JvmField
        var signature: String?,

        /**
         * 	声音类型主题
         */
        @JvmField
        var voiceType: String?,

        /**
         * 	声音类型标签图
         */
        @JvmField
        var voiceUrl: String?,

        /**
         * 用户点歌次数文案
         */
        @JvmField
        var userOrderCountText: String?

) : Struct
