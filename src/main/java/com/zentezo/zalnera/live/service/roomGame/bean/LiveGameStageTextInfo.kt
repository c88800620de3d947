/*
 * Carries a game stage's display text, as a string resource or literal, with countdown seconds and
 * a number-bomb range.
 */
package com.zentezo.zalnera.live.service.roomGame.bean

import androidx.annotation.StringRes

data class LiveGameStageTextInfo(
    @StringRes var textResId: Int = 0, //资源Id
    var text: String? = null, //显示字符
    var countDown: Int = 0, //倒数时间，单位 s
    var bombRangeStart: Int = 0, //数字炸弹区间开始数字
    var bombRangeEnd: Int = 0, //数字炸弹区间结束数字
    var prefixText:String? = null //数字炸弹成功人员输入前的前缀文案
)
