/*
 * Holds three MyselfPermissions stores, for room, group and channel, inside one lazily created
 * singleton. updateRoles routes a UserRole by targetType: 1 goes to room, 2 to group, 3 to
 * channel, and any other value is ignored. Only a room update posts LiveUserRoleUpdateEvent, and
 * it does so on every room update, whether or not anything changed. The hasSelfRole methods check
 * the room store for the id from LivePlayerHelper.getHostId.
 */
package com.dorvinia.cylavik.livebusiness.common.permissions;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.service.roomToolbar.event.LiveUserRoleUpdateEvent;
import com.dorvinia.cylavik.common.base.models.bean.UserRole;
import com.dorvinia.cylavik.livebusiness.liveplayer.LivePlayerHelper;

import org.greenrobot.eventbus.EventBus;

public class PermissionManager {

  private MyselfPermissions roomPermissions;

  private MyselfPermissions groupPermissions;

  private MyselfPermissions channelPermissions;

  private static PermissionManager instance;

  /**
   * Takes the class lock on every call; the first call creates the instance and later calls return
   * that same one.
   */
  public static final PermissionManager getInstance() {
    MethodTracer.i(112001);
    synchronized (PermissionManager.class) {
      if (instance == null) {
        instance = new PermissionManager();
      }
    }
    MethodTracer.o(112001);
    return instance;
  }

  private PermissionManager() {
    roomPermissions = new MyselfPermissions();
    groupPermissions = new MyselfPermissions();
    channelPermissions = new MyselfPermissions();
  }

  /**
   * 判断是否有身份 6
   */
  public boolean hasSelfRole6() {
    MethodTracer.i(112003);
    // Goes through getInstance rather than this object, so the answer always comes from the
    // singleton's room store.
    boolean result = getInstance().getRoomPermissions().hasRolePermission(LivePlayerHelper.getInstance().getHostId(), 6);
    MethodTracer.o(112003);
    return result;
  }
  /**
   * 判断是否有身份 8
   */
  public boolean hasSelfRole8() {
    MethodTracer.i(112004);
    boolean result = getInstance().getRoomPermissions().hasRolePermission(LivePlayerHelper.getInstance().getHostId(), 8);
    MethodTracer.o(112004);
    return result;
  }
  /**
   * 判断是否有身份 1
   */
  public boolean hasSelfRole1() {
    MethodTracer.i(112005);
    boolean result = getInstance().getRoomPermissions().hasRolePermission(LivePlayerHelper.getInstance().getHostId(), 1);
    MethodTracer.o(112005);
    return result;
  }

  /**
   * 判断是否有身份 2
   */
  public boolean hasSelfRole2() {
    MethodTracer.i(112006);
    boolean result = getInstance().getRoomPermissions().hasRolePermission(LivePlayerHelper.getInstance().getHostId(), 2);
    MethodTracer.o(112006);
    return result;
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

  /**
   * A null role is ignored, and nothing is posted.
   */
  public void updateRoles(UserRole role) {
    MethodTracer.i(112002);
    if (role == null) {
      MethodTracer.o(112002);
      return;
    }
    switch (role.targetType) {
      case 3: {
        getChannelPermissions().updateRoles(role.targetId, role.infos);
        break;
      }
      case 2: {
        getGroupPermissions().updateRoles(role.targetId, role.infos);
        break;
      }
      case 1: {
        getRoomPermissions().updateRoles(role.targetId, role.infos);
        // Posted after the merge, so subscribers reading the room store see the updated roles; the
        // event carries both the store and the incoming role.
        EventBus.getDefault().post(new LiveUserRoleUpdateEvent(roomPermissions, role));
        break;
      }
    }
    MethodTracer.o(112002);
  }
}
