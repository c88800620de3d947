/*
 * Caches, per user id, the RoleInfo list received for one scope and answers role queries from it.
 * updateRoles merges a partial update into the cached list. updateAllRoles first asks
 * isPermissionChanged whether the new list differs from the cached one, then replaces the whole
 * cache with that one user's list and posts a LiveUserRoleUpdateEvent on change. hasRole,
 * getRoleType and getRoles only read the map, while the static helpers test the host id from
 * LivePlayerHelper against the room-scoped instance held by PermissionManager.
 */
package com.zentezo.zalnera.live.service.common.manager;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper;
import com.zentezo.zalnera.live.service.roomToolbar.event.LiveUserRoleUpdateEvent;
import com.zalnera.base.utils.PPLogUtil;
import com.dorvinia.cylavik.common.base.models.bean.RoleInfo;
import com.dorvinia.cylavik.lzlogan.Logz;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;

public class MyselfPermissions {

    /**
     * Keys are the autoboxed long user ids and values are List<RoleInfo>; ConcurrentHashMap
     * rejects null values, so any list stored here must be non-null.
     */
    private Map roleMap = new ConcurrentHashMap();

    MyselfPermissions() {

    }

    /**
     * Like the two helpers below it, delegates to hasRole on the room-scoped cache for the current
     * host id, here with role type 6.
     */
    public static boolean hasRoleType6() {
        MethodTracer.i(19855);
        boolean hasRole = PermissionManager.getInstance().getRoomPermissions()
                .hasRole(LivePlayerHelper.getInstance().getHostId(), 6);
        MethodTracer.o(19855);
        return hasRole;
    }

    public static boolean hasRoleType1() {
        MethodTracer.i(19856);
        boolean hasRole = PermissionManager.getInstance().getRoomPermissions()
                .hasRole(LivePlayerHelper.getInstance().getHostId(), 1);
        MethodTracer.o(19856);
        return hasRole;
    }

    public static boolean hasRoleType2() {
        MethodTracer.i(19857);
        boolean hasRole = PermissionManager.getInstance().getRoomPermissions()
                .hasRole(LivePlayerHelper.getInstance().getHostId(), 2);
        MethodTracer.o(19857);
        return hasRole;
    }

    /**
     * 根据 用户 id 和它拥有的 role 列表 判断 是否有 权限 变化
     */
    public boolean isPermissionChanged(long id, List<RoleInfo> currRoles) {
        MethodTracer.i(19850);
        boolean isPermissionChanged = false;
        // Only the host id is compared; for any other id the method returns false without reading
        // the cache.
        if (id == LivePlayerHelper.getInstance().getHostId()) {

            if (!roleMap.containsKey(id)) {   // 在本地 没有缓存 则视为权限变化
                MethodTracer.o(19850);
                return true;
            }

            List<RoleInfo> beforeRoles = (List<RoleInfo>) roleMap.get(id);

            // 当前权限和原有权限操作类型不一样
            outer:
            for (RoleInfo roleInfo : currRoles) {
                // First pass: a change exists if some current entry has a cached roleType but a
                // different operation, for example cached {type 1, op 1} against current {type 1,
                // op 0}.
                for (RoleInfo beRoleInfo : beforeRoles) {
                    if (roleInfo.roleType == beRoleInfo.roleType &&
                            beRoleInfo.operation != roleInfo.operation) {
                        isPermissionChanged = true;
                        Logz.d("角色权限发生变化！");
                        break outer;
                    }
                }
            }

            // 获取到的权限有新增的类型,否则即无角色变化
            if (!isPermissionChanged) {

                Map<Integer, RoleInfo> roleInfoMap = new HashMap<>();
                for (RoleInfo beRoleInfo : beforeRoles) {
                    roleInfoMap.put(beRoleInfo.roleType, beRoleInfo);
                }

                // Second pass: with cached [{1, op 1}] and current [{1, op 1}, {6, op 1}], type 6
                // has operation 1 and no cached entry, so the result is true; only entries in
                // currRoles are examined.
                for (RoleInfo roleInfo : currRoles) {
                    if (roleInfo.operation == 1 && !roleInfoMap.containsKey(roleInfo.roleType)) {
                        isPermissionChanged = true;
                        break;
                    }
                }
            }
        }
        MethodTracer.o(19850);
        return isPermissionChanged;
    }


    // 将更新的角色合并到已缓存的角色列表中
    synchronized void updateRoles(long id, List<RoleInfo> roleInfos) {
        MethodTracer.i(19848);
        PPLogUtil.logFormatted("%s", "jdoe update premission");
        // A null or empty update returns early and leaves the cache as it was.
        if (roleInfos == null || roleInfos.isEmpty()) {
            MethodTracer.o(19848);
            return;
        }

        // Merged into a copy and put back at the end, so readers keep the previous list while the merge runs.
        List<RoleInfo> mergedRoles = (List) roleMap.get(id);
        mergedRoles = mergedRoles == null ? new LinkedList<RoleInfo>() : new LinkedList<RoleInfo>(mergedRoles);

        List<RoleInfo> deletedList = new LinkedList<>();
        List<RoleInfo> addedList = new LinkedList<>();
        // For each update entry, the first cached entry with the same roleType is marked for
        // removal, and the update is kept only when its operation is 1; cached [{1, op 1}, {6, op
        // 1}] with update [{6, op 0}, {2, op 1}] gives [{1, op 1}, {2, op 1}].
        for (RoleInfo updateRoleInfo : roleInfos) {
            for (RoleInfo userRoleInfo : mergedRoles) {
                if (updateRoleInfo.roleType == userRoleInfo.roleType) {
                    deletedList.add(userRoleInfo);
                    break;
                }
            }
            if (updateRoleInfo.operation == 1) {
                addedList.add(updateRoleInfo);
            }
        }
        // Removal runs before addition, so a type replaced by an operation 1 entry moves to the
        // end of the list.
        mergedRoles.removeAll(deletedList);
        mergedRoles.addAll(addedList);
        // The merged copy is published in one put, and because the method is synchronized, two
        // concurrent updateRoles calls cannot overwrite each other's result.
        roleMap.put(id, mergedRoles);
        MethodTracer.o(19848);
    }

    /**
     * 更新指定用户的所有角色
     */
    public void updateAllRoles(long id, List<RoleInfo> roleInfos) {
        MethodTracer.i(19849);
        PPLogUtil.logFormatted("%s", "jdoe updateAll premission");
        // Must run before the map is cleared, since it compares against the list previously cached
        // for this id.
        boolean isChange = isPermissionChanged(id, roleInfos);
        // Clearing drops every other id's entry, so afterwards the map holds only this id, stored
        // as the caller's list reference.
        roleMap.clear();
        roleMap.put(id, roleInfos);
        // 如果权限发生变化,发送通知
        if (isChange) {
            EventBus.getDefault().post(new LiveUserRoleUpdateEvent(this));
        }
        MethodTracer.o(19849);
    }

    public void clear() {
        MethodTracer.i(19853);
        roleMap.clear();
        MethodTracer.o(19853);
    }

    public List<RoleInfo> getRoles(long id) {
        MethodTracer.i(19852);
        List<RoleInfo> roleInfos = (List) roleMap.get(id);
        MethodTracer.o(19852);
        return roleInfos;
    }

    /**
     * The first entry whose roleType matches decides the answer, true only when its operation is
     * 1; later entries of that type are not consulted, and a missing or empty list gives false.
     */
    public boolean hasRole(long id, int role) {
        MethodTracer.i(19854);
        List<RoleInfo> roleInfos = getRoles(id);
        boolean hasRole = false;
        if (roleInfos != null && !roleInfos.isEmpty()) {
            for (RoleInfo roleInfo : roleInfos) {
                if (roleInfo.roleType == role) {
                    hasRole = roleInfo.operation == 1;
                    MethodTracer.o(19854);
                    return hasRole;
                }
            }

        }
        hasRole = false;
        MethodTracer.o(19854);
        return hasRole;
    }

    /**
     * Returns the first roleType equal to 1 or 2 in list order, ignoring operation; [{6}, {2},
     * {1}] yields 2, and a missing list or no such type yields 0.
     */
    public int getRoleType(long id) {
        MethodTracer.i(19851);
        int roleType;
        List<RoleInfo> roleInfos = (List) roleMap.get(id);
        if (roleInfos != null) {
            for (RoleInfo roleInfo : roleInfos) {
                roleType = roleInfo.roleType;
                if (roleType == 1 || roleType == 2) {
                    MethodTracer.o(19851);
                    return roleType;
                }
            }
        }
        roleType = 0;
        MethodTracer.o(19851);
        return roleType;
    }

}
