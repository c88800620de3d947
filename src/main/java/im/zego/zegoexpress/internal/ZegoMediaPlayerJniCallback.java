/*
 * Routes per-player media events, received as static calls keyed by an integer instance index, to
 * the handlers and one-shot callbacks registered for that player. The methods scan
 * ZegoMediaPlayerInternalImpl.mediaplayerToIdxAndEventhandler, whose values hold the index and the
 * registered handlers, and act on entries whose kMediaPlayerIdx matches. Audio, video and
 * block-data calls reach their handler synchronously on the calling thread. Event notifications
 * and load, seek and snapshot results are posted as Runnables to a UI Handler. Integer enum codes
 * are mapped by ordinal, so callers and the enum declarations must agree on order.
 */
package im.zego.zegoexpress.internal;

import android.graphics.Bitmap;
import android.os.Handler;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import im.zego.zegoexpress.ZegoMediaPlayer;
import im.zego.zegoexpress.callback.IZegoMediaPlayerAudioHandler;
import im.zego.zegoexpress.callback.IZegoMediaPlayerBlockDataHandler;
import im.zego.zegoexpress.callback.IZegoMediaPlayerEventHandler;
import im.zego.zegoexpress.callback.IZegoMediaPlayerLoadResourceCallback;
import im.zego.zegoexpress.callback.IZegoMediaPlayerSeekToCallback;
import im.zego.zegoexpress.constants.ZegoAudioChannel;
import im.zego.zegoexpress.constants.ZegoAudioSampleRate;
import im.zego.zegoexpress.constants.ZegoMediaPlayerFirstFrameEvent;
import im.zego.zegoexpress.constants.ZegoMediaPlayerNetworkEvent;
import im.zego.zegoexpress.constants.ZegoMediaPlayerState;
import im.zego.zegoexpress.constants.ZegoVideoFrameFormat;
import im.zego.zegoexpress.entity.ZegoAudioFrameParam;
import im.zego.zegoexpress.entity.ZegoVideoFrameParam;
import im.zego.zegoexpress.utils.ZegoCallbackHelpers;

import java.nio.ByteBuffer;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no state of its own: every method is static and reads or changes the map and handlers
 * owned by ZegoMediaPlayerInternalImpl. Each MethodTracer.i call is paired with an o call carrying
 * the same number on every return path, so a new early return needs its own o call to keep that
 * pairing.
 */
class ZegoMediaPlayerJniCallback {

    /**
     * Returns the first player, in the map's iteration order, whose registered index equals
     * instanceIdx, or null when no entry matches; the map is left unchanged.
     */
    public static ZegoMediaPlayer getMediaPlayerWithInstanceIndex(int instanceIdx) {
        MethodTracer.i(97565);
        Iterator<Map.Entry<ZegoMediaPlayer, ZegoMediaPlayerInternalImpl.IdxAndHandler>> iterator = ZegoMediaPlayerInternalImpl.mediaplayerToIdxAndEventhandler.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<ZegoMediaPlayer, ZegoMediaPlayerInternalImpl.IdxAndHandler> entry = iterator.next();
            if(entry.getValue().kMediaPlayerIdx == instanceIdx){
                ZegoMediaPlayer result = entry.getKey();
                MethodTracer.o(97565);
                return result;
            }
        }
    
        MethodTracer.o(97565);
        return null;
    }

    // 加载资源返回
    public static void onLoadResourceCallback(int instanceIdx, final int errorCode) {
        // Completes the oldest pending load for the matching player. The callback at position 0 of
        // loadResourceCallbacks is taken here, on the calling thread, and run later on mUIHandler
        // with errorCode. Loads are therefore paired with results first-in first-out: with two
        // loads queued, the first result goes to the first callback and the second result to the
        // next. An empty list ends the method at once, without checking other entries.
        MethodTracer.i(97553);
        Iterator<Map.Entry<ZegoMediaPlayer, ZegoMediaPlayerInternalImpl.IdxAndHandler>> iterator = ZegoMediaPlayerInternalImpl.mediaplayerToIdxAndEventhandler.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<ZegoMediaPlayer, ZegoMediaPlayerInternalImpl.IdxAndHandler> entry = iterator.next();
            if(entry.getValue().kMediaPlayerIdx == instanceIdx){
                if(entry.getValue().loadResourceCallbacks.isEmpty()){
                    MethodTracer.o(97553);
                    return;
                }else{
                    // Removal happens before the post, so a later result for the same index cannot
                    // pick up this callback again, even if the UI task has not run yet.
                    final IZegoMediaPlayerLoadResourceCallback callback = entry.getValue().loadResourceCallbacks.remove(0);
                    ZegoMediaPlayerInternalImpl.mUIHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            MethodTracer.i(101145);
                            // A null stored in the list is still consumed by the remove above, but
                            // it produces no call.
                            if(callback != null){
                                callback.onLoadResourceCallback(errorCode);
                            }
                            MethodTracer.o(101145);
                        }
                    });
                }
            }
        }
        MethodTracer.o(97553);
    }

    // 音频数据回调
    public static void onMediaPlayerAudioHandlerCallback(int instanceIdx, ByteBuffer buffer, int dataLength,
                                           int channel, int samplerate) {
        // Builds one ZegoAudioFrameParam and hands the same buffer, length and param to the audio
        // handler of each matching entry, on the thread that called this method. The channel code
        // is used as a ZegoAudioChannel ordinal, so a value outside its range throws
        // ArrayIndexOutOfBoundsException before any handler runs. The sample rate is mapped
        // through getZegoAudioSampleRate instead.
        MethodTracer.i(97552);
        ZegoAudioFrameParam param = new ZegoAudioFrameParam();
        param.channel = ZegoAudioChannel.values()[channel];
        param.sampleRate = ZegoAudioSampleRate.getZegoAudioSampleRate(samplerate);


        Iterator<Map.Entry<ZegoMediaPlayer, ZegoMediaPlayerInternalImpl.IdxAndHandler>> iterator = ZegoMediaPlayerInternalImpl.mediaplayerToIdxAndEventhandler.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry<ZegoMediaPlayer, ZegoMediaPlayerInternalImpl.IdxAndHandler> entry = iterator.next();
            if(entry.getValue().kMediaPlayerIdx == instanceIdx){
                // A matching entry without an audio handler ends the whole scan, so later entries
                // are not reached even if they share the index.
                if(entry.getValue().audioHandler == null){
                    MethodTracer.o(97552);
                    return;
                }else{
                    IZegoMediaPlayerAudioHandler audioHandler = entry.getValue().audioHandler;
                    // The handler receives the caller's ByteBuffer object itself; nothing here
                    // copies it.
                    audioHandler.onAudioFrame(entry.getKey(), buffer, dataLength, param);
                }
            }
        }
        MethodTracer.o(97552);
    }

    // 视频数据回调
    public static void onMediaPlayerVideoHandlerCallback(int instanceIdx, ByteBuffer[] data, int[] dataLength,
                                           int[] strides, int format, int width, int height, int rotation, String ext) {
        // Packs plane strides, size, pixel format and rotation into a ZegoVideoFrameParam and
        // parses ext as JSON. It then passes both, with the per-plane buffers and lengths, to each
        // matching entry's video handler through ZegoCallbackHelpers.callMediaVideoFrameMethod.
        // The handler is held as a plain Object, so the helper decides which method is invoked.
        // Delivery is synchronous on the calling thread.
        MethodTracer.i(97551);
        ZegoVideoFrameParam param = new ZegoVideoFrameParam();
        param.height = height;

        // Strides are copied by position, one per plane. strides.length must not exceed the length
        // of param.strides, or the copy throws ArrayIndexOutOfBoundsException.
        for(int i = 0 ; i < strides.length ; i++) {
            param.strides[i] = strides[i];
        }

        param.width = width;
        // format is a ZegoVideoFrameFormat ordinal; an out-of-range value throws here, after the
        // stride copy and before any handler call.
        param.format = ZegoVideoFrameFormat.values()[format];
        param.rotation = rotation;
        
        JSONObject extMap;
        // Malformed ext text does not drop the frame: the JSONException is swallowed and the
        // handler gets an empty JSONObject.
        try {
            extMap = new JSONObject(ext);
        } catch (JSONException e) {
            extMap = new JSONObject();
        }

        Iterator<Map.Entry<ZegoMediaPlayer, ZegoMediaPlayerInternalImpl.IdxAndHandler>> iterator = ZegoMediaPlayerInternalImpl.mediaplayerToIdxAndEventhandler.entrySet().iterator();

        while (iterator.hasNext()){
            Map.Entry<ZegoMediaPlayer, ZegoMediaPlayerInternalImpl.IdxAndHandler> entry = iterator.next();
            if(entry.getValue().kMediaPlayerIdx == instanceIdx){
                Object videoHandler = entry.getValue().videoHandler;
                // As in the audio path, a matching entry with no video handler stops the scan
                // immediately.
                if(videoHandler == null){
                    MethodTracer.o(97551);
                    return;
                }else{
                    ZegoMediaPlayer mediaPlayer = entry.getKey();
                    ZegoCallbackHelpers.callMediaVideoFrameMethod(videoHandler, mediaPlayer, data, dataLength, param, extMap);
                }
            }
        }
        MethodTracer.o(97551);
    }

    // 数据块开始回调
    public static void onMediaPlayerBlockBeginCallback(String path, int instanceIdx){
        // Announces the start of the block at path to the block data handler of matching entries,
        // synchronously. Entries with another index are skipped, and the first matching entry
        // without a block data handler ends the method.
        MethodTracer.i(97566);
        Iterator<Map.Entry<ZegoMediaPlayer, ZegoMediaPlayerInternalImpl.IdxAndHandler>> iterator = ZegoMediaPlayerInternalImpl.mediaplayerToIdxAndEventhandler.entrySet().iterator();

        while (iterator.hasNext()){
            Map.Entry<ZegoMediaPlayer, ZegoMediaPlayerInternalImpl.IdxAndHandler> entry = iterator.next();
            if(entry.getValue().kMediaPlayerIdx != instanceIdx){
                continue;
            }

            IZegoMediaPlayerBlockDataHandler blockDataHandler = entry.getValue().blockDataHandler;
            if(blockDataHandler == null){
                MethodTracer.o(97566);
                return;
            }else{
                blockDataHandler.onBlockBegin(entry.getKey(), path);
            }
        }
        MethodTracer.o(97566);
    }

    // 数据块读取回调，无处理者时返回 -1
    public static int onMediaPlayerBlockDataCallback(ByteBuffer data, int instanceIdx){
        // Asks the block data handler to fill data and returns its int result straight to the
        // caller. Unlike the other paths, a matching entry with no handler is skipped instead of
        // ending the search. So the first matching entry that has a handler answers, and any later
        // matches are ignored. When nothing answers, the loop falls through to the fallback below.
        MethodTracer.i(97567);
        Iterator<Map.Entry<ZegoMediaPlayer, ZegoMediaPlayerInternalImpl.IdxAndHandler>> iterator = ZegoMediaPlayerInternalImpl.mediaplayerToIdxAndEventhandler.entrySet().iterator();

        while (iterator.hasNext()){
            Map.Entry<ZegoMediaPlayer, ZegoMediaPlayerInternalImpl.IdxAndHandler> entry = iterator.next();
            if(entry.getValue().kMediaPlayerIdx != instanceIdx){
                continue;
            }

            IZegoMediaPlayerBlockDataHandler blockDataHandler = entry.getValue().blockDataHandler;
            if(blockDataHandler == null){
                continue;
            }else{
                // Returning inside the loop means only one handler is asked per call.
                int result = blockDataHandler.onBlockData(entry.getKey(), data);
                MethodTracer.o(97567);
                return result;
            }
        }
        MethodTracer.o(97567);
        return -1;
    }

    // 首帧渲染回调
    public static void onMediaPlayerFirstFrameEventCallback(int index, int instanceIdx){
        // Converts the event code by ZegoMediaPlayerFirstFrameEvent ordinal, then posts
        // onMediaPlayerFirstFrameEvent to mUIHandler for each matching entry whose event handler
        // is set. The handler is read on the calling thread and captured as final, so if it is
        // replaced before the post runs, the old handler still gets this event. A matching entry
        // with a null event handler ends the scan.
        MethodTracer.i(97563);
        // The ordinal lookup comes before the scan, so an invalid code throws even when no player
        // matches.
        final ZegoMediaPlayerFirstFrameEvent event = ZegoMediaPlayerFirstFrameEvent.values()[index];
        Iterator<Map.Entry<ZegoMediaPlayer, ZegoMediaPlayerInternalImpl.IdxAndHandler>> iterator = ZegoMediaPlayerInternalImpl.mediaplayerToIdxAndEventhandler.entrySet().iterator();
        
        
        while (iterator.hasNext()){
            final Map.Entry<ZegoMediaPlayer, ZegoMediaPlayerInternalImpl.IdxAndHandler> item = iterator.next();
            if(item.getValue().kMediaPlayerIdx != instanceIdx){
                continue;
            }
            final IZegoMediaPlayerEventHandler eventHandler = item.getValue().eventHandler;
    
            if(eventHandler == null){
                MethodTracer.o(97563);
                return;
            }else{
                ZegoMediaPlayerInternalImpl.mUIHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        MethodTracer.i(98656);
                        if (eventHandler == null || item == null) {
                            MethodTracer.o(98656);
                            return;
                        }
                        eventHandler.onMediaPlayerFirstFrameEvent(item.getKey(), event);
                        MethodTracer.o(98656);
                    }
                });
            }

        }
        MethodTracer.o(97563);
    }
    // 频谱回调
    public static void onMediaPlayerFrequencySpectrumUpdateCallback(final float[] spectrumList, int instanceIdx){
        // Posts the spectrum array to the event handler of each matching entry through mUIHandler.
        // The Runnable passes on the captured array reference without copying it, so the handler
        // sees its contents as they are when the task runs. A matching entry with a null event
        // handler ends the method.
        MethodTracer.i(97562);
        Iterator<Map.Entry<ZegoMediaPlayer, ZegoMediaPlayerInternalImpl.IdxAndHandler>> iterator = ZegoMediaPlayerInternalImpl.mediaplayerToIdxAndEventhandler.entrySet().iterator();

        while (iterator.hasNext()){
            final Map.Entry<ZegoMediaPlayer, ZegoMediaPlayerInternalImpl.IdxAndHandler> item = iterator.next();
            if(item.getValue().kMediaPlayerIdx != instanceIdx){
                continue;
            }
            final IZegoMediaPlayerEventHandler eventHandler = item.getValue().eventHandler;

            if(eventHandler == null){
                MethodTracer.o(97562);
                return;
            }else{
                ZegoMediaPlayerInternalImpl.mUIHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        MethodTracer.i(94776);
                        if (eventHandler == null || item == null) {
                            MethodTracer.o(94776);
                            return;
                        }
                        eventHandler.onMediaPlayerFrequencySpectrumUpdate(item.getKey(), spectrumList);
                        MethodTracer.o(94776);
                    }
                });
            }

        }
        MethodTracer.o(97562);
    }

    // 声浪大小回调
    public static void onMediaPlayerSoundLevelUpdateCallback(final float soundLevel, int instanceIdx){
        // Delivers one sound-level float per call to matching players' event handlers on the UI
        // thread. The float is captured by value, so later calls cannot alter a pending one.
        MethodTracer.i(97561);
        Iterator<Map.Entry<ZegoMediaPlayer, ZegoMediaPlayerInternalImpl.IdxAndHandler>> iterator = ZegoMediaPlayerInternalImpl.mediaplayerToIdxAndEventhandler.entrySet().iterator();

        while (iterator.hasNext()){
            final Map.Entry<ZegoMediaPlayer, ZegoMediaPlayerInternalImpl.IdxAndHandler> item = iterator.next();
            if(item.getValue().kMediaPlayerIdx != instanceIdx){
                continue;
            }
            final IZegoMediaPlayerEventHandler eventHandler = item.getValue().eventHandler;

            if(eventHandler == null){
                MethodTracer.o(97561);
                return;
            }else{
                ZegoMediaPlayerInternalImpl.mUIHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        MethodTracer.i(98388);
                        if (eventHandler == null || item == null) {
                            MethodTracer.o(98388);
                            return;
                        }
                        eventHandler.onMediaPlayerSoundLevelUpdate(item.getKey(), soundLevel);
                        MethodTracer.o(98388);
                    }
                });
            }

        }
        MethodTracer.o(97561);
    }

    // 收到SEI回调
    public static void onMediaPlayerRecvSEICallback(int instanceIdx, final byte[] data){
        // Forwards received SEI bytes to matching event handlers via mUIHandler; as in the
        // spectrum path, the byte array itself is captured and passed on. Here instanceIdx comes
        // first, but in several sibling methods it comes last, so check argument order per method.
        MethodTracer.i(97560);
        Iterator<Map.Entry<ZegoMediaPlayer, ZegoMediaPlayerInternalImpl.IdxAndHandler>> iterator = ZegoMediaPlayerInternalImpl.mediaplayerToIdxAndEventhandler.entrySet().iterator();

        while (iterator.hasNext()){
            final Map.Entry<ZegoMediaPlayer, ZegoMediaPlayerInternalImpl.IdxAndHandler> item = iterator.next();
            if(item.getValue().kMediaPlayerIdx != instanceIdx){
                continue;
            }
            final IZegoMediaPlayerEventHandler eventHandler = item.getValue().eventHandler;

            if(eventHandler == null){
                MethodTracer.o(97560);
                return;
            }else{
                ZegoMediaPlayerInternalImpl.mUIHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        MethodTracer.i(105374);
                        if (eventHandler == null || item == null) {
                            MethodTracer.o(105374);
                            return;
                        }
                        eventHandler.onMediaPlayerRecvSEI(item.getKey(), data);
                        MethodTracer.o(105374);
                    }
                });
            }

        }
        MethodTracer.o(97560);
    }

    // 影片尺寸改变
    public static void onMediaPlayerVideoSizeChangedCallback(int instanceIdx, final int width, final int height){
        // Reports the new dimensions, width then height, to onMediaPlayerVideoSizeChanged of each
        // matching player on the UI thread. Both values are fixed as final ints when the task is
        // posted.
        MethodTracer.i(97559);
        Iterator<Map.Entry<ZegoMediaPlayer, ZegoMediaPlayerInternalImpl.IdxAndHandler>> iterator = ZegoMediaPlayerInternalImpl.mediaplayerToIdxAndEventhandler.entrySet().iterator();

        while (iterator.hasNext()){
            final Map.Entry<ZegoMediaPlayer, ZegoMediaPlayerInternalImpl.IdxAndHandler> item = iterator.next();
            if(item.getValue().kMediaPlayerIdx != instanceIdx){
                continue;
            }

            final IZegoMediaPlayerEventHandler eventHandler = item.getValue().eventHandler;
            if(eventHandler == null){
                MethodTracer.o(97559);
                return;
            }else{
                ZegoMediaPlayerInternalImpl.mUIHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        MethodTracer.i(97107);
                        if (eventHandler == null || item == null) {
                            MethodTracer.o(97107);
                            return;
                        }
                        eventHandler.onMediaPlayerVideoSizeChanged(item.getKey(), width, height);
                        MethodTracer.o(97107);
                    }
                });
            }

        }
        MethodTracer.o(97559);
    }

    // 渲染进度回调
    public static void onMediaPlayerRenderingProgressCallback(int instanceIdx, final long millisecond){
        // Posts rendering progress in milliseconds to matching event handlers. Each call creates
        // its own Runnable, so a burst of progress calls queues one UI task per call instead of
        // merging them.
        MethodTracer.i(97558);
        Iterator<Map.Entry<ZegoMediaPlayer, ZegoMediaPlayerInternalImpl.IdxAndHandler>> iterator = ZegoMediaPlayerInternalImpl.mediaplayerToIdxAndEventhandler.entrySet().iterator();

        while (iterator.hasNext()){
            final Map.Entry<ZegoMediaPlayer, ZegoMediaPlayerInternalImpl.IdxAndHandler> item = iterator.next();
            if(item.getValue().kMediaPlayerIdx != instanceIdx){
                continue;
            }

            final IZegoMediaPlayerEventHandler eventHandler = item.getValue().eventHandler;
            if(eventHandler == null){
                MethodTracer.o(97558);
                return;
            }else{
                ZegoMediaPlayerInternalImpl.mUIHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        MethodTracer.i(97103);
                        if (eventHandler == null || item == null) {
                            MethodTracer.o(97103);
                            return;
                        }
                        eventHandler.onMediaPlayerRenderingProgress(item.getKey(), millisecond);
                        MethodTracer.o(97103);
                    }
                });
            }

        }
        MethodTracer.o(97558);
    }

    // 播放进度回调
    public static void onMediaPlayerPlayingProgressCallback(int instanceIdx, final long millisecond){
        // Playing progress goes to onMediaPlayerPlayingProgress with the millisecond value
        // unchanged. Both progress paths post to the same mUIHandler, so their relative order on
        // the UI thread follows the order in which these methods were called.
        MethodTracer.i(97557);
        Iterator<Map.Entry<ZegoMediaPlayer, ZegoMediaPlayerInternalImpl.IdxAndHandler>> iterator = ZegoMediaPlayerInternalImpl.mediaplayerToIdxAndEventhandler.entrySet().iterator();

        while (iterator.hasNext()){
            final Map.Entry<ZegoMediaPlayer, ZegoMediaPlayerInternalImpl.IdxAndHandler> item = iterator.next();
            if(item.getValue().kMediaPlayerIdx != instanceIdx){
                continue;
            }

            final IZegoMediaPlayerEventHandler eventHandler = item.getValue().eventHandler;
            if(eventHandler == null){
                MethodTracer.o(97557);
                return;
            }else{
                ZegoMediaPlayerInternalImpl.mUIHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        MethodTracer.i(101383);
                        if (eventHandler == null || item == null) {
                            MethodTracer.o(101383);
                            return;
                        }
                        eventHandler.onMediaPlayerPlayingProgress(item.getKey(), millisecond);
                        MethodTracer.o(101383);
                    }
                });
            }

        }
        MethodTracer.o(97557);
    }

    // 播放器网络事件回调
    public static void onMediaPlayerNetWorkEventCallback(int index, int instanceIdx){
        // Maps the code by ZegoMediaPlayerNetworkEvent ordinal, into a local named state, and
        // posts it to matching event handlers. The code comes first in the argument list and the
        // player index second.
        MethodTracer.i(97556);
        final ZegoMediaPlayerNetworkEvent state = ZegoMediaPlayerNetworkEvent.values()[index];
        Iterator<Map.Entry<ZegoMediaPlayer, ZegoMediaPlayerInternalImpl.IdxAndHandler>> iterator = ZegoMediaPlayerInternalImpl.mediaplayerToIdxAndEventhandler.entrySet().iterator();

        while (iterator.hasNext()){
            final Map.Entry<ZegoMediaPlayer, ZegoMediaPlayerInternalImpl.IdxAndHandler> item = iterator.next();
            if(item.getValue().kMediaPlayerIdx != instanceIdx){
                continue;
            }

            final IZegoMediaPlayerEventHandler eventHandler = item.getValue().eventHandler;
            if(eventHandler == null){
                MethodTracer.o(97556);
                return;
            }else{
                ZegoMediaPlayerInternalImpl.mUIHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        MethodTracer.i(99883);
                        if (eventHandler == null || item == null) {
                            MethodTracer.o(99883);
                            return;
                        }
                        eventHandler.onMediaPlayerNetworkEvent(item.getKey(), state);
                        MethodTracer.o(99883);
                    }
                });
            }

        }
        MethodTracer.o(97556);
    }

    // 本地缓存回调
    public static void onMediaPlayerLocalCache(final int errorCode, final String resource, final String cachedFile, int instanceIdx){
        // Reports the outcome of local caching: after the player, errorCode, resource and
        // cachedFile are forwarded in that order, whereas the incoming call puts instanceIdx last.
        // Nothing here inspects errorCode, so success and failure take the same path.
        MethodTracer.i(97568);
        Iterator<Map.Entry<ZegoMediaPlayer, ZegoMediaPlayerInternalImpl.IdxAndHandler>> iterator = ZegoMediaPlayerInternalImpl.mediaplayerToIdxAndEventhandler.entrySet().iterator();

        while (iterator.hasNext()){
            final Map.Entry<ZegoMediaPlayer, ZegoMediaPlayerInternalImpl.IdxAndHandler> item = iterator.next();
            if(item.getValue().kMediaPlayerIdx != instanceIdx){
                continue;
            }

            final IZegoMediaPlayerEventHandler eventHandler = item.getValue().eventHandler;
            if(eventHandler == null){
                MethodTracer.o(97568);
                return;
            }else{
                ZegoMediaPlayerInternalImpl.mUIHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        MethodTracer.i(101720);
                        if (eventHandler == null || item == null) {
                            MethodTracer.o(101720);
                            return;
                        }
                        eventHandler.onMediaPlayerLocalCache(item.getKey(), errorCode, resource, cachedFile);
                        MethodTracer.o(101720);
                    }
                });
            }

        }
        MethodTracer.o(97568);
    }

    // 播放状态变更回调
    public static void onMediaPlayerStateUpdateCallback(int index, final int errorCode, int instanceIdx){
        // Converts the state code by ZegoMediaPlayerState ordinal and posts it with errorCode to
        // onMediaPlayerStateUpdate. An out-of-range index throws before any player is looked up.
        MethodTracer.i(97555);
        final ZegoMediaPlayerState state = ZegoMediaPlayerState.values()[index];
        Iterator<Map.Entry<ZegoMediaPlayer, ZegoMediaPlayerInternalImpl.IdxAndHandler>> iterator = ZegoMediaPlayerInternalImpl.mediaplayerToIdxAndEventhandler.entrySet().iterator();

        while (iterator.hasNext()){
            final Map.Entry<ZegoMediaPlayer, ZegoMediaPlayerInternalImpl.IdxAndHandler> item = iterator.next();
            if(item.getValue().kMediaPlayerIdx != instanceIdx){
                continue;
            }

            final IZegoMediaPlayerEventHandler eventHandler = item.getValue().eventHandler;
            if(eventHandler == null){
                MethodTracer.o(97555);
                return;
            }else{
                ZegoMediaPlayerInternalImpl.mUIHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        MethodTracer.i(103339);
                        if (eventHandler == null || item == null) {
                            MethodTracer.o(103339);
                            return;
                        }
                        eventHandler.onMediaPlayerStateUpdate(item.getKey(), state, errorCode);
                        MethodTracer.o(103339);
                    }
                });
            }

        }
        MethodTracer.o(97555);
    }

    // seektotime 回调
    public static void onSeekToTimeCallback(final int seq, int instanceIdx, final int errorCode){
        // Looks up the one-shot seek callback stored under seq in the matching player's
        // seekToTimeCallbackHashMap and runs it with errorCode on mUIHandler. Entries whose map is
        // null are skipped like non-matching ones, but a matching map with no callback for seq
        // ends the method. For example, results for seq 3 and seq 4 each reach only the callback
        // stored under their own number.
        MethodTracer.i(97554);
        Iterator<Map.Entry<ZegoMediaPlayer, ZegoMediaPlayerInternalImpl.IdxAndHandler>> iterator = ZegoMediaPlayerInternalImpl.mediaplayerToIdxAndEventhandler.entrySet().iterator();

        while (iterator.hasNext()){
            final Map.Entry<ZegoMediaPlayer, ZegoMediaPlayerInternalImpl.IdxAndHandler> item = iterator.next();
            if(item.getValue().kMediaPlayerIdx != instanceIdx || item.getValue().seekToTimeCallbackHashMap == null){
                continue;
            }

            // seq is autoboxed to an Integer key here, matching the explicit Integer.valueOf used
            // for the removal below.
            final IZegoMediaPlayerSeekToCallback callback = item.getValue().seekToTimeCallbackHashMap.get(seq);
            if(callback == null){
                MethodTracer.o(97554);
                return;
            }else{
                ZegoMediaPlayerInternalImpl.mUIHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        MethodTracer.i(107106);
                        if(callback != null){
                            callback.onSeekToTimeCallback(errorCode);
                        }
                        // The entry is removed only after the callback has run on the UI thread.
                        // Until this task executes, the map still holds it, so another call with
                        // the same seq would find it again.
                        if(item != null && item.getValue() != null && item.getValue().seekToTimeCallbackHashMap != null){
                            item.getValue().seekToTimeCallbackHashMap.remove(Integer.valueOf(seq));
                        }
                        MethodTracer.o(107106);
                    }
                });
            }

        }
        MethodTracer.o(97554);
    }

    // 截图结果回调
    public static void onTakeSnapshotResult(int instanceIdx, final  int errorCode, final Bitmap image){
        // Delivers a snapshot result to the matching player's take-snapshot callback. Unlike the
        // other posted paths, it uses the engine-wide ZegoExpressEngineInternalImpl.mUIHandler. If
        // that handler is null, the result is dropped before any lookup and no callback sees
        // errorCode.
        MethodTracer.i(97564);
        Handler uiHandler = ZegoExpressEngineInternalImpl.mUIHandler;
        if(uiHandler == null){
            MethodTracer.o(97564);
            return;
        }

        Iterator<Map.Entry<ZegoMediaPlayer, ZegoMediaPlayerInternalImpl.IdxAndHandler>> iterator = ZegoMediaPlayerInternalImpl.mediaplayerToIdxAndEventhandler.entrySet().iterator();

        while (iterator.hasNext()){
            final Map.Entry<ZegoMediaPlayer, ZegoMediaPlayerInternalImpl.IdxAndHandler> item = iterator.next();
            if(item.getValue().kMediaPlayerIdx != instanceIdx){
                continue;
            }

            // The callback is stored as an untyped Object and invoked through
            // ZegoCallbackHelpers.callMediaPlayerSnapshotMethod. It is not cleared from the entry
            // here, so a later snapshot result for the same index reaches it again.
            final Object callback = item.getValue().mediaPlayerTakeSnapshotCallback;
            if(callback == null){
                MethodTracer.o(97564);
                return;
            }else{
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        MethodTracer.i(94475);
                        // The callback runs even with a null image, so errorCode always reaches
                        // the caller.
                        if(callback != null){
                            ZegoCallbackHelpers.callMediaPlayerSnapshotMethod(callback, errorCode, image);
                        }
                        MethodTracer.o(94475);
                    }
                });
            }

        }
        MethodTracer.o(97564);
    }
}
