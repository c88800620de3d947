package com.zentezo.zalnera.live.component.roomCastScreen.widget;

/**
 * Empty base type with no members.
 */
public abstract class CastScreenWidgetBase {

}
