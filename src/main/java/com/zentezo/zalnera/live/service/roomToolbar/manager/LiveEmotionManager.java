/*
 * Singleton that listens on the default EventBus for LiveEmotionUpdateEvent between start and
 * stop. When an event asks for it, it re-initializes the emotion cache. stop unregisters and
 * resets the dirty flag and the update count, so each start begins from zero.
 */
package com.zentezo.zalnera.live.service.roomToolbar.manager;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.service.roomChat.bean.EmotionCache;
import com.zentezo.zalnera.live.service.roomSeat.event.LiveEmotionUpdateEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 更新表情数据
 *  {@link LiveEmotionUpdateEvent}
 */
@Deprecated
public class LiveEmotionManager {

    private boolean dirty = false;

    private int updateCount;

    private void registerEventBus() {
        MethodTracer.i(21003);
        // The isRegistered check makes repeated start calls harmless, since EventBus rejects
        // registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        MethodTracer.o(21003);
    }

    private void unregisterEventBus() {
        MethodTracer.i(21004);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        updateCount = 0;
        dirty = false;
        MethodTracer.o(21004);

    }

    private static abstract class LiveEmotionManagerHolder {
        public final static LiveEmotionManager INSTANCE = new LiveEmotionManager();
    }

    public static LiveEmotionManager getInstance() {
        return LiveEmotionManagerHolder.INSTANCE;
    }

    public void start() {
        MethodTracer.i(21001);
        registerEventBus();
        MethodTracer.o(21001);
    }

    public void stop() {
        MethodTracer.i(21002);
        unregisterEventBus();
        MethodTracer.o(21002);
    }

    /**
     * Delivered on the main thread. Each event clears dirty and increments updateCount; only
     * events with needInitEmotions rebuild the cache through EmotionCache.initPPEmotions.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateEmotionEvent(LiveEmotionUpdateEvent event) {
        MethodTracer.i(21005);
        dirty = false;
        updateCount++;
        if (event.needInitEmotions) {
            EmotionCache.getInstance().initPPEmotions();
        }
        MethodTracer.o(21005);
    }

}
