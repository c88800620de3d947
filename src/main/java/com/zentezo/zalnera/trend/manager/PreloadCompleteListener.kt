/*
 * Removes each completed preload task ID from the wrapper's preloadExecuteTask list and ignores
 * errors; wrapper must be assigned before any callback arrives.
 */
package com.zentezo.zalnera.trend.manager

import com.tencent.rtmp.downloader.ITXVodPreloadListener

class PreloadCompleteListener : ITXVodPreloadListener {
    lateinit var wrapper: TxVodPlayerWrapper

    override fun onComplete(taskID: Int, url: String?) {
        wrapper.preloadExecuteTask.remove(taskID)
    }

    override fun onError(taskID: Int, url: String?, code: Int, msg: String?) {
    }

}
