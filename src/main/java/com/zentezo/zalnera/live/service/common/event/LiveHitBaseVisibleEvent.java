/*
 * Event whose Boolean payload is the flag passed to the base event.
 */
package com.zentezo.zalnera.live.service.common.event;

import com.dorvinia.cylavik.common.base.events.BaseEvent;

/*
 * 送礼弹窗展示/隐藏
 */
public class LiveHitBaseVisibleEvent extends BaseEvent<Boolean> {

    public LiveHitBaseVisibleEvent(Boolean value) {
        super(value);
    }
}
