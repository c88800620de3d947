package com.dordalio.protocol.social.response

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.common.Prompt
import com.dordalio.protocol.social.model.TimeLimitLoveCardInfo

/**
 *获取限时心动卡列表
 */
data class ResponseGetPPTimeLimitLoveCardList(
    @JvmField
    var prompt :Prompt?,//提示
    @JvmField
    var rcode: Int?,//返回码
    @JvmField
    var cardList: List<TimeLimitLoveCardInfo>?,//卡牌信息列表
    @JvmField
    var matchImgUrl: String?,//匹配图地址
    @JvmField
    var freshUserCoin: Int?,//新用户豆
    @JvmField
    var heartBoxCoin: Int?,//心动宝箱豆
    @JvmField
    var isFresh: Boolean?,//是否新用户
    @JvmField
    var tips: String?,//小贴士
    @JvmField
    var timeCountDown: Int?,//倒计时
    @JvmField
    var mainTitle: String?,//主标题
    @JvmField
    var subTitle: String?,//副标题
    @JvmField
    var gender: Int?,//性别
    @JvmField
    var ruleUrl: String?//规则url
    
) : Struct {

}
