/*
 * Empty abstract base class with no declared fields, methods or constructors.
 */
package com.zentezo.component.push.lzpushbase.notification;

public abstract class NotificationExtrasBase {
}
