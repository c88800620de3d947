/*
 * Keeps the live id, guest id and session time of the user's own live in one instance created when
 * the class loads. The constructor registers it on EventBus, so it answers LivePromptEvent with
 * the current live id from the start. reset zeroes the fields and unregisters, and the next
 * setLiveId registers it again.
 */
package com.dorvinia.cylavik.livebusiness.mylive.managers;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.dorvinia.cylavik.livebusiness.common.base.events.LivePromptEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class JockeyLiveManager {
    /**
     * Built eagerly, so it registers on first use of the class, and prompts arriving before any
     * setLiveId get live id 0.
     */
    private static JockeyLiveManager instance = new JockeyLiveManager();
    private long liveId;
    private long sessionTime;
    private long guestId;

    public JockeyLiveManager() {
        EventBus.getDefault().register(this);
    }

    public static JockeyLiveManager getInstance() {
        return instance;
    }

    public long getLiveId() {
        return liveId;
    }

    /**
     * Read from the logged-in user on each call rather than stored, so reset does not touch it.
     */
    public long getCurrentUserId() {
        MethodTracer.i(114893);
        long j = LoginUserInfoUtil.getUserId();
        MethodTracer.o(114893);
        return j;
    }

    public long getGuestId() {
        return guestId;
    }

    /**
     * Unregisters without an isRegistered check. Prompt events stop after reset until a new
     * liveId is set, which registers again.
     */
    public void reset() {
        MethodTracer.i(114894);
        liveId = 0;
        guestId = 0;
        sessionTime = 0;
        EventBus.getDefault().unregister(this);
        MethodTracer.o(114894);
    }

    public void setLiveId(long liveId) {
        this.liveId = liveId;
        // The check is needed because the instance is already registered from its constructor
        // unless reset ran, and EventBus throws on a second registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void setSessionTime(long sessionTime) {
        this.sessionTime = sessionTime;
    }

    public void setGuestId(long guestId) {
        this.guestId = guestId;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLivePromptEvent(LivePromptEvent event) {
        MethodTracer.i(114895);
        event.showPromptForLive(liveId);
        MethodTracer.o(114895);
    }
}
