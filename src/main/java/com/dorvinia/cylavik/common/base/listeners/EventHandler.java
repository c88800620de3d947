/*
 * Contract for firing one of four numbered event types at a target id, with extra data.
 */
package com.dorvinia.cylavik.common.base.listeners;

import android.os.Bundle;

public interface EventHandler {
    int EVENT_TYPE_1 = 1;
    int EVENT_TYPE_2 = 2;
    int EVENT_TYPE_3 = 3;
    int EVENT_TYPE_4 = 4;

    void fireEvent(int eventType, long targetId, String extra, Bundle bundle);
}
