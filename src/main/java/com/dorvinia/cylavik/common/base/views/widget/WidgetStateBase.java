/*
 * Empty abstract class with no members; it adds no behavior.
 */
package com.dorvinia.cylavik.common.base.views.widget;

public abstract class WidgetStateBase {
}
