/*
 * Empty abstract class with no fields or methods of its own.
 */
package com.dorvinia.cylavik.common.base.views.widget.floatingx.util;

public abstract class FxUtilBase {
}
