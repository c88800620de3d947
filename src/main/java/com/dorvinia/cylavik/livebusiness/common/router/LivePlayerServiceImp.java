package com.dorvinia.cylavik.livebusiness.common.router;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.livebusiness.kotlin.live.engine.LiveEngineManager;
import com.dorvinia.cylavik.common.base.router.provider.live.ILivePlayerService;
import com.dorvinia.cylavik.livebusiness.common.managers.LiveDataManager;
import com.dorvinia.cylavik.livebusiness.common.models.cache.LiveCache;
import com.dorvinia.cylavik.livebusiness.liveplayer.LivePlayerHelper;
import com.dorvinia.cylavik.livebusiness.mylive.managers.JockeyLiveManager;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

import java.util.List;

/**
 * 直播页查询直播服务
 */
public class LivePlayerServiceImp implements ILivePlayerService {

    /**
     * Stops mini polling first and clears the suspended flag so a later player does not start with
     * polling still suspended, then leaves the channel.
     */
    @Override
    public void destroyLivePlayer() {
        MethodTracer.h(112186);
        LiveDataManager.getInstance().stopLiveDataMiniPolling();
        LiveDataManager.getInstance().setPollingSuspended(false);
        LiveEngineManager.INSTANCE.leaveChannel2();
        MethodTracer.k(112186);
    }

    @Override
    public int getLiveState() {
        MethodTracer.h(112187);
        int liveState = LiveEngineManager.INSTANCE.getLiveState();
        MethodTracer.k(112187);
        return liveState;
    }

    @Override
    public boolean isPlayingMusic() {
        MethodTracer.h(112189);
        boolean isPlaying = LiveEngineManager.INSTANCE.getLivePlayMusicCaller().isPlaying();
        MethodTracer.k(112189);
        return isPlaying;
    }

    @Override
    public boolean isTheSameMusic(String musicPath) {
        MethodTracer.h(112190);
        boolean isSame = LiveEngineManager.INSTANCE.getLivePlayMusicCaller().isSameMusic(musicPath);
        MethodTracer.k(112190);
        return isSame;
    }

    /**
     * Returns the id the player helper holds; exitLive sets it back to 0, so 0 means no current
     * room.
     */
    @Override
    public long getLiveId() {
        MethodTracer.h(112188);
        long liveId = LivePlayerHelper.getInstance().getLiveId();
        MethodTracer.k(112188);
        return liveId;
    }

    @Override
    public boolean isLiving() {
        MethodTracer.h(112191);
        boolean isLiving = LiveEngineManager.INSTANCE.isMyLiveEngineActive();
        MethodTracer.k(112191);
        return isLiving;
    }

    /**
     * Reads the host's own room id from the jockey manager, which is separate from the id of the
     * room being watched.
     */
    @Override
    public long getJockeyLiveId() {
        MethodTracer.h(112192);
        long jockeyLiveId = JockeyLiveManager.getInstance().getLiveId();
        MethodTracer.k(112192);
        return jockeyLiveId;
    }

    @Override
    public void updateLiveProperties(List<LZModelsPtlbuf.liveProperty> result) {
        MethodTracer.h(112193);
        LiveCache.getInstance().updateProperties(result);
        MethodTracer.k(112193);
    }

    /**
     * Returns the helper's guest id under this interface's host user id name.
     */
    @Override
    public long getJockeryUserId() {
        MethodTracer.h(112194);
        long userId = LivePlayerHelper.getInstance().getGuestId();
        MethodTracer.k(112194);
        return userId;
    }
}
