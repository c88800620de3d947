package com.zentezo.walrus.resource.manager

import com.zentezo.walrus.bridge.model.treasure.WalrusTreasureResourceResult
import com.zentezo.walrus.resource.callback.WalrusTreasureResourceListener

/**
 * The end of a treasure download in [InnerDownloadTreasureOnRequestListGranted]'s form: success
 * hands the caller the result, failure unregisters the caller's listener and answers null with
 * the message.
 */
internal class TreasureDownloadCallback(
    private val manager: WalrusTreasureManager,
    private val listener: WalrusTreasureResourceListener,
    private val result: WalrusTreasureResourceResult
) : (Boolean, String?) -> Unit {

    override fun invoke(success: Boolean, msg: String?) {
        if (success) {
            InnerDownloadTreasureOnRequestListGranted.handleDownloadSuccess(manager, listener, result)
        } else {
            InnerDownloadTreasureOnRequestListGranted.handleDownloadFail(manager, listener, msg)
        }
    }
}
