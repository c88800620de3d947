/*
 * Declares an empty abstract base class with no fields or methods.
 */
package com.zalnera.common.widget;

public abstract class AbstractWidgetConfig {
}
