/*
 * Wraps a user, that user's band text and an online flag as an ItemBean, built from a
 * UserStatusBean.
 */
package com.zentezo.zalnera.trend.bean

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.common.bean.UserStatusBean
import com.dorvinia.cylavik.common.base.models.bean.SimpleUser
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean

class TrendShareUserBean(
    val user: SimpleUser? = null,
    val waveBand: String? = null,
    val onlineStatus: Boolean
): ItemBean{
    companion object {
        /**
         * Maps band to waveBand and isOnLine to onlineStatus, and passes the user reference
         * through unchanged.
         */
        fun copyFrom(userStatus: UserStatusBean): TrendShareUserBean {
            MethodTracer.i(36304)
            val trendShareUserBean = TrendShareUserBean(
                user = userStatus.user,
                waveBand = userStatus.band,
                onlineStatus = userStatus.isOnLine
            )
            MethodTracer.o(36304)
            return trendShareUserBean
        }
    }

}
