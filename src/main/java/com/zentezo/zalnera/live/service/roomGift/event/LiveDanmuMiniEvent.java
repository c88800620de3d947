/*
 * Boolean-valued event that declares no constructor, so only Java's implicit no-argument
 * constructor exists.
 */
package com.zentezo.zalnera.live.service.roomGift.event;

import com.dorvinia.cylavik.common.base.events.BaseEvent;

public class LiveDanmuMiniEvent extends BaseEvent<Boolean> {
}
