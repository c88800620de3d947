/*
 * An empty abstract class with no fields or methods for subclasses to inherit.
 */
package com.zalnera.social.biz.chat.views.widget;

public abstract class AbstractWidgetMarker {
}
