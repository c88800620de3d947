/*
 * Sends a like or unlike request for a trend or comment and reports the outcome through an
 * optional callback, not through the view. The observer shows any server prompt first. It then
 * chooses the callback from the result code and the requested operation. Two convenience entry
 * points are provided: a no-argument constructor that builds the presenter without a view, and an
 * overload that runs the request without a callback.
 */
package com.zentezo.zalnera.trend.mvvm.viewmodel

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.zalnera.trend.mvvm.component.ILikeOperationComponent
import com.zentezo.zalnera.trend.mvvm.repository.LikeOperationModel
import com.dorvinia.cylavik.common.base.mvp.BasePresenter
import com.dorvinia.cylavik.common.base.mvp.MvpBaseObserver
import com.dorvinia.cylavik.authentication.utils.PromptUtil
import com.dorvinia.cylavik.lzlogan.Logz

class LikeOperationPresenter(private var view: ILikeOperationComponent.IView?) : BasePresenter(),
    ILikeOperationComponent.IPresenter {
    /**
     * Nullable, so the request call below is skipped when the model is null.
     */
    private var model: ILikeOperationComponent.IModel? = LikeOperationModel()

    override fun requestLikeOperation(type: Int, operation: Int, trendId: Long, commentId: Long, callBack: ILikeOperationComponent.onLikeCallBack?) {
        MethodTracer.i(36817)
        val observable = object : MvpBaseObserver<ZalneRaBusiness.ResponseLikeOperation>(this@LikeOperationPresenter) {
            override fun onSuccess(t: ZalneRaBusiness.ResponseLikeOperation) {
                MethodTracer.i(36814)
                when {
                    // The prompt is shown whenever the server sends one, whether the result below
                    // counts as success or failure.
                    t.hasPrompt() -> PromptUtil.getInstance().showPrompt(t.prompt)
                }
                when {
                    // Only an rcode that is present and equal to 0 counts as success. A missing
                    // rcode falls to the error branch.
                    t.hasRcode() && t.rcode == 0 -> {
                        Logz.e(
                            "on requestLikeOperation onSuccess = rcode = %s",
                            t.rcode
                        )
                        // The reported result follows the requested operation, not the response: 1
                        // maps to liked, 2 to unliked, and any other value to onError even though
                        // the server accepted it.
                        when (operation) {
                            //点赞,取消点赞
                            1 -> callBack?.onLikeSucessed()
                            2 -> callBack?.onUnLikeSucessed()
                            else -> callBack?.onError()
                        }
                    }
                    else -> {
                        callBack?.onError()
                        Logz.e(
                            "on requestLikeOperation onFailed = rcode = %s",
                            t.rcode
                        )

                    }
                }
                MethodTracer.o(36814)
            }

            // Network failure is logged and reported to the callback as an error.
            override fun onError(e: Throwable) {
                MethodTracer.i(36815)
                super.onError(e)
                // Every callback call uses a safe call, so with no callback the failure is only
                // logged.
                callBack?.onError()
                Logz.e(e)
                Logz.e("on requestLikeOperation onError = ")
                MethodTracer.o(36815)
            }
        }
        // The observer is built before the request is made, so it is ready to handle both the
        // success and the error callbacks.
        model?.requestLikeOperation(type, operation, trendId, commentId, observable)
        MethodTracer.o(36817)
    }

    /**
     * Builds a presenter with no view, for callers that only need the callback form.
     */
    constructor() : this(null)

    override fun requestLikeOperation(type: Int, operation: Int, trendId: Long, commentId: Long) {
        MethodTracer.i(36818)
        // Forwards with a null callback, so the outcome is only logged and any prompt is shown.
        requestLikeOperation(type, operation, trendId, commentId, null)
        MethodTracer.o(36818)
    }
}
