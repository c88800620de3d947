/*
 * Publishes a trend and reports the outcome to the view. sendTrend turns media and @-users into
 * request structs, tells the view sending has started, and passes an observer to the model. On a
 * response with rcode 0, SendTrendSaveListener builds a TrendInfo in PPRxDB.setData and stores it
 * on the presenter through setTrendInfo. Its onSuccess then hands that stored TrendInfo and the
 * parsed jump animation to the view. The trendInfo field is the state they share, and it is
 * cleared at the start of every send.
 */
package com.zentezo.zalnera.trend.mvvm.viewmodel

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.zalnera.trend.bean.ITrendMedia
import com.zentezo.zalnera.trend.bean.TrendInfo
import com.zentezo.zalnera.trend.bean.TrendInfoAnimRet
import com.zentezo.zalnera.trend.bean.TrendShareActivitiesBean
import com.zentezo.zalnera.trend.mvvm.component.IPublicTrendComponent
import com.zentezo.zalnera.trend.mvvm.repository.PublicTrendModel
import com.zentezo.zalnera.trend.utils.TrendUtil
import com.zalnera.base.widgets.span.IAtUser
import com.dorvinia.cylavik.common.base.models.bean.CommonEffectInfo
import com.dorvinia.cylavik.common.base.mvp.BasePresenter
import com.dorvinia.cylavik.common.base.mvp.MvpBaseObserver
import com.dorvinia.cylavik.common.base.utils.PPRxDB
import com.dorvinia.cylavik.authentication.utils.PromptUtil
import com.dorvinia.cylavik.lzlogan.Logz

class PublicTrendPresenter constructor(mView: IPublicTrendComponent.IView?) : BasePresenter(), IPublicTrendComponent.IPresenter  {

    private var view: IPublicTrendComponent.IView? = mView
    private var model: IPublicTrendComponent.IModel? = PublicTrendModel()
    /**
     * Result of the current send: cleared by sendTrend, filled by SendTrendSaveListener.setData,
     * and read back when success is reported.
     */
    private var trendInfo: TrendInfo? = null

    override fun sendTrend(
        trendType: Int,
        trendContent: String?,
        trendMedia: List<ITrendMedia>?,
        topicIds: List<Long>?,
        shareAction: String?,
        shareActivitiesBean: TrendShareActivitiesBean?,
        originTrendId: Long?,
        commentSourceTrend: Boolean,
        atUserList: List<IAtUser>?,
        njId: Long?
    ) {
        MethodTracer.i(100613)
        try {
            // Cleared so that a response without a trendId cannot report the previous send's
            // TrendInfo.
            trendInfo = null
            val uploadInfoList = ArrayList<ZalneRaBusiness.structPPUploadInfo>()
            // Media that TrendUtil.toUploadInfo maps to null are dropped, so uploadInfoList can be
            // shorter than trendMedia; a null trendMedia gives an empty list.
            trendMedia?.forEach {
                val uploadInfo = TrendUtil.toUploadInfo(it)
                if (uploadInfo != null) {
                    uploadInfoList.add(uploadInfo)
                }
            }
            val atUserList2 = ArrayList<ZalneRaBusiness.structPPAtUser>()
            if (!atUserList.isNullOrEmpty()) {
                atUserList.forEach {
                    val atUser = ZalneRaBusiness.structPPAtUser.newBuilder().apply {
                        name = it.getName()
                        // A null user id is sent as 0.
                        id = it.getId() ?: 0L
                    }.build()
                    atUserList2.add(atUser)
                }
            }
            val publicTrendObserber = object : MvpBaseObserver<ZalneRaBusiness.ResponsePPPublicTrends>(this) {

                override fun onSuccess(o: ZalneRaBusiness.ResponsePPPublicTrends) {
                    MethodTracer.i(100592)
                    handleResponse(o)
                    MethodTracer.o(100592)
                }

                private fun handleResponse(rsp: ZalneRaBusiness.ResponsePPPublicTrends) {
                    MethodTracer.i(100590)
                    if (rsp.hasPrompt()) {
                        PromptUtil.getInstance().showPrompt(rsp.getPrompt())
                    }
                    // The prompt is shown before rcode is checked, so it appears on success and on
                    // failure alike.
                    doSendTrendResponse(trendType, rsp, trendContent, trendMedia)
                    MethodTracer.o(100590)
                }

                override fun onError(e: Throwable) {
                    MethodTracer.i(100591)
                    super.onError(e)
                    Logz.e(e)
                    // A transport error shows a toast through the view, while an rcode failure
                    // goes to onSendTrendError instead.
                    getView()?.onSendTrendErrorNeedToast()
                    Logz.e("on sendTrend onError = ")
                    MethodTracer.o(100591)
                }
            }
            // The view is told that sending has started before the request is issued.
            view?.onSendingTrend()
            model?.sendTrend(trendContent, uploadInfoList, trendType, originTrendId, atUserList2, publicTrendObserber, topicIds, shareAction, shareActivitiesBean, commentSourceTrend, njId)
        } catch (e: Exception) {
            // Exceptions while building or issuing the request are only logged, and no view
            // callback runs for them.
            Logz.e(e)
        }
        MethodTracer.o(100613)
    }

    private fun doSendTrendResponse(
        trendType: Int,
        rsp: ZalneRaBusiness.ResponsePPPublicTrends,
        trendContent: String?,
        trendMedia: List<ITrendMedia>?
    ) {
        MethodTracer.i(100614)
        // Only an rcode that is present and equal to 0 counts as success; a missing rcode takes
        // the error branch with reSelTopicId.
        if (rsp.hasRcode() && rsp.rcode == 0) {
            Logz.e("on sendTrend onSuccess = rcode = %s", rsp.rcode)
            // On this path the view hears success or failure only through SendTrendSaveListener.
            PPRxDB.setDBData(SendTrendSaveListener(rsp, trendType, trendContent, trendMedia, this))
        } else {
            Logz.e("on sendTrend onFailed = rcode = %s", rsp.rcode)
            view?.onSendTrendError(rsp.reSelTopicId)
        }
        MethodTracer.o(100614)
    }

    /**
     * 解析发送动态返回的跳转动画
     */
    private fun parseJumpAnimEffect(rsp: ZalneRaBusiness.ResponsePPPublicTrends): CommonEffectInfo? {
        MethodTracer.i(100615)
        // Returns null unless jumpAnimUrl is present with a non-empty svgaUrl; apply only closes
        // the trace on both paths.
        return if (rsp.hasJumpAnimUrl() && !(rsp.jumpAnimUrl?.svgaUrl).isNullOrEmpty()) {
            CommonEffectInfo.copyFrom(rsp.jumpAnimUrl)
        } else {
            null
        }.apply {
            MethodTracer.o(100615)
        }
    }

    fun getTrendInfo(): TrendInfo? {
        return trendInfo
    }

    fun getView(): IPublicTrendComponent.IView? {
        return view
    }

    fun setTrendInfo(trendInfo: TrendInfo?) {
        this.trendInfo = trendInfo
    }

    /**
     * Runs the PPRxDB step for a successful send. setData derives the TrendInfo from the response
     * and the sent content and media, and onSuccess or onFail reports the result to the
     * presenter's view.
     */
    private class SendTrendSaveListener(
        private val rsp: ZalneRaBusiness.ResponsePPPublicTrends,
        private val trendType: Int,
        private val trendContent: String?,
        private val trendMedia: List<ITrendMedia>?,
        private val presenter: PublicTrendPresenter
    ) : PPRxDB.RxSetDBDataListener<Boolean>() {

        override fun onSuccess(t: Boolean?) {
            MethodTracer.i(100569)
            super.onSuccess(t)
            Logz.i("on sendTrend save in database success")
            // A null result reports nothing to the view; true means success and false means error.
            t?.let {
                if (it) {
                    // getTrendInfo() is null here if the response had no trendId, because
                    // sendTrend cleared it.
                    presenter.getView()?.onSendTrendSuccess(presenter.getTrendInfo(), TrendInfoAnimRet(rsp.trendId, presenter.parseJumpAnimEffect(rsp)))
                } else {
                    presenter.getView()?.onSendTrendError(rsp.reSelTopicId)
                }
            }
            MethodTracer.o(100569)
        }

        override fun setData(): Boolean {
            MethodTracer.i(100568)
            try {
                // Without a trendId nothing is stored, yet setData still returns true.
                if (rsp.hasTrendId()) {
                    val trendInfo = TrendUtil.createTrendInfo(trendType, rsp.trendId, trendContent, trendMedia)
                    trendInfo.type = trendType
                    val uploadIds = ArrayList<Long>()
                    if (rsp.uploadLicensesCount > 0) {
                        val uploadLicensesList = rsp.uploadLicensesList
                        for (i in 0 until uploadLicensesList.size) {
                            // Each license index is resolved against trendMedia, and ids of 0 or
                            // less are skipped. For example, three licenses resolving to 12, 0 and
                            // 15 give uploadIds [12, 15].
                            val uploadId = TrendUtil.getUploadId(i, uploadLicensesList[i], trendMedia)
                            if (uploadId > 0) {
                                uploadIds.add(uploadId)
                            }
                        }
                    }
                    trendInfo.uploadIds = uploadIds
                    if (rsp.hasBgColor()) {
                        val cardRecord = rsp.bgColor
                        // Gradient colors are copied only when the response carries a non-null
                        // bgColor record.
                        if (cardRecord != null) {
                            val bgColorList = cardRecord.getBgColorList()
                            trendInfo.bgGradientColorList = bgColorList
                        }
                    }
                    // Stored only after every field is filled, so a half-built TrendInfo is never
                    // exposed.
                    presenter.setTrendInfo(trendInfo)
                }
            } catch (e: Exception) {
                Logz.e(e)
                // The trace is closed here because the early return skips the close below.
                MethodTracer.o(100568)
                return false
            }
            MethodTracer.o(100568)
            return true
        }

        override fun onFail() {
            MethodTracer.i(100570)
            super.onFail()
            Logz.i("on sendTrend save in database onFail")
            // Save failure is reported the same way as a non-zero rcode, passing reSelTopicId.
            presenter.getView()?.onSendTrendError(rsp.reSelTopicId)
            MethodTracer.o(100570)
        }
    }

}
