/*
 * Fetches the convenient gift for the current live room and reports it through a caller-supplied
 * callback. The repository request runs inside idlFetch, and the success handler shows any server
 * prompt first. It then passes the effect URL, a show flag and a converted LiveGiftProduct to the
 * callback, or null, false and null when the code is nonzero.
 */
package com.zentezo.zalnera.live.service.roomGift.mvvm

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper
import com.zentezo.zalnera.live.service.roomGift.mvvm.contract.ILiveGiftProductContract
import com.zentezo.zalnera.live.service.roomGift.mvvm.respository.LiveGiftProductRepository
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.dorvinia.cylavik.common.base.models.bean.LiveGiftProduct
import com.dorvinia.cylavik.authentication.utils.PromptUtil

class LiveGiftProductIdlViewModel : BaseV2ViewModel(),
        ILiveGiftProductContract.ILiveGiftProductViewModel {

    private val mRepository: LiveGiftProductRepository by lazy {
        MethodTracer.i(14126);
        var liveGiftProductRepository =  LiveGiftProductRepository()
        MethodTracer.o(14126);
        return@lazy liveGiftProductRepository;
    }

    override fun requestConvenientGift(callback: ((svgaEffectUrl: String?,showConvenientGift: Boolean,LiveGiftProduct?) -> Unit)?) {
        MethodTracer.i(14143);
        idlFetch(
                {
                    // The live id is read from the LivePlayerHelper singleton when the request
                    // runs.
                    mRepository.requestConvenientGift(LivePlayerHelper.getInstance().liveId)
                },
                { response ->
                    response?.data?.prompt?.let {
                        // The prompt is shown before the code is checked, so it appears for both
                        // success and failure codes.
                        PromptUtil.getInstance().showPrompt(it)
                    }
                    if (response!!.code == 0) {
                        response!!.data?.let {
                            // A null showConvenientGift is reported as false; if data is null, the
                            // callback is not invoked.
                            callback?.invoke(it.svgaEffectUrl,it.showConvenientGift ?: false,LiveGiftProduct.from(it.gift));
                        }
                    } else {
                        callback?.invoke(null, false, null);
                    }
                },
                { },
                { }
        )
        MethodTracer.o(14143);
    }
}
