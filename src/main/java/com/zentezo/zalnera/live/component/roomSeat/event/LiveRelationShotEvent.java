/*
 * Carries a list of UserRelationPatRecord entries as the BaseEvent value, together with a liveId
 * field holding the live room id passed alongside them.
 */
package com.zentezo.zalnera.live.component.roomSeat.event;

import com.zentezo.zalnera.live.service.roomSeat.bean.UserRelationPatRecord;
import com.dorvinia.cylavik.common.base.events.BaseEvent;

import java.util.List;

public class LiveRelationShotEvent extends BaseEvent<List<UserRelationPatRecord>> {

    /** live id. */
    public long liveId;

    public LiveRelationShotEvent(List<UserRelationPatRecord> patOfRelations, long liveId) {
        super(patOfRelations);
        this.liveId = liveId;
    }
}
