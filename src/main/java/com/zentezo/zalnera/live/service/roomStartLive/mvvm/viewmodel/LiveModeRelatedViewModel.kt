package com.zentezo.zalnera.live.service.roomStartLive.mvvm.viewmodel

import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.zalnera.live.service.roomStartLive.bean.LiveModeBean
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.dorvinia.cylavik.authentication.utils.PromptUtil
import com.dorvinia.cylavik.itnet.remote.PBCoTask
import com.dorvinia.cylavik.network.PBHelper

/**
 * The live modes a room can be opened or switched to (the start-live page's and the room's mode
 * lists), and the room's mode switch. Shared by the views of one activity.
 */
class LiveModeRelatedViewModel : BaseV2ViewModel() {

    companion object {
        /** Guessed ops of the two requests (beside the other PP room requests of 12xxx). */
        private const val OP_GET_LIVE_MODEL_LIST = 12664
        private const val OP_MODEL_SWITCH = 12665
    }

    /**
     * The modes of the room (liveId 0 before a live is opened); the callback gets them in the
     * server's order, or an empty list when the request fails or answers a non-zero rcode.
     */
    fun requestPPGetLiveModelList(liveId: Long, callback: (List<LiveModeBean>) -> Unit) {
        val request = ZalneRaBusiness.RequestPPGetLiveModelList.newBuilder().apply {
            setHead(PBHelper.buildHead())
            setLiveId(liveId)
        }
        val task = PBCoTask(request, ZalneRaBusiness.ResponsePPGetLiveModelList.newBuilder())
        task.setOP(OP_GET_LIVE_MODEL_LIST)
        fetch(task.sendAsync(), { builder ->
            val response = builder.build()
            if (response.hasPrompt()) {
                PromptUtil.getInstance().showPrompt(response.prompt)
            }
            val modes = if (response.rcode == 0) {
                response.liveModesList.map {
                    LiveModeBean(
                        it.liveModeId, it.name, it.desc, it.icon, it.tips, it.bgColor,
                        it.bgColorGradient, it.open, it.isSelected
                    )
                }
            } else {
                emptyList()
            }
            callback(modes)
        }, {
            callback(emptyList())
        })
    }

    /** Switches the room from currMode to targetMode; the callback gets whether the server took it. */
    fun requestZalneRaModelSwitch(liveId: Long, currMode: Int, targetMode: Int, callback: (Boolean) -> Unit) {
        val request = ZalneRaBusiness.RequestZalneRaModelSwitch.newBuilder().apply {
            setHead(PBHelper.buildHead())
            setLiveId(liveId)
            setCurrMode(currMode)
            setTargetMode(targetMode)
        }
        val task = PBCoTask(request, ZalneRaBusiness.ResponseZalneRaModelSwitch.newBuilder())
        task.setOP(OP_MODEL_SWITCH)
        fetch(task.sendAsync(), { builder ->
            val response = builder.build()
            if (response.hasPrompt()) {
                PromptUtil.getInstance().showPrompt(response.prompt)
            }
            callback(response.rcode == 0)
        }, {
            callback(false)
        })
    }
}
