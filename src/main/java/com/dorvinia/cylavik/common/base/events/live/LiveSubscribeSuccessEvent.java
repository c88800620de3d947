/*
 * Event that holds a user id and a type. isJockey compares that id with the jockey uid reported by
 * the live common module service.
 */
package com.dorvinia.cylavik.common.base.events.live;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.router.provider.live.ILiveCommonModuleService;

public class LiveSubscribeSuccessEvent {
    /**
     * Static and mutable, so a change made through any reference is seen by every reader. The
     * constructor does not apply these values to the type field.
     */
    public static int defaultType = 1;
    public static boolean defaultEnabled = true;
    public long userId;
    public int type;

    public LiveSubscribeSuccessEvent(long userId, int type) {
        this.userId = userId;
        this.type = type;
    }

    public boolean isJockey() {
        MethodTracer.i(54742);
        ILiveCommonModuleService liveCommonModuleService = ModuleServiceUtil.LiveService.liveCommonModuleService;
        // When no live common service is registered, the user counts as not the jockey and the
        // call returns false.
        if (liveCommonModuleService == null) {
            MethodTracer.o(54742);
            return false;
        }
        // Compares the raw long ids. For example, userId 42 against a jockey uid of 42 gives true.
        boolean isJockey = this.userId == liveCommonModuleService.getJockeyUid();
        MethodTracer.o(54742);
        return isJockey;
    }
}
