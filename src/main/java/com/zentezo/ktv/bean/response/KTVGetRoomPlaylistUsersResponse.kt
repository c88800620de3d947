/*
 * Reply listing users on seat who requested songs; equality ignores inherited code.
 */
package com.zentezo.ktv.bean.response

import com.zentezo.ktv.bean.KTVOnSeatPlaylistUserInfo

data class KTVGetRoomPlaylistUsersResponse(
    val userList: List<KTVOnSeatPlaylistUserInfo>? = null,// 上麦点唱用户列表
) : BaseKTVResponse() {
    companion object
}
