/*
 * Loads a user's trend list page by page. requestTrendList sends the stored performanceId cursor
 * to the model, and its observer shows any prompt and checks rcode. It keeps only trends that
 * carry a state, hands them to the view as a refresh or an appended page, and then saves the new
 * cursor. freshType 1 means refresh: it clears the cursor first, and an empty result is shown as
 * the empty state.
 */
package com.zentezo.zalnera.trend.mvvm.viewmodel

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.zalnera.trend.bean.TrendInfo
import com.zentezo.zalnera.trend.mvvm.component.ITrendListComponent
import com.zentezo.zalnera.trend.mvvm.repository.UserTrendListModel
import com.dorvinia.cylavik.common.base.mvp.BasePresenter
import com.dorvinia.cylavik.common.base.mvp.MvpBaseObserver
import com.dorvinia.cylavik.authentication.utils.PromptUtil
import com.dorvinia.cylavik.lzlogan.Logz

class UserTrendListPresenter constructor(mView: ITrendListComponent.IView?) : BasePresenter(), ITrendListComponent.IPresenter {
    private var view: ITrendListComponent.IView? = mView
    private var model: ITrendListComponent.IModel? = UserTrendListModel()
    /**
     * Paging cursor sent with every request; an empty value means starting from the first page.
     */
    private var performanceId = ""

    override fun requestTrendList(userId: Long, freshType: Int) {
        MethodTracer.i(103454)
        if (freshType == 1) {
            // Clearing the cursor makes a refresh start over from the first page.
            performanceId = ""
        }
        val observer = object : MvpBaseObserver<ZalneRaBusiness.ResponsePPUserTrendList>(this) {

            override fun onError(throwable: Throwable) {
                MethodTracer.i(103418)
                super.onError(throwable)
                Logz.e(throwable)
                Logz.e("on requestTrendList onError = ")
                getView()?.onError()
                MethodTracer.o(103418)
            }

            override fun onSuccess(o: ZalneRaBusiness.ResponsePPUserTrendList) {
                MethodTracer.i(103419)
                handleResponse(o)
                MethodTracer.o(103419)
            }

            private fun handleResponse(rsp: ZalneRaBusiness.ResponsePPUserTrendList) {
                MethodTracer.i(103417)
                if (rsp.hasPrompt()) {
                    PromptUtil.getInstance().showPrompt(rsp.getPrompt())
                }
                if (rsp.hasRcode() && rsp.getRcode() == 0) {
                    Logz.i("on requestTrendList onSuccess = rcode = %s", rsp.getRcode())
                    // The last-page notice comes before the list is delivered.
                    if (rsp.hasIsLastPage() && rsp.isLastPage) {
                        getView()?.onIsLastPage()
                    }
                    val datas = ArrayList<TrendInfo>()
                    if (rsp.trendListCount > 0) {
                        for (trend in rsp.trendListList) {
                            // Trends without a state are dropped, so datas can be shorter than
                            // trendList.
                            if (trend.hasState()) {
                                datas.add(TrendInfo(trend))
                            }
                        }
                    }
                    handleTrendList(datas, freshType)
                    // The cursor is updated after the list is delivered; if the response has none,
                    // the old cursor stays and the next request sends it again.
                    if (rsp.hasPerformanceId()) {
                        performanceId = rsp.performanceId
                    }
                } else {
                    Logz.e("on requestTrendList onFailed = rcode = %s", rsp.rcode)
                    getView()?.onError()
                }
                MethodTracer.o(103417)
            }
        }
        model?.requestTrendList(userId, freshType, performanceId, observer)
        MethodTracer.o(103454)
    }

    private fun handleTrendList(datas: java.util.ArrayList<TrendInfo>, freshType: Int) {
        MethodTracer.i(103453)
        // An empty refresh shows the empty state, while an empty load-more still calls
        // onTrendListResponse with false and an empty list.
        if (datas.isEmpty() && freshType == 1) {
            view?.onTrendListEmpty()
        } else {
            view?.onTrendListResponse(freshType == 1, datas)
        }
        MethodTracer.o(103453)
    }

    fun getView(): ITrendListComponent.IView? {
        return view
    }

    /**
     * Lets a caller replace the cursor that the next requestTrendList will send.
     */
    fun setPerformanceId(performanceId: String) {
        this.performanceId = performanceId
    }
}
