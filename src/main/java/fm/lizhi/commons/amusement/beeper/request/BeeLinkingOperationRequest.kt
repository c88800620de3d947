/*
 * Request Struct naming the callId to act on and the operate code.
 */
package fm.lizhi.commons.amusement.beeper.request

import com.zentezo.itnet.lthrift.Struct

data class BeeLinkingOperationRequest(

    @JvmField
    var callId: Long?,

    @JvmField
    var operate: Int?

) : Struct
