/*
 * Pairs an integer role with an InteractTaskCard and a list of InteractTaskAward entries; every
 * field may be null.
 */
package com.dordalio.protocol.social.response

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.social.bean.InteractTaskAward
import com.dordalio.protocol.social.bean.InteractTaskCard

data class ResponseGetInteractTaskInfo(
    @JvmField var role: Int?,
    @JvmField var taskInfo: InteractTaskCard?,
    @JvmField var awards: List<InteractTaskAward>?
) : Struct
