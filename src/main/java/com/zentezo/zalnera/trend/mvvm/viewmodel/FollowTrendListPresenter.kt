/*
 * Loads the followed users' trend feed in pages and turns each response into list items for the
 * view. A refresh request goes out without a cursor. A load-more request sends the performanceId
 * that the newest response stored, so the two calls share that one field. Both success paths wrap
 * each trend in a TrendInfo, apply the response's immersion switch, insert ads at their requested
 * positions, and then tell the view about new data, an empty feed or the last page. Both error
 * paths log the failure and call view.onError().
 */
package com.zentezo.zalnera.trend.mvvm.viewmodel

import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.zalnera.trend.bean.TrendInfo
import com.zentezo.zalnera.trend.mvvm.component.IFollowTrendListComponent
import com.zentezo.zalnera.trend.mvvm.repository.FollowTrendListModel
import com.zalnera.base.model.beans.adv.MediaAdv
import com.zalnera.base.model.beans.adv.MediaAdvItemModel
import com.dorvinia.cylavik.common.base.mvp.BasePresenter
import com.dorvinia.cylavik.common.base.mvp.MvpBaseObserver
import com.dorvinia.cylavik.lzlogan.Logz

class FollowTrendListPresenter (private val view: IFollowTrendListComponent.IView) : BasePresenter(), IFollowTrendListComponent.IPresenter{
    private var model: IFollowTrendListComponent.IModel = FollowTrendListModel()
    /**
     * Paging cursor. It stays empty until a response carries one, and only requestMoreTrendList
     * sends it. Any response that has a performanceId, refresh or load-more, replaces it.
     */
    private var performanceId = ""
    override fun requestMoreTrendList(extraJson: String?) {
        MethodTracer.i(36813)
        model.requestFollowTrendList(extraJson, performanceId, object : MvpBaseObserver<ZalneRaBusiness.ResponsePPFollowUserTrendList>(this@FollowTrendListPresenter) {
            override fun onSuccess(t: ZalneRaBusiness.ResponsePPFollowUserTrendList?) {
                MethodTracer.i(36806)
                if (t != null) {
                    // The cursor is replaced only when the response has the field, so a response
                    // without one keeps the previous cursor for the next page.
                    if (t.hasPerformanceId()) {
                        performanceId = t.performanceId
                    }
                    // An empty page sends no list to the view and skips the ads as well, but the
                    // last-page check below still runs.
                    if (t.trendListCount > 0) {
                        val list = mutableListOf<ItemBean>()
                        t.trendListList.forEach {
                            // The switch is applied to the trend and, when present, to the
                            // original trend it wraps, so both carry the same flag.
                            val trendInfo = TrendInfo(it)
                            //设置沉浸式参数开关
                            trendInfo.updateLocalExtra(t.immersionTrendSwitch)
                            // 设置沉浸式原动态参数开关
                            trendInfo.originTrendInfo?.updateLocalExtra(t.immersionTrendSwitch)
                            list.add(trendInfo)
                        }
                        // 插入广告
                        t.adList.forEach {
                            // Ads are handled in adList order, and each index counts positions in
                            // the list as it is at that moment, including ads already inserted.
                            // Example: with 3 trends, an ad at index 1 lands between the first and
                            // second trend, an ad at index 10 is appended at the end, and a
                            // negative index is dropped.
                            if (it.index >=0) {
                                if (it.index >= list.size) {
                                    list.add(MediaAdvItemModel.toMediaAdvItemModel(MediaAdv.from(it)))
                                } else {
                                    list.add(it.index, MediaAdvItemModel.toMediaAdvItemModel(MediaAdv.from(it)))
                                }
                            }
                        }
                        // This is marked as not a refresh, since the items come from a further
                        // page rather than a fresh load.
                        view.onTrendListResponse(isReFresh = false, datas = list)
                    }
                    // Checked apart from the item count, so an empty final page still reports the
                    // end of the feed.
                    if (t.hasIsLastPage() && t.isLastPage) {
                        view.onIsLastPage()
                    }
                }
                MethodTracer.o(36806)
            }

            override fun onError(e: Throwable) {
                MethodTracer.i(36807)
                // The base observer handles the error first, then the failure is logged and the
                // view is notified.
                super.onError(e)
                Logz.e(e)
                Logz.e("on requestTrendList onError = ")
                view.onError()
                MethodTracer.o(36807)
            }
        })
        MethodTracer.o(36813)
    }

    override fun requestRefreshTrendList(extraJson: String?) {
        MethodTracer.i(36812)
        // Unlike paging, the refresh request gets no performanceId. Its response sets a new cursor
        // for the next load-more call.
        model.requestRefreshFollowTrendList(extraJson, object : MvpBaseObserver<ZalneRaBusiness.ResponsePPFollowUserTrendList>(this@FollowTrendListPresenter) {
            override fun onSuccess(t: ZalneRaBusiness.ResponsePPFollowUserTrendList?) {
                MethodTracer.i(36809)
                if (t != null) {
                    if (t.hasPerformanceId()) {
                        performanceId = t.performanceId
                    }
                    // Unlike the paging path, the list is built even when there are no trends, so
                    // ads alone can fill a refreshed list.
                    val list = mutableListOf<ItemBean>()
                    t.trendListList.forEach {
                        val trendInfo = TrendInfo(it)
                        //设置沉浸式参数开关
                        trendInfo.updateLocalExtra(t.immersionTrendSwitch)
                        // 设置沉浸式原动态参数开关
                        trendInfo.originTrendInfo?.updateLocalExtra(t.immersionTrendSwitch)
                        list.add(trendInfo)
                    }
                    // 插入广告
                    t.adList.forEach {
                        if (it.index >=0) {
                            if (it.index >= list.size) {
                                list.add(MediaAdvItemModel.toMediaAdvItemModel(MediaAdv.from(it)))
                            } else {
                                list.add(it.index, MediaAdvItemModel.toMediaAdvItemModel(MediaAdv.from(it)))
                            }
                        }
                    }
                    // An empty result on refresh is reported with its own callback instead of an
                    // empty data list.
                    if (list.isNotEmpty()) {
                        view.onTrendListResponse(isReFresh = true, datas = list)
                    } else {
                        view.onTrendListEmpty()
                    }
                    if (t.hasIsLastPage() && t.isLastPage) {
                        view.onIsLastPage()
                    }
                }
                MethodTracer.o(36809)
            }

            override fun onError(e: Throwable) {
                MethodTracer.i(36810)
                super.onError(e)
                Logz.e(e)
                Logz.e("on requestTrendList onError = ")
                view.onError()
                MethodTracer.o(36810)
            }
        })
        MethodTracer.o(36812)
    }
}
