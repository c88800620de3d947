/*
 * Lazily created singleton holding three MyselfStatus caches, for room, group and channel scopes,
 * chosen by UserStatus.targetType values 1, 2 and 3. updateStatus hands the update's targetId and
 * infos to the matching cache. A null update or any other targetType is ignored, and unlike room
 * role updates no event is posted.
 */
package com.zentezo.zalnera.live.service.common.manager;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.livebusiness.common.base.bean.UserStatus;

public class StatusManager {
    private static StatusManager instance;

    private MyselfStatus roomStatus = new MyselfStatus();
    private MyselfStatus groupStatus = new MyselfStatus();
    private MyselfStatus channelStatus = new MyselfStatus();

    private StatusManager() {

    }

    public final static StatusManager getInstance() {
        MethodTracer.i(19867);
        // Creation happens under the class monitor, so concurrent first calls still produce a
        // single instance.
        synchronized (StatusManager.class) {
            if (instance == null) {
                instance = new StatusManager();
            }
        }
        MethodTracer.o(19867);
        return instance;
    }

    public MyselfStatus getChannelStatus() {
        return channelStatus;
    }

    public MyselfStatus getGroupStatus() {
        return groupStatus;
    }

    public MyselfStatus getRoomStatus() {
        return roomStatus;
    }

    public void updateStatus(UserStatus userStatus) {
        MethodTracer.i(19868);
        if (userStatus == null) {
            MethodTracer.o(19868);
            return;
        }
        switch (userStatus.targetType) {
            case 1:
                getRoomStatus().updateStatuses(userStatus.targetId, userStatus.infos);
                break;
            case 2:
                getGroupStatus().updateStatuses(userStatus.targetId, userStatus.infos);
                break;
            case 3:
                getChannelStatus().updateStatuses(userStatus.targetId, userStatus.infos);
                break;
        }
        MethodTracer.o(19868);
    }

}
