/*
 * Converts a RecEnterLive protocol model into a live-home recommend entrance holding the live id,
 * the recommending user and the text.
 */
package com.zentezo.zalnera.live.livehome.bean

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dordalio.protocol.home.model.RecEnterLive
import com.zalnera.base.ext.isNotNull
import com.dorvinia.cylavik.common.base.models.bean.SimpleUser

data class LiveHomeRecommendEntrance(
    var liveId: Long,
    var user: SimpleUser?,
    var content: String?
) {
    companion object {
        fun translateTo(recEnterLive: RecEnterLive): LiveHomeRecommendEntrance {
            MethodTracer.i(9484)
            // A missing liveId becomes 0, and recUser is wrapped in a SimpleUser only when it is
            // non-null, otherwise user is null; recContent passes through and may be null.
            val liveHomeRecommendEntrance = LiveHomeRecommendEntrance(
                recEnterLive.liveId ?: 0,
                if (recEnterLive.recUser.isNotNull())
                    SimpleUser(recEnterLive.recUser)
                else null,
                recEnterLive.recContent
            )
            MethodTracer.o(9484)
            return liveHomeRecommendEntrance

        }
    }
}
