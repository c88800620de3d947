/*
 * Event carrying a connect id, posted to the default EventBus through the companion helper.
 */
package com.zentezo.zalnera.user.profile.event

import org.greenrobot.eventbus.EventBus

class UserProfileLocateRelationCardEvent(val connectId: Long) {

    companion object {
        fun postLocateRelationCardEvent(connectId: Long) = EventBus.getDefault()
            .post(UserProfileLocateRelationCardEvent(connectId))
    }

}
