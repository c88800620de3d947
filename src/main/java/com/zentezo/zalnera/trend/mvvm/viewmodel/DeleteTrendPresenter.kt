/*
 * Deletes a trend through DelectTrendModel and reports the outcome by trend id. Each request gets
 * its own MvpBaseObserver tied to this presenter. The observer shows any prompt from the reply and
 * calls onDeleteTrendSucessed only when rcode is present and 0, otherwise onDeleteTrendFail.
 * Request errors also end in onDeleteTrendFail.
 */
package com.zentezo.zalnera.trend.mvvm.viewmodel

import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.zalnera.trend.mvvm.component.IDelectTrendComponent
import com.zentezo.zalnera.trend.mvvm.repository.DelectTrendModel
import com.dorvinia.cylavik.common.base.mvp.BasePresenter
import com.dorvinia.cylavik.common.base.mvp.MvpBaseObserver
import com.dorvinia.cylavik.authentication.utils.PromptUtil
import com.dorvinia.cylavik.lzlogan.Logz

class DeleteTrendPresenter : BasePresenter, IDelectTrendComponent.IPresenter {
    private var model: IDelectTrendComponent.IModel? = null
    /**
     * The one-argument constructor stores this, but this class never reads it. The no-argument
     * constructor leaves it null.
     */
    private var view: IDelectTrendComponent.IView? = null

    constructor(mView: IDelectTrendComponent.IView?) : super() {
        view = mView
        model = DelectTrendModel()
    }

    constructor() : super() {
        model = DelectTrendModel()
    }

    override fun requestDeleteTrend(trendId: Long) {
        // The request is still sent, but with no callback the outcome is only logged and any
        // prompt shown.
        requestDeleteTrend(trendId, null)
    }

    override fun requestDeleteTrend(
        trendId: Long,
        callBack: IDelectTrendComponent.onDelectCallBack?
    ) {
        val observer = object : MvpBaseObserver<ZalneRaBusiness.ResponsePPDeleteTrend>(this) {
            override fun onError(e: Throwable) {
                super.onError(e)
                Logz.e(e)
                Logz.e("on requestDeleteTrend onError = ")
                callBack?.onDeleteTrendFail(trendId)
            }

            override fun onSuccess(pbResp: ZalneRaBusiness.ResponsePPDeleteTrend) {
                handleDeleteTrendResponse(pbResp)
            }

            private fun handleDeleteTrendResponse(rsp: ZalneRaBusiness.ResponsePPDeleteTrend) {
                if (rsp.hasPrompt()) {
                    PromptUtil.getInstance().showPrompt(rsp.getPrompt())
                }
                if (rsp.hasRcode() && rsp.rcode == 0) {
                    Logz.e("on requestDeleteTrend onSuccess = rcode = %s", rsp.rcode)
                    // trendId comes from the enclosing call, not from the reply, so both callbacks
                    // report the id that was requested.
                    callBack?.onDeleteTrendSucessed(trendId)
                } else {
                    callBack?.onDeleteTrendFail(trendId)
                    Logz.e("on requestDeleteTrend onFailed = rcode = %s", rsp.rcode)
                }
            }
        }
        model?.requestDeleteTrend(trendId, observer)
    }

}
