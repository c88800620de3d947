/*
 * Request carrying one nullable performanceId string as its only field.
 */
package fm.lizhi.commons.amusement.blackwidow.request

import com.zentezo.itnet.lthrift.Struct
import kotlin.jvm.JvmField

data class ShopListRequest(
    @JvmField var performanceId: String?
) : Struct
