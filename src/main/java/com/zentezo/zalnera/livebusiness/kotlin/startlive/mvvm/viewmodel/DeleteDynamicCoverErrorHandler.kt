/*
 * Handles a failed dynamic-cover delete by writing one error log line; nothing is retried and no
 * state is changed.
 */
package com.zentezo.zalnera.livebusiness.kotlin.startlive.mvvm.viewmodel

import com.zalnera.common.mvvm.v2.helper.ResponseThrowable
import com.dorvinia.cylavik.lzlogan.Logz
import kotlinx.coroutines.CoroutineScope

/**
 * 删除动态封面失败时的处理：只打日志。
 */
internal suspend fun deleteDynamicCoverErrorHandler(
    scope: CoroutineScope,
    throwable: ResponseThrowable,
) {
    val errCode = throwable.errCode
    val errMessage = throwable.errMessage
    val errType = throwable.errType
    // All three fields go into a single line under the view model's tag.
    Logz.tag("StartLiveProfileViewModel").e("deleteDynamicCover errCode = $errCode, errMsg = $errMessage, errType = $errType")
}
