/*
 * Singleton facade over the engine's LivePlayMusicCaller. Each method fetches the caller from
 * LiveEngineManager.INSTANCE again and forwards one call, wrapped in MethodTracer entry and exit
 * marks. It keeps no state of its own, so if LiveEngineManager swaps in a new caller, the next
 * call uses it. BackgroundMusicManager.getNextMusic depends on hasPath to find the current song in
 * its list.
 */
package com.zentezo.zalnera.live.service.roomToolbar.manager;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.service.common.engine.LiveEngineManager;
import com.zentezo.zalnera.live.service.common.engine.caller.LivePlayMusicCaller;
import com.dorvinia.cylavik.common.base.models.bean.SongInfo;

import kotlin.jvm.functions.Function0;

public class LiveMusicPlayManager {
    /**
     * Not cached, so the result is whatever caller LiveEngineManager holds at call time.
     */
    private LivePlayMusicCaller getCaller(){
        MethodTracer.i(21007);
        LivePlayMusicCaller caller=LiveEngineManager.INSTANCE.getLivePlayMusicCaller();
        MethodTracer.o(21007);
        return caller;
    }
    /**
     * Holder class: INSTANCE is built once, on the first getInstance call.
     */
    private abstract static class LiveMusicPlayManagerHolder {
        private final static LiveMusicPlayManager INSTANCE = new LiveMusicPlayManager();

        static LiveMusicPlayManager getInstance() {
            return INSTANCE;
        }
    }

    public static LiveMusicPlayManager getInstance() {
        return LiveMusicPlayManagerHolder.getInstance();
    }

    public SongInfo getCurrentSong(){
        MethodTracer.i(21010);
        SongInfo info=getCaller().getSongInfo();
        MethodTracer.o(21010);
        return info;
    }

    public long getPosition(){
        MethodTracer.i(21012);
        long pos=getCaller().getMusicPosition2();
        MethodTracer.o(21012);
        return pos;
    }

    public long getDuration(){
        MethodTracer.i(21013);
        long pos=getCaller().getMusicDuration();
        MethodTracer.o(21013);
        return pos;
    }

    public boolean isPlaying(){
        MethodTracer.i(21011);
        boolean is= getCaller().isMusicPlaying();
        MethodTracer.o(21011);
        return is;
    }

    /**
     * Readiness comes from the engine's own caller and means it has joined a channel. The music
     * caller is not consulted.
     */
    public boolean isEngineReady(){
        MethodTracer.i(21014);
        boolean ready=LiveEngineManager.INSTANCE.getMyLiveEngineCaller().hadJoinedChannel();
        MethodTracer.o(21014);
        return ready;
    }

    /**
     * Delegates to isMusicPath. getNextMusic treats a true result as marking the entry that is
     * currently playing.
     */
    public boolean hasPath(String path){
        MethodTracer.i(21016);
        boolean is=getCaller().isMusicPath(path);
        MethodTracer.o(21016);
        return is;
    }

    public void setVolume(float volume){
        MethodTracer.i(21015);
        getCaller().setMusicVolume(volume);
        MethodTracer.o(21015);
    }
    public float getVolume(){
        MethodTracer.i(21019);
        float v= getCaller().getMusicVolume();
        MethodTracer.o(21019);
        return v;
    }

    public void playSong(SongInfo sg,boolean force){
        MethodTracer.i(21009);
        getCaller().setSongData(sg,force);
        MethodTracer.o(21009);
    }

    public void release(){
        MethodTracer.i(21020);
        getCaller().clearSongInfo();
        MethodTracer.o(21020);
    }
    public void play(){
        MethodTracer.i(21021);
        getCaller().pausePlayback();
        MethodTracer.o(21021);
    }

    public void stop(){
        MethodTracer.i(21018);
        getCaller().setCallback(null);
        MethodTracer.o(21018);
    }
    /**
     * Function0 is Kotlin's no-argument function type. stop passes null through this same caller
     * method.
     */
    public void setCallback(Function0 function0){
        MethodTracer.i(21017);
        getCaller().setCallback(function0);
        MethodTracer.o(21017);
    }
}
