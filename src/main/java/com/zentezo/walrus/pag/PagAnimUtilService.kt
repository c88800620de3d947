/*
 * Implements the frame-extraction service by handing each request to PAGHelper.getFrame on the
 * activity's UI thread.
 */
package com.zentezo.walrus.pag

import android.app.Activity
import com.zentezo.walrus.bridge.extention.WalrusGetFrameCallback
import com.zentezo.walrus.bridge.service.AnimUtilService
import com.zentezo.walrus.common.dynamic.WalrusDynamicEntity
import com.zentezo.walrus.common.utils.WalrusLog
import java.io.File
class PagAnimUtilService : AnimUtilService {
    private val TAG = "PagAnimUtilService"
    override fun getFrameIndexOf(
        activity: Activity,
        file: File,
        index: Int,
        dynamicEntity: WalrusDynamicEntity?,
        width: Float,
        height: Float,
        callback: WalrusGetFrameCallback,
    ) {
        // Posting to the UI thread is needed because getFrame creates and attaches a view; the
        // result arrives later through the callback.
        activity.runOnUiThread {
            WalrusLog.i(TAG, "getFrameIndexOf executeOnWorkThread")
            PAGHelper.getFrame(activity, file, index, dynamicEntity, width, height, callback)
        }
    }

}
