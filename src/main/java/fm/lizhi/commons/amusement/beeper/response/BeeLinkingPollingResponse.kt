/*
 * Polling response Struct with an optional Prompt, heart beat and timer intervals, the callId and
 * its status, a time direction and the opposite user id; every field is nullable.
 */
package fm.lizhi.commons.amusement.beeper.response

import com.zentezo.itnet.lthrift.Struct

import fm.lizhi.commons.amusement.protocol.common.Prompt

data class BeeLinkingPollingResponse(


    @JvmField
    var prompt: Prompt?,

    @JvmField
    var heartBeatInterval: Int?,

    @JvmField
    var callId: Long?,

    @JvmField
    var status: Int?,


    @JvmField
    var timeDirection: Int?,

    @JvmField
    var timerInterval: Int?,

    @JvmField
    var oppositeUserId:Long?
) : Struct
