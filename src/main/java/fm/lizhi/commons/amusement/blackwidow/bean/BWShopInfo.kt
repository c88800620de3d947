/*
 * Bundles a shop's owner, slogan and goods entries into one nullable-field Struct.
 */
package fm.lizhi.commons.amusement.blackwidow.bean

import com.zentezo.itnet.lthrift.Struct
import kotlin.jvm.JvmField

data class BWShopInfo(
    @JvmField var user: BWShopUser?,
    @JvmField var slogan: String?,
    @JvmField var goodsList: List<BWGoodsInfo>?
) : Struct
