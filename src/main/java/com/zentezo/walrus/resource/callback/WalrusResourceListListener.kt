/*
 * Callbacks for downloading a list of resources: overall progress as the fraction of items already
 * downloaded, per-item progress from 0 to 1, success or failure for each item, then one completion
 * call.
 */
package com.zentezo.walrus.resource.callback

import androidx.annotation.FloatRange
import com.zentezo.walrus.download.bean.WalrusResourceError
import com.zentezo.walrus.download.bean.WalrusResourceRequest
import com.zentezo.walrus.download.bean.WalrusResourceResult

interface WalrusResourceListListener {
    /**
     * 返回-已下载的item计数/总计数
     */
    fun onTotalProgress(@FloatRange(from = 0.0, to = 1.0) percent: Float)

    fun onItemProgress(
        request: WalrusResourceRequest,
        @FloatRange(from = 0.0, to = 1.0) percent: Float
    )

    fun onItemSuccess(result: WalrusResourceResult)

    fun onItemFail(
        request: WalrusResourceRequest,
        error: WalrusResourceError
    )

    fun onComplete(hasFail: Boolean)
}
