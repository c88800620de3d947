/*
 * Asks the server to perform a PK mic operation for a live room and reports success through a
 * callback. A lazily created repository builds the call, and fetch handles the reply on the
 * success path and the failure path.
 */
package com.zentezo.zalnera.live.service.roomPk.viewmodel

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.roomPk.repository.LiveCrossRoomPKRepository
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.dorvinia.cylavik.authentication.utils.PromptUtil

class LiveCrossRoomPKViewModel : BaseV2ViewModel() {

    private val mRepository: LiveCrossRoomPKRepository by lazy {
        MethodTracer.i(15193)
        MethodTracer.i(15192)
        LiveCrossRoomPKRepository().also {
            MethodTracer.o(15192)
            MethodTracer.o(15193)
        }
    }

    fun requestOperatePKMic(liveId: Long, operate: Int, onResult: (success: Boolean) -> Unit) {
        MethodTracer.i(15201)
        // On a reply, any server prompt is shown first; success then needs rcode present and equal
        // to 0, so a missing rcode reports false.
        fetch(mRepository.requestPKMicOperation(liveId, operate), {
            if (it.hasPrompt()) {
                PromptUtil.getInstance().showPrompt(it.prompt)
            }
            onResult(it.hasRcode() && (it.rcode == 0))
        }) {
            // The failure path reports false without showing any prompt.
            onResult(false)
        }
        MethodTracer.o(15201)
    }
}
