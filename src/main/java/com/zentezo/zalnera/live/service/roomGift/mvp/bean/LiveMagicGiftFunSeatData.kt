/*
 * Item bean for a fun-seat magic gift: an animation effect plus the target user id and flags for
 * team-war effects, own-room state and needChange; the animEffect setter only wraps the assignment
 * in tracer calls.
 */
package com.zentezo.zalnera.live.service.roomGift.mvp.bean

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.common.base.models.bean.live.LiveWebAnimEffect
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean

class LiveMagicGiftFunSeatData(
    animEffect: LiveWebAnimEffect = LiveWebAnimEffect(),
    var userId: Long = 0,
    var teamWar: Boolean = false, // 是否是团战礼物特效

    var isMyLive: Boolean = false, //是否是我的直播间
    var needChange: Boolean = false,
) : ItemBean {
    var animEffect: LiveWebAnimEffect = animEffect
        set(value) {
            MethodTracer.i(14060)
            field = value
            MethodTracer.o(14060)
        }
}
