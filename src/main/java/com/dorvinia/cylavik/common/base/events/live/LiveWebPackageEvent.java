/*
 * Event that wraps a LiveWebPackage. Readers get it typed through getData(), or untyped through
 * the value field.
 */
package com.dorvinia.cylavik.common.base.events.live;

import com.dorvinia.cylavik.common.base.events.BaseEvent;
import com.dorvinia.cylavik.common.base.models.bean.live.LiveWebPackage;

public class LiveWebPackageEvent extends BaseEvent<LiveWebPackage> {

    public LiveWebPackageEvent(LiveWebPackage lwp) {
        super(lwp);
    }
}
