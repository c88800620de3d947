/*
 * Handles the recently used emotion list response. On code 0 it logs both versions and the list
 * size. It applies the list only when the server version is newer than the local one, and does
 * that on the IO dispatcher in the view model's scope. Any other code is dropped without logging.
 */
package com.zalnera.common.emotion.mvvm

import androidx.lifecycle.viewModelScope
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.itnet.lthrift.service.ITResponse
import com.dordalio.protocol.liveroom.response.ResponseLatelyEmotionList
import com.zalnera.common.log.PPCommonLogServiceProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal fun EmojiViewModel.handleLatelyEmotionListResponse(
    curVersion: Long,
    response: ITResponse<ResponseLatelyEmotionList>,
) {
    MethodTracer.i(46601)
    if (response.code == 0) {
        // A missing payload gives version 0, so any curVersion of 0 or more returns early. For
        // example, curVersion 3 against newVersion 0 returns early.
        val newVersion = response.data?.lastEmotionUpdateTime ?: 0L
        val emotionList = response.data?.emotionList
        // 日志打印获取最近使用表情的版本信息
        PPCommonLogServiceProvider.get().getLogger().i(
            "最近使用表情版本，newVersion=${newVersion}，curVersion=${curVersion}，emotionListCount: ${emotionList?.size}"
        )
        // 如果当前版本不低于最新版本则无需更新
        if (curVersion >= newVersion) {
            MethodTracer.o(46601)
            return
        }
        // 更新数据
        viewModelScope.launch(Dispatchers.IO) {
            // The view model is passed in so the list and the new version can be written back to
            // it.
            applyLatelyEmotionList(emotionList, newVersion, this@handleLatelyEmotionListResponse)
        }
    }
    MethodTracer.o(46601)
}
