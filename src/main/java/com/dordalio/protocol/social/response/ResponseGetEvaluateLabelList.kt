/*
 * Carries two separate nullable string lists of evaluation labels, one satisfied and one
 * dissatisfied.
 */
package com.dordalio.protocol.social.response

import com.zentezo.itnet.lthrift.Struct

data class ResponseGetEvaluateLabelList(
    @JvmField
    var satisfactionLabels :List<String>?,//满意标签
    @JvmField
    var disSatisfactionLabels: List<String>?//不满意标签
) : Struct {

}
