package com.dorvinia.cylavik.common.managers.notification;

import android.content.Context;

/**
 * Listener of NotificationCenter: gets each notification posted under a key it was added for, and
 * names the context whose observers NotificationCenter.removeObservers(context) drops.
 */
public interface NotificationObserver {
    void onNotify(String key, Object obj);

    Context getObserverContext();
}
