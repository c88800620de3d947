/*
 * Process-wide record of the highest sum seen per transaction id, kept in two independent maps:
 * repeat sums, which the effect dispatcher uses to drop duplicates, and display sums. Each check
 * passes for an unseen id or a strictly larger sum, and each record call repeats that check before
 * writing, so stored sums only ever grow. The singleton is built lazily on first getInstance, and
 * nothing here clears either map.
 */
package com.zentezo.zalnera.live.service.roomGift.manager;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.util.HashMap;
import java.util.Map;

@Deprecated
public class LiveGiftManager {
    private static LiveGiftManager instance;

    private Map<Long, Integer> repeatSums = new HashMap<>();
    private Map<Long, Integer> displaySums = new HashMap<>();

    private LiveGiftManager() {
    }

    public static LiveGiftManager getInstance() {
        MethodTracer.i(20585);
        if (instance == null) {
            instance = new LiveGiftManager();
        }
        LiveGiftManager liveGiftManger = instance;
        MethodTracer.o(20585);
        return liveGiftManger;
    }

    public void recordRepeatSum(long id, int sum) {
        MethodTracer.i(20586);
        if (isRepeatSumNew(id, sum)) {
            repeatSums.put(id, sum);
        }
        MethodTracer.o(20586);
    }

    public void recordDisplaySum(long id, int sum) {
        MethodTracer.i(20589);
        if (isDisplaySumNew(id, sum)) {
            displaySums.put(id, sum);
        }
        MethodTracer.o(20589);
    }

    /**
     * An unseen id reads as 0.
     */
    public int getDisplaySum(long transcationId) {
        MethodTracer.i(20588);
        if (displaySums.get(transcationId) != null) {
            int displaySum = displaySums.get(transcationId);
            MethodTracer.o(20588);
            return displaySum;
        }
        MethodTracer.o(20588);
        return 0;
    }

    /**
     * With 3 stored, a sum of 3 returns false and 4 returns true; an unseen id returns true.
     * Unlike the display check, ids of 0 or less are tracked too.
     */
    public boolean isRepeatSumNew(long id, int sum) {
        MethodTracer.i(20587);
        if (repeatSums.get(id) != null) {
            int oldsum = repeatSums.get(id);
            if (oldsum >= sum) {
                MethodTracer.o(20587);
                return false;
            }
        }
        MethodTracer.o(20587);
        return true;
    }

    public boolean isDisplaySumNew(long id, int sum) {
        MethodTracer.i(20590);
        // Ids of 0 or less always count as new, yet recordDisplaySum still stores them.
        if (id > 0 && displaySums.get(id) != null) {
            int oldsum = displaySums.get(id);
            if (oldsum >= sum) {
                MethodTracer.o(20590);
                return false;
            }
        }
        MethodTracer.o(20590);
        return true;
    }
}
