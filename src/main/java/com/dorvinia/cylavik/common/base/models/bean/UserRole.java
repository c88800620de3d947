/*
 * Tracks which roles a user holds on one target, identified by targetId and targetType, as a list
 * of RoleInfo entries. Role checks scan that list and count an entry only when its operation
 * equals 1. The update methods change the operation of the first entry of a given type in place.
 * findRoleUrl caches the first entry's badge URL in mRoleUrl.
 */
package com.dorvinia.cylavik.common.base.models.bean;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

import java.util.LinkedList;
import java.util.List;

/**
 * 用户在不同目标下拥有的角色，
 * 包括管理员，主播，守护等区分
 */
public class UserRole {

    public long targetId;// 目标id

    public int targetType;// 目标类型

    public List<RoleInfo> infos;// 用户在该目标下拥有的角色

    private String mRoleUrl;

    /**
     * Returns true on the first JOCKEY entry with operation 1; a null or empty list gives false.
     * isManager and isGuardPerson run the same scan for their own types.
     */
    public boolean isJockey() {
        MethodTracer.i(54933);
        if (infos != null) {
            for (RoleInfo item : infos) {
                if (item.roleType == UserRoleType.JOCKEY && item.operation == 1) {
                    MethodTracer.o(54933);
                    return true;
                }
            }
        }
        MethodTracer.o(54933);
        return false;
    }

    public boolean isManager() {
        MethodTracer.i(54932);
        if (infos != null) {
            for (RoleInfo item : infos) {
                if (item.roleType == UserRoleType.MANAGER && item.operation == 1) {
                    MethodTracer.o(54932);
                    return true;
                }
            }
        }
        MethodTracer.o(54932);
        return false;
    }

    /**
     * Only the first JOCKEY or MANAGER entry is judged. For [MANAGER with operation 0, JOCKEY with
     * operation 1] this returns false, although isJockey returns true.
     */
    public boolean isManagerOrJockey() {
        MethodTracer.i(54931);
        RoleInfo roleItem = findJockeyOrManagerInfo();
        if (roleItem != null && (roleItem.roleType == UserRoleType.JOCKEY || roleItem.roleType == UserRoleType.MANAGER)
                && roleItem.operation == 1) {
            MethodTracer.o(54931);
            return true;
        }

        MethodTracer.o(54931);
        return false;
    }

    public boolean isGuardPerson() {
        MethodTracer.i(54926);
        if (infos != null) {
            for (RoleInfo item : infos) {
                if (item.roleType == UserRoleType.GUARDIAN && item.operation == 1) {
                    MethodTracer.o(54926);
                    return true;
                }
            }
        }
        MethodTracer.o(54926);
        return false;
    }

    /**
     * A null result is not cached, so the scan repeats while the first badgeUrl is null. A
     * non-null value is kept even if infos changes later.
     */
    public String findRoleUrl() {
        MethodTracer.i(54927);
        if (mRoleUrl != null) {
            MethodTracer.o(54927);
            return mRoleUrl;
        }

        // 取第一个角色的徽章地址并缓存
        if (infos != null) {
            for (RoleInfo item : infos) {
                mRoleUrl = item.badgeUrl;
                break;
            }
        }

        MethodTracer.o(54927);
        return mRoleUrl;
    }

    public UserRole() {
        infos = new LinkedList<>();
    }

    /**
     * Stores the given list reference itself, so infos may be null here and later changes the
     * caller makes to that list show through.
     */
    public UserRole(long targetId, int targetType, List<RoleInfo> infos) {
        this.targetId = targetId;
        this.targetType = targetType;
        this.infos = infos;
    }

    /**
     * A null message or missing fields leave targetId and targetType at 0 with an empty list;
     * roles keep message order.
     */
    public UserRole(LZModelsPtlbuf.userRole userRole) {
        this.infos = new LinkedList<>();
        if (userRole != null) {
            if (userRole.hasTargetId()) {
                targetId = userRole.getTargetId();
            }

            if (userRole.hasTargetType()) {
                targetType = userRole.getTargetType();
            }
            if (userRole.getRolesCount() > 0) {
                for (LZModelsPtlbuf.roleInfo roleInfo : userRole.getRolesList()) {
                    this.infos.add(new RoleInfo(roleInfo));
                }
            }
        }
    }

    private RoleInfo findJockeyOrManagerInfo() {
        MethodTracer.i(54925);
        if (infos != null) {
            for (RoleInfo item : infos) {
                if (item.roleType == UserRoleType.JOCKEY || item.roleType == UserRoleType.MANAGER) {
                    MethodTracer.o(54925);
                    return item;
                }
            }
        }
        MethodTracer.o(54925);
        return null;
    }

    /**
     * infos must not be null here, since there is no null check. When no entry has the role type
     * nothing changes, and only the first matching entry is updated.
     */
    private void justUpdateRoleOperation(int role, int operation) {
        MethodTracer.i(54930);
        RoleInfo roleItem = null;
        for (RoleInfo item : infos) {
            if (item.roleType == role) {
                roleItem = item;
                break;
            }
        }

        if (roleItem != null) {
            roleItem.operation = operation;
        }
        MethodTracer.o(54930);
    }

    public void updateJokceyOperation(int operation) {
        MethodTracer.i(54928);
        justUpdateRoleOperation(UserRoleType.JOCKEY, operation);
        MethodTracer.o(54928);
    }

    public void updateManagerOperation(int operation) {
        MethodTracer.i(54929);
        justUpdateRoleOperation(UserRoleType.MANAGER, operation);
        MethodTracer.o(54929);
    }
}
