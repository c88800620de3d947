/*
 * Creates an Android NotificationChannelGroup from an id and a user-visible name, adding nothing
 * else.
 */
package com.dorvinia.cylavik.common.base.utils;

import android.app.NotificationChannelGroup;

public abstract class NotificationChannelGroupFactory {

    public static NotificationChannelGroup create(String id, CharSequence name) {
        return new NotificationChannelGroup(id, name);
    }

}
