package com.zentezo.zalnera.livebusiness.kotlin.startlive.mvvm.viewmodel

import com.zentezo.zalnera.livebusiness.kotlin.startlive.mvvm.repository.StartLiveProfileRepository

/**
 * 删除动态封面的请求 block，交给 StartLiveProfileViewModel 的请求方法执行。
 */
internal suspend fun deleteDynamicCoverCall(
    repository: StartLiveProfileRepository,
    uploadId: Long,
) = repository.deleteDynamicCover(uploadId)
