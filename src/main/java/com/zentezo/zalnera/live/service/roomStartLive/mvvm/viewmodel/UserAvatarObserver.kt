/*
 * Returns an observer that publishes an image URL to the mediator, picking it from the received
 * lives info or falling back to the view model.
 */
package com.zentezo.zalnera.live.service.roomStartLive.mvvm.viewmodel

import androidx.lifecycle.MediatorLiveData
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.zalnera.live.service.common.utils.getFullOriginalUrl

internal fun StartLiveProfileViewModel.userAvatarObserver(
    data: MediatorLiveData<String>,
): (ZalneRaBusiness.ResponsePPMyLivesInfo?) -> Unit {
    return {
        MethodTracer.i(16135)
        val myLivesList = it?.myLivesList.orEmpty()
        // The size check repeats isNotEmpty. A null response or null list reaches the else branch
        // through orEmpty, and getFullOriginalUrl expands the first room's image.
        if (myLivesList.isNotEmpty() && myLivesList.size >= 1) {
            // Use the cover of the first live room, otherwise fall back to the user's avatar
            val imageUrl = getFullOriginalUrl(myLivesList[0].live.image)
            data.value = imageUrl
        } else {
            data.value = getUserAvatarUrl()
        }
        MethodTracer.o(16135)
    }
}
