/*
 * Order creation input; its goodsId is a String, whereas BWGoodsInfo stores a Long.
 */
package fm.lizhi.commons.amusement.blackwidow.request

import com.zentezo.itnet.lthrift.Struct
import kotlin.jvm.JvmField

data class CreateOrderRequest(
    @JvmField var coin: Long?,
    @JvmField var userId: Long?,
    @JvmField var goodsId: String?,
    @JvmField var value: Int?
) : Struct
