/*
 * Exposes live-module state and controls to other modules through ILivePlayerService by forwarding
 * each call to a live-module singleton (LiveDataManager, LiveEngineManager, LiveCache,
 * LivePlayerHelper or JockeyLiveManager) and returning its result unchanged. The class keeps no
 * state of its own, so every result reflects what those singletons hold at call time. Each method
 * is bracketed by MethodTracer.i and MethodTracer.o with the same id, and any new exit path has to
 * keep that pairing.
 */
package com.zentezo.zalnera.live.service.common.router;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.service.common.datastore.LiveCache;
import com.zentezo.zalnera.live.service.common.engine.LiveEngineManager;
import com.zentezo.zalnera.live.service.common.manager.JockeyLiveManager;
import com.zentezo.zalnera.live.service.common.manager.LiveDataManager;
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper;
import com.dorvinia.cylavik.common.base.router.provider.live.ILivePlayerService;

import java.util.List;

/**
 * Description 供外部 模块调用live模块内部方法接口
 */
public class LivePlayerServiceImp implements ILivePlayerService {

    @Override
    public void destroyLivePlayer(boolean bForeBrief) {
        MethodTracer.i(20091);
        // Polling is stopped and then disabled before the engine leaves the channel, so the data
        // manager is shut down on both leave paths.
        LiveDataManager.getInstance().stopPolling();
        LiveDataManager.getInstance().setPollingEnabled(false);
        // True picks briefLeaveChannel; false does a full leaveChannel.
        if (bForeBrief) {
            LiveEngineManager.INSTANCE.briefLeaveChannel();
        } else {
            LiveEngineManager.INSTANCE.leaveChannel();
        }
        MethodTracer.o(20091);
    }

    @Override
    public long getLiveId() {
        MethodTracer.i(20093);
        long liveId = LivePlayerHelper.getInstance().getLiveId();
        MethodTracer.o(20093);
        return liveId;
    }

    @Override
    public void updateLiveProperties(List properties) {
        MethodTracer.i(20098);
        LiveCache.getInstance().updateProperties(properties);
        MethodTracer.o(20098);
    }

    @Override
    public int getLiveState() {
        MethodTracer.i(20092);
        int rtnState = LiveEngineManager.INSTANCE.getEngineState();
        MethodTracer.o(20092);
        return rtnState;
    }

    @Override
    public boolean isLiving() {
        MethodTracer.i(20096);
        boolean result = LiveEngineManager.INSTANCE.isMyLiveReady();
        MethodTracer.o(20096);
        return result;
    }

    @Override
    public boolean isPlayingMusic() {
        MethodTracer.i(20094);
        boolean result = LiveEngineManager.INSTANCE.getLivePlayMusicCaller().isMusicPlaying();
        MethodTracer.o(20094);
        return result;
    }

    @Override
    public boolean isTheSameMusic(String strMusic) {
        MethodTracer.i(20095);
        // True when the engine's music caller reports strMusic as its current music path.
        boolean result = LiveEngineManager.INSTANCE.getLivePlayMusicCaller().isMusicPath(strMusic);
        MethodTracer.o(20095);
        return result;
    }

    @Override
    public long getJockeyLiveId() {
        MethodTracer.i(20097);
        // The value returned is the anchor id kept by JockeyLiveManager.
        long liveId = JockeyLiveManager.getInstance().getAnchorId();
        MethodTracer.o(20097);
        return liveId;
    }


    @Override
    public long getJockeryUserId() {
        MethodTracer.i(20099);
        // The value returned is LivePlayerHelper's online count.
        long onlineCount = LivePlayerHelper.getInstance().getOnlineCount();
        MethodTracer.o(20099);
        return onlineCount;
    }

    @Override
    public long getHideModeRecoverLiveId() {
        MethodTracer.i(20100);
        // The value returned is LivePlayerHelper's join time.
        long liveId = LivePlayerHelper.getInstance().getJoinTime();
        MethodTracer.o(20100);
        return liveId;
    }
}
