/*
 * Data holder for a playlist category: id, name and an integer type. All three properties are
 * nullable, and @JvmField exposes them to Java as fields.
 */
package fm.lizhi.commons.amusement.ktv.playlist.bean

import com.zentezo.itnet.lthrift.Struct
import kotlin.jvm.JvmField

data class PlaylistCategory(

        /**
         * 歌单分类Id
         */
        @JvmField
        var categoryId: Long?,

        /**
         * 歌单分类名字
         */
        @JvmField
        var categoryName: String?,

        /**
         * 分类类型
         */
        @JvmField
        var categoryType: Int?

) : Struct
