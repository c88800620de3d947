package com.zentezo.zalnera.trend.mvvm.viewmodel

import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.zalnera.trend.bean.TrendInfo
import com.zentezo.zalnera.trend.bean.TrendRecommendSquareResult
import com.zentezo.zalnera.trend.common.log.TrendLogServiceProvider
import com.zalnera.base.model.beans.adv.MediaAdv
import com.zalnera.base.model.beans.adv.MediaAdvItemModel
import com.dorvinia.cylavik.authentication.utils.PromptUtil
import com.dorvinia.cylavik.lzlogan.Logz

/**
 * 处理[ZalneRaBusiness.ResponsePPFollowUserTrendList]
 * @param builder [ZalneRaBusiness.ResponsePPFollowUserTrendList.Builder]
 * @param requestType int
 * @param topicId long
 */
private suspend fun TrendRecommendSquareViewModel.handleFollowUserTrendListResponse(
    builder: ZalneRaBusiness.ResponsePPFollowUserTrendList.Builder,
    requestType: Int,
    topicId: Long,
    isRefresh: Boolean
) {
    builder.let { bd ->
        Logz.tag("TrendRecommendSquareViewModel")
            .i(
                "RequestPPFollowUserTrendList: code = ${bd.rcode}" +
                        ", requestType = $requestType" +
                        ", topicId = $topicId" +
                        ", size = ${bd.trendListList?.size}" +
                        ", isLastPage = ${bd.isLastPage}"
            )
        if (bd.rcode == 0) {
            // 提示语： 提示语不为空，则弹出提示语
            bd.prompt?.let {
                PromptUtil.d().h(it)
            }
            // 获取下接口标识
            if (bd.hasPerformanceId()) {
                // The cursor changes only when the response carries performanceId, otherwise the
                // previous cursor stays.
                _paginationCursor = bd.performanceId ?: ""
            }
            TrendLogServiceProvider.get().immersive.i("immersionTrendSwitch = ${bd.immersionTrendSwitch}")
            // 封装动态列表数据
            val trendList = mutableListOf<Any>()
            // 封装契约动态列表数据
            bd.trendListList?.forEach {
                // 封装动态数据，为后续的数据同步管理
                val trendInfo = TrendInfo(it).apply {
                    // The post and any origin post it carries both get the same
                    // immersionTrendSwitch.
                    updateLocalExtra(bd.immersionTrendSwitch)
                    originTrendInfo?.updateLocalExtra(bd.immersionTrendSwitch)
                }
                trendList.add(
                    trendInfo
                )
            }
            // 包含广告，则加入广告
            bd.adList?.forEach { adv ->
                // 条件满足，插入列表指定位置
                if (adv.index >= 0) {
                    // An index past the end appends the ad instead of inserting, since add(index)
                    // would throw there.
                    if (adv.index >= trendList.size) {
                        trendList.add(MediaAdvItemModel.toMediaAdvItemModel(MediaAdv.from(adv)))
                    } else {
                        // Ads are inserted in adList order, so each insert shifts the later items
                        // and the positions of earlier ads.
                        trendList.add(adv.index, MediaAdvItemModel.toMediaAdvItemModel(MediaAdv.from(adv)))
                    }
                }
            }
            // Posts by the same user are folded only on a refresh with requestType 1, and only
            // after ads are placed.
            if (isRefresh && requestType == 1) {
                // 折叠相同用户动态
                val filterFoldedTrendList = filterFoldedTrendList(trendList)
                trendList.clear()
                trendList.addAll(filterFoldedTrendList)
            }
            _trendRecommendSquareLiveData.postValue(
                TrendRecommendSquareResult(
                    isRefresh,
                    trendList,
                    bd.isLastPage
                )
            )
        } else {
            // Error is set with value rather than postValue, so this branch must run on the main
            // thread.
            _errorTrendSquareLiveData.value = true
        }
    }
}
