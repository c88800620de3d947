/*
 * Builds a callback that picks the start-live cover image: the first live room's image as a full
 * original URL, or the user's avatar URL when there is no room.
 */
package com.zentezo.zalnera.livebusiness.kotlin.startlive.mvvm.viewmodel

import androidx.lifecycle.MediatorLiveData
import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.zalnera.livebusiness.kotlin.common.ext.fullOriginalUrl

/**
 * 有直播间时用第一个直播间的封面图，否则用用户头像。
 */
internal fun userAvatarObserver(
    data: MediatorLiveData<String>,
    model: StartLiveProfileViewModel,
): (ZalneRaBusiness.ResponsePPMyLivesInfo?) -> Unit = { pplLiveInfoResp ->
    val list = pplLiveInfoResp?.myLivesList ?: emptyList()
    val fallback: String? = model.getUserAvatarUrl()
    if (list.isEmpty() || list.size < 1) {
        data.setValue(fallback)
    } else {
        // Only the first room counts, so with rooms [A, B] the image of A is shown.
        val item = list[0]
        val live = item.live
        val resolved = live.image.fullOriginalUrl()
        data.setValue(resolved)
    }
}
