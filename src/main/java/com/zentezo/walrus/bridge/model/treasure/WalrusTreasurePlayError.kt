package com.zentezo.walrus.bridge.model.treasure

// 宝箱播放错误信息
data class WalrusTreasurePlayError constructor(
   val errorMsg:String,
   val effectId: String,  //效果id
   val effectType: String    //效果类型
)
