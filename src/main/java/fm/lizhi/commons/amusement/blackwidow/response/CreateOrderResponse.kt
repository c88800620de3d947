/*
 * Response struct for order creation; it carries only an optional prompt.
 */
package fm.lizhi.commons.amusement.blackwidow.response

import com.zentezo.itnet.lthrift.Struct
import fm.lizhi.commons.amusement.protocol.common.Prompt
import kotlin.jvm.JvmField

data class CreateOrderResponse(
    @JvmField
    var prompt: Prompt?,
) : Struct
