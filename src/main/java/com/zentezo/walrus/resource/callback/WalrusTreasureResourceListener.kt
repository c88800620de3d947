/*
 * One callback carrying a treasure resource result or an error message, both nullable.
 */
package com.zentezo.walrus.resource.callback

import com.zentezo.walrus.bridge.model.treasure.WalrusTreasureResourceResult

interface WalrusTreasureResourceListener{
    fun onResult(result:WalrusTreasureResourceResult?, errorMessage:String?)
}
