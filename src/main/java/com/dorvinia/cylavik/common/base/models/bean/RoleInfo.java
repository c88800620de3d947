/*
 * Describes a user role badge: its role type, image url, image aspect ratio, and whether the badge
 * is being added or removed. It is built either from plain values or from the protobuf roleInfo
 * message.
 */
package com.dorvinia.cylavik.common.base.models.bean;

import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

public class RoleInfo {
    /**
     * The values used by the operation field.
     */
    public static final int OPERATION_ADD = 1;
    public static final int OPERATION_REMOVE = 2;

    /**
     * 用户角色类型
     */
    public int roleType;

    /**
     * 标签图片url
     */
    public String badgeUrl;

    /**
     * 标签图片宽高比
     */
    public float badgeAspect;

    /**
     * 标签操作
     * 1：添加标签
     * 2：移出标签
     */
    public int operation;

    public RoleInfo() {

    }

    public RoleInfo(int roleType, String badgeUrl, float badgeAspect, int operation) {
        this.roleType = roleType;
        this.badgeUrl = badgeUrl;
        this.badgeAspect = badgeAspect;
        this.operation = operation;
    }

    /**
     * A null message leaves all defaults (roleType 0, badgeUrl null, badgeAspect 0, operation 0);
     * otherwise only the fields present in the message are copied.
     */
    public RoleInfo(LZModelsPtlbuf.roleInfo label) {
        if (label != null) {
            if (label.hasRoleType()) {
                this.roleType = label.getRoleType();
            }
            if (label.hasBadgeUrl()) {
                this.badgeUrl = label.getBadgeUrl();
            }
            if (label.hasBadgeAspect()) {
                this.badgeAspect = label.getBadgeAspect();
            }
            if (label.hasOperation()) {
                this.operation = label.getOperation();
            }
        }
    }
}
