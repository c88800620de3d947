/*
 * Carries a nullable integer type together with message and action strings.
 */
package fm.ocean.protocol.common

import com.zentezo.itnet.lthrift.Struct

data class Prompt(
    @JvmField var type: Int?,
    @JvmField var msg: String?,
    @JvmField var action: String?
) : Struct {
}
