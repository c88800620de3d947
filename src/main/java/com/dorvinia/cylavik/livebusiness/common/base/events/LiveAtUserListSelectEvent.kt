/*
 * Event whose payload is a list of LiveUser values, handed unchanged to the BaseEvent constructor.
 */
package com.dorvinia.cylavik.livebusiness.common.base.events

import com.zalnera.common.bean.LiveUser
import com.dorvinia.cylavik.common.base.events.BaseEvent

class LiveAtUserListSelectEvent(liveUserList: List<LiveUser>) : BaseEvent<List<LiveUser>>(liveUserList)
