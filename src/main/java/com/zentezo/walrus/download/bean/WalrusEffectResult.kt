/*
 * Result of an effect download, carrying the effect id and its monitoring task id.
 */
package com.zentezo.walrus.download.bean

data class WalrusEffectResult(var effectId: String = "", var monitorTaskId: String = "") :
    WalrusResourceResult()
