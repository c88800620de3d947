/*
 * Response struct that returns a nullable integer deduction together with an optional prompt.
 */
package fm.lizhi.commons.amusement.blackwidow.response

import com.zentezo.itnet.lthrift.Struct
import fm.lizhi.commons.amusement.protocol.common.Prompt
import kotlin.jvm.JvmField

data class UserBalanceResponse(
    @JvmField
    var deduction: Int?,
    @JvmField
    var prompt: Prompt?,
) : Struct
