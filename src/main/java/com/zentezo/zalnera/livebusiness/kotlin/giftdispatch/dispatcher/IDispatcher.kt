/*
 * Base for the gift dispatchers: dispatch picks the local or external hook by params.localSend,
 * and a subclass publishes its result by setting the inherited value; both hooks do nothing by
 * default.
 */
package com.zentezo.zalnera.livebusiness.kotlin.giftdispatch.dispatcher

import com.zalnera.common.utils.UnPeekLiveData
import com.dorvinia.cylavik.common.base.models.bean.LiveGiftEffect

abstract class IDispatcher<T> : UnPeekLiveData<T>() {

    open fun dispatch(gift: LiveGiftEffect, params: PeekParams) {
        if (params.localSend) {
            onLocalDispatch(gift, params)
        } else {
            onExternalDispatch(gift, params)
        }
    }

    protected open fun onLocalDispatch(gift: LiveGiftEffect, params: PeekParams) {}
    protected open fun onExternalDispatch(gift: LiveGiftEffect, params: PeekParams) {}
}
