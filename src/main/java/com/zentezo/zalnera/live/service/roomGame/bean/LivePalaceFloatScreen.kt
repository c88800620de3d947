/*
 * An immutable float-screen message: text content plus the id, name and portrait of each listed
 * user.
 */
package com.zentezo.zalnera.live.service.roomGame.bean

data class LivePalaceFloatScreen(val content: String, val userList: List<LivePalaceFloatUserInfo>) {


    data class LivePalaceFloatUserInfo(val id: String, val name: String, val portrait: String)
}
