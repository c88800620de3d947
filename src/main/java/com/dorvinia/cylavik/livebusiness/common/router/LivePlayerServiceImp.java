/*
 * Answers queries about the live room by passing each call to a shared singleton. The live engine
 * manager covers channel, state and music; the player helper covers the watched room and guest
 * ids; the jockey manager covers the host's room; and the live cache covers properties. The class
 * holds no state of its own, so every result reflects those singletons at the moment of the call.
 */
package com.dorvinia.cylavik.livebusiness.common.router;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.livebusiness.kotlin.live.engine.LiveEngineManager;
import com.dorvinia.cylavik.common.base.router.provider.live.ILivePlayerService;
import com.dorvinia.cylavik.livebusiness.common.managers.LiveDataManager;
import com.zentezo.zalnera.live.service.common.datastore.LiveCache;
import com.dorvinia.cylavik.livebusiness.liveplayer.LivePlayerHelper;
import com.dorvinia.cylavik.livebusiness.mylive.managers.JockeyLiveManager;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

import java.util.List;

/**
 * 直播页查询直播服务
 */
public class LivePlayerServiceImp implements ILivePlayerService {

    @Override
    public void destroyLivePlayer() {
        MethodTracer.i(112186);
        // Polling is stopped and the suspended flag is cleared before the channel is left, so
        // polling does not begin the next room suspended.
        LiveDataManager.getInstance().stopLiveDataMiniPolling();
        LiveDataManager.getInstance().setPollingSuspended(false);
        LiveEngineManager.INSTANCE.leaveChannel2();
        MethodTracer.o(112186);
    }

    @Override
    public int getLiveState() {
        MethodTracer.i(112187);
        int liveState = LiveEngineManager.INSTANCE.getLiveState();
        MethodTracer.o(112187);
        return liveState;
    }

    @Override
    public boolean isPlayingMusic() {
        MethodTracer.i(112189);
        boolean isPlaying = LiveEngineManager.INSTANCE.getLivePlayMusicCaller().isPlaying();
        MethodTracer.o(112189);
        return isPlaying;
    }

    @Override
    public boolean isTheSameMusic(String musicPath) {
        MethodTracer.i(112190);
        boolean isSame = LiveEngineManager.INSTANCE.getLivePlayMusicCaller().isSameMusic(musicPath);
        MethodTracer.o(112190);
        return isSame;
    }

    @Override
    public long getLiveId() {
        MethodTracer.i(112188);
        long liveId = LivePlayerHelper.getInstance().getLiveId();
        MethodTracer.o(112188);
        return liveId;
    }

    @Override
    public boolean isLiving() {
        MethodTracer.i(112191);
        // This reports whether the engine manager's own-live engine is active, which is the same
        // check exitLive in MyLiveModuleServiceImp uses.
        boolean isLiving = LiveEngineManager.INSTANCE.isMyLiveEngineActive();
        MethodTracer.o(112191);
        return isLiving;
    }

    @Override
    public long getJockeyLiveId() {
        MethodTracer.i(112192);
        long jockeyLiveId = JockeyLiveManager.getInstance().getLiveId();
        MethodTracer.o(112192);
        return jockeyLiveId;
    }

    @Override
    public void updateLiveProperties(List<LZModelsPtlbuf.liveProperty> result) {
        MethodTracer.i(112193);
        LiveCache.getInstance().updateProperties(result);
        MethodTracer.o(112193);
    }

    @Override
    public long getJockeryUserId() {
        MethodTracer.i(112194);
        // Despite the method name, the value comes from the player helper's guest id, not from
        // JockeyLiveManager.
        long userId = LivePlayerHelper.getInstance().getGuestId();
        MethodTracer.o(112194);
        return userId;
    }
}
