/*
 * Mutable holder for one treasure-box resource, with ids, effect type, local image and effect file
 * paths, and avatar effect info, all nullable and unset by default.
 */
package com.zentezo.walrus.bridge.model.treasure

import com.zentezo.walrus.bridge.model.avatareffect.WalrusAvatarEffectInfoItem

// 宝箱资源
class WalrusTreasureResourceItem constructor() {
   var effectId:String?=null
   var giftId:String?=null
   var imageId:String?=null
   var effectType:String?=null
   var imageFilePath:String?=null// 本地图片路径
   var effectFilePath:String?=null// 本地路径
   var avatarEffect: WalrusAvatarEffectInfoItem? = null// 头像特效信息
}
