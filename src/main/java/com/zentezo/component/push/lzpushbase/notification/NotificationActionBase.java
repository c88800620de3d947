/*
 * Empty abstract base class that declares no fields, methods or constructors.
 */
package com.zentezo.component.push.lzpushbase.notification;

public abstract class NotificationActionBase {
}
