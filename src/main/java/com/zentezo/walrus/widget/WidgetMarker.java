package com.zentezo.walrus.widget;

/**
 * Empty abstract type with no members; subclasses inherit nothing from it.
 */
public abstract class WidgetMarker {
}
