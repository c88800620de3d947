/*
 * Network-queue callback that reacts only to the end of the one scene stored in it. It unregisters
 * itself from that scene's command id and passes the result to sceneBlock.
 */
package com.zalnera.component.base

import com.zalnera.component.contract.IReqSceneBlock
import com.dorvinia.cylavik.network.LZNetCore
import com.dorvinia.cylavik.network.basecore.ITNetSceneBase
import com.dorvinia.cylavik.network.basecore.ITNetSceneEnd

class SceneEndListener : ITNetSceneEnd {
    var scene: ITNetSceneBase<*>? = null
    var sceneBlock: IReqSceneBlock<ITNetSceneBase<*>?>? = null

    override fun end(errType: Int, errCode: Int, errMsg: String?, scene: ITNetSceneBase<*>?) {
        scene?.takeIf { this.scene == it }?.let {
            // The listener is removed before the callback runs, so one registration leads to at
            // most one onResp call.
            LZNetCore.getQueue().removeSceneEndListener(this.scene!!.cmdId, this)
            try {
                // Exceptions thrown by the block are printed and not propagated to the queue.
                sceneBlock?.onResp(errType, errCode, errMsg, this.scene)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }
}
