/*
 * Notified with the error when one treasure animation item fails.
 */
package com.zentezo.walrus.bridge.listener

import com.zentezo.walrus.bridge.model.treasure.WalrusTreasurePlayError

interface WalrusAnimTreasureErrorListener {
    fun onItemFail(error: WalrusTreasurePlayError)
}
