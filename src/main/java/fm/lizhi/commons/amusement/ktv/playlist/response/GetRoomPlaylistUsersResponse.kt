/*
 * Response struct returning a nullable userList of OnSeatPlaylistUserInfo with a nullable Prompt;
 * @JvmField makes both fields public and mutable.
 */
package fm.lizhi.commons.amusement.ktv.playlist.response

import com.zentezo.itnet.lthrift.Struct
import fm.lizhi.commons.amusement.ktv.playlist.bean.OnSeatPlaylistUserInfo
import fm.lizhi.commons.amusement.protocol.common.Prompt
import kotlin.jvm.JvmField

data class GetRoomPlaylistUsersResponse(
    @JvmField var userList: List<OnSeatPlaylistUserInfo>?,
    @JvmField var prompt: Prompt?,
) : Struct
