/*
 * Runs one assist poll: it fetches the TaskAssist parameters, gets assist data for the current id,
 * and returns that data with its page size.
 */
package com.zentezo.zalnera.livebusiness.kotlin.livehome.mvvm.viewmodel

import com.zentezo.zalnera.livebusiness.kotlin.livehome.models.immersive.LiveHomeAssistData

/**
 * 助力数据轮询执行逻辑
 */
private suspend fun HomeImmersiveViewModel.executeAssistPoll(): Pair<LiveHomeAssistData?, Int> {
    val params = getParams("TaskAssist")
    // The id is read once into a local value before the suspending fetch.
    val idSnapshot = currentId
    val result = getAssistData(idSnapshot, params)
    return result to params.pageSize
}
