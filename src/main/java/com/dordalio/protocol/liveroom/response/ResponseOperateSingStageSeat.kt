/*
 * Holds a nullable rcode and Prompt as public mutable fields, the same shape as
 * ResponseOperateSingRecord.
 */
package com.dordalio.protocol.liveroom.response

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.common.Prompt

data class ResponseOperateSingStageSeat(@JvmField var rcode: Int?, @JvmField var prompt: Prompt?) : Struct
