/*
 * Runs one main poll: it fetches the TaskMain parameters, gets main data for the current id, and
 * returns that data with its page size.
 */
package com.zentezo.zalnera.livebusiness.kotlin.livehome.mvvm.viewmodel

import com.zentezo.zalnera.livebusiness.kotlin.livehome.models.immersive.LiveHomeMainData

/**
 * 主数据轮询执行逻辑
 */
private suspend fun HomeImmersiveViewModel.executeMainPoll(): Pair<LiveHomeMainData?, Int> {
    val params = getParams("TaskMain")
    val idSnapshot = currentId
    val result = getMainData(idSnapshot, params)
    return result to params.pageSize
}
