package com.zentezo.zalnera.livebusiness.kotlin.bean

import com.dordalio.protocol.home.model.RecEnterLive
import com.zalnera.base.ext.isNotNull
import com.dorvinia.cylavik.common.base.models.bean.SimpleUser

/**
 * 首页入口
 */
data class LiveHomeRecommendEntrance(var liveId: Long,
                                     var user: SimpleUser?,
                                     var content: String?){
    companion object{
        /**
         * Maps a RecEnterLive into an entrance; a missing liveId becomes 0, and the user is built
         * only when recUser is not null, otherwise it is null.
         */
        fun translateTo(recEnterLive: RecEnterLive): LiveHomeRecommendEntrance {
            // recContent is passed through as is, so content may be null.
            return LiveHomeRecommendEntrance(recEnterLive.liveId ?: 0L,
                if (recEnterLive.recUser.isNotNull()) SimpleUser(recEnterLive.recUser) else null,
                recEnterLive.recContent)
        }
    }
}
