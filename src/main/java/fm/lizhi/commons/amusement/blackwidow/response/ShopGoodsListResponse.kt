/*
 * Response struct for a shop's goods list, with shop status, goods entries, prompt, coin rate and
 * online flag.
 */
package fm.lizhi.commons.amusement.blackwidow.response

import com.zentezo.itnet.lthrift.Struct
import fm.lizhi.commons.amusement.blackwidow.bean.BWGoodsInfo
import fm.lizhi.commons.amusement.protocol.common.Prompt
import kotlin.jvm.JvmField

/**
 * All fields are nullable and exposed to Java as plain fields through JvmField.
 */
data class ShopGoodsListResponse(
    @JvmField
    var shopStatus: Int?,
    @JvmField
    var goodsList: List<BWGoodsInfo>?,
    @JvmField
    var prompt: Prompt?,
    @JvmField
    var goodCoinRate: Int?,
    @JvmField
    var appOnlineStatus: Boolean?
) : Struct
