/*
 * One nullable voteId; @JvmField makes it a public field without getters.
 */
package com.dordalio.protocol.activity.response

import kotlin.jvm.JvmField

data class ResponseFinishVote(
    @JvmField
    var voteId: Long?
) : com.zentezo.itnet.lthrift.Struct
