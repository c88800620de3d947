/*
 * Wraps native audio effect players behind the ZegoAudioEffectPlayer API. createAudioEffectPlayer
 * asks the JNI layer for a player index and, when it is non-negative, registers a new wrapper with
 * fresh callback maps in the static map audioEffectPlayerToIdxAndEventhandler. Each instance
 * method looks itself up in that map and forwards the call with the stored index, or does nothing
 * (getters return -1) once the player has been destroyed. seekTo and loadResource keep their
 * callbacks under the key the native call returns, so ZegoAudioEffectPlayerJniCallback can find
 * them when the result arrives. Destroying clears the handler and callback maps, then destroys the
 * native player and drops the entry.
 */
package im.zego.zegoexpress.internal;

import android.os.Handler;
import android.os.Looper;

import im.zego.zegoexpress.ZegoAudioEffectPlayer;
import im.zego.zegoexpress.callback.IZegoAudioEffectPlayerEventHandler;
import im.zego.zegoexpress.callback.IZegoAudioEffectPlayerLoadResourceCallback;
import im.zego.zegoexpress.callback.IZegoAudioEffectPlayerSeekToCallback;
import im.zego.zegoexpress.entity.ZegoAudioEffectPlayConfig;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ZegoAudioEffectPlayerInternalImpl extends ZegoAudioEffectPlayer{

    /**
     * Per-player state: the native index plus the event handler and two callback maps keyed by the
     * value the native request returned. The maps are created in createAudioEffectPlayer and set
     * to null on destroy, so any reader has to null-check them.
     */
    static class IdxAndHandler {
        int kAudioEffectPlayerIdx;
        IZegoAudioEffectPlayerEventHandler eventHandler;
        ConcurrentHashMap<Integer, IZegoAudioEffectPlayerSeekToCallback> seekToTimeCallbackHashMap;
        ConcurrentHashMap<Integer, IZegoAudioEffectPlayerLoadResourceCallback> loadResourceCallbackHashMap;

        IdxAndHandler(int kAudioEffectPlayerIdx) {
            this.kAudioEffectPlayerIdx = kAudioEffectPlayerIdx;
        }
    }

    /**
     * Registry of live players keyed by the wrapper instance; ZegoAudioEffectPlayerJniCallback
     * scans its entries to map a native index back to a wrapper and its callbacks.
     */
    public static ConcurrentHashMap<ZegoAudioEffectPlayer, IdxAndHandler> audioEffectPlayerToIdxAndEventhandler = new ConcurrentHashMap<>();
    /**
     * Main-looper handler through which the JNI callback class posts user callbacks, so they run
     * on the Android main thread.
     */
    public static Handler mUIHandler = new Handler(Looper.getMainLooper());

    public static ZegoAudioEffectPlayer createAudioEffectPlayer() {
        int idx = ZegoAudioEffectPlayerJniAPI.createZegoAudioEffectPlayerJni();
        // A negative index means the native player was not created; null is returned and nothing
        // is registered.
        if (idx >= 0) {
            ZegoAudioEffectPlayer audioEffectPlayer = new ZegoAudioEffectPlayerInternalImpl();
            IdxAndHandler idxAndHandler = new IdxAndHandler(idx);
            // Both maps must exist before the player is published, because seekTo and loadResource
            // skip storing a callback when the map is null.
            idxAndHandler.seekToTimeCallbackHashMap = new ConcurrentHashMap<>();
            idxAndHandler.loadResourceCallbackHashMap = new ConcurrentHashMap<>();
            audioEffectPlayerToIdxAndEventhandler.put(audioEffectPlayer, idxAndHandler);
            return audioEffectPlayer;
        } else {
            return null;
        }
    }

    public static void destroyAudioEffectPlayer(ZegoAudioEffectPlayer audioEffectPlayer) {
        // Matches by reference (==) while scanning rather than by map lookup; an unknown or
        // already destroyed player leaves everything unchanged.
        for (Iterator<Map.Entry<ZegoAudioEffectPlayer, IdxAndHandler>> it = audioEffectPlayerToIdxAndEventhandler.entrySet().iterator(); it.hasNext();) {
            Map.Entry<ZegoAudioEffectPlayer, IdxAndHandler> item = it.next();
            if (item.getKey() == audioEffectPlayer) {
                // Handler and load callbacks are dropped first so nothing new is dispatched to
                // this player's user code while it is being torn down.
                item.getValue().eventHandler = null;
                item.getValue().loadResourceCallbackHashMap = null;
                // Pending seek callbacks are removed one by one before the map itself is released.
                Iterator<Map.Entry<Integer, IZegoAudioEffectPlayerSeekToCallback>> iter = item.getValue().seekToTimeCallbackHashMap.entrySet().iterator();
                while(iter.hasNext()) {
                    iter.next();
                    iter.remove();
                }
                item.getValue().seekToTimeCallbackHashMap = null;
                // The native index is read from the entry before the entry is removed from the
                // registry.
                ZegoAudioEffectPlayerJniAPI.destroyAudioEffectPlayerJni(item.getValue().kAudioEffectPlayerIdx);
                it.remove();
                // Only one entry can match a given wrapper, so the scan stops after the first hit.
                break;
            }
        }
    }

    /**
     * Same teardown as destroyAudioEffectPlayer for every entry with a non-null key, without
     * stopping early, so all registered players are destroyed and removed.
     */
    public static void destroyAllAudioEffectPlayer() {
        for (Iterator<Map.Entry<ZegoAudioEffectPlayer, IdxAndHandler>> it = audioEffectPlayerToIdxAndEventhandler.entrySet().iterator(); it.hasNext();) {
            Map.Entry<ZegoAudioEffectPlayer, IdxAndHandler> item = it.next();
            // Removing through the entry-set iterator is allowed during iteration of a
            // ConcurrentHashMap.
            if (item.getKey() != null) {
                item.getValue().eventHandler = null;
                item.getValue().loadResourceCallbackHashMap = null;
                Iterator<Map.Entry<Integer, IZegoAudioEffectPlayerSeekToCallback>> iter = item.getValue().seekToTimeCallbackHashMap.entrySet().iterator();
                while(iter.hasNext()) {
                    iter.next();
                    iter.remove();
                }
                item.getValue().seekToTimeCallbackHashMap = null;
                ZegoAudioEffectPlayerJniAPI.destroyAudioEffectPlayerJni(item.getValue().kAudioEffectPlayerIdx);
                it.remove();
            }
        }
    }


    /**
     * The handler is read only when a native play-state event arrives, so replacing it affects
     * later events; it is ignored after the player is destroyed.
     */
    @Override
    public void setEventHandler(IZegoAudioEffectPlayerEventHandler eventHandler) {
        IdxAndHandler idxAndHandler = audioEffectPlayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            idxAndHandler.eventHandler = eventHandler;
        }
    }

    /**
     * Forwarding pattern shared by the following methods: look up this wrapper and pass its native
     * index along; after destroy the lookup is null and the call is silently dropped.
     */
    @Override
    public void unloadResource(int audioEffectID) {
        IdxAndHandler idxAndHandler = audioEffectPlayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            ZegoAudioEffectPlayerJniAPI.unloadResource(audioEffectID, idxAndHandler.kAudioEffectPlayerIdx);
        }
    }

    @Override
    public void updatePosition(int audioEffectID, float[] position) {
        IdxAndHandler idxAndHandler = audioEffectPlayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            ZegoAudioEffectPlayerJniAPI.updatePosition(audioEffectID, position, idxAndHandler.kAudioEffectPlayerIdx);
        }
    }

    @Override
    public void start(int audioEffectID, String audioEffectPath, ZegoAudioEffectPlayConfig audioEffectConfig) {
        IdxAndHandler idxAndHandler = audioEffectPlayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            ZegoAudioEffectPlayerJniAPI.start(audioEffectID, audioEffectPath, audioEffectConfig, idxAndHandler.kAudioEffectPlayerIdx);
        }
    }

    @Override
    public void stop(int audioEffectID) {
        IdxAndHandler idxAndHandler = audioEffectPlayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            ZegoAudioEffectPlayerJniAPI.stop(audioEffectID, idxAndHandler.kAudioEffectPlayerIdx);
        }
    }

    @Override
    public void pause(int audioEffectID) {
        IdxAndHandler idxAndHandler = audioEffectPlayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            ZegoAudioEffectPlayerJniAPI.pause(audioEffectID, idxAndHandler.kAudioEffectPlayerIdx);
        }
    }

    @Override
    public void resume(int audioEffectID) {
        IdxAndHandler idxAndHandler = audioEffectPlayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            ZegoAudioEffectPlayerJniAPI.resume(audioEffectID, idxAndHandler.kAudioEffectPlayerIdx);
        }
    }

    @Override
    public void stopAll() {
        IdxAndHandler idxAndHandler = audioEffectPlayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            ZegoAudioEffectPlayerJniAPI.stopAll(idxAndHandler.kAudioEffectPlayerIdx);
        }
    }

    @Override
    public void pauseAll() {
        IdxAndHandler idxAndHandler = audioEffectPlayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            ZegoAudioEffectPlayerJniAPI.pauseAll(idxAndHandler.kAudioEffectPlayerIdx);
        }
    }

    @Override
    public void resumeAll() {
        IdxAndHandler idxAndHandler = audioEffectPlayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            ZegoAudioEffectPlayerJniAPI.resumeAll(idxAndHandler.kAudioEffectPlayerIdx);
        }
    }

    /**
     * The native call returns a request key; the callback is stored under it so
     * onSeekToTimeCallback can find it when the native seek result arrives.
     */
    @Override
    public void seekTo(int audioEffectID, long millisecond, IZegoAudioEffectPlayerSeekToCallback callback) {
        IdxAndHandler idxAndHandler = audioEffectPlayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            int key = ZegoAudioEffectPlayerJniAPI.seekToJni(audioEffectID, idxAndHandler.kAudioEffectPlayerIdx, millisecond);
            // Stored under the same class lock that onSeekToTimeCallback holds while looking the
            // callback up.
            synchronized (ZegoAudioEffectPlayerInternalImpl.class) {
                ConcurrentHashMap<Integer, IZegoAudioEffectPlayerSeekToCallback> seekMap = idxAndHandler.seekToTimeCallbackHashMap;
                // A null callback is not stored, and a null map means the player was destroyed, so
                // nothing is stored then either.
                if (seekMap != null && callback != null) seekMap.put(key, callback);
            }
        }
    }

    @Override
    public void setVolume(int audioEffectID, int volume) {
        IdxAndHandler idxAndHandler = audioEffectPlayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            ZegoAudioEffectPlayerJniAPI.setVolume(audioEffectID, volume, idxAndHandler.kAudioEffectPlayerIdx);
        }
    }

    @Override
    public void setPlayVolume(int audioEffectID, int volume) {
        IdxAndHandler idxAndHandler = audioEffectPlayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            ZegoAudioEffectPlayerJniAPI.setPlayVolume(audioEffectID, volume, idxAndHandler.kAudioEffectPlayerIdx);
        }
    }

    @Override
    public void setPublishVolume(int audioEffectID, int volume) {
        IdxAndHandler idxAndHandler = audioEffectPlayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            ZegoAudioEffectPlayerJniAPI.setPublishVolume(audioEffectID, volume, idxAndHandler.kAudioEffectPlayerIdx);
        }
    }

    @Override
    public void setVolumeAll(int volume) {
        IdxAndHandler idxAndHandler = audioEffectPlayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            ZegoAudioEffectPlayerJniAPI.setVolumeAll(volume, idxAndHandler.kAudioEffectPlayerIdx);
        }
    }

    @Override
    public void setPlayVolumeAll(int volume) {
        IdxAndHandler idxAndHandler = audioEffectPlayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            ZegoAudioEffectPlayerJniAPI.setPlayVolumeAll(volume, idxAndHandler.kAudioEffectPlayerIdx);
        }
    }

    @Override
    public void setPublishVolumeAll(int volume) {
        IdxAndHandler idxAndHandler = audioEffectPlayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            ZegoAudioEffectPlayerJniAPI.setPublishVolumeAll(volume, idxAndHandler.kAudioEffectPlayerIdx);
        }
    }

    @Override
    public void setPlaySpeed(int audioEffectID, float speed) {
        IdxAndHandler idxAndHandler = audioEffectPlayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            ZegoAudioEffectPlayerJniAPI.setPlaySpeed(audioEffectID, speed, idxAndHandler.kAudioEffectPlayerIdx);
        }
    }

    /**
     * Returns -1 when this wrapper is no longer registered, otherwise whatever the native layer
     * reports.
     */
    @Override
    public long getTotalDuration(int audioEffectID) {
        IdxAndHandler idxAndHandler = audioEffectPlayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            return ZegoAudioEffectPlayerJniAPI.getTotalDuration(audioEffectID, idxAndHandler.kAudioEffectPlayerIdx);
        }
        return -1;
    }

    @Override
    public long getCurrentProgress(int audioEffectID) {
        IdxAndHandler idxAndHandler = audioEffectPlayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            return ZegoAudioEffectPlayerJniAPI.getCurrentProgress(audioEffectID, idxAndHandler.kAudioEffectPlayerIdx);
        }
        return -1;
    }

    /**
     * Returns the native index assigned at creation, or -1 after the player has been destroyed.
     */
    @Override
    public int getIndex() {
        IdxAndHandler idxAndHandler = audioEffectPlayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            return idxAndHandler.kAudioEffectPlayerIdx;
        }
        return -1;
    }

    /**
     * Same scheme as seekTo: the key returned by loadResourceJni is where the callback is stored,
     * for lookup by onLoadResourceCallback.
     */
    @Override
    public void loadResource(int audioEffectID, String path, IZegoAudioEffectPlayerLoadResourceCallback callback) {
        IdxAndHandler idxAndHandler = audioEffectPlayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            int key = ZegoAudioEffectPlayerJniAPI.loadResourceJni(audioEffectID, idxAndHandler.kAudioEffectPlayerIdx, path);
            synchronized (ZegoAudioEffectPlayerInternalImpl.class) {
                ConcurrentHashMap<Integer, IZegoAudioEffectPlayerLoadResourceCallback> loadMap = idxAndHandler.loadResourceCallbackHashMap;
                if (loadMap != null && callback != null) loadMap.put(key, callback);
            }
        }
    }
}
