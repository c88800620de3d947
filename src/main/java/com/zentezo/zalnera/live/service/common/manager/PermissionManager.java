/*
 * Lazily created singleton holding three MyselfPermissions caches, chosen by UserRole.targetType:
 * 1 for room, 2 for group, 3 for channel. updateRole passes the update's targetId and infos to the
 * matching cache, and only room updates post a LiveUserRoleUpdateEvent. A null update or any other
 * targetType changes nothing. The hasRoleType methods check role types 6, 8, 1 and 2 for the host
 * id in the room cache.
 */
package com.zentezo.zalnera.live.service.common.manager;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper;
import com.zentezo.zalnera.live.service.roomToolbar.event.LiveUserRoleUpdateEvent;
import com.dorvinia.cylavik.common.base.models.bean.UserRole;

import org.greenrobot.eventbus.EventBus;

public class PermissionManager {

    private static PermissionManager instance;

    private MyselfPermissions roomPermissions = new MyselfPermissions();
    private MyselfPermissions groupPermissions = new MyselfPermissions();
    private MyselfPermissions channelPermissions = new MyselfPermissions();

    private PermissionManager() {

    }

    public final static PermissionManager getInstance() {
        MethodTracer.i(19861);
        // Creation is guarded by the class monitor, so concurrent first calls still create a
        // single instance; the lock is taken on every call.
        synchronized (PermissionManager.class) {
            if (instance == null) {
                instance = new PermissionManager();
            }
        }
        MethodTracer.o(19861);
        return instance;
    }

    /**
     * Goes through getInstance() rather than this, which is the same object, since the private
     * constructor is only called from getInstance.
     */
    public boolean hasRoleType6() {
        MethodTracer.i(19863);
        boolean hasRole = getInstance().getRoomPermissions()
                .hasRole(LivePlayerHelper.getInstance().getHostId(), 6);
        MethodTracer.o(19863);
        return hasRole;
    }

    public boolean hasRoleType8() {
        MethodTracer.i(19864);
        boolean hasRole = getInstance().getRoomPermissions()
                .hasRole(LivePlayerHelper.getInstance().getHostId(), 8);
        MethodTracer.o(19864);
        return hasRole;
    }

    public boolean hasRoleType1() {
        MethodTracer.i(19865);
        boolean hasRole = getInstance().getRoomPermissions()
                .hasRole(LivePlayerHelper.getInstance().getHostId(), 1);
        MethodTracer.o(19865);
        return hasRole;
    }

    public boolean hasRoleType2() {
        MethodTracer.i(19866);
        boolean hasRole = getInstance().getRoomPermissions()
                .hasRole(LivePlayerHelper.getInstance().getHostId(), 2);
        MethodTracer.o(19866);
        return hasRole;
    }

    public MyselfPermissions getChannelPermissions() {
        return channelPermissions;
    }

    public MyselfPermissions getGroupPermissions() {
        return groupPermissions;
    }

    public MyselfPermissions getRoomPermissions() {
        return roomPermissions;
    }

    public void updateRole(UserRole userRole) {
        MethodTracer.i(19862);
        if (userRole == null) {
            MethodTracer.o(19862);
            return;
        }
        switch (userRole.targetType) {
            case 1:
                getRoomPermissions().updateRoles(userRole.targetId, userRole.infos);
                // Posted after the merge, so subscribers reading roomPermissions see the updated
                // roles; the event also carries the UserRole that caused it.
                EventBus.getDefault().post(new LiveUserRoleUpdateEvent(roomPermissions, userRole));
                break;
            case 2:
                getGroupPermissions().updateRoles(userRole.targetId, userRole.infos);
                break;
            case 3:
                getChannelPermissions().updateRoles(userRole.targetId, userRole.infos);
                break;
        }
        MethodTracer.o(19862);
    }

}
