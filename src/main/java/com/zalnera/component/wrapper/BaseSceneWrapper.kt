package com.zalnera.component.wrapper

import com.google.protobuf.GeneratedMessageLite
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.component.define.PageSource
import com.zalnera.component.lifecycle.BasePageLifecyclePerception
import com.dorvinia.cylavik.network.LZNetCore
import com.dorvinia.cylavik.network.basecore.ITNetSceneBase
import com.dorvinia.cylavik.network.basecore.ITNetSceneEnd

abstract class BaseSceneWrapper(pageSource: PageSource) : BasePageLifecyclePerception(pageSource) {
    /**
     * Maps each pending scene to the caller's end callback. Both are released when the scene ends
     * or the page is destroyed.
     */
    private val sceneMap by lazy { mutableMapOf<ITNetSceneBase<GeneratedMessageLite>, ITNetSceneEnd>() }
    private val autoRemoveListener = AutoRemoveListenerSceneWrapper()

    override fun onDestroy() {
        MethodTracer.i(49579)
        super.onDestroy()
        sceneMap.forEach {
            LZNetCore.getQueue().cancel(it.key)
            // Removes the listener the same way end() does, for scenes still pending when
            // the page is destroyed.
            LZNetCore.getQueue().removeNetSceneEndListener(it.key.getCmdId(), autoRemoveListener) //! ITNetSceneEnd可复用，__避免无用的ITSceneEnd泄漏__
        }
        MethodTracer.o(49579)
    }


    /*
     * 自动移除已经通知数据完成的scene
     */
    inner class AutoRemoveListenerSceneWrapper : ITNetSceneEnd {
        override fun end(errType: Int, errCode: Int, errMsg: String?, scene: ITNetSceneBase<*>) {
            MethodTracer.i(49574)
            val iterator = sceneMap.iterator()
            while (iterator.hasNext()) {
                val entry = iterator.next()
                // A match needs the same command id and the same scene. Only the first match is delivered
                // and removed.
                if (entry.key.getCmdId() == scene.getCmdId() && scene === entry.key) {
                    entry.value.end(errType, errCode, errMsg, scene)
                    LZNetCore.getQueue().removeNetSceneEndListener(entry.key.getCmdId(), this)
                    iterator.remove()
                    break //! 移除单个即可退出，不为保证遍历安全
                }
            }
            MethodTracer.o(49574)
        }
    }
}
