package com.zentezo.component.itnet.probe.module;

/**
 * Outcome of one probe task; its name is what {@link TaskResult#toJson()} reports as "status".
 */
public enum TaskStatus {
    TASK_STATUS_SUCCESSFUL,
    TASK_STATUS_USER_STOP,
    TASK_STATUS_ERROR_UNKNOW_HOST
}
