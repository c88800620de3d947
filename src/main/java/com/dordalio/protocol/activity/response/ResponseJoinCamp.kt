/*
 * Same shape as the exit-camp and finish-vote responses: one nullable voteId.
 */
package com.dordalio.protocol.activity.response

import kotlin.jvm.JvmField

data class ResponseJoinCamp(
    @JvmField
    var voteId: Long?
) : com.zentezo.itnet.lthrift.Struct
