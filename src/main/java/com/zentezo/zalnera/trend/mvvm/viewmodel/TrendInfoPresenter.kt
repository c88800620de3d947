/*
 * Loads a trend's details and its comment list through a TrendInfoModel and passes the results to
 * an optional view. The performanceId string is shared state: a caller can set it, and each
 * successful comment response can replace it. It is sent with every comment request and is also
 * read as JSON to find sourceTopCommentId. Both request flows first show any server prompt and
 * treat only a present rcode of 0 as success. A non-zero rcode or a thrown error ends in
 * view.onRefreshFail().
 */
package com.zentezo.zalnera.trend.mvvm.viewmodel

import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.zalnera.trend.bean.TrendComment
import com.zentezo.zalnera.trend.bean.TrendInfo
import com.zentezo.zalnera.trend.mvvm.component.ITrendInfoComponent
import com.zentezo.zalnera.trend.mvvm.repository.TrendInfoModel
import com.dorvinia.cylavik.common.base.mvp.BasePresenter
import com.dorvinia.cylavik.common.base.mvp.MvpBaseObserver
import com.dorvinia.cylavik.authentication.utils.PromptUtil
import com.dorvinia.cylavik.lzlogan.Logz
import org.json.JSONObject

class TrendInfoPresenter : BasePresenter, ITrendInfoComponent.IPresenter {
    private var model: ITrendInfoComponent.IModel? = null
    /**
     * Null when the no-argument constructor is used; every view call is null-safe, so results are
     * then silently dropped.
     */
    private var view: ITrendInfoComponent.IView? = null
    /**
     * Starts empty, so the first comment request sends an empty id and parseSourceTopCommentId
     * returns -1.
     */
    private var performanceId: String = ""

    fun getView(): ITrendInfoComponent.IView? = view

    fun setPerformanceId(performanceId: String) {
        this.performanceId = performanceId
    }

    constructor(mView: ITrendInfoComponent.IView?) {
        this.model = TrendInfoModel()
        this.view = mView
    }

    constructor() {
        this.model = TrendInfoModel()
    }

    // performanceId 为 JSON 字符串，解析其中的 sourceTopCommentId，失败时返回 -1
    private fun parseSourceTopCommentId(): Long {
        if (performanceId.length > 0) {
            // Malformed JSON is caught by runCatching and falls through to -1. For example,
            // {"sourceTopCommentId":42} yields 42, and an object without that key yields -1.
            val result = runCatching { JSONObject(performanceId).optLong("sourceTopCommentId", -1) }
            if (result.isSuccess) {
                return result.getOrThrow()
            }
        }
        return -1L
    }

    override fun requestTrendComments(trendId: Long, type: Int, topCommentId: Long) {
        // The performanceId sent here is the value stored by the most recent successful response
        // or by setPerformanceId.
        model?.requestTrendComments(trendId, type, performanceId, topCommentId, object :
            MvpBaseObserver<ZalneRaBusiness.ResponsePPUserTrendComments>(this) {
            override fun onSuccess(ret: ZalneRaBusiness.ResponsePPUserTrendComments) {
                if (ret.hasPrompt()) PromptUtil.getInstance().showPrompt(ret.prompt)
                if (ret.hasRcode() && ret.rcode == 0) {
                    Logz.e("on requestTrendComments onSuccess = rcode = %s", ret.rcode)
                    if (ret.hasPerformanceId()) {
                        // Stored before parseSourceTopCommentId runs below, so the id reported to
                        // the view comes from this response's performanceId.
                        setPerformanceId(ret.performanceId)
                    }
                    val commentList: ArrayList<TrendComment> = ArrayList()
                    // When the count is 0 the view still receives an empty list.
                    if (ret.commentsCount > 0) {
                        for (comment in ret.commentsList) {
                            commentList.add(TrendComment(comment))
                        }
                    }
                    val isLastPage =
                        if (ret.hasIsLastPage()) ret.isLastPage else false
                    val sourceTopCommentId = parseSourceTopCommentId()
                    view?.onTrendCommentResponse(
                        type,
                        commentList,
                        isLastPage, sourceTopCommentId
                    )
                } else {
                    Logz.e("on requestTrendComments onFailed = rcode = %s", ret.rcode)
                    view?.onRefreshFail()
                }
            }

            override fun onError(e: Throwable) {
                // The base observer's handling runs before the view is told about the failure.
                super.onError(e)
                Logz.e(e)
                view?.onRefreshFail()
                Logz.e("on requestTrendComments onError = ")
            }
        })
    }

    override fun requestTrendInfo(trendId: Long) {
        // Uses a null callback, so only the view hears the result.
        requestTrendInfo(trendId, null)
    }

    override fun requestTrendInfo(trendId: Long, callBack: ITrendInfoComponent.OnCheckTrendInfoCallBack?) {
        model?.requestTrendInfo(trendId, object :
            MvpBaseObserver<ZalneRaBusiness.ResponsePPUserTrendInfo>(this) {
            override fun onSuccess(ret: ZalneRaBusiness.ResponsePPUserTrendInfo) {
                if (ret.hasPrompt()) PromptUtil.getInstance().showPrompt(ret.prompt)
                // A success that carries no trendInfo reaches neither the view nor the callback.
                if (ret.hasRcode() && ret.rcode == 0) {
                    Logz.e("on requestTrendInfo onSuccess = rcode = %s", ret.rcode)
                    if (ret.hasTrendInfo()) {
                        view?.onTrendInfoSuccessed(
                            TrendInfo(ret.trendInfo).apply {
                                updateLocalExtra(ret.immersionTrendSwitch)
                            }
                        )
                        // Maps the numeric state to exactly one callback: 2 gives isPublic, 3
                        // gives isDeleted, 4 gives isAuditFail, and any other value, such as 0 or
                        // 1, gives isNotPublc.
                        when (ret.trendInfo.state) {
                            2 -> callBack?.isPublic()
                            3 -> callBack?.isDeleted()
                            4 -> callBack?.isAuditFail()
                            else -> callBack?.isNotPublc()
                        }
                    }
                } else {
                    Logz.e("on requestTrendInfo onFailed = rcode = %s", ret.rcode)
                    view?.onRefreshFail()
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                Logz.e(e)
                Logz.e("on requestTrendInfo onError = ")
                view?.onRefreshFail()
            }
        })
    }

}
