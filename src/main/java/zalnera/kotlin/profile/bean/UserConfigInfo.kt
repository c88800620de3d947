/*
 * Holds one user tag (id, name and value) as a serializable data class and converts protocol
 * UserTag messages into it, one at a time or as a list, turning null fields into 0 or empty
 * strings.
 */
package zalnera.kotlin.profile.bean

import com.dordalio.protocol.user.model.UserTag
import java.io.Serializable

data class UserConfigInfo(
    var tagId: Long = 0L,        // 标签ID
    var tagName: String = "",     // 标签名称
    var tagValue: String = ""      // 标签值
) : Serializable{
    companion object {
        // 标签类型
        /**
         * ID
         */
        const val TAGID_ID = 1L
        /**
         * 星座
         */
        const val TAGID_CONSTELLATION = 2L
        /**
         * 城市
         */
        const val TAGID_CITY = 3L
        /**
         * 年龄
         */
        const val TAGID_AGE = 4L
        /**
         * 把pb转化为kotlin对象
         */
        fun formatUserInfo(resp: UserTag?) = resp?.let {
            // A null message gives null; a message whose fields are all null still gives an object
            // with tagId 0 and empty name and value.
            UserConfigInfo(
                tagId = resp.tagId ?: 0,
                tagName = resp.tagName ?: "",
                tagValue = resp.tagValue ?: "",
            )
        }

        /**
         * 把pb转化为kotlin对象
         */
        fun formatUserInfoList( resp: List<UserTag>?): List<UserConfigInfo> {
            // A null input list gives a new empty list rather than null; otherwise each element is
            // converted in order into a fresh mutable list.
            return resp?.let { list ->
                mutableListOf<UserConfigInfo>().apply {
                    list.forEach {
                        formatUserInfo(it)?.let {
                                add(it)
                            }
                    }
                }
            }?:run{
                mutableListOf()
            }
        }
    }
}
