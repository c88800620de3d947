/*
 * Carries one page of recommended live media cards with its status code, optional prompt, refresh
 * timestamp and last-page flag. Every field is nullable, so readers must check each one before
 * use.
 */
package com.dordalio.protocol.home.response

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.common.Prompt
import com.dordalio.protocol.home.model.structLiveMediaCard

import kotlin.jvm.JvmField

data class ResponseRecommendLiveCards(
        @JvmField var prompt:Prompt?,//异常如果有服务端返回的结构
        @JvmField var rcode: Int?,//状态码
        @JvmField var timeStamp: Int?,//推荐频道刷新时间戳
        @JvmField var zalneRaCards: List<structLiveMediaCard>?,//聚合多个卡片请求
        @JvmField var performanceId: String?,
        @JvmField var isLastPage: Boolean?,
        @JvmField var styleType: Int?
) : Struct
