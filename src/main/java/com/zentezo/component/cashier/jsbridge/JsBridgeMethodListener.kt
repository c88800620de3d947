package com.zentezo.component.cashier.jsbridge

import com.zentezo.component.cashier.jsbridge.bean.JsbCallbackDetail

/** Handles the bridge calls that the cashier web view receives from its page. */
interface JsBridgeMethodListener {
    fun onReceivedJsbMessage(
        pageUrl: String,
        method: String,
        params: String,
        callback: (JsbCallbackDetail) -> Unit
    )

    fun onDestroy()
}
