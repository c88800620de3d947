/*
 * Runs one fun poll: it fetches the TaskFun parameters, gets fun data for the current id, and
 * returns that data with its page size.
 */
package com.zentezo.zalnera.livebusiness.kotlin.livehome.mvvm.viewmodel

import com.zentezo.zalnera.livebusiness.kotlin.livehome.models.immersive.LiveHomeFunData

/**
 * 趣讲数据轮询执行逻辑
 */
private suspend fun HomeImmersiveViewModel.executeFunPoll(): Pair<LiveHomeFunData?, Int> {
    val params = getParams("TaskFun")
    val idSnapshot = currentId
    val result = getFunData(idSnapshot, params)
    return result to params.pageSize
}
