/*
 * Reply struct carrying a prompt, a return code and the constellation recommend switch, held as a
 * nullable Int rather than a Boolean.
 */
package com.dordalio.protocol.social.response

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.common.Prompt

data class ResponseGetConstellationRecommendSwitch(
    @JvmField
    var prompt :Prompt?,//提示
    @JvmField
    var rcode: Int?,//返回码
    @JvmField
    var constellationRecommendSwitch:Int?//星座推荐开关
) : Struct {

}
