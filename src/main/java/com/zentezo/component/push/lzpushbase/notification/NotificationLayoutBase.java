/*
 * Empty abstract base class that declares no members and no behavior.
 */
package com.zentezo.component.push.lzpushbase.notification;

public abstract class NotificationLayoutBase {
}
