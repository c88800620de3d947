/*
 * Event reporting whether a permission check succeeded, carrying the original request event for
 * matching.
 */
package com.dorvinia.cylavik.common.base.models.bean;

public class CheckPermissionResultEvent {
    public boolean success;
    public CheckPermissionEvent checkPermissionEvent;

    public CheckPermissionResultEvent(boolean success, CheckPermissionEvent checkPermissionEvent) {
        this.success = success;
        this.checkPermissionEvent = checkPermissionEvent;
    }
}
