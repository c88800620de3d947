/*
 * Acts as a no-argument function object that builds the data repository for the recommended trend
 * list.
 */
package com.zentezo.zalnera.trend.mvvm.viewmodel

import com.zentezo.zalnera.trend.mvvm.repository.TrendRecommendSquareRepository

/**
 * 推荐动态列表数据仓库 Factory
 */
internal object TrendRecommendSquareRepositoryFactory :
    () -> TrendRecommendSquareRepository {
    override fun invoke(): TrendRecommendSquareRepository {
        // Nothing is cached, so every invocation returns a separate repository instance.
        return TrendRecommendSquareRepository()
    }
}
