/*
 * Response struct holding only the nullable uid of the responder.
 */
package fm.lizhi.ocean.dolphin.protocol.response

import com.zentezo.itnet.lthrift.Struct
import kotlin.jvm.JvmField

data class RespondResult(
    @JvmField var responderUid: Long?
) : Struct
