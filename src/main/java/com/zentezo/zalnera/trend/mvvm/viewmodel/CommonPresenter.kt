/*
 * Deletes a comment through CommonModel and reports the result to an optional callback.
 * requestPPDeleteComment builds an MvpBaseObserver tied to this presenter and hands it to the
 * model. The observer shows any server prompt, then treats the reply as success only when rcode is
 * present and equals 0.
 */
package com.zentezo.zalnera.trend.mvvm.viewmodel

import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.zalnera.trend.mvvm.component.ISocialCommon
import com.zentezo.zalnera.trend.mvvm.repository.CommonModel
import com.dorvinia.cylavik.common.base.mvp.BasePresenter
import com.dorvinia.cylavik.common.base.mvp.MvpBaseObserver
import com.dorvinia.cylavik.authentication.utils.PromptUtil
import com.dorvinia.cylavik.lzlogan.Logz

class CommonPresenter : BasePresenter(), ISocialCommon.IPresenter {
    /**
     * Assigned in init, so it is non-null for every instance; the nullable type only forces ?. at
     * the call site.
     */
    private var model: ISocialCommon.IModel? = null
    init {
        model = CommonModel()
    }
    override fun requestPPDeleteComment(id: Long, trendId: Long,callBack: ISocialCommon.OnDelectCommentCallBack?) {
        val observer = object : MvpBaseObserver<ZalneRaBusiness.ResponsePPDeleteComment>(this) {
            override fun onError(e: Throwable) {
                // Runs the base error handling first, then logs and reports failure. With a null
                // callBack, only the logging happens.
                super.onError(e)
                Logz.e(e)
                Logz.e("on requestPPDeleteComment onError = ")
                callBack?.onDelectCommentFail()
            }
            override fun onSuccess(pbResp: ZalneRaBusiness.ResponsePPDeleteComment) {
                handleDeleteCommentResponse(pbResp)
            }

            private fun handleDeleteCommentResponse(rsp: ZalneRaBusiness.ResponsePPDeleteComment) {
                if (rsp.hasPrompt()) {
                    PromptUtil.getInstance().showPrompt(rsp.getPrompt())
                }
                // A reply without rcode counts as failure. On success the callback fires only if
                // the reply carries an id, so a success without an id calls neither callback
                // method.
                if (rsp.hasRcode() && rsp.rcode == 0) {
                    Logz.e("on requestPPDeleteComment onSuccess = rcode = %s", rsp.rcode)
                    if(rsp.hasId()) callBack?.onDelectCommentSuccess(rsp.id)
                } else {
                    callBack?.onDelectCommentFail()
                    Logz.e("on requestPPDeleteComment onFailed = rcode = %s", rsp.rcode)
                }
            }
        }
        model?.requestPPDeleteComment(id,trendId,observer)
    }
}
