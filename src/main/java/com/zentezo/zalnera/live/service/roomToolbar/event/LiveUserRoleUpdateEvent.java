/*
 * BaseEvent with MyselfPermissions as its payload and an optional public UserRole.
 */
package com.zentezo.zalnera.live.service.roomToolbar.event;

import com.zentezo.zalnera.live.service.common.manager.MyselfPermissions;
import com.dorvinia.cylavik.common.base.events.BaseEvent;
import com.dorvinia.cylavik.common.base.models.bean.UserRole;

public class LiveUserRoleUpdateEvent extends BaseEvent<MyselfPermissions> {

    /**
     * The one-argument constructor leaves this null; only the two-argument constructor sets it.
     */
    public UserRole role;

    public LiveUserRoleUpdateEvent(MyselfPermissions myselfPermissions) {
        super(myselfPermissions);
    }

    public LiveUserRoleUpdateEvent(MyselfPermissions myselfPermissions, UserRole role) {
        super(myselfPermissions);
        this.role = role;
    }
}
