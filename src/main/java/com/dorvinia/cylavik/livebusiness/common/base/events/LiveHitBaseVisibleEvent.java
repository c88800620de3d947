/*
 * Event whose only content is a boxed Boolean payload, so callers may also pass null.
 */
package com.dorvinia.cylavik.livebusiness.common.base.events;

import com.dorvinia.cylavik.common.base.events.BaseEvent;

public class LiveHitBaseVisibleEvent extends BaseEvent<Boolean> {

    public LiveHitBaseVisibleEvent(Boolean data) {
        super(data);
    }

}
