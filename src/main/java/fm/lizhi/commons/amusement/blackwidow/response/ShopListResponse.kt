package fm.lizhi.commons.amusement.blackwidow.response

import com.zentezo.itnet.lthrift.Struct
import fm.lizhi.commons.amusement.blackwidow.bean.BWShopInfo
import fm.lizhi.commons.amusement.protocol.common.Prompt
import kotlin.jvm.JvmField

/**
 * 商店列表响应
 */
data class ShopListResponse(
    @JvmField
    var shopList: List<BWShopInfo>?,
    @JvmField
    var prompt: Prompt?,
    @JvmField
    var performanceId: String?,
    @JvmField
    var hasNext: Int?
) : Struct
