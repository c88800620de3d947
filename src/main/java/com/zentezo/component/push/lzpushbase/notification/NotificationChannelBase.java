/*
 * Empty abstract base class with no fields, methods or constructors of its own.
 */
package com.zentezo.component.push.lzpushbase.notification;

public abstract class NotificationChannelBase {
}
