/*
 * Keeps a shared static list of held-back web package events. For a given id, it reposts to the
 * default EventBus every held event whose real package id matches, and removes each one once
 * posted. Each reposted event gets the current time as its timestamp.
 */
package com.zentezo.zalnera.live.service.roomGift.manager;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.events.live.LiveWebPackageEvent;
import com.dorvinia.cylavik.common.base.models.bean.live.LiveWebPackage;
import com.dorvinia.cylavik.lzlogan.Logz;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Deprecated
public class PushEffectReDispatcherUtils {

    /**
     * Public and static, so any caller may add to it; matching events are reposted in list order.
     */
    public static List<LiveWebPackageEvent> pendingEvents = new LinkedList<>();

    public static void reDispatchEffect(long packageId) {
        MethodTracer.i(20603);
        for (int i = 0; i < pendingEvents.size(); i++) {
            LiveWebPackageEvent event = pendingEvents.get(i);
            if (packageId == ((LiveWebPackage) event.value).getRealPackageId()) {

                if (event.value != null) {
                    ((LiveWebPackage) event.value).timestamp = System.currentTimeMillis();
                }
                Logz.d("LiveAnimEffectPresenter reDispatcherEffect " + packageId);
                EventBus.getDefault().post(event);
                pendingEvents.remove(event);
                // the next element has shifted into index i
                i--;
            }
        }
        MethodTracer.o(20603);

    }
}
