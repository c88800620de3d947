/*
 * Keeps each target's role entries in a concurrent map keyed by target id, and answers whether a
 * target holds a role type. An entry counts as held only when its operation equals 1. updateRoles
 * merges incremental deltas into a copy of the stored list, while replaceAllRoles drops every
 * target and stores one full list. Before that swap, it uses hasPermissionChange to compare the
 * list with what is stored and posts LiveUserRoleUpdateEvent when they differ. The static helpers
 * always query the room instance held by PermissionManager for the id from
 * LivePlayerHelper.getHostId, not the instance they are called on.
 */
package com.dorvinia.cylavik.livebusiness.common.permissions;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.service.roomToolbar.event.LiveUserRoleUpdateEvent;
import com.zalnera.base.utils.PPLogUtil;
import com.dorvinia.cylavik.common.base.models.bean.RoleInfo;
import com.dorvinia.cylavik.livebusiness.liveplayer.LivePlayerHelper;
import com.dorvinia.cylavik.lzlogan.Logz;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;

public class MyselfPermissions {
    /**
     * Each value is the role list for one target id; get returns null for a target never stored.
     */
    private Map<Long, List<RoleInfo>> roleInfosByUser;

    /**
     * Package-private, so in the shown code instances come only from PermissionManager.
     */
    MyselfPermissions() {
        roleInfosByUser = new ConcurrentHashMap<>();
    }

    /**
     * Only the host id can report a change; any other target returns false. A missing stored list
     * counts as a change. Example: stored [{type 1, op 1}] and new [{type 1, op 0}] gives true
     * because the operations differ. New [{type 6, op 1}] with no stored type 6 gives true. New
     * [{type 6, op 0}] with no stored type 6 gives false. Stored types absent from the new list
     * are not compared.
     */
    public boolean hasPermissionChange(long targetId, List<RoleInfo> roles) {
        MethodTracer.i(111993);
        boolean result = false;
        if (targetId == LivePlayerHelper.getInstance().getHostId()) {
            if (!roleInfosByUser.containsKey(targetId)) {
                MethodTracer.o(111993);
                return true;
            }
            List<RoleInfo> selfRoles = roleInfosByUser.get(targetId);
            boolean hasChange = false;
            for (RoleInfo newRole : roles) {
                for (RoleInfo selfRole : selfRoles) {
                    if (newRole.roleType == selfRole.roleType && selfRole.operation != newRole.operation) {
                        Logz.d("角色权限发生变化！");
                        hasChange = true;
                        break;
                    }
                }
                if (hasChange) {
                    break;
                }
            }
            if (!hasChange) {
                // Indexes stored roles by type so a newly granted type can be looked up in one
                // step; a later entry with the same type overwrites an earlier one.
                Map<Integer, RoleInfo> map = new HashMap<>();
                for (RoleInfo role : selfRoles) {
                    map.put(role.roleType, role);
                }
                // 新增了原本没有的角色
                for (RoleInfo newRole : roles) {
                    if (newRole.operation == 1 && !map.containsKey(newRole.roleType)) {
                        result = true;
                        break;
                    }
                }
            } else {
                result = true;
            }
        }
        MethodTracer.o(111993);
        return result;
    }


    public void clear() {
        MethodTracer.i(111996);
        roleInfosByUser.clear();
        MethodTracer.o(111996);
    }

    /**
     * Returns the stored list itself, or null for an unknown target.
     */
    public List<RoleInfo> getRoleInfos(long targetId) {
        MethodTracer.i(111995);
        List<RoleInfo> roleInfos = roleInfosByUser.get(targetId);
        MethodTracer.o(111995);
        return roleInfos;
    }

    /**
     * 判断目标是否拥有指定角色
     */
    public boolean hasRolePermission(long targetId, int roleType) {
        // The first entry whose type matches decides the result, true only when its operation is
        // 1. A null or empty list, or no matching type, gives false.
        MethodTracer.i(111997);
        List<RoleInfo> roles = getRoleInfos(targetId);
        boolean result = false;
        if (roles != null && !roles.isEmpty()) {
            for (RoleInfo role : roles) {
                if (role.roleType == roleType) {
                    result = role.operation == 1;
                    MethodTracer.o(111997);
                    return result;
                }
            }
        }
        MethodTracer.o(111997);
        return result;
    }

    /**
     * Returns the first stored type that is 1 or 2, in list order, or 0 when there is none or the
     * target is unknown.
     */
    public int getManagerRoleType(long targetId) {
        MethodTracer.i(111994);
        List<RoleInfo> roleInfos = roleInfosByUser.get(targetId);
        if (roleInfos != null) {
            for (RoleInfo roleInfo : roleInfos) {
                if (roleInfo.roleType == 1 || roleInfo.roleType == 2) {
                    int roleType = roleInfo.roleType;
                    MethodTracer.o(111994);
                    return roleType;
                }
            }
        }
        MethodTracer.o(111994);
        return 0;
    }

    /**
     * 判断是否有身份 6
     */
    public static boolean hasSelfRole6() {
        MethodTracer.i(111998);
        boolean result = PermissionManager.getInstance().getRoomPermissions().hasRolePermission(LivePlayerHelper.getInstance().getHostId(), 6);
        MethodTracer.o(111998);
        return result;
    }

    /**
     * 判断是否有身份 1
     */
    public static boolean hasSelfRole1() {
        MethodTracer.i(111999);
        boolean result = PermissionManager.getInstance().getRoomPermissions().hasRolePermission(LivePlayerHelper.getInstance().getHostId(), 1);
        MethodTracer.o(111999);
        return result;
    }

    /**
     * 判断是否有身份 2
     */
    public static boolean hasSelfRole2() {
        MethodTracer.i(112000);
        boolean result = PermissionManager.getInstance().getRoomPermissions().hasRolePermission(LivePlayerHelper.getInstance().getHostId(), 2);
        MethodTracer.o(112000);
        return result;
    }

    /**
     * A null or empty delta leaves the map unchanged. Each incoming type removes the first stored
     * entry of that type, and the incoming entry is appended only when its operation is 1, so any
     * other operation acts as a revoke. Example: stored [{1,op1},{6,op1}] with delta
     * [{6,op0},{2,op1}] gives [{1,op1},{2,op1}].
     */
    synchronized void updateRoles(long targetId, List<RoleInfo> infos) {
        MethodTracer.i(111991);
        PPLogUtil.logFormatted("%s", "devx update premission");
        if (infos == null || infos.isEmpty()) {
            MethodTracer.o(111991);
            return;
        }
        // Merged into a copy and put back at the end, so readers keep the previous list while the
        // merge runs.
        List<RoleInfo> roles = roleInfosByUser.get(targetId);
        roles = roles == null ? new LinkedList<RoleInfo>() : new LinkedList<RoleInfo>(roles);
        List<RoleInfo> adds = new LinkedList<>();
        List<RoleInfo> removes = new LinkedList<>();

        for (RoleInfo info : infos) {
            for (RoleInfo role : roles) {
                if (info.roleType == role.roleType) {
                    removes.add(role);
                    break;
                }
            }
            if (info.operation == 1) {
                adds.add(info);
            }
        }
        roles.removeAll(removes);
        roles.addAll(adds);
        roleInfosByUser.put(targetId, roles);
        MethodTracer.o(111991);
    }

    /**
     * The change check must run before the map is replaced, since it compares against the stored
     * list. Clearing drops the lists of every other target, and the given list object itself is
     * stored.
     */
    public void replaceAllRoles(long targetId, List<RoleInfo> infos) {
        MethodTracer.i(111992);
        PPLogUtil.logFormatted("%s", "devx updateAll premission");

        boolean hasChange = hasPermissionChange(targetId, infos);
        roleInfosByUser.clear();
        roleInfosByUser.put(targetId, infos);
        if (hasChange) {
            EventBus.getDefault().post(new LiveUserRoleUpdateEvent(this));
        }
        MethodTracer.o(111992);
    }


}
