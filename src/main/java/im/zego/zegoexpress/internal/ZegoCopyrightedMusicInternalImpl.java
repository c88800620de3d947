package im.zego.zegoexpress.internal;

import android.os.Handler;
import android.os.Looper;

import im.zego.zegoexpress.ZegoCopyrightedMusic;
import im.zego.zegoexpress.callback.IZegoCopyrightedMusicDownloadCallback;
import im.zego.zegoexpress.callback.IZegoCopyrightedMusicEventHandler;
import im.zego.zegoexpress.callback.IZegoCopyrightedMusicGetKrcLyricByTokenCallback;
import im.zego.zegoexpress.callback.IZegoCopyrightedMusicGetLrcLyricCallback;
import im.zego.zegoexpress.callback.IZegoCopyrightedMusicGetMusicByTokenCallback;
import im.zego.zegoexpress.callback.IZegoCopyrightedMusicGetSharedResourceCallback;
import im.zego.zegoexpress.callback.IZegoCopyrightedMusicGetStandardPitchCallback;
import im.zego.zegoexpress.callback.IZegoCopyrightedMusicInitCallback;
import im.zego.zegoexpress.callback.IZegoCopyrightedMusicRequestAccompanimentCallback;
import im.zego.zegoexpress.callback.IZegoCopyrightedMusicRequestAccompanimentClipCallback;
import im.zego.zegoexpress.callback.IZegoCopyrightedMusicRequestResourceCallback;
import im.zego.zegoexpress.callback.IZegoCopyrightedMusicRequestSongCallback;
import im.zego.zegoexpress.callback.IZegoCopyrightedMusicSendExtendedRequestCallback;
import im.zego.zegoexpress.constants.ZegoCopyrightedMusicResourceType;
import im.zego.zegoexpress.constants.ZegoCopyrightedMusicType;
import im.zego.zegoexpress.constants.ZegoCopyrightedMusicVendorID;
import im.zego.zegoexpress.entity.ZegoCopyrightedMusicConfig;
import im.zego.zegoexpress.entity.ZegoCopyrightedMusicGetLyricConfig;
import im.zego.zegoexpress.entity.ZegoCopyrightedMusicGetSharedConfig;
import im.zego.zegoexpress.entity.ZegoCopyrightedMusicGetSharedConfigV2;
import im.zego.zegoexpress.entity.ZegoCopyrightedMusicQueryCacheConfig;
import im.zego.zegoexpress.entity.ZegoCopyrightedMusicQueryCacheConfigV2;
import im.zego.zegoexpress.entity.ZegoCopyrightedMusicRequestConfig;
import im.zego.zegoexpress.entity.ZegoCopyrightedMusicRequestConfigV2;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Public entry points reach native code through ZegoCopyrightedMusicJniAPI. Registration state
 * lives in the static map rather than in instance fields, so whether an instance is usable is
 * decided by looking itself up in that map.
 */
public class ZegoCopyrightedMusicInternalImpl extends ZegoCopyrightedMusic {

    /**
     * Per-instance bookkeeping: the native index, the user's event handler, and one map per
     * asynchronous request kind, each keyed by the sequence number the native call returned. A
     * null map means the instance has been destroyed.
     */
    static class IdxAndHandler {
        /**
         * Passed to destroyCopyrightedMusicJni so the native side tears down the matching object;
         * createCopyrightedMusic always sets it to 1.
         */
        int kCopyrightedMusicIdx;
        /**
         * Set by setEventHandler without taking the class lock, and cleared to null by
         * destroyCopyrightedMusic.
         */
        IZegoCopyrightedMusicEventHandler eventHandler;
        /**
         * Each map in this group starts null and stays null unless createCopyrightedMusic
         * allocates it, so a bare IdxAndHandler cannot accept callbacks. The request methods test
         * for null under the class lock before every put.
         */
        ConcurrentHashMap<Integer, IZegoCopyrightedMusicInitCallback> initCallbackHashMap;
        ConcurrentHashMap<Integer, IZegoCopyrightedMusicSendExtendedRequestCallback> sendExtendedRequestCallbackHashMap;
        ConcurrentHashMap<Integer, IZegoCopyrightedMusicGetLrcLyricCallback> getLrcLyricCallbackHashMap;
        ConcurrentHashMap<Integer, IZegoCopyrightedMusicGetKrcLyricByTokenCallback> getKrcLyricByTokenCallbackHashMap;
        ConcurrentHashMap<Integer, IZegoCopyrightedMusicRequestSongCallback> requestSongCallbackHashMap;
        ConcurrentHashMap<Integer, IZegoCopyrightedMusicRequestAccompanimentCallback> requestAccompanimentCallbackHashMap;
        ConcurrentHashMap<Integer, IZegoCopyrightedMusicRequestAccompanimentClipCallback> requestAccompanimentClipCallbackHashMap;
        ConcurrentHashMap<Integer, IZegoCopyrightedMusicGetMusicByTokenCallback> getMusicByTokenCallbackHashMap;
        ConcurrentHashMap<Integer, IZegoCopyrightedMusicRequestResourceCallback> requestResourceCallbackHashMap;
        ConcurrentHashMap<Integer, IZegoCopyrightedMusicGetSharedResourceCallback> getSharedResourceCallbackHashMap;
        ConcurrentHashMap<Integer, IZegoCopyrightedMusicDownloadCallback> downloadCallbackHashMap;
        ConcurrentHashMap<Integer, IZegoCopyrightedMusicGetStandardPitchCallback> getStandardPitchCallbackHashMap;

        /**
         * Only records the index; the caller must allocate the callback maps before publishing the
         * object in the static map.
         */
        IdxAndHandler(int kCopyrightedMusicIdx) {
            this.kCopyrightedMusicIdx = kCopyrightedMusicIdx;
        }
    }

    /**
     * Written only while holding the class lock; volatile makes the write visible to threads that
     * read it outside that lock.
     */
    private volatile static ZegoCopyrightedMusic mCopyrightedMusic = null;

    // Used to store internal listeners passed in by users,
    //          keyed by the calling object together with its native index
    public static ConcurrentHashMap<ZegoCopyrightedMusic, IdxAndHandler> copyrightedMusicToIdxAndEventhandler = new ConcurrentHashMap<ZegoCopyrightedMusic, IdxAndHandler>();

    // used to call back to the main thread
    public static Handler mUIHandler = new Handler(Looper.getMainLooper());

    /**
     * Idempotent factory guarded by the class lock. A second call returns the same object without
     * calling native create again, and the caller gets null if the native create fails.
     */
    public static ZegoCopyrightedMusic createCopyrightedMusic() {
        synchronized (ZegoCopyrightedMusicInternalImpl.class) {
            // Returning the cached instance here keeps the native create from running twice while
            // an instance is alive.
            if (mCopyrightedMusic != null) {
                return mCopyrightedMusic;
            }

            // Any non-zero native result counts as failure. Nothing is cached or registered in
            // that case, so a later call tries the native create again.
            if (ZegoCopyrightedMusicJniAPI.createCopyrightedMusicJni() != 0) {
                return null;
            }

            // Assigned before the registration below; both happen inside the lock, so no other
            // caller of create or destroy can see one without the other.
            mCopyrightedMusic = new ZegoCopyrightedMusicInternalImpl();

            // The native index is fixed at 1 because only one instance exists at a time. Every
            // callback map is created here because the request methods put into them until
            // destroy clears them.
            IdxAndHandler idxAndHandler = new IdxAndHandler(1);
            idxAndHandler.initCallbackHashMap = new ConcurrentHashMap<>();
            idxAndHandler.sendExtendedRequestCallbackHashMap = new ConcurrentHashMap<>();
            idxAndHandler.getLrcLyricCallbackHashMap = new ConcurrentHashMap<>();
            idxAndHandler.getKrcLyricByTokenCallbackHashMap = new ConcurrentHashMap<>();
            idxAndHandler.requestSongCallbackHashMap = new ConcurrentHashMap<>();
            idxAndHandler.requestAccompanimentCallbackHashMap = new ConcurrentHashMap<>();
            idxAndHandler.requestAccompanimentClipCallbackHashMap = new ConcurrentHashMap<>();
            idxAndHandler.getMusicByTokenCallbackHashMap = new ConcurrentHashMap<>();
            idxAndHandler.requestResourceCallbackHashMap = new ConcurrentHashMap<>();
            idxAndHandler.getSharedResourceCallbackHashMap = new ConcurrentHashMap<>();
            idxAndHandler.downloadCallbackHashMap = new ConcurrentHashMap<>();
            idxAndHandler.getStandardPitchCallbackHashMap = new ConcurrentHashMap<>();
            // Publishing the fully built IdxAndHandler is the step that makes the instance methods
            // active. Until this put, get(this) returns null for the new object.
            copyrightedMusicToIdxAndEventhandler.put(mCopyrightedMusic, idxAndHandler);
            return mCopyrightedMusic;
        }
    }

    /**
     * Tears down only the current singleton; a null argument or any other object leaves everything
     * unchanged. The work runs under the class lock, so it cannot interleave with create or with
     * the guarded puts in the request methods.
     */
    public static void destroyCopyrightedMusic(ZegoCopyrightedMusic copyrightedMusic) {
        synchronized (ZegoCopyrightedMusicInternalImpl.class) {
            if (copyrightedMusic != null) {
                // Reference comparison against the cached singleton, so a stale instance from an
                // earlier create/destroy cycle is ignored.
                if (copyrightedMusic == mCopyrightedMusic) {
                    // Iterates the entry set instead of calling remove(key) so the entry's
                    // IdxAndHandler can be cleared and the native object destroyed before the
                    // entry is removed.
                    Iterator<Map.Entry<ZegoCopyrightedMusic, IdxAndHandler>> copyrightedMusicIterator = copyrightedMusicToIdxAndEventhandler.entrySet().iterator();
                    while (copyrightedMusicIterator.hasNext()) {
                        Map.Entry<ZegoCopyrightedMusic, IdxAndHandler> element = copyrightedMusicIterator.next();
                        if (element.getKey() == copyrightedMusic) {
                            // A request method may already hold this IdxAndHandler from its
                            // unlocked get. Nulling the maps here means its later locked null
                            // check fails, so no callback is stored after teardown.
                            element.getValue().eventHandler = null;
                            element.getValue().initCallbackHashMap = null;
                            element.getValue().sendExtendedRequestCallbackHashMap = null;
                            element.getValue().getLrcLyricCallbackHashMap = null;
                            element.getValue().getKrcLyricByTokenCallbackHashMap = null;
                            element.getValue().requestSongCallbackHashMap = null;
                            element.getValue().requestAccompanimentCallbackHashMap = null;
                            element.getValue().requestAccompanimentClipCallbackHashMap = null;
                            element.getValue().getMusicByTokenCallbackHashMap = null;
                            element.getValue().requestResourceCallbackHashMap = null;
                            element.getValue().getSharedResourceCallbackHashMap = null;
                            element.getValue().downloadCallbackHashMap = null;
                            element.getValue().getStandardPitchCallbackHashMap = null;
                            // Uses the stored index; with the singleton this is always 1.
                            ZegoCopyrightedMusicJniAPI.destroyCopyrightedMusicJni(element.getValue().kCopyrightedMusicIdx);
                            // After removal, get(this) on the old instance returns null, so its
                            // methods become no-ops or return their fallback values.
                            copyrightedMusicIterator.remove();
                            break;
                        }
                    }
                    // Cleared even if no matching entry was found, so the next
                    // createCopyrightedMusic builds a fresh instance and runs the native create
                    // again.
                    mCopyrightedMusic = null;
                }
            }
        }
    }


    @Override
    public void setEventHandler(IZegoCopyrightedMusicEventHandler eventHandler) {
        // The handler is stored only while the instance is registered. Set before create or after
        // destroy, it is silently dropped, and destroy clears any handler already set.
        IdxAndHandler idxAndHandler = copyrightedMusicToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            idxAndHandler.eventHandler = eventHandler;
        }
    }

    @Override
    public void initCopyrightedMusic(ZegoCopyrightedMusicConfig config, IZegoCopyrightedMusicInitCallback callback) {
        IdxAndHandler idxAndHandler = copyrightedMusicToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            // The native call runs outside the class lock, so a slow call does not block create or
            // destroy. The sequence number only exists once the call returns, which is why the
            // callback is registered afterwards.
            int seq = ZegoCopyrightedMusicJniAPI.initCopyrightedMusic(config);
            synchronized (ZegoCopyrightedMusicInternalImpl.class) {
                // Guards against destroy having run between the unlocked lookup and this point; in
                // that case the callback is discarded.
                if (idxAndHandler.initCallbackHashMap != null) {
                    idxAndHandler.initCallbackHashMap.put(seq, callback);
                }
            }
        }
    }

    @Override
    public long getCacheSize() {
        // No registration check: the native cache size is queried even before create or after
        // destroy.
        return ZegoCopyrightedMusicJniAPI.getCacheSize();
    }

    @Override
    public void clearCache() {
        // Also unguarded, so it reaches native code whether or not an instance is registered.
        ZegoCopyrightedMusicJniAPI.clearCache();
    }

    @Override
    public void sendExtendedRequest(String command, String params, IZegoCopyrightedMusicSendExtendedRequestCallback callback) {
        IdxAndHandler idxAndHandler = copyrightedMusicToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            // Same pattern as initCopyrightedMusic: native call first, then a locked, null-checked
            // put of the callback under the returned sequence number.
            int seq = ZegoCopyrightedMusicJniAPI.sendExtendedRequest(command, params);
            synchronized (ZegoCopyrightedMusicInternalImpl.class) {
                if (idxAndHandler.sendExtendedRequestCallbackHashMap != null) {
                    idxAndHandler.sendExtendedRequestCallbackHashMap.put(seq, callback);
                }
            }
        }
    }

    @Override
    public void getLrcLyric(String songID, IZegoCopyrightedMusicGetLrcLyricCallback callback) {
        IdxAndHandler idxAndHandler = copyrightedMusicToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            // All three getLrcLyric overloads share getLrcLyricCallbackHashMap, so the stored
            // entry does not record which overload issued the request.
            int seq = ZegoCopyrightedMusicJniAPI.getLrcLyric(songID);
            synchronized (ZegoCopyrightedMusicInternalImpl.class) {
                if (idxAndHandler.getLrcLyricCallbackHashMap != null) {
                    idxAndHandler.getLrcLyricCallbackHashMap.put(seq, callback);
                }
            }
        }
    }

    @Override
    public void getLrcLyric(String songID, ZegoCopyrightedMusicVendorID vendorID, IZegoCopyrightedMusicGetLrcLyricCallback callback) {
        IdxAndHandler idxAndHandler = copyrightedMusicToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            // vendorID.value() is called unconditionally, so a null vendorID throws
            // NullPointerException before any native call.
            int seq = ZegoCopyrightedMusicJniAPI.getLrcLyric(songID, vendorID.value());
            synchronized (ZegoCopyrightedMusicInternalImpl.class) {
                if (idxAndHandler.getLrcLyricCallbackHashMap != null) {
                    idxAndHandler.getLrcLyricCallbackHashMap.put(seq, callback);
                }
            }
        }
    }

    @Override
    public void getLrcLyric(ZegoCopyrightedMusicGetLyricConfig config, IZegoCopyrightedMusicGetLrcLyricCallback callback) {
        IdxAndHandler idxAndHandler = copyrightedMusicToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            // The config object is handed to native code as is; this layer checks nothing in it.
            int seq = ZegoCopyrightedMusicJniAPI.getLrcLyric(config);
            synchronized (ZegoCopyrightedMusicInternalImpl.class) {
                if (idxAndHandler.getLrcLyricCallbackHashMap != null) {
                    idxAndHandler.getLrcLyricCallbackHashMap.put(seq, callback);
                }
            }
        }
    }

    @Override
    public void getKrcLyricByToken(String token, IZegoCopyrightedMusicGetKrcLyricByTokenCallback callback) {
        IdxAndHandler idxAndHandler = copyrightedMusicToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            // KRC requests use their own map, separate from the LRC map, even though both return
            // lyrics.
            int seq = ZegoCopyrightedMusicJniAPI.getKrcLyricByToken(token);
            synchronized (ZegoCopyrightedMusicInternalImpl.class) {
                if (idxAndHandler.getKrcLyricByTokenCallbackHashMap != null) {
                    idxAndHandler.getKrcLyricByTokenCallbackHashMap.put(seq, callback);
                }
            }
        }
    }

    @Override
    public void requestSong(ZegoCopyrightedMusicRequestConfig config, IZegoCopyrightedMusicRequestSongCallback callback) {
        IdxAndHandler idxAndHandler = copyrightedMusicToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            // requestSong, requestAccompaniment and requestAccompanimentClip take the same config
            // type, but each stores its callback in a separate map.
            int seq = ZegoCopyrightedMusicJniAPI.requestSong(config);
            synchronized (ZegoCopyrightedMusicInternalImpl.class) {
                if (idxAndHandler.requestSongCallbackHashMap != null) {
                    idxAndHandler.requestSongCallbackHashMap.put(seq, callback);
                }
            }
        }
    }

    @Override
    public void requestAccompaniment(ZegoCopyrightedMusicRequestConfig config, IZegoCopyrightedMusicRequestAccompanimentCallback callback) {
        IdxAndHandler idxAndHandler = copyrightedMusicToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            // Same flow as requestSong, but the callback goes into
            // requestAccompanimentCallbackHashMap.
            int seq = ZegoCopyrightedMusicJniAPI.requestAccompaniment(config);
            synchronized (ZegoCopyrightedMusicInternalImpl.class) {
                if (idxAndHandler.requestAccompanimentCallbackHashMap != null) {
                    idxAndHandler.requestAccompanimentCallbackHashMap.put(seq, callback);
                }
            }
        }
    }

    @Override
    public void requestAccompanimentClip(ZegoCopyrightedMusicRequestConfig config, IZegoCopyrightedMusicRequestAccompanimentClipCallback callback) {
        IdxAndHandler idxAndHandler = copyrightedMusicToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            // Clip requests have their own map, so their sequence numbers are tracked apart from
            // full accompaniment requests.
            int seq = ZegoCopyrightedMusicJniAPI.requestAccompanimentClip(config);
            synchronized (ZegoCopyrightedMusicInternalImpl.class) {
                if (idxAndHandler.requestAccompanimentClipCallbackHashMap != null) {
                    idxAndHandler.requestAccompanimentClipCallbackHashMap.put(seq, callback);
                }
            }
        }
    }

    @Override
    public void getMusicByToken(String token, IZegoCopyrightedMusicGetMusicByTokenCallback callback) {
        IdxAndHandler idxAndHandler = copyrightedMusicToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            int seq = ZegoCopyrightedMusicJniAPI.getMusicByToken(token);
            synchronized (ZegoCopyrightedMusicInternalImpl.class) {
                if (idxAndHandler.getMusicByTokenCallbackHashMap != null) {
                    idxAndHandler.getMusicByTokenCallbackHashMap.put(seq, callback);
                }
            }
        }
    }

    @Override
    public void requestResource(ZegoCopyrightedMusicRequestConfig config, ZegoCopyrightedMusicResourceType type, IZegoCopyrightedMusicRequestResourceCallback callback) {
        IdxAndHandler idxAndHandler = copyrightedMusicToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            // The enum is converted with value() before the JNI call, so a null type throws
            // NullPointerException here.
            int seq = ZegoCopyrightedMusicJniAPI.requestResource(config, type.value());
            synchronized (ZegoCopyrightedMusicInternalImpl.class) {
                if (idxAndHandler.requestResourceCallbackHashMap != null) {
                    idxAndHandler.requestResourceCallbackHashMap.put(seq, callback);
                }
            }
        }
    }

    @Override
    public void requestResource(ZegoCopyrightedMusicRequestConfigV2 config, IZegoCopyrightedMusicRequestResourceCallback callback) {
        IdxAndHandler idxAndHandler = copyrightedMusicToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            // Stores into the same requestResourceCallbackHashMap as the overload that takes a
            // resource type.
            int seq = ZegoCopyrightedMusicJniAPI.requestResource(config);
            synchronized (ZegoCopyrightedMusicInternalImpl.class) {
                if (idxAndHandler.requestResourceCallbackHashMap != null) {
                    idxAndHandler.requestResourceCallbackHashMap.put(seq, callback);
                }
            }
        }
    }

    @Override
    public void getSharedResource(ZegoCopyrightedMusicGetSharedConfig config, ZegoCopyrightedMusicResourceType type, IZegoCopyrightedMusicGetSharedResourceCallback callback) {
        IdxAndHandler idxAndHandler = copyrightedMusicToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            // As with requestResource, a null type fails at type.value() before the native call.
            int seq = ZegoCopyrightedMusicJniAPI.getSharedResource(config, type.value());
            synchronized (ZegoCopyrightedMusicInternalImpl.class) {
                if (idxAndHandler.getSharedResourceCallbackHashMap != null) {
                    idxAndHandler.getSharedResourceCallbackHashMap.put(seq, callback);
                }
            }
        }
    }

    @Override
    public void getSharedResource(ZegoCopyrightedMusicGetSharedConfigV2 config, IZegoCopyrightedMusicGetSharedResourceCallback callback) {
        IdxAndHandler idxAndHandler = copyrightedMusicToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            // Shares getSharedResourceCallbackHashMap with the overload above.
            int seq = ZegoCopyrightedMusicJniAPI.getSharedResource(config);
            synchronized (ZegoCopyrightedMusicInternalImpl.class) {
                if (idxAndHandler.getSharedResourceCallbackHashMap != null) {
                    idxAndHandler.getSharedResourceCallbackHashMap.put(seq, callback);
                }
            }
        }
    }

    @Override
    public boolean queryCache(String songID, ZegoCopyrightedMusicType type) {
        IdxAndHandler idxAndHandler = copyrightedMusicToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            // Synchronous; an unregistered instance returns false, which the caller cannot tell
            // apart from a native "not cached" answer.
            return ZegoCopyrightedMusicJniAPI.queryCache(songID, type.value());
        }
        return false;
    }

    @Override
    public boolean queryCache(String songID, ZegoCopyrightedMusicType type, ZegoCopyrightedMusicVendorID vendorID) {
        IdxAndHandler idxAndHandler = copyrightedMusicToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            // Both enums are converted with value(), so either being null throws
            // NullPointerException.
            return ZegoCopyrightedMusicJniAPI.queryCache(songID, type.value(), vendorID.value());
        }
        return false;
    }

    @Override
    public boolean queryCache(ZegoCopyrightedMusicQueryCacheConfig config) {
        IdxAndHandler idxAndHandler = copyrightedMusicToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            // Config-based variant; it also falls back to false when the instance is not
            // registered.
            return ZegoCopyrightedMusicJniAPI.queryCache(config);
        }
        return false;
    }

    @Override
    public boolean queryCache(ZegoCopyrightedMusicQueryCacheConfigV2 configV2) {
        IdxAndHandler idxAndHandler = copyrightedMusicToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            // V2 config variant with the same false fallback.
            return ZegoCopyrightedMusicJniAPI.queryCache(configV2);
        }
        return false;
    }

    @Override
    public void download(String songID, IZegoCopyrightedMusicDownloadCallback callback) {
        IdxAndHandler idxAndHandler = copyrightedMusicToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            // The callback is stored under the sequence number from the native download call, in
            // the same locked, null-checked way as the other requests.
            int seq = ZegoCopyrightedMusicJniAPI.download(songID);
            synchronized (ZegoCopyrightedMusicInternalImpl.class) {
                if (idxAndHandler.downloadCallbackHashMap != null) {
                    idxAndHandler.downloadCallbackHashMap.put(seq, callback);
                }
            }
        }
    }

    @Override
    public void cancelDownload(String songID) {
        // Unlike download, this skips the registration check and always calls into native code.
        ZegoCopyrightedMusicJniAPI.cancelDownload(songID);
    }

    @Override
    public long getDuration(String songID) {
        IdxAndHandler idxAndHandler = copyrightedMusicToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            // Falls back to 0 when unregistered; that value cannot be told apart from a native
            // result of 0.
            return ZegoCopyrightedMusicJniAPI.getDuration(songID);
        }
        return 0;

    }

    @Override
    public void setScoringLevel(int level) {
        IdxAndHandler idxAndHandler = copyrightedMusicToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            // Ignored without any signal when the instance is not registered.
            ZegoCopyrightedMusicJniAPI.setScoringLevel(level);
        }
    }

    @Override
    public int startScore(String songID, int duration) {
        IdxAndHandler idxAndHandler = copyrightedMusicToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            // Each scoring call from here to getCurrentPitch forwards songID to native code and
            // returns its int. When the instance is unregistered it returns 0, which the caller
            // cannot tell apart from a native 0.
            return ZegoCopyrightedMusicJniAPI.startScore(songID, duration);
        }
        return 0;

    }

    @Override
    public int pauseScore(String songID) {
        IdxAndHandler idxAndHandler = copyrightedMusicToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            // Same guard and 0 fallback as startScore.
            return ZegoCopyrightedMusicJniAPI.pauseScore(songID);
        }
        return 0;

    }

    @Override
    public int resumeScore(String songID) {
        IdxAndHandler idxAndHandler = copyrightedMusicToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            // Same guard and 0 fallback as startScore.
            return ZegoCopyrightedMusicJniAPI.resumeScore(songID);
        }
        return 0;

    }

    @Override
    public int stopScore(String songID) {
        IdxAndHandler idxAndHandler = copyrightedMusicToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            // Same guard and 0 fallback as startScore.
            return ZegoCopyrightedMusicJniAPI.stopScore(songID);
        }
        return 0;

    }

    @Override
    public int resetScore(String songID) {
        IdxAndHandler idxAndHandler = copyrightedMusicToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            // Same guard and 0 fallback as startScore.
            return ZegoCopyrightedMusicJniAPI.resetScore(songID);
        }
        return 0;

    }

    @Override
    public int getPreviousScore(String songID) {
        IdxAndHandler idxAndHandler = copyrightedMusicToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            // Same guard and 0 fallback as startScore.
            return ZegoCopyrightedMusicJniAPI.getPreviousScore(songID);
        }
        return 0;

    }

    @Override
    public int getAverageScore(String songID) {
        IdxAndHandler idxAndHandler = copyrightedMusicToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            // Same guard and 0 fallback as startScore.
            return ZegoCopyrightedMusicJniAPI.getAverageScore(songID);
        }
        return 0;

    }

    @Override
    public int getTotalScore(String songID) {
        IdxAndHandler idxAndHandler = copyrightedMusicToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            // Same guard and 0 fallback as startScore.
            return ZegoCopyrightedMusicJniAPI.getTotalScore(songID);
        }
        return 0;
    }

    @Override
    public int getFullScore(String songID) {
        IdxAndHandler idxAndHandler = copyrightedMusicToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            // Same guard and 0 fallback as startScore.
            return ZegoCopyrightedMusicJniAPI.getFullScore(songID);
        }
        return 0;
    }

    @Override
    public int getCurrentPitch(String songID) {
        IdxAndHandler idxAndHandler = copyrightedMusicToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            // Synchronous pitch query with the same registration guard and 0 fallback.
            return ZegoCopyrightedMusicJniAPI.getCurrentPitch(songID);
        }
        return 0;
    }

    @Override
    public void getStandardPitch(String songID, IZegoCopyrightedMusicGetStandardPitchCallback callback) {
        IdxAndHandler idxAndHandler = copyrightedMusicToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            // Unlike getCurrentPitch, this is asynchronous: the callback is stored under the
            // returned sequence number in getStandardPitchCallbackHashMap, which destroy clears.
            int seq = ZegoCopyrightedMusicJniAPI.getStandardPitch(songID);
            synchronized (ZegoCopyrightedMusicInternalImpl.class) {
                if (idxAndHandler.getStandardPitchCallbackHashMap != null) {
                    idxAndHandler.getStandardPitchCallbackHashMap.put(seq, callback);
                }
            }
        }
    }
}
