/*
 * Tracks, per user id, the time of the latest assist and reports when that assist runs out.
 * recordAssist stores the current time in assistTimeMap and starts a polling chain, and each run
 * of checkExpired, about one second after the last, drops entries older than expireMillis and
 * posts an expiry event carrying the user id on the default EventBus. The chain reschedules itself
 * while any entry is left and clears running once the map is empty, so the next recordAssist
 * starts a new chain. isAssisting reads the same map directly, without waiting for the poll.
 */
package com.zentezo.zalnera.live.service.roomGame.util;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.service.roomGame.event.LivePalaceAssistanceTimeDownEvent;
import com.zentezo.zalnera.live.service.roomGame.listener.ILivePalaceTimeCountListener;
import com.zalnera.base.utils.PPLogUtil;
import com.dorvinia.cylavik.common.base.utils.taskexecutor.MyTaskExecutor;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;

public class LivePalaceSeatTimeAssistStatistic {
    private final String tag = "LivePalaceSeatTimeAssistStatistic";

    private Map assistTimeMap = new ConcurrentHashMap<>();
    private Map listenerMap = new ConcurrentHashMap();
    private int expireMillis = 1000;
    private boolean running = false;

    private void checkExpired() {
        MethodTracer.i(20523);
        for (Map.Entry entry : (Set<Map.Entry>) assistTimeMap.entrySet()) {
            long expireTime = entry.getValue() != null ? (Long) entry.getValue()
                    : System.currentTimeMillis();
            // With expireMillis at 1000, an entry checked exactly 1000 ms after it was recorded
            // gives 1000 > 1000, which is false, so it stays until the next run about a second
            // later.
            if (System.currentTimeMillis() - expireTime > expireMillis) {
                // 过期啦,移除
                PPLogUtil.logTagged(tag, "---->expireTime remove " + entry.getKey());
                // ConcurrentHashMap iterators tolerate removal during iteration, so removing the
                // current entry inside the loop does not throw.
                assistTimeMap.remove(entry.getKey());
                EventBus.getDefault().post(new LivePalaceAssistanceTimeDownEvent((Long) entry.getKey()));
            }
        }
        if (assistTimeMap.isEmpty()) {
            // 下次延迟；如果再没有监控值，就暂停
            running = false;
            PPLogUtil.logTagged(tag, "----> stop Running");
        } else {
            scheduleNextCheck();
        }
        MethodTracer.o(20523);
    }

    private void scheduleNextCheck() {
        MethodTracer.i(20525);
        PPLogUtil.logTagged(tag, "---->oNext");
        MyTaskExecutor.INSTANCE.executeDelayed(this::checkExpired, 1000L);
        MethodTracer.o(20525);
    }

    private void startCheck() {
        MethodTracer.i(20524);
        // The flag keeps repeated recordAssist calls from starting parallel chains of delayed
        // checks.
        if (running) {
            MethodTracer.o(20524);
            return;
        }
        PPLogUtil.logTagged(tag, "---->start");
        running = true;
        MyTaskExecutor.INSTANCE.executeDelayed(this::checkExpired, 1000L);
        MethodTracer.o(20524);
    }

    public void addListener(Long userId, ILivePalaceTimeCountListener listener) {
    }

    public void reset() {
        MethodTracer.i(20522);
        assistTimeMap.clear();
        running = false;
        MethodTracer.o(20522);
    }

    public Boolean isAssisting(Long userId) {
        MethodTracer.i(20520);
        if (assistTimeMap.get(userId) == null) {
            MethodTracer.o(20520);
            return false;
        }

        // Example: an assist recorded 400 ms ago gives 400 < 1000, which is true; at 1000 ms or
        // later this is false even if the poll has not yet removed the entry.
        Boolean isAssisting = System.currentTimeMillis() - (Long) assistTimeMap.get(userId) < expireMillis;
        MethodTracer.o(20520);
        return isAssisting;
    }

    /**
     * 助力信息
     */
    public void recordAssist(Long userId) {
        MethodTracer.i(20519);
        // A repeat assist for the same user overwrites the stored time, which pushes its expiry
        // back.
        assistTimeMap.put(userId, System.currentTimeMillis());
        startCheck();
        MethodTracer.o(20519);
    }

}
