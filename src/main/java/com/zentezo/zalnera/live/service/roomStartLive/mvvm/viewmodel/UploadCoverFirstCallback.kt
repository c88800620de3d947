/*
 * Ends the view model's loading state by calling stopLoading().
 */
package com.zentezo.zalnera.live.service.roomStartLive.mvvm.viewmodel

/**
 * 上传封面结束后停止加载
 *
 * @receiver StartLiveProfileViewModel
 */
internal suspend fun StartLiveProfileViewModel.finishUploadCoverFirst() {
    stopLoading()
}
