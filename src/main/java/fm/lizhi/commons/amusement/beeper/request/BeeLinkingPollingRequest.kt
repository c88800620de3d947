/*
 * Polling request Struct that carries a callId and a status code.
 */
package fm.lizhi.commons.amusement.beeper.request

import com.zentezo.itnet.lthrift.Struct

data class BeeLinkingPollingRequest(

   @JvmField
   var callId:Long?,

   @JvmField
   var status:Int?
) : Struct
