/*
 * Receives each HTTP probe result and status; result may be null.
 */
package com.zentezo.component.itnet.probe.http;

import com.zentezo.component.itnet.probe.module.TaskStatus;

public interface HttpCallback {

    void onHttpFinish(HttpResult result, TaskStatus status);
}
