/*
 * Receives results from the native audio effect player and dispatches them to the Java callbacks.
 * Each method scans the registry in ZegoAudioEffectPlayerInternalImpl for the entry whose native
 * index matches, then posts the user callback to the main-thread handler. Load and seek results
 * look up a one-shot callback in that entry's maps and remove it after it has run, and they hold
 * the class lock that loadResource and seekTo take while storing.
 */
package im.zego.zegoexpress.internal;

import im.zego.zegoexpress.ZegoAudioEffectPlayer;
import im.zego.zegoexpress.callback.IZegoAudioEffectPlayerEventHandler;
import im.zego.zegoexpress.callback.IZegoAudioEffectPlayerLoadResourceCallback;
import im.zego.zegoexpress.callback.IZegoAudioEffectPlayerSeekToCallback;
import im.zego.zegoexpress.constants.ZegoAudioEffectPlayState;

import java.util.Iterator;
import java.util.Map;

class ZegoAudioEffectPlayerJniCallback {

	/**
	 * Dispatches a load result for the player with the given native index; errorCode is passed to
	 * the user callback unchanged.
	 */
	public static void onLoadResourceCallback(int resourceID, int audioEffectPlayerIdx, int errorCode) {
        synchronized (ZegoAudioEffectPlayerInternalImpl.class) {
            for(Iterator<Map.Entry<ZegoAudioEffectPlayer, ZegoAudioEffectPlayerInternalImpl.IdxAndHandler>> it = ZegoAudioEffectPlayerInternalImpl.audioEffectPlayerToIdxAndEventhandler.entrySet().iterator(); it.hasNext();) {
                Map.Entry<ZegoAudioEffectPlayer, ZegoAudioEffectPlayerInternalImpl.IdxAndHandler> item = it.next();
                if (item.getValue().kAudioEffectPlayerIdx == audioEffectPlayerIdx) {
                    // The map is keyed by the value loadResourceJni returned, so this lookup only
                    // hits when the native layer reports that same value as resourceID.
                    IZegoAudioEffectPlayerLoadResourceCallback callback = item.getValue().loadResourceCallbackHashMap.get(resourceID);
                    if (callback != null) {
                        ZegoAudioEffectPlayerInternalImpl.mUIHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) {
                                    callback.onLoadResourceCallback(errorCode);
                                }
                                // Removal runs on the main thread after the callback; the null
                                // checks cover the map having been cleared by destroy between
                                // posting and running.
                                if (item != null && item.getValue() != null && item.getValue().loadResourceCallbackHashMap != null) {
                                    item.getValue().loadResourceCallbackHashMap.remove(resourceID);
                                }
                            }
                        });
                    }
                    else {
                        // No callback for this key ends the whole scan, not just this entry.
                        return;
                    }
                }
            }
        }
    }

    /**
     * Same flow as onLoadResourceCallback, using the seek callback map and onSeekToCallback.
     */
    public static void onSeekToTimeCallback(int resourceID, int audioEffectPlayerIdx, int errorCode) {
        synchronized (ZegoAudioEffectPlayerInternalImpl.class) {
            for(Iterator<Map.Entry<ZegoAudioEffectPlayer, ZegoAudioEffectPlayerInternalImpl.IdxAndHandler>> it = ZegoAudioEffectPlayerInternalImpl.audioEffectPlayerToIdxAndEventhandler.entrySet().iterator(); it.hasNext();) {
                Map.Entry<ZegoAudioEffectPlayer, ZegoAudioEffectPlayerInternalImpl.IdxAndHandler> item = it.next();
                if (item.getValue().kAudioEffectPlayerIdx == audioEffectPlayerIdx) {
                    IZegoAudioEffectPlayerSeekToCallback seekToTimeCallback = item.getValue().seekToTimeCallbackHashMap.get(resourceID);
                    if (seekToTimeCallback != null) {
                        ZegoAudioEffectPlayerInternalImpl.mUIHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (seekToTimeCallback != null) {
                                    seekToTimeCallback.onSeekToCallback(errorCode);
                                }
                                if (item != null && item.getValue() != null && item.getValue().seekToTimeCallbackHashMap != null) {
                                    item.getValue().seekToTimeCallbackHashMap.remove(resourceID);
                                }
                            }
                        });
                    }
                    else {
                        return;
                    }
                }
            }
        }
    }

    /**
     * Play-state updates are dispatched without taking the class lock and go to the player's event
     * handler rather than a one-shot callback.
     */
    public static void onAudioEffectPlayerPlayStateUpdate(int audioEffectID, int playState, int errorCode, int index) {
        // playState is used as an ordinal, so 0 maps to the first ZegoAudioEffectPlayState
        // constant; a value outside the enum range throws here.
        final ZegoAudioEffectPlayState zegoAudioEffectPlayerState = ZegoAudioEffectPlayState.values()[playState];

        for(Iterator<Map.Entry<ZegoAudioEffectPlayer, ZegoAudioEffectPlayerInternalImpl.IdxAndHandler>> it = ZegoAudioEffectPlayerInternalImpl.audioEffectPlayerToIdxAndEventhandler.entrySet().iterator(); it.hasNext();) {
            final Map.Entry<ZegoAudioEffectPlayer, ZegoAudioEffectPlayerInternalImpl.IdxAndHandler> item = it.next();
            if (item.getValue().kAudioEffectPlayerIdx == index) {
                final IZegoAudioEffectPlayerEventHandler eventHandler = item.getValue().eventHandler;
                // A matching player without an event handler ends the scan, and the event is
                // dropped.
                if (eventHandler == null) {
                    return;
                }
                ZegoAudioEffectPlayerInternalImpl.mUIHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (eventHandler != null && item != null) {
                            // The wrapper itself is passed as the first argument so one handler
                            // can tell which player the update belongs to.
                            eventHandler.onAudioEffectPlayStateUpdate(item.getKey(), audioEffectID, zegoAudioEffectPlayerState, errorCode);
                        }
                    }
                });
            }
        }
    }

}
