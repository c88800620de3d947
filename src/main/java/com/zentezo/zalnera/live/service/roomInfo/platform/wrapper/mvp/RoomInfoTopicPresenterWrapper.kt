/*
 * Adapts a LiveTopicPresenter, created once per wrapper, to the contract's three-argument topic
 * callback. Each query starts a presenter load, and invokeBlock spreads the load's two-value
 * answer into the caller's block.
 */
package com.zentezo.zalnera.live.service.roomInfo.platform.wrapper.mvp

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.livebusiness.common.presenters.LiveTopicPresenter
import com.zentezo.zalnera.live.service.roomInfo.platform.contract.scene.IRoomInfoTopicContract
import com.zalnera.component.define.PageSource
import com.zalnera.component.wrapper.BasePresenterWrapper

class RoomInfoTopicPresenterWrapper(livePageSource: PageSource): BasePresenterWrapper(livePageSource), IRoomInfoTopicContract {

    private val presenter = LiveTopicPresenter()

    override fun queryTopic(liveId: Long, block: (String, String, String) -> Unit) {
        MethodTracer.i(14592)
        // The block gets the live's name and text; the presenter gives no third value, so it is empty.
        presenter.loadTopic(liveId) { name, text -> invokeBlock(block, name, text, "") }
        MethodTracer.o(14592)
    }

    override fun onDestroy() {
        MethodTracer.i(14593)
        // Clearing the listener before the base teardown leaves the presenter holding no listener
        // reference once this wrapper is gone.
        presenter.listener = null
        super.onDestroy()
        MethodTracer.o(14593)
    }

    /**
     * Arguments reach function in the order given, so a load result of ("a", "b") becomes
     * function("a", "b", "").
     */
    private fun invokeBlock(function: (String,String,String) -> Unit, streamId: String, topicId:String, topic:String){
        MethodTracer.i(14594)
        function.invoke(streamId, topicId, topic)
        MethodTracer.o(14594)
    }
}
