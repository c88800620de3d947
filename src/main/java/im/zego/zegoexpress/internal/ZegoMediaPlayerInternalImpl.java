/*
 * Maps each Java media player object to a native player index and forwards every call through the
 * JNI layer using that index. createMediaPlayer asks the native side for an index and registers
 * only a non-negative one in the static map, along with an empty seek-callback map and an empty
 * load-callback list; the two destroy methods remove entries and release the native players. Every
 * instance method first looks itself up in that map, so a call on a player that was never
 * registered or is already destroyed does nothing, and getters return fixed fallback values. Each
 * player's handlers and pending callbacks live in its IdxAndHandler entry, which all methods
 * share. Load failures are reported on the main thread through one shared Handler.
 */
package im.zego.zegoexpress.internal;

import android.os.Handler;
import android.os.Looper;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import im.zego.zegoexpress.ZegoMediaPlayer;
import im.zego.zegoexpress.callback.IZegoMediaPlayerAudioHandler;
import im.zego.zegoexpress.callback.IZegoMediaPlayerBlockDataHandler;
import im.zego.zegoexpress.callback.IZegoMediaPlayerEventHandler;
import im.zego.zegoexpress.callback.IZegoMediaPlayerLoadResourceCallback;
import im.zego.zegoexpress.callback.IZegoMediaPlayerSeekToCallback;
import im.zego.zegoexpress.callback.IZegoMediaPlayerTakeSnapshotCallback;
import im.zego.zegoexpress.callback.IZegoMediaPlayerVideoHandler;
import im.zego.zegoexpress.constants.ZegoLiveAudioEffectMode;
import im.zego.zegoexpress.constants.ZegoMediaPlayerAudioChannel;
import im.zego.zegoexpress.constants.ZegoMediaPlayerAudioTrackMode;
import im.zego.zegoexpress.constants.ZegoMediaPlayerState;
import im.zego.zegoexpress.constants.ZegoMediaStreamType;
import im.zego.zegoexpress.constants.ZegoVideoFrameFormat;
import im.zego.zegoexpress.entity.ZegoAccurateSeekConfig;
import im.zego.zegoexpress.entity.ZegoCanvas;
import im.zego.zegoexpress.entity.ZegoMediaPlayerMediaInfo;
import im.zego.zegoexpress.entity.ZegoMediaPlayerResource;
import im.zego.zegoexpress.entity.ZegoMediaPlayerStatisticsInfo;
import im.zego.zegoexpress.entity.ZegoNetWorkResourceCache;
import im.zego.zegoexpress.entity.ZegoVoiceChangerParam;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

// MediaPlayer playerIdx and eventhandler corresponding internal implementation
public final class ZegoMediaPlayerInternalImpl extends ZegoMediaPlayer {

    /**
     * Bound to the main looper, so Runnables posted here run on the Android main thread;
     * handleLoadResourceCallback uses it to deliver load errors after the caller's call has
     * returned.
     */
    public static Handler mUIHandler = new Handler(Looper.getMainLooper());
    /**
     * Registry keyed by the player instance handed to callers; the value holds the native index
     * plus all handlers and callbacks. Instance methods look up with get(this), while the destroy
     * methods compare keys with ==. Being a ConcurrentHashMap, it allows lookups on one thread
     * while another registers or removes players.
     */
    public static ConcurrentHashMap<ZegoMediaPlayer, IdxAndHandler> mediaplayerToIdxAndEventhandler = new ConcurrentHashMap<>();

    /**
     * Returns null when the native side reports a negative index, and the registry is then left
     * untouched. The seek map and load list are created here because the IdxAndHandler constructor
     * leaves them null, and seekTo and handleLoadResourceCallback expect them to exist. Example: a
     * native result of 2 registers a new player whose kMediaPlayerIdx is 2.
     */
    public static ZegoMediaPlayer createMediaPlayer(){
        MethodTracer.i(96302);
        int playerIdx = ZegoMediaPlayerJniAPI.createMediaPlayerJni();
        // Index 0 is accepted; only negative values mean creation failed.
        if(playerIdx >= 0) {
            ZegoMediaPlayerInternalImpl player = new ZegoMediaPlayerInternalImpl();
            IdxAndHandler idxAndHandler = new IdxAndHandler(playerIdx);
            idxAndHandler.seekToTimeCallbackHashMap = new ConcurrentHashMap<>();
            idxAndHandler.loadResourceCallbacks = new CopyOnWriteArrayList<>();
            mediaplayerToIdxAndEventhandler.put(player, idxAndHandler);
            MethodTracer.o(96302);
            return player;
        }
        MethodTracer.o(96302);
        return null;
    }

    /**
     * Scans the registry for the entry whose key is this exact instance, using reference equality.
     * It clears that entry's handlers and pending callbacks, destroys the native player, removes
     * the entry, and stops at the first match. A player that is not registered, including one
     * already destroyed or a null argument, changes nothing and makes no native call. Here the
     * load list and seek map are emptied but kept, whereas destroyAllMediaPlayer sets both to
     * null.
     */
    public static void destroyMediaPlayer(ZegoMediaPlayer mediaPlayer)
    {
        MethodTracer.i(96303);
        Iterator<Map.Entry<ZegoMediaPlayer, IdxAndHandler>> entries = mediaplayerToIdxAndEventhandler.entrySet().iterator();
        while(entries.hasNext()) {
            Map.Entry<ZegoMediaPlayer, IdxAndHandler> entry = entries.next();
            if(entry.getKey() == mediaPlayer) {
                entry.getValue().videoHandler = null;
                entry.getValue().audioHandler = null;
                entry.getValue().eventHandler = null;
                entry.getValue().loadResourceCallbacks.clear();
                entry.getValue().mediaPlayerTakeSnapshotCallback = null;
                // Removal goes through the iterator, which ConcurrentHashMap supports, so every
                // pending seek callback for this player is dropped without replacing the map
                // object.
                Iterator<Map.Entry<Integer, IZegoMediaPlayerSeekToCallback>> entrySeekTo = entry.getValue().seekToTimeCallbackHashMap.entrySet().iterator();
                while (entrySeekTo.hasNext()) {
                    entrySeekTo.next();
                    entrySeekTo.remove();
                }
                ZegoMediaPlayerJniAPI.destroyMediaPlayerJni(entry.getValue().kMediaPlayerIdx);
                // Removing through the entry-set iterator deletes the mapping from the registry,
                // so later get(this) calls return null and the instance methods become no-ops for
                // this player.
                entries.remove();
                break;
            }
        }
        MethodTracer.o(96303);
    }

    /**
     * Tears down every registered player in the same order as destroyMediaPlayer. Unlike that
     * method, it sets the load list and seek map to null, which is why seekTo and
     * handleLoadResourceCallback check those fields for null. Iteration over a ConcurrentHashMap
     * is weakly consistent: removing through the iterator does not throw, and a player registered
     * concurrently may or may not be visited.
     */
    public static void destroyAllMediaPlayer() {
        MethodTracer.i(96304);
        Iterator<Map.Entry<ZegoMediaPlayer, IdxAndHandler>> entries = mediaplayerToIdxAndEventhandler.entrySet().iterator();
        while (entries.hasNext()) {
            Map.Entry<ZegoMediaPlayer, IdxAndHandler> entry = entries.next();
            entry.getValue().videoHandler = null;
            entry.getValue().audioHandler = null;
            entry.getValue().eventHandler = null;
            entry.getValue().loadResourceCallbacks = null;
            entry.getValue().mediaPlayerTakeSnapshotCallback = null;
            Iterator<Map.Entry<Integer, IZegoMediaPlayerSeekToCallback>> entrySeekTo = entry.getValue().seekToTimeCallbackHashMap.entrySet().iterator();
            while (entrySeekTo.hasNext()) {
                entrySeekTo.next();
                entrySeekTo.remove();
            }
            // The map is emptied first and then detached. A seekTo that read the map reference
            // before this line can still add to the detached map, but any later seekTo sees null
            // and stores nothing.
            entry.getValue().seekToTimeCallbackHashMap = null;

            ZegoMediaPlayerJniAPI.destroyMediaPlayerJni(entry.getValue().kMediaPlayerIdx);
            entries.remove();
        }
        MethodTracer.o(96304);
    }

    /**
     * Returns the index that every JNI call in this class receives. An unregistered or destroyed
     * player yields 0, which is also a valid index because createMediaPlayer accepts any
     * non-negative value.
     */
    public int getIndex() {
        MethodTracer.i(96276);
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if(idxAndHandler != null){
            int playerIdx = idxAndHandler.kMediaPlayerIdx;
            MethodTracer.o(96276);
            return playerIdx;
        }
        MethodTracer.o(96276);
        return 0;
    }

    /**
     * Like every command below, a registry miss makes this a silent no-op instead of an error; the
     * stored index is passed unchanged to the native call.
     */
    public void start() {
        MethodTracer.i(96277);
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if(idxAndHandler != null){
            ZegoMediaPlayerJniAPI.startJni(idxAndHandler.kMediaPlayerIdx);
        }
        MethodTracer.o(96277);
    }

    /**
     * Same lookup-then-forward pattern as start; nothing is done for an unregistered player.
     */
    public void stop() {
        MethodTracer.i(96278);
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if(idxAndHandler != null){
            ZegoMediaPlayerJniAPI.stopJni(idxAndHandler.kMediaPlayerIdx);
        }
        MethodTracer.o(96278);
    }

    /**
     * Forwards to the native pause only when the player is registered.
     */
    public void pause() {
        MethodTracer.i(96279);
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if(idxAndHandler != null){
            ZegoMediaPlayerJniAPI.pauseJni(idxAndHandler.kMediaPlayerIdx);
        }
        MethodTracer.o(96279);
    }

    /**
     * Forwards to the native resume only when the player is registered.
     */
    public void resume() {
        MethodTracer.i(96280);
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if(idxAndHandler != null){
            ZegoMediaPlayerJniAPI.resumeJni(idxAndHandler.kMediaPlayerIdx);
        }
        MethodTracer.o(96280);
    }

    /**
     * Each seek gets a new sequence number from the engine-wide counter, and its callback is
     * stored under that number. The native completion passes the number back, so overlapping seeks
     * on the same player each find their own callback. The callback is stored before the native
     * call, so a fast completion cannot arrive before its entry exists. A null callback is not
     * stored, because ConcurrentHashMap rejects null values.
     */
    public void seekTo(long millisecond, IZegoMediaPlayerSeekToCallback seekToCallback) {
        MethodTracer.i(96281);
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if(idxAndHandler != null){
            int seq = ZegoExpressEngineJniAPI.getIncreaseSeq();
            ConcurrentHashMap<Integer, IZegoMediaPlayerSeekToCallback> seekToTimeCallbackHashMap = idxAndHandler.seekToTimeCallbackHashMap;
            if (seekToCallback != null && seekToTimeCallbackHashMap != null) {
                seekToTimeCallbackHashMap.put(seq, seekToCallback);
            }
            // The seek is still issued with its sequence number even when no callback was stored
            // under that number.
            ZegoMediaPlayerJniAPI.seekToJni(idxAndHandler.kMediaPlayerIdx, millisecond, seq);
        }
        MethodTracer.o(96281);
    }

    /**
     * The flag is forwarded as given, with no local state kept about repeat mode.
     */
    public void enableRepeat(boolean enable) {
        MethodTracer.i(96282);
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if(idxAndHandler != null){
            ZegoMediaPlayerJniAPI.enableRepeatJni(idxAndHandler.kMediaPlayerIdx, enable);
        }
        MethodTracer.o(96282);
    }

    /**
     * Forwards the flag to the native player; nothing about aux mode is cached in this class.
     */
    public void enableAux(boolean enable) {
        MethodTracer.i(96283);
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if(idxAndHandler != null){
            ZegoMediaPlayerJniAPI.enableAuxJni(idxAndHandler.kMediaPlayerIdx, enable);
        }
        MethodTracer.o(96283);
    }

    /**
     * Forwards the mute flag; this class keeps no copy of the mute state.
     */
    public void muteLocal(boolean mute) {
        MethodTracer.i(96284);
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if(idxAndHandler != null){
            ZegoMediaPlayerJniAPI.muteLocalJni(idxAndHandler.kMediaPlayerIdx, mute);
        }
        MethodTracer.o(96284);
    }

    /**
     * A null canvas is sent as a null view with mode 0, colour 0 and alpha blending off. A
     * non-null canvas must have a non-null viewMode, because its value() is read.
     */
    public void setPlayerCanvas(ZegoCanvas canvas) {
        MethodTracer.i(96285);
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if(idxAndHandler != null){
            if (canvas != null) {
                ZegoMediaPlayerJniAPI.setPlayerCanvasJni(idxAndHandler.kMediaPlayerIdx, canvas.view, canvas.viewMode.value(), canvas.backgroundColor, canvas.alphaBlend);
            } else {
                ZegoMediaPlayerJniAPI.setPlayerCanvasJni(idxAndHandler.kMediaPlayerIdx, null, 0, 0, false);
            }
        }
        MethodTracer.o(96285);
    }

    /**
     * The volume is passed through without any range check on this side.
     */
    public void setVolume(int volume) {
        MethodTracer.i(96286);
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if(idxAndHandler != null){
            ZegoMediaPlayerJniAPI.setVolumeJni(idxAndHandler.kMediaPlayerIdx, volume);
        }
        MethodTracer.o(96286);
    }

    /**
     * The speed is forwarded as a float, unchecked here.
     */
    public void setPlaySpeed(float speed) {
        MethodTracer.i(96287);
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if(idxAndHandler != null){
            ZegoMediaPlayerJniAPI.setPlaySpeedJni(idxAndHandler.kMediaPlayerIdx, speed);
        }
        MethodTracer.o(96287);
    }

    /**
     * The interval in milliseconds is forwarded as given.
     */
    public void setProgressInterval(long millisecond) {
        MethodTracer.i(96288);
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if(idxAndHandler != null){
            ZegoMediaPlayerJniAPI.setProgressIntervalJni(idxAndHandler.kMediaPlayerIdx, millisecond);
        }
        MethodTracer.o(96288);
    }

    /**
     * Forwarded unchecked, like setVolume, but through a separate native call.
     */
    public void setPlayVolume(int volume) {
        MethodTracer.i(96289);
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if(idxAndHandler != null){
            ZegoMediaPlayerJniAPI.setPlayVolumeJni(idxAndHandler.kMediaPlayerIdx, volume);
        }
        MethodTracer.o(96289);
    }

    /**
     * Forwarded unchecked through its own native call.
     */
    public void setPublishVolume(int volume) {
        MethodTracer.i(96290);
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if(idxAndHandler != null){
            ZegoMediaPlayerJniAPI.setPublishVolumeJni(idxAndHandler.kMediaPlayerIdx, volume);
        }
        MethodTracer.o(96290);
    }

    /**
     * 0 is returned both for an unregistered player and for a real play volume of 0.
     */
    public int getPlayVolume() {
        MethodTracer.i(96291);
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if(idxAndHandler != null){
            int playVolume = ZegoMediaPlayerJniAPI.getPlayVolumeJni(idxAndHandler.kMediaPlayerIdx);
            MethodTracer.o(96291);
            return playVolume;
        }
        MethodTracer.o(96291);
        return 0;
    }

    /**
     * Same fallback rule as getPlayVolume: an unregistered player reads as 0.
     */
    public int getPublishVolume() {
        MethodTracer.i(96292);
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if(idxAndHandler != null){
            int publishVolume = ZegoMediaPlayerJniAPI.getPublishVolumeJni(idxAndHandler.kMediaPlayerIdx);
            MethodTracer.o(96292);
            return publishVolume;
        }
        MethodTracer.o(96292);
        return 0;
    }

    /**
     * An unregistered player yields -1; otherwise the native value is returned unchanged.
     */
    public long getTotalDuration() {
        MethodTracer.i(96293);
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if(idxAndHandler != null){
            long duration = ZegoMediaPlayerJniAPI.getTotalDurationJni(idxAndHandler.kMediaPlayerIdx);
            MethodTracer.o(96293);
            return duration;
        }
        MethodTracer.o(96293);
        return -1;
    }

    /**
     * Returns -1 when the player is not registered, otherwise the native progress in milliseconds.
     */
    public long getCurrentProgress() {
        MethodTracer.i(96294);
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if(idxAndHandler != null){
            long millisecond = ZegoMediaPlayerJniAPI.getCurrentProgressJni(idxAndHandler.kMediaPlayerIdx);
            MethodTracer.o(96294);
            return millisecond;
        }
        MethodTracer.o(96294);
        return -1;
    }

    /**
     * Uses its own native query, separate from getCurrentProgress, with the same -1 fallback.
     */
    public long getCurrentRenderingProgress() {
        MethodTracer.i(96295);
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if(idxAndHandler != null){
            long millisecond = ZegoMediaPlayerJniAPI.getCurrentRenderingProgressJni(idxAndHandler.kMediaPlayerIdx);
            MethodTracer.o(96295);
            return millisecond;
        }
        MethodTracer.o(96295);
        return -1;
    }

    /**
     * -1 marks an unregistered player, so it stays apart from a real count of 0.
     */
    public int getAudioTrackCount() {
        MethodTracer.i(96296);
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if(idxAndHandler != null){
            int trackCount = ZegoMediaPlayerJniAPI.getAudioTrackCount(idxAndHandler.kMediaPlayerIdx);
            MethodTracer.o(96296);
            return trackCount;
        }
        MethodTracer.o(96296);
        return -1;
    }

    /**
     * Unlike most calls here, the track index comes first and the player index last in the native
     * argument list; keep that order when editing.
     */
    public void setAudioTrackIndex(int index) {
        MethodTracer.i(96297);
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if(idxAndHandler != null){
            ZegoMediaPlayerJniAPI.setAudioTrackIndex(index, idxAndHandler.kMediaPlayerIdx);
        }
        MethodTracer.o(96297);
    }

    /**
     * mode must be non-null, because its value() is read before the native call. The player index
     * again comes last.
     */
    public void setAudioTrackMode(ZegoMediaPlayerAudioTrackMode mode) {
        MethodTracer.i(96298);
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if(idxAndHandler != null){
            ZegoMediaPlayerJniAPI.setAudioTrackMode(mode.value(), idxAndHandler.kMediaPlayerIdx);
        }
        MethodTracer.o(96298);
    }

    /**
     * Argument order matches setAudioTrackIndex: track index first, player index last.
     */
    public void setAudioTrackPublishIndex(int index) {
        MethodTracer.i(96299);
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if(idxAndHandler != null){
            ZegoMediaPlayerJniAPI.setAudioTrackPublishIndex(index, idxAndHandler.kMediaPlayerIdx);
        }
        MethodTracer.o(96299);
    }

    /**
     * Only the pitch is sent, together with the channel's numeric value. Both channel and param
     * must be non-null, because both are dereferenced.
     */
    public void setVoiceChangerParam(ZegoMediaPlayerAudioChannel channel, ZegoVoiceChangerParam param) {
        MethodTracer.i(96300);
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if(idxAndHandler != null){
            ZegoMediaPlayerJniAPI.setVoiceChangerParam(channel.value(), param.pitch, idxAndHandler.kMediaPlayerIdx);
        }
        MethodTracer.o(96300);
    }

    /**
     * When enabling, param.pitch is read directly, so a param is required. When disabling, a null
     * param is accepted and a pitch of 0.0 is sent instead.
     */
    public void enableVoiceChanger(ZegoMediaPlayerAudioChannel channel, boolean enable, ZegoVoiceChangerParam param) {
        MethodTracer.i(96301);
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if(idxAndHandler != null){
            if (enable) {
                ZegoMediaPlayerJniAPI.enableVoiceChanger(channel.value(),  enable, param.pitch, idxAndHandler.kMediaPlayerIdx);
            } else {
                float pitch = param != null ? param.pitch : 0.0f;
                ZegoMediaPlayerJniAPI.enableVoiceChanger(channel.value(),  enable, pitch, idxAndHandler.kMediaPlayerIdx);
            }
        }
        MethodTracer.o(96301);
    }

    /**
     * Translates the native integer by comparing it against each known state's value. A number
     * that matches none of the four, and an unregistered player, both come out as NO_PLAY.
     * Example: if the native call returns PAUSING.value(), PAUSING is returned; any unlisted value
     * falls through to the final return.
     */
    public ZegoMediaPlayerState getCurrentState() {
        MethodTracer.i(96306);
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if(idxAndHandler != null){
            int state = ZegoMediaPlayerJniAPI.getCurrentStateJni(idxAndHandler.kMediaPlayerIdx);
            if (state == ZegoMediaPlayerState.NO_PLAY.value()) {
                MethodTracer.o(96306);
                return ZegoMediaPlayerState.NO_PLAY;
            } else if (state == ZegoMediaPlayerState.PLAYING.value()) {
                MethodTracer.o(96306);
                return ZegoMediaPlayerState.PLAYING;
            } else if (state == ZegoMediaPlayerState.PAUSING.value()) {
                MethodTracer.o(96306);
                return ZegoMediaPlayerState.PAUSING;
            } else if (state == ZegoMediaPlayerState.PLAY_ENDED.value()) {
                MethodTracer.o(96306);
                return ZegoMediaPlayerState.PLAY_ENDED;
            }
        }
        MethodTracer.o(96306);
        return ZegoMediaPlayerState.NO_PLAY;
    }

    /**
     * A null callback is stored as is, clearing any earlier one, and the snapshot request is still
     * issued.
     */
    public void takeSnapshot(IZegoMediaPlayerTakeSnapshotCallback mediaPlayerTakeSnapshotCallback) {
        MethodTracer.i(96307);
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if(idxAndHandler != null){
            // The snapshot callback is stored before the native request is issued. Only one is kept
            // per player, so a second takeSnapshot before the first result arrives replaces the
            // earlier callback.
            idxAndHandler.mediaPlayerTakeSnapshotCallback = mediaPlayerTakeSnapshotCallback;
            ZegoMediaPlayerJniAPI.takeSnapshotJni(idxAndHandler.kMediaPlayerIdx);
        }
        MethodTracer.o(96307);
    }

    /**
     * A null config is replaced by a default-constructed one, so the native call never receives
     * null here.
     */
    public void enableAccurateSeek(boolean enable, ZegoAccurateSeekConfig config) {
        MethodTracer.i(96309);
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if(idxAndHandler != null){
            ZegoAccurateSeekConfig seekConfig = config == null ? new ZegoAccurateSeekConfig() : config;
            ZegoMediaPlayerJniAPI.enableAccurateSeek(idxAndHandler.kMediaPlayerIdx, enable, seekConfig);
        }
        MethodTracer.o(96309);
    }

    /**
     * Same flow as loadResource: the native call returns an error code at once, and
     * handleLoadResourceCallback decides between queuing the callback and reporting the failure.
     */
    public void loadCopyrightedMusicResourceWithPosition(String resourceID, long startPosition, IZegoMediaPlayerLoadResourceCallback callback) {
        MethodTracer.i(96274);
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if(idxAndHandler != null){
            handleLoadResourceCallback(idxAndHandler, ZegoMediaPlayerJniAPI.loadCopyrightedMusicResourceWithPositionJni(idxAndHandler.kMediaPlayerIdx, resourceID, startPosition), callback);
        }
        MethodTracer.o(96274);
    }

    /**
     * The threshold is forwarded without validation.
     */
    public void setNetWorkBufferThreshold(int threshold) {
        MethodTracer.i(96314);
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if(idxAndHandler != null){
            ZegoMediaPlayerJniAPI.setNetWorkBufferThreshold(idxAndHandler.kMediaPlayerIdx, threshold);
        }
        MethodTracer.o(96314);
    }

    /**
     * Count and size are forwarded together in one native call, unchecked here.
     */
    public void setNetWorkResourceMaxCache(int count, int size) {
        MethodTracer.i(96311);
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if(idxAndHandler != null){
            ZegoMediaPlayerJniAPI.setNetWorkResourceMaxCache(idxAndHandler.kMediaPlayerIdx, count, size);
        }
        MethodTracer.o(96311);
    }

    /**
     * Always returns a new object. When the player is registered, the native call fills its
     * fields; otherwise the fields keep their defaults. The result is never null.
     */
    public ZegoNetWorkResourceCache getNetWorkResourceCache() {
        MethodTracer.i(96312);
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        ZegoNetWorkResourceCache netWorkResouceCache = new ZegoNetWorkResourceCache();
        if(idxAndHandler != null){
            ZegoMediaPlayerJniAPI.getNetWorkResourceCache(idxAndHandler.kMediaPlayerIdx, netWorkResouceCache);
        }
        MethodTracer.o(96312);
        return netWorkResouceCache;
    }

    /**
     * The enable flag and callback interval are forwarded together as given.
     */
    public void enableSoundLevelMonitor(boolean enable, int millisecond)
    {
        MethodTracer.i(96316);
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if(idxAndHandler != null){
            ZegoMediaPlayerJniAPI.enableSoundLevelMonitor(idxAndHandler.kMediaPlayerIdx, enable, millisecond);
        }
        MethodTracer.o(96316);
    }

    /**
     * Same shape as enableSoundLevelMonitor: flag and interval go straight to the native call.
     */
    public void enableFrequencySpectrumMonitor(boolean enable, int millisecond)
    {
        MethodTracer.i(96317);
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if(idxAndHandler != null){
            ZegoMediaPlayerJniAPI.enableFrequencySpectrumMonitor(idxAndHandler.kMediaPlayerIdx, enable, millisecond);
        }
        MethodTracer.o(96317);
    }

    /**
     * audioChannel must be non-null, because its value() is read.
     */
    public void setActiveAudioChannel(ZegoMediaPlayerAudioChannel audioChannel) {
        MethodTracer.i(96319);
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if(idxAndHandler != null){
            ZegoMediaPlayerJniAPI.setActiveAudioChannelJni(idxAndHandler.kMediaPlayerIdx, audioChannel.value());
        }
        MethodTracer.o(96319);
    }

    /**
     * Forwarded only for a registered player; no canvas state is kept in this class.
     */
    public void clearView() {
        MethodTracer.i(96320);
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if(idxAndHandler != null){
            ZegoMediaPlayerJniAPI.clearViewJni(idxAndHandler.kMediaPlayerIdx);
        }
        MethodTracer.o(96320);
    }
    
    /**
     * Like getNetWorkResourceCache, this returns a fresh object that is filled natively only for a
     * registered player.
     */
    public ZegoMediaPlayerMediaInfo getMediaInfo()
    {
        MethodTracer.i(96321);
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        ZegoMediaPlayerMediaInfo mediaInfo = new ZegoMediaPlayerMediaInfo();
        if(idxAndHandler != null){
            ZegoMediaPlayerJniAPI.getMediaInfoJni(idxAndHandler.kMediaPlayerIdx, mediaInfo);
        }
        MethodTracer.o(96321);
        return mediaInfo;
    }
    
    /**
     * The array is passed as is; its length is not checked on this side.
     */
    public void updatePosition(float[] position)
    {
        MethodTracer.i(96322);
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if(idxAndHandler != null){
            ZegoMediaPlayerJniAPI.updatePosition(position, idxAndHandler.kMediaPlayerIdx);
        }
        MethodTracer.o(96322);
    }

    /**
     * The header map is handed directly to the native call without copying here.
     */
    public void setHttpHeader(HashMap<String, String> headers)
    {
        MethodTracer.i(96323);
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if(idxAndHandler != null){
            ZegoMediaPlayerJniAPI.setHttpHeader(headers, idxAndHandler.kMediaPlayerIdx);
        }
        MethodTracer.o(96323);
    }

    /**
     * effectMode must be non-null. The arguments run enable flag, mode value, then player index.
     */
    public void enableLiveAudioEffect(boolean enable, ZegoLiveAudioEffectMode effectMode) {
        MethodTracer.i(96324);
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if(idxAndHandler != null){
            ZegoMediaPlayerJniAPI.enableLiveAudioEffectJni(enable, effectMode.value(), idxAndHandler.kMediaPlayerIdx);
        }
        MethodTracer.o(96324);
    }
    /**
     * cachePath is forwarded even when disabling, with no null check here.
     */
    public void enableLocalCache(boolean enable, String cachePath) {
        MethodTracer.i(96325);
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if(idxAndHandler != null){
            ZegoMediaPlayerJniAPI.enableLocalCacheJni(enable, cachePath, idxAndHandler.kMediaPlayerIdx);
        }
        MethodTracer.o(96325);
    }

    /**
     * The flag comes first and the player index last, as in the neighbouring calls.
     */
    public void enableViewMirror(boolean enable) {
        MethodTracer.i(96326);
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if(idxAndHandler != null){
            ZegoMediaPlayerJniAPI.enableViewMirrorJni(enable, idxAndHandler.kMediaPlayerIdx);
        }
        MethodTracer.o(96326);
    }

    /**
     * streamType must be non-null, because its value() is read.
     */
    public void setPlayMediaStreamType(ZegoMediaStreamType streamType) {
        MethodTracer.i(96327);
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if(idxAndHandler != null){
            ZegoMediaPlayerJniAPI.setPlayMediaStreamTypeJni(streamType.value(), idxAndHandler.kMediaPlayerIdx);
        }
        MethodTracer.o(96327);
    }

    /**
     * Returns a new statistics object, filled natively only when the player is registered, so it
     * is never null.
     */
    public ZegoMediaPlayerStatisticsInfo getPlaybackStatistics()
    {
        MethodTracer.i(96328);
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        ZegoMediaPlayerStatisticsInfo statisticsInfo = new ZegoMediaPlayerStatisticsInfo();
        if(idxAndHandler != null){
            ZegoMediaPlayerJniAPI.getPlaybackStatisticsJni(idxAndHandler.kMediaPlayerIdx, statisticsInfo);
        }
        MethodTracer.o(96328);
        return statisticsInfo;
    }
    
    /**
     * Interprets the immediate native result. 0 means the request was accepted, so a callback is
     * appended to the player's list. Any other code is reported back through the callback on the
     * main thread. Example: result 0 with callback c appends c; a nonzero result e posts a
     * Runnable that calls c.onLoadResourceCallback(e).
     */
    private void handleLoadResourceCallback(IdxAndHandler idxAndHandler, int errorCode, IZegoMediaPlayerLoadResourceCallback callback) {
        MethodTracer.i(96270);
        if (errorCode == 0) {
            // destroyAllMediaPlayer may have dropped the list meanwhile; the player is then gone.
            CopyOnWriteArrayList<IZegoMediaPlayerLoadResourceCallback> loadResourceCallbacks = idxAndHandler.loadResourceCallbacks;
            if (loadResourceCallbacks == null) {
                MethodTracer.o(96270);
                return;
            }
            if(callback != null) {
                loadResourceCallbacks.add(callback);
            }
            else {
                // On success without a callback, this empty implementation takes the slot, so the
                // list still gains exactly one entry per accepted request.
                loadResourceCallbacks.add(new IZegoMediaPlayerLoadResourceCallback() {
                    public void onLoadResourceCallback(int errorCode) {}
                });
            }
        }
        else {
            // invoked error callback asynchronously
            mUIHandler.post(new Runnable() {
                @Override
                public void run() {
                    MethodTracer.i(103552);
                    // The null check runs when the Runnable executes, so a failure with no
                    // callback posts a task that does nothing. errorCode and callback are captured
                    // as effectively final parameters.
                    if(callback != null) {
                        callback.onLoadResourceCallback(errorCode);
                    }
                    MethodTracer.o(103552);
                }
            });
        }
        MethodTracer.o(96270);
    }

    /**
     * The native result code decides whether the callback is queued or failed asynchronously; see
     * handleLoadResourceCallback.
     */
    public void loadResource(String path, IZegoMediaPlayerLoadResourceCallback callback) {
        MethodTracer.i(96271);
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if(idxAndHandler != null){
            handleLoadResourceCallback(idxAndHandler, ZegoMediaPlayerJniAPI.loadResourceJni(idxAndHandler.kMediaPlayerIdx, path), callback);
        }
        MethodTracer.o(96271);
    }

    /**
     * Same as loadResource, plus a start position handed to the native loader.
     */
    public void loadResourceWithPosition(String path, long startPosition, IZegoMediaPlayerLoadResourceCallback callback) {
        MethodTracer.i(96272);
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if(idxAndHandler != null){
            handleLoadResourceCallback(idxAndHandler, ZegoMediaPlayerJniAPI.loadResourceWithPositionJni(idxAndHandler.kMediaPlayerIdx, path, startPosition), callback);
        }
        MethodTracer.o(96272);
    }

    /**
     * The byte array goes to the native call as given, together with the start position; the
     * result code is handled the same way as the other loads.
     */
    public void loadResourceFromMediaData(byte[] mediaData, long startPosition, IZegoMediaPlayerLoadResourceCallback callback) {
        MethodTracer.i(96273);
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if(idxAndHandler != null){
            handleLoadResourceCallback(idxAndHandler, ZegoMediaPlayerJniAPI.loadResourceFromMediaDataJni(idxAndHandler.kMediaPlayerIdx, mediaData, startPosition), callback);
        }
        MethodTracer.o(96273);
    }

    /**
     * Fields of config are read directly, so config, its loadType and its alphaLayout must be
     * non-null; memory and memoryLength are passed as a pair.
     */
    public void loadResourceWithConfig(ZegoMediaPlayerResource config, IZegoMediaPlayerLoadResourceCallback callback) {
        MethodTracer.i(96275);
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if(idxAndHandler != null){
            handleLoadResourceCallback(idxAndHandler, ZegoMediaPlayerJniAPI.loadResourceWithConfigJni(
                    idxAndHandler.kMediaPlayerIdx,
                    config.loadType.value(),
                    config.startPosition,
                    config.alphaLayout.value(),
                    config.filePath,
                    config.memory, config.memoryLength,
                    config.resourceID,
                    config.onlineResourceCachePath,
                    config.maxCachePendingLength), callback);
        }
        MethodTracer.o(96275);
    }

    /**
     * Only stores the handler in the entry and makes no native call, so unlike the video and audio
     * setters it switches no native data flow; null clears it.
     */
    public void setEventHandler(IZegoMediaPlayerEventHandler eventHandler) {
        MethodTracer.i(96266);
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if(idxAndHandler != null){
            idxAndHandler.eventHandler = eventHandler;
        }
        MethodTracer.o(96266);
    }

    /**
     * Stores the handler, then tells the native side to deliver video data in the given format
     * only while a handler is set. Passing null turns delivery off, but videoFrameFormat is still
     * read and must be non-null.
     */
    public void setVideoHandler(IZegoMediaPlayerVideoHandler videoHandler, ZegoVideoFrameFormat videoFrameFormat) {
        MethodTracer.i(96267);
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if(idxAndHandler != null){
            idxAndHandler.videoHandler = videoHandler;
            ZegoMediaPlayerJniAPI.enableVideoDataJni(videoFrameFormat.value(), videoHandler != null, idxAndHandler.kMediaPlayerIdx);
        }
        MethodTracer.o(96267);
    }

    /**
     * The enable flag is derived from the handler: a non-null handler turns native audio data on,
     * and null turns it off.
     */
    public void setAudioHandler(IZegoMediaPlayerAudioHandler audioHandler) {
        MethodTracer.i(96268);
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if(idxAndHandler != null){
            idxAndHandler.audioHandler = audioHandler;
            ZegoMediaPlayerJniAPI.enableAudioDataJni(audioHandler != null, idxAndHandler.kMediaPlayerIdx);
        }
        MethodTracer.o(96268);
    }

    /**
     * Same pattern as setAudioHandler, plus everyReadDataSize, which is forwarded even when the
     * handler is null.
     */
    public void setBlockDataHandler(IZegoMediaPlayerBlockDataHandler blockDataHandler, int everyReadDataSize) {
        MethodTracer.i(96269);
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if(idxAndHandler != null){
            idxAndHandler.blockDataHandler = blockDataHandler;
            ZegoMediaPlayerJniAPI.enableBlockDataJni(blockDataHandler != null, everyReadDataSize, idxAndHandler.kMediaPlayerIdx);
        }
        MethodTracer.o(96269);
    }

    /**
     * Holds per-player state shared by all methods: the fixed native index and the current
     * handlers and callbacks. The fields are package-private, so other classes in this package can
     * reach them. The constructor sets only the index; createMediaPlayer creates the two
     * collections, and handler fields stay null until their setters run.
     */
    static class IdxAndHandler {
        int kMediaPlayerIdx;
        /**
         * Declared as Object; setVideoHandler stores an IZegoMediaPlayerVideoHandler here, so
         * readers need a cast.
         */
        Object videoHandler;
        IZegoMediaPlayerAudioHandler audioHandler;
        IZegoMediaPlayerBlockDataHandler blockDataHandler;
        IZegoMediaPlayerEventHandler eventHandler;
        /**
         * Also declared as Object; takeSnapshot stores an IZegoMediaPlayerTakeSnapshotCallback
         * here, one at a time.
         */
        Object mediaPlayerTakeSnapshotCallback;
        /**
         * Keyed by seek sequence number. destroyMediaPlayer empties it, and destroyAllMediaPlayer
         * sets it to null.
         */
        ConcurrentHashMap<Integer, IZegoMediaPlayerSeekToCallback> seekToTimeCallbackHashMap;
        /**
         * Gains one entry per load request the native side accepted, appended in call order. A
         * CopyOnWriteArrayList lets readers iterate while other threads append.
         */
        CopyOnWriteArrayList<IZegoMediaPlayerLoadResourceCallback> loadResourceCallbacks;

        IdxAndHandler(int mediaPlayerIdx)
        {
            kMediaPlayerIdx = mediaPlayerIdx;
        }
    }
}
