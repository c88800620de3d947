package com.dorvinia.cylavik.common.base.events;

/**
 * A list's scroll state, posted on the event bus: {@code stopped} once the list came to rest.
 */
public class RecyclerScrollEvent {
    public boolean stopped;
}
