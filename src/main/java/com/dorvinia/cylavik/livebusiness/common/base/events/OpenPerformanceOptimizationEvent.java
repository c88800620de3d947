/*
 * Event whose only content is a Boolean payload handed to BaseEvent at construction.
 */
package com.dorvinia.cylavik.livebusiness.common.base.events;

import com.dorvinia.cylavik.common.base.events.BaseEvent;

public class OpenPerformanceOptimizationEvent extends BaseEvent<Boolean> {

    public OpenPerformanceOptimizationEvent(Boolean data) {
        super(data);
    }
}
