/*
 * Request struct holding one user id, exposed as a public field.
 */
package fm.lizhi.commons.amusement.ktv.playlist.request

import com.zentezo.itnet.lthrift.Struct
import kotlin.jvm.JvmField

data class GetUserPlaylistCategoryRequest(
    @JvmField var userId: Long,
) : Struct
