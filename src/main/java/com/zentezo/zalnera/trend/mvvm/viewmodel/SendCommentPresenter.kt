/*
 * Sends a comment or reply through the model. On success it builds a local TrendComment from the
 * request arguments and the id the server returns, then passes that comment to the view. A
 * non-zero or missing result code goes to onSendCommentFail, and a transport error goes to
 * onSendException. Both of those hand back the original text. The companion object holds the two
 * comment-type values as mutable properties, each read and write wrapped in method tracing.
 */
package com.zentezo.zalnera.trend.mvvm.viewmodel

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.zalnera.trend.bean.AtUser
import com.zentezo.zalnera.trend.bean.TrendComment
import com.zentezo.zalnera.trend.common.log.TrendLogServiceProvider
import com.zentezo.zalnera.trend.mvvm.component.ISendCommentComponent
import com.zentezo.zalnera.trend.mvvm.repository.SendCommentModel
import com.zentezo.zalnera.trend.utils.TrendUtil
import com.zalnera.base.utils.LoginUserInfoUtil
import com.dorvinia.cylavik.common.base.models.bean.BizImage
import com.dorvinia.cylavik.common.base.mvp.BasePresenter
import com.dorvinia.cylavik.common.base.mvp.MvpBaseObserver
import com.dorvinia.cylavik.authentication.utils.PromptUtil
import com.dorvinia.cylavik.lzlogan.Logz

class SendCommentPresenter(view : ISendCommentComponent.IView?) : BasePresenter(), ISendCommentComponent.IPresenter {
    /**
     * Callers can read the view, but only the presenter can replace it.
     */
    var view: ISendCommentComponent.IView? = view
        private set
    private var model: ISendCommentComponent.IModel? = SendCommentModel()
    companion object {
        /**
         * 评论类型：动态评论为1，动态评论的回复为2
         */
        var COMMENT_TYPE_TREND: Int = 1
            get() {
                MethodTracer.i(36819)
                val commentTypeTrend = field
                MethodTracer.o(36819)
                return commentTypeTrend
            }
            set(value) {
                MethodTracer.i(36820)
                field = value
                MethodTracer.o(36820)
            }
        var COMMENT_TYPE_COMMENT: Int = 2
            get() {
                MethodTracer.i(36821)
                val commentTypeComment = field
                MethodTracer.o(36821)
                return commentTypeComment
            }
            set(value) {
                MethodTracer.i(36822)
                field = value
                MethodTracer.o(36822)
            }
    }

    override fun requestPPSendComment(toTrendId: Long, type: Int, toCommentId: Long?, atUsers: List<ZalneRaBusiness.structPPAtUser>?, content: String?, comment_id: Long, bizImage: BizImage?, contentAtUsers: List<ZalneRaBusiness.structPPAtUser>?, commentType: Int) {
        MethodTracer.i(36826)
        TrendLogServiceProvider.get().commentLog.i("requestPPSendComment. toTrendId = $toTrendId, type = $type, toCommentId = $toCommentId, sourceCommentId= $comment_id, content = $content, bizImage = $bizImage")
        // Only the first at-user is logged. An empty or null list logs null for both fields.
        TrendLogServiceProvider.get().commentLog.d("atUsers: id = ${atUsers?.getOrNull(0)?.id} name = ${atUsers?.getOrNull(0)?.name}")
        val observable = object : MvpBaseObserver<ZalneRaBusiness.ResponsePPSendComment>(this@SendCommentPresenter) {
            override fun onSuccess(t: ZalneRaBusiness.ResponsePPSendComment) {
                MethodTracer.i(36823)
                TrendLogServiceProvider.get().commentLog.i("requestPPSendComment. code = ${t.rcode}, ${t.id}")
                when {
                    // Any prompt is shown before the result code is checked, so it appears on
                    // failures too.
                    t.hasPrompt() -> PromptUtil.getInstance().showPrompt(t.prompt)
                }
                when {
                    t.hasRcode() && t.rcode == 0 -> {
                        when {
                            // When rcode is 0 but the response has no id, neither the success nor
                            // the failure callback is called.
                            t.hasId() -> {
                                // The first argument is the source comment id passed into this
                                // request, not the id the server just assigned.
                                view?.onSendCommentSuccessed(
                                    comment_id,
                                    TrendComment().apply {
                                        id = t.id
                                        this.content = content
                                        createTime = System.currentTimeMillis()
                                        contentAtUser = contentAtUsers?.map { AtUser(it) }
                                        toUser = atUsers?.map { AtUser(it) }
                                        images = bizImage?.let { arrayListOf(it) }
                                        user = TrendUtil.getAuthor(LoginUserInfoUtil.getUserId())
                                        this.commentType = commentType
                                    }
                                )
                            }
                        }
                    }
                    else -> {
                        // The unsent content is returned to the view, for example to keep it in
                        // the input box.
                        view?.onSendCommentFail(content)
                    }
                }
                MethodTracer.o(36823)
            }

            override fun onError(e: Throwable) {
                MethodTracer.i(36824)
                super.onError(e)
                Logz.e(e)
                Logz.e("on requestPPSendComment onError = ")
                view?.onSendException(content)
                MethodTracer.o(36824)
            }
        }
        // Named arguments rename the inputs: atUsers goes as toUserList, contentAtUsers as
        // atUserList, and comment_id as sourceCommentId. When the model is null, no request is
        // made and no callback ever fires.
        model?.requestPPSendComment(
            toTrendId = toTrendId,
            type = type,
            toCommentId = toCommentId,
            toUserList = atUsers,
            content = content,
            sourceCommentId = comment_id,
            responsePPSendComment = observable,
            bizImage = bizImage,
            atUserList = contentAtUsers,
            commentType = commentType,
        )
        MethodTracer.o(36826)
    }
}
