/*
 * Passes a LiveUser list to the BaseEvent constructor and adds no members of its own.
 */
package com.zentezo.zalnera.live.service.common.event

import com.zalnera.common.bean.LiveUser
import com.dorvinia.cylavik.common.base.events.BaseEvent

class LiveAtUserListSelectEvent constructor(liveUserList: List<LiveUser>) :
    BaseEvent<List<LiveUser>>(liveUserList)
