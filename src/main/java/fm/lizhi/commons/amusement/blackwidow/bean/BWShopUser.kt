/*
 * Wraps one nullable user id as a Struct nested inside shop data.
 */
package fm.lizhi.commons.amusement.blackwidow.bean

import com.zentezo.itnet.lthrift.Struct
import kotlin.jvm.JvmField

data class BWShopUser(
    @JvmField var userId: Long?
) : Struct
