/*
 * Builds a callback that sets data to true only when the response holds at least one live room; a
 * null response or a null or empty list sets false.
 */
package com.zentezo.zalnera.livebusiness.kotlin.startlive.mvvm.viewmodel

import androidx.lifecycle.MediatorLiveData
import com.zentezo.zalnera.ZalneRaBusiness

/**
 * 有自己的直播间时才显示封面审核状态。
 */
internal fun showCoverAuditStateObserver(
    data: MediatorLiveData<Boolean>,
): (ZalneRaBusiness.ResponsePPMyLivesInfo?) -> Unit = { info ->
    val list = info?.myLivesList
    if (list?.isNotEmpty() == true) {
        data.setValue(true)
    } else {
        data.setValue(false)
    }
}
