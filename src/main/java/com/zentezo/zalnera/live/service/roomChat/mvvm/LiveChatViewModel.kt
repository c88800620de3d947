/*
 * Sends a reply to a greeting comment through the live-room service client and reports the
 * outcome. On success it shows any server prompt, passes true to the callback only for code 0, and
 * logs. Whatever the code, it then posts a guide event with true and, five seconds later, one with
 * false. On error it passes false and logs.
 */
package com.zentezo.zalnera.live.service.roomChat.mvvm

import androidx.lifecycle.viewModelScope
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.common.event.LiveChatGuideEvent
import com.dordalio.protocol.liveroom.request.RequestReplyComment
import com.dordalio.protocol.liveroom.service.LiveRoomServiceClient
import com.zalnera.base.utils.PPLogUtil
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.zalnera.idl.getIDLConfig
import com.dorvinia.cylavik.authentication.utils.PromptUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class LiveChatViewModel : BaseV2ViewModel() {

    /**
     * Built and configured on first use, then reused for the life of the view model.
     */
    private val roomServiceLazy = lazy {
        LiveRoomServiceClient().apply {
            setConfig(getIDLConfig())
        }
    }

    private fun getRoomService() = roomService@ run {
        MethodTracer.i(12788)
        val client = roomServiceLazy.value
        MethodTracer.o(12788)
        return@roomService client
    }

    /**
     * With a null callback, only the prompt, logging and guide events happen. The request takes
     * commentType before liveId, which differs from this method's parameter order.
     */
    fun replyGreetComment(
        liveId: Long,
        commentType: Int,
        targetUserId: Long,
        commentId: Long,
        emotionId: Long,
        callback: ((Boolean) -> Unit)? = null
    ) {
        MethodTracer.i(12789)
        idlFetch(request = {
            getRoomService()
                .replyComment(
                    RequestReplyComment(
                        commentType,
                        liveId,
                        targetUserId,
                        commentId,
                        emotionId
                    )
                )
        }, success = {
            if (it.data?.prompt != null) {
                PromptUtil.d().f(it.data?.prompt)
            }
            callback?.invoke(it.code == 0)
            PPLogUtil.logTagged(
                "LiveChatViewModel",
                "replyGreetComment code = ${it.code}, msg = ${it.msg}"
            )

            EventBus.getDefault().post(LiveChatGuideEvent(true))
            viewModelScope.launch(Dispatchers.IO) {
                // Runs in viewModelScope, so if the view model is cleared within five seconds the
                // false event is never posted.
                delay(5000)
                EventBus.getDefault().post(LiveChatGuideEvent(false))
            }

        }, error = {

            callback?.invoke(false)
            PPLogUtil.logTagged(
                "LiveChatViewModel",
                "replyGreetComment error. code = ${it.errCode}, msg = ${it.errMessage}"
            )
        })
        MethodTracer.o(12789)
    }

    companion object {
    }
}
