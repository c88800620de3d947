package com.zentezo.zalnera.live.service.roomSing.mvvm

import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper
import com.zentezo.zalnera.live.service.roomSing.mvvm.repository.LiveRoomSingSheetRepository
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.dorvinia.cylavik.authentication.utils.PromptUtil
import com.dorvinia.cylavik.lzlogan.Logz

/**
 * The sing stage's seat operations of the room (taking a singer on or off the stage), which the
 * seat containers of the sing modes ask for; the server's prompt is shown, and the callback, when
 * given, learns whether the operation went through.
 */
class LiveRoomSingSheetViewModel : BaseV2ViewModel() {

    private val repository by lazy { LiveRoomSingSheetRepository() }

    fun operationSingStageSeat(
        operateUserId: Long,
        source: Int,
        singRecordId: Long?,
        operation: Int,
        onCallBack: ((success: Boolean) -> Unit)? = null
    ) {
        val liveId = LivePlayerHelper.getInstance().liveId
        idlFetch(
            onRequest = {
                repository.operateSingStageSeat(liveId, operateUserId, source, singRecordId, operation)
            },
            onResponse = {
                it.data?.prompt?.let { prompt -> PromptUtil.getInstance().showIdlPrompt(prompt) }
                Logz.tag("tag_live_sing_stage").i("operateSingStageSeat operation=$operation, code=${it.code}")
                onCallBack?.invoke(it.code == 0)
            },
            onError = {
                onCallBack?.invoke(false)
            }
        )
    }
}
