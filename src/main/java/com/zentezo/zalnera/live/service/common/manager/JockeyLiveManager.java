/*
 * Keeps the anchor, jockey and guest ids of the current live session and answers each
 * LivePromptEvent by passing the anchor id to the event's showPromptForLive. The shared instance
 * is built in a static initializer and registers itself with the default EventBus in its
 * constructor; release zeroes the ids and unregisters it.
 */
package com.zentezo.zalnera.live.service.common.manager;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.service.common.event.LivePromptEvent;
import com.zalnera.base.utils.LoginUserInfoUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class JockeyLiveManager {

    private static JockeyLiveManager instance;
    private long anchorId;
    private long jockeyId;
    private long guestId;

    static {
        instance = new JockeyLiveManager();
    }

    /**
     * Public, so every extra instance registers with the EventBus as well.
     */
    public JockeyLiveManager() {
        EventBus.getDefault().register(this);
    }

    public static JockeyLiveManager getInstance() {
        return instance;
    }

    public long getAnchorId() {
        return anchorId;
    }
    public long getCurrentUserId() {
        MethodTracer.i(19771);
        long id = LoginUserInfoUtil.getUserId();
        MethodTracer.o(19771);
        return id;
    }
    public long getJockeyId() {
        return jockeyId;
    }
    /**
     * The static instance stays the same object after release and no method here registers it
     * again, so it receives no further prompt events.
     */
    public void release() {
        MethodTracer.i(19772);
        anchorId = 0;
        jockeyId = 0;
        guestId = 0;
        EventBus.getDefault().unregister(this);
        MethodTracer.o(19772);
    }

    public void setAnchorId(long anchorId) {
        this.anchorId = anchorId;
    }

    public void setGuestId(long guestId) {
        this.guestId = guestId;
    }

    public void setJockeyId(long jockeyId) {
        this.jockeyId = jockeyId;
    }

    /**
     * Runs on the Android main thread; anchorId is 0 before setAnchorId is called or after
     * release.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLivePromptEvent(LivePromptEvent event) {
        MethodTracer.i(19773);
        event.showPromptForLive(anchorId);
        MethodTracer.o(19773);
    }

}
