/*
 * Drives the square trend feed for a view by asking the model for pages and turning each response
 * into list items. A refresh sends type 1 with no performanceId, while loading more sends type 2
 * with the last performanceId the server returned. Each call sends the trend ids kept from earlier
 * pages as a filter and rebuilds those lists on success. Cards of type 1 become TrendSquareInfo
 * items, cards of type 2 become ad items, and cards of any other type or with no type are dropped.
 */
package com.zentezo.zalnera.trend.mvvm.viewmodel

import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.zalnera.trend.bean.TrendSquareInfo
import com.zentezo.zalnera.trend.mvvm.component.ITrendListComponent
import com.zentezo.zalnera.trend.mvvm.repository.SquareTrendListModel
import com.zalnera.base.model.beans.adv.MediaAdv
import com.zalnera.base.model.beans.adv.MediaAdvItemModel
import com.dorvinia.cylavik.common.base.mvp.BaseObserver
import com.dorvinia.cylavik.common.base.mvp.BasePresenter
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.lzlogan.Logz

/**
 * 广场页presenter
 */
class SquareTrendListPresenter(private val view: ITrendListComponent.ISquareView) : BasePresenter(),
    ITrendListComponent.ISquarePresenter {
    /**
     * Created here rather than passed in, so each presenter has its own model.
     */
    private val model: ITrendListComponent.ISquareTrendsModel =
        SquareTrendListModel()

    /**
     * Updated by any response that carries one, but sent only on load-more; a refresh sends null
     * yet still stores the new value.
     */
    private var performanceId: String? = null
    /**
     * Trend ids of the last refresh page, sent as the filter on the next refresh.
     */
    private val refreshFilterList: MutableList<Long> = ArrayList()
    /**
     * Trend ids of the most recent page, whichever call fetched it, sent as the filter on the next
     * load-more.
     */
    private val loadMoreFilterList: MutableList<Long> = ArrayList()
    override fun loadMoreTrendList() {
        model.requestTrendList(
            2, null, loadMoreFilterList, performanceId,
            object : BaseObserver<ZalneRaBusiness.ResponsePPTrendSquareList>() {
                override fun onSuccess(result: ZalneRaBusiness.ResponsePPTrendSquareList?) {
                    // A null result is ignored, so the view gets neither items nor an error.
                    if (null != result) {
                        // A missing isLastPage field is treated as more pages to come.
                        val isLastPage = if (result.hasIsLastPage()) {
                            result.isLastPage
                        } else false
                        if (result.hasPerformanceId()) {
                            performanceId = result.performanceId
                        }
                        val trendListInfoCardSceneList: MutableList<ItemBean> = ArrayList()
                        // Cleared only on success, so after an error the next load-more resends
                        // the same filter.
                        loadMoreFilterList.clear()
                        for (card in result.cardListList) {
                            // Only type 1 cards that have trend info add an id; a type 1 card
                            // without trend info is still shown but is not filtered.
                            if (card.hasType() && card.type == 1
                                && card.hasTrendInfo()
                            ) {
                                loadMoreFilterList.add(card.trendInfo.trendId)
                            }
                            // Example: cards typed 1, 2 and 3 give two items, the trend then the
                            // ad, in server order, and only the trend's id enters the filter.
                            if (card.hasType()) {
                                if (card.type == 1) {
                                    trendListInfoCardSceneList.add(TrendSquareInfo(card))
                                }
                                if (card.type == 2) {
                                    trendListInfoCardSceneList.add(
                                        MediaAdvItemModel.create(MediaAdv.from(card.ad))
                                    )
                                }
                            }
                        }
                        // The first argument is false here and true in refreshTrendList.
                        view.onTrendListResponse(false, isLastPage, trendListInfoCardSceneList)
                    }
                }

                override fun onError(throwable: Throwable) {
                    super.onError(throwable)
                    Logz.e(throwable)
                    Logz.e("on requestTrendList onError = ")
                    // The flag matches onTrendListResponse: false for load-more.
                    view.onError(false)
                }
            })
    }

    override fun refreshTrendList() {
        model.requestTrendList(
            1, null, refreshFilterList, null,
            object : BaseObserver<ZalneRaBusiness.ResponsePPTrendSquareList>() {
                override fun onSuccess(result: ZalneRaBusiness.ResponsePPTrendSquareList?) {
                    if (null != result) {
                        val isLastPage = if (result.hasIsLastPage()) {
                            result.isLastPage
                        } else false
                        if (result.hasPerformanceId()) {
                            performanceId = result.performanceId
                        }
                        val trendListInfoCardSceneList: MutableList<ItemBean> = ArrayList()
                        refreshFilterList.clear()
                        // Clears the load-more list too, so the next load-more filters exactly the
                        // ids of this refresh page.
                        loadMoreFilterList.clear()
                        for (card in result.cardListList) {
                            if (card.hasType() && card.type == 1
                                && card.hasTrendInfo()
                            ) {
                                loadMoreFilterList.add(card.trendInfo.trendId)
                                refreshFilterList.add(card.trendInfo.trendId)
                            }
                            if (card.hasType()) {
                                if (card.type == 1) {
                                    trendListInfoCardSceneList.add(TrendSquareInfo(card))
                                }
                                if (card.type == 2) {
                                    trendListInfoCardSceneList.add(
                                        MediaAdvItemModel.create(MediaAdv.from(card.ad))
                                    )
                                }
                            }
                        }
                        view.onTrendListResponse(true, isLastPage, trendListInfoCardSceneList)
                    }
                }

                override fun onError(throwable: Throwable) {
                    super.onError(throwable)
                    Logz.e(throwable)
                    Logz.e("on requestTrendList onError = ")
                    // true marks the error as coming from a refresh.
                    view.onError(true)
                }
            })
    }

}
