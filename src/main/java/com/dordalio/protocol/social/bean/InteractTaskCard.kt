/*
 * Struct data class with eight nullable properties; @JvmField makes Java read and write them as
 * public fields rather than through getters and setters.
 */
package com.dordalio.protocol.social.bean

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.common.Prompt

data class InteractTaskCard(
    @JvmField
    var rulePageAction: String?,
    @JvmField
    var endTime: Long?,
    @JvmField
    var taskDes: String?,
    @JvmField
    var completeType: Int?,
    @JvmField
    var completeAction: String?,
    @JvmField
    var completePrompt: Prompt?,
    @JvmField
    var taskIndex: Int?,
    @JvmField
    var toLiveId: Long?,
) : Struct {

}
