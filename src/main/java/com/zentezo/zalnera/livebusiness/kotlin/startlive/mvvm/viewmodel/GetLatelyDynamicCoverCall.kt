package com.zentezo.zalnera.livebusiness.kotlin.startlive.mvvm.viewmodel

import com.zentezo.zalnera.livebusiness.kotlin.startlive.mvvm.repository.StartLiveProfileRepository

/**
 * 获取最近上传的动态封面的请求 block。
 */
internal suspend fun getLatelyDynamicCoverCall(
    repository: StartLiveProfileRepository,
) = repository.getLatelyDynamicCover()
