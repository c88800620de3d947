/*
 * Base type for the gift dispatchers, each of which is an UnPeekLiveData whose value its subclass
 * sets. dispatch routes on params.localSend. The default hooks only trace, so a subclass that
 * overrides one hook ignores gifts from the other source.
 */
package com.zentezo.zalnera.live.service.roomGift.dispatcher

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.common.utils.UnPeekLiveData
import com.dorvinia.cylavik.common.base.models.bean.LiveGiftEffect

abstract class IDispatcher<T> : UnPeekLiveData<T>() {

    /**
     * 需要先判断来源，调用对应的处理方式
     */
    open fun dispatch(effect: LiveGiftEffect, params: PeekParams) {
        MethodTracer.i(14010)
        // localSend true goes to dispatchLocal, and false goes to dispatchExternal.
        if (params.localSend) {
            dispatchLocal(effect, params)
        } else {
            dispatchExternal(effect, params)
        }
        MethodTracer.o(14010)
    }

    protected open fun dispatchLocal(effect: LiveGiftEffect, params: PeekParams) {
        MethodTracer.i(14012)

        MethodTracer.o(14012)
    }

    protected open fun dispatchExternal(effect: LiveGiftEffect, params: PeekParams) {
        MethodTracer.i(14011)

        MethodTracer.o(14011)
    }
}
