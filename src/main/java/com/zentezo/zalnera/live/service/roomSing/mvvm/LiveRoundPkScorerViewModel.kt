/*
 * Sends a judge-seat application for a live room through a MusicServiceClient and reports the
 * outcome to an optional callback. A zero response code yields the join-seat result and a gift
 * product. Any other code, or an error, yields 0 and null.
 */
package com.zentezo.zalnera.live.service.roomSing.mvvm

import com.dordalio.protocol.activity.request.RequestApplyJudgeSeat
import com.dordalio.protocol.activity.service.MusicServiceClient
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.zalnera.idl.getIDLConfig
import com.dorvinia.cylavik.common.base.models.bean.LiveGiftProduct

/**
 * PK 评委 ViewModel
 */
class LiveRoundPkScorerViewModel : BaseV2ViewModel() {

    companion object

    /**
     * Built on first use and configured with the IDL config before any request goes out.
     */
    private val musicServiceClient: MusicServiceClient by lazy {
        MusicServiceClient().apply {
            setConfig(getIDLConfig())
        }
    }

    /**
     * 选择做评委
     */
    fun requestApplyJudgeSeat(
        liveId: Long,
        callback: ((Int, LiveGiftProduct?) -> Unit)? = null,
    ) {
        idlFetch(
            onRequest = {
                musicServiceClient.ApplyJudgeSeat(RequestApplyJudgeSeat(liveId))
            },
            onResponse = {
                if (it.code == 0) {
                    // Missing data or a missing join-seat result is reported as 0.
                    callback?.invoke(it.data?.joinSeatResult ?: 0, LiveGiftProduct.from(it?.data?.gift))
                } else {
                    callback?.invoke(0, null)
                }
            },
            onError = {
                callback?.invoke(0, null)
            }
        )
    }

}
