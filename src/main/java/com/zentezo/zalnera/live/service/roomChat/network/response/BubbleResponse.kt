package com.zentezo.zalnera.live.service.roomChat.network.response

import com.zalnera.component.bean.BaseNetworkResponse

/**
 * 评论气泡网络返回bean
 */
class BubbleResponse : BaseNetworkResponse()
