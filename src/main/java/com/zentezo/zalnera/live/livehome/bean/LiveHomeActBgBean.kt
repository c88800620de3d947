package com.zentezo.zalnera.live.livehome.bean

import android.graphics.Bitmap

/**
 * desc   直播首页活动背景
 */
data class LiveHomeActBgBean(
    val id: Long,
    val background: String,
    val action: String?,
    val colorMode: Int
) {
    //内存缓存
    @Transient
    var mLoadedBitmap: Bitmap? = null

    //内存缓存图片高度
    var mLoadedHeight: Int = 0
}
