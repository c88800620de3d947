/*
 * Asks a cast-screen view model to poll for one live id on each run of a LiveJobManager repeat
 * task built with the given interval. The task holds the target and passes it back into
 * onTargetRun.
 */
package com.zentezo.zalnera.live.service.roomCastScreen.task

import com.zentezo.zalnera.live.service.common.manager.LiveJobManager
import com.zentezo.zalnera.live.service.roomCastScreen.mvvm.viewmodel.LiveCastScreenViewModel

/**
 * @Description  大屏投影轮询
 **/
class LiveCastScreenPollingTask(
    private val liveId: Long,
    target: LiveCastScreenViewModel?,
    interval: Long
) :
    LiveJobManager.WeakRepeatTask<LiveCastScreenViewModel>(target, interval, false, true) {

    /**
     * The safe cast turns a target of any other type into null, so that run requests nothing.
     */
    override fun onTargetRun(target: Any) {
        requestPolling(target as? LiveCastScreenViewModel)
    }

    fun requestPolling(target: LiveCastScreenViewModel?) {
        target?.requestCastScreenPolling(liveId)
    }
}
