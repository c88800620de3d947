package com.zentezo.zalnera.live.component.common.widget;

/**
 * Empty base type with no members.
 */
public abstract class WidgetHolderBase {

}
