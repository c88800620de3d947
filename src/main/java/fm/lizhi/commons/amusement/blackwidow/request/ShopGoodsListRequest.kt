/*
 * Request carrying one nullable user id, the only field it sends.
 */
package fm.lizhi.commons.amusement.blackwidow.request

import com.zentezo.itnet.lthrift.Struct
import kotlin.jvm.JvmField

data class ShopGoodsListRequest(
    @JvmField var userId: Long?
) : Struct
