/*
 * Event whose Boolean payload is passed unchanged to the base event.
 */
package com.zentezo.zalnera.live.service.common.event;

import com.dorvinia.cylavik.common.base.events.BaseEvent;

public class OpenPerformanceOptimizationEvent extends BaseEvent<Boolean> {

    public OpenPerformanceOptimizationEvent(Boolean value) {
        super(value);
    }
}
