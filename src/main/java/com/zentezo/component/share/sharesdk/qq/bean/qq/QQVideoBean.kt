/*
 * Marks a video share for QQ by setting platform code 0, with no fields of its own.
 */
package com.zentezo.component.share.sharesdk.qq.bean.qq

import com.zentezo.component.share.lzsharebase.bean.LzShareBean

//分享的内容是视频
class QQVideoBean : LzShareBean() {
    init {
        platformType = 0
    }
}
