/*
 * Response struct holding one nullable voteId as a public Java field.
 */
package com.dordalio.protocol.activity.response

import kotlin.jvm.JvmField

data class ResponseExitCamp(
    @JvmField
    var voteId: Long?
) : com.zentezo.itnet.lthrift.Struct
