/*
 * Pairs an optional base gift resource with an optional list of target gift resources.
 */
package com.zentezo.walrus.bridge.model.treasure

// 开宝箱资源
class WalrusTreasureResourceResult constructor() {
   var baseGift:WalrusTreasureResourceItem?=null
   var targetGifts:List<WalrusTreasureResourceItem>?=null
}
