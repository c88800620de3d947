/*
 * Wraps one nullable list of OrderSkill entries, with no prompt or return code.
 */
package com.dordalio.protocol.social.response

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.social.model.OrderSkill

data class ResponseGetOrderAnchorSkills(
    @JvmField
    var skills : List<OrderSkill>?
) : Struct {

}
