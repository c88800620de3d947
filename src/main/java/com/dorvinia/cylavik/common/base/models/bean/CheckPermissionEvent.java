/*
 * Event pairing a request id with the permission to check; the result event carries it back so
 * answers match requests.
 */
package com.dorvinia.cylavik.common.base.models.bean;

import com.dorvinia.cylavik.common.base.utils.PermissionUtil;

public class CheckPermissionEvent {
    public int requestId;
    public PermissionUtil.PermissionEnum permissionEnum;

    public CheckPermissionEvent(int requestId, PermissionUtil.PermissionEnum permissionEnum) {
        this.requestId = requestId;
        this.permissionEnum = permissionEnum;
    }
}
