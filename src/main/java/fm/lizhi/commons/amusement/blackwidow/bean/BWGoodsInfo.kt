/*
 * Carries one goods entry's display data and numeric id as a Struct; every field is nullable and
 * mutable.
 */
package fm.lizhi.commons.amusement.blackwidow.bean

import com.zentezo.itnet.lthrift.Struct
import kotlin.jvm.JvmField

data class BWGoodsInfo(
    @JvmField var iconUrl: String?,
    @JvmField var name: String?,
    @JvmField var values: Int?,
    @JvmField var slogan: String?,
    @JvmField var goodsId: Long?,
    @JvmField var styleType: Int?
) : Struct
