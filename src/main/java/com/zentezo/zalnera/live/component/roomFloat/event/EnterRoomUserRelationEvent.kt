package com.zentezo.zalnera.live.component.roomFloat.event

import com.dorvinia.cylavik.common.base.events.BaseEvent
import com.dorvinia.cylavik.common.base.models.bean.CommonEffectInfo

/**
 * <p>
 *     在线用户信息对外传递
 * </p>
 */
class EnterRoomUserRelationEvent(data: MutableList<CommonEffectInfo>?) :
    BaseEvent<List<CommonEffectInfo>>(data) {
}
