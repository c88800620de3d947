package com.dordalio.protocol.content.response

import com.zentezo.itnet.lthrift.Struct

/**
 * 获取私信页运营轮播位
 */
data class ResponseGetMsgPageCarousel(
        //运营配置的图片地址列表
        @JvmField
        var contents: List<String>?,

        @JvmField
        var action: String?): Struct
