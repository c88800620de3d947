/*
 * Turns each Playlist into a new UserProfileSingSheetBean by copying its id, image URL, aspect
 * ratio and order number, and returns the beans in input order; an empty input gives an empty
 * list.
 */
package com.zentezo.zalnera.user.profile.translate

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.user.profile.bean.UserProfileSingSheetBean
import com.dordalio.protocol.account.bean.Playlist

object UserProfileTranslate {

    fun translatePlaylists(playLists: List<Playlist>) :  List<UserProfileSingSheetBean>{
        MethodTracer.i(60036)
        val list =  mutableListOf<UserProfileSingSheetBean>()
        playLists.forEach {
            val userProfileSingSheetBean = UserProfileSingSheetBean().apply {
                playlistId = it.playlistId
                imgUrl = it.imgUrl
                // A playlist with no aspect ratio is given 1.0, meaning width equals height.
                aspectRatio = it.aspectRatio ?: 1.0
                orderNum = it.orderNum
            }
            list.add(userProfileSingSheetBean)
        }
        MethodTracer.o(60036)
        return list
    }
}
