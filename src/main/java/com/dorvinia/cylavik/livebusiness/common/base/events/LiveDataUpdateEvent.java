/*
 * Event type with a Long payload and only the default constructor.
 */
package com.dorvinia.cylavik.livebusiness.common.base.events;

import com.dorvinia.cylavik.common.base.events.BaseEvent;

public class LiveDataUpdateEvent extends BaseEvent<Long>{
}
