/*
 * Wraps a LiveWebPackage as a LiveGiftEffect; equality, hash code and string form depend only on
 * the wrapped package.
 */
package com.zentezo.zalnera.live.service.roomGift.mvvm

import com.dorvinia.cylavik.common.base.models.bean.LiveGiftEffect
import com.dorvinia.cylavik.common.base.models.bean.live.LiveWebPackage

/**
 * @ Description：显示礼物的扩展类
 */
internal class LiveGiftEffectExt(val liveWebPackage: LiveWebPackage) : LiveGiftEffect() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LiveGiftEffectExt) return false

        // Inherited LiveGiftEffect fields are not compared, so two wrappers around equal packages
        // count as equal.
        if (liveWebPackage != other.liveWebPackage) return false

        return true
    }

    override fun hashCode(): Int {
        return liveWebPackage.hashCode()
    }

    override fun toString(): String {
        return "LiveGiftEffectExt(liveWebPackage=$liveWebPackage)"
    }
}
