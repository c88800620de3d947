/*
 * Holds one treasure gift's IDs, name, local image and effect paths, animation type (PAG unless
 * given) and monitor task ID; fileMD5 is outside the constructor and can only be set within the
 * module.
 */
package com.zentezo.walrus.download.bean

import com.zentezo.walrus.bridge.WalrusAnimType

data class WalrusTreasureGiftModel(
    var giftId: String = "",
    var effectId: String = "",
    var giftName: String = "",
    var imageLocalPath: String = "",
    var effectLocalPath: String = "",
    var effectType: WalrusAnimType = WalrusAnimType.TYPE_PAG,
    var monitorTaskId: String = ""
) {
    /**
     * 资源文件的 MD5
     */
    internal var fileMD5: String = ""
}
