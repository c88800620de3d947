package im.zego.zegoexpress.internal;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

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

import java.util.Map;

/**
 * Holds no state of its own; every method reads the maps and the handler owned by
 * ZegoCopyrightedMusicInternalImpl, so changes to those fields' types or locking show up here.
 */
public class ZegoCopyrightedMusicJniCallback {

    /**
     * Forwards a pitch update for one resource to the event handler of the matching entry, passing
     * the entry's ZegoCopyrightedMusic key along with the resource ID, the current duration and
     * the pitch value unchanged.
     */
    public static void onCurrentPitchValueUpdate(String resourceID, int currentDuration, int pitchValue) {
        
        // Each MethodTracer.i here is paired with a MethodTracer.o using the same number on every
        // exit path, including the early return. Any new return must also call o first.
        MethodTracer.i(95907);
        // Unlike the request-style methods below, this loop does not take the lock on
        // ZegoCopyrightedMusicInternalImpl.class.
        for (Map.Entry<ZegoCopyrightedMusic, ZegoCopyrightedMusicInternalImpl.IdxAndHandler> item : ZegoCopyrightedMusicInternalImpl.copyrightedMusicToIdxAndEventhandler.entrySet()) {

            // Entries whose index is not 1 are skipped, so only those with index 1 can ever
            // receive this event.
            if (item.getValue().kCopyrightedMusicIdx != 1) {
                continue;
            }

            final IZegoCopyrightedMusicEventHandler eventHandler = item.getValue().eventHandler;
            // A null handler returns from the whole method, not just this entry, so no entry after
            // it in the map's iteration order is visited.
            if (eventHandler == null) {
                MethodTracer.o(95907);
                return;
            }

            // The callback is queued on mUIHandler and runs later on that handler's thread, so the
            // caller returns before the user code runs. The final locals and the effectively final
            // loop variable item are captured for that later run.
            ZegoCopyrightedMusicInternalImpl.mUIHandler.post(new Runnable() {
                @Override
                public void run() {
                    MethodTracer.i(101737);
                    // item.getKey() is read when the Runnable runs, not when it is posted, and is
                    // passed as the first argument so the handler knows which instance the event
                    // belongs to.
                    eventHandler.onCurrentPitchValueUpdate(item.getKey(), resourceID, currentDuration, pitchValue);
                    MethodTracer.o(101737);
                }
            });
        }
        MethodTracer.o(95907);
    }


    /**
     * Delivers the result of the download request identified by requestID to the callback stored
     * for it, passing only the error code on.
     */
    public static void onDownloadCallback(int requestID, int errorCode) {
        
        MethodTracer.i(95918);
        // Holding the class monitor makes the lookup and removal of the callback one step for any
        // other code that also synchronizes on ZegoCopyrightedMusicInternalImpl.class.
        synchronized (ZegoCopyrightedMusicInternalImpl.class) {
            for (Map.Entry<ZegoCopyrightedMusic, ZegoCopyrightedMusicInternalImpl.IdxAndHandler> item : ZegoCopyrightedMusicInternalImpl.copyrightedMusicToIdxAndEventhandler.entrySet()) {

                if (item.getValue().kCopyrightedMusicIdx != 1) {
                    continue;
                }

                // Get followed by remove makes each callback one-shot. For example, if 7 maps to a
                // callback, a result for requestID 7 with errorCode 0 posts onDownloadCallback(0)
                // and drops the entry. A second result for 7 then finds null and returns.
                final IZegoCopyrightedMusicDownloadCallback downloadCallback = item.getValue().downloadCallbackHashMap.get(requestID);
                item.getValue().downloadCallbackHashMap.remove(requestID);
                // An unknown or already used requestID ends the method here, and no later entry is
                // checked.
                if (downloadCallback == null) {
                    MethodTracer.o(95918);
                    return;
                }

                // The post happens while the lock is held, but the user's callback runs later on
                // the handler's thread, so user code does not run under this lock.
                ZegoCopyrightedMusicInternalImpl.mUIHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        MethodTracer.i(106394);
                        downloadCallback.onDownloadCallback(errorCode);
                        MethodTracer.o(106394);
                    }
                });
            }
        }
        MethodTracer.o(95918);
    }


    /**
     * Forwards download progress for a resource to the event handler, passing the entry's key, the
     * resource ID and the progress rate. It follows the same unlocked path and early return on a
     * null handler as the pitch update.
     */
    public static void onDownloadProgressUpdate(String resourceID, float progressRate) {
        
        MethodTracer.i(95906);
        for (Map.Entry<ZegoCopyrightedMusic, ZegoCopyrightedMusicInternalImpl.IdxAndHandler> item : ZegoCopyrightedMusicInternalImpl.copyrightedMusicToIdxAndEventhandler.entrySet()) {

            if (item.getValue().kCopyrightedMusicIdx != 1) {
                continue;
            }

            final IZegoCopyrightedMusicEventHandler eventHandler = item.getValue().eventHandler;
            if (eventHandler == null) {
                MethodTracer.o(95906);
                return;
            }

            ZegoCopyrightedMusicInternalImpl.mUIHandler.post(new Runnable() {
                @Override
                public void run() {
                    MethodTracer.i(97138);
                    // progressRate is passed as given; this method does no range check or scaling.
                    eventHandler.onDownloadProgressUpdate(item.getKey(), resourceID, progressRate);
                    MethodTracer.o(97138);
                }
            });
        }
        MethodTracer.o(95906);
    }


    /**
     * Hands the lyrics text and error code for a KRC lyric request to the callback stored under
     * requestID in getKrcLyricByTokenCallbackHashMap, removing it so it fires at most once.
     */
    public static void onGetKrcLyricByTokenCallback(int requestID, int errorCode, String lyrics) {
        
        MethodTracer.i(95911);
        synchronized (ZegoCopyrightedMusicInternalImpl.class) {
            for (Map.Entry<ZegoCopyrightedMusic, ZegoCopyrightedMusicInternalImpl.IdxAndHandler> item : ZegoCopyrightedMusicInternalImpl.copyrightedMusicToIdxAndEventhandler.entrySet()) {

                if (item.getValue().kCopyrightedMusicIdx != 1) {
                    continue;
                }

                final IZegoCopyrightedMusicGetKrcLyricByTokenCallback getKrcLyricByTokenCallback = item.getValue().getKrcLyricByTokenCallbackHashMap.get(requestID);
                item.getValue().getKrcLyricByTokenCallbackHashMap.remove(requestID);
                // A missing callback for this requestID ends the method before any later entry is
                // examined.
                if (getKrcLyricByTokenCallback == null) {
                    MethodTracer.o(95911);
                    return;
                }

                ZegoCopyrightedMusicInternalImpl.mUIHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        MethodTracer.i(94849);
                        getKrcLyricByTokenCallback.onGetKrcLyricByTokenCallback(errorCode, lyrics);
                        MethodTracer.o(94849);
                    }
                });
            }
        }
        MethodTracer.o(95911);
    }


    /**
     * Same one-shot lookup as the KRC case, but against getLrcLyricCallbackHashMap. The lyrics
     * string is forwarded with the error code unchanged.
     */
    public static void onGetLrcLyricCallback(int requestID, int errorCode, String lyrics) {
        
        MethodTracer.i(95910);
        synchronized (ZegoCopyrightedMusicInternalImpl.class) {
            for (Map.Entry<ZegoCopyrightedMusic, ZegoCopyrightedMusicInternalImpl.IdxAndHandler> item : ZegoCopyrightedMusicInternalImpl.copyrightedMusicToIdxAndEventhandler.entrySet()) {

                if (item.getValue().kCopyrightedMusicIdx != 1) {
                    continue;
                }

                final IZegoCopyrightedMusicGetLrcLyricCallback getLrcLyricCallback = item.getValue().getLrcLyricCallbackHashMap.get(requestID);
                item.getValue().getLrcLyricCallbackHashMap.remove(requestID);
                if (getLrcLyricCallback == null) {
                    MethodTracer.o(95910);
                    return;
                }

                ZegoCopyrightedMusicInternalImpl.mUIHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        MethodTracer.i(96865);
                        getLrcLyricCallback.onGetLrcLyricCallback(errorCode, lyrics);
                        MethodTracer.o(96865);
                    }
                });
            }
        }
        MethodTracer.o(95910);
    }


    /**
     * Looks up the callback for a get-music-by-token request in getMusicByTokenCallbackHashMap,
     * removes it, and posts it with the error code and resource ID.
     */
    public static void onGetMusicByTokenCallback(int requestID, int errorCode, String resourceID) {
        
        MethodTracer.i(95915);
        synchronized (ZegoCopyrightedMusicInternalImpl.class) {
            for (Map.Entry<ZegoCopyrightedMusic, ZegoCopyrightedMusicInternalImpl.IdxAndHandler> item : ZegoCopyrightedMusicInternalImpl.copyrightedMusicToIdxAndEventhandler.entrySet()) {

                if (item.getValue().kCopyrightedMusicIdx != 1) {
                    continue;
                }

                final IZegoCopyrightedMusicGetMusicByTokenCallback getMusicByTokenCallback = item.getValue().getMusicByTokenCallbackHashMap.get(requestID);
                item.getValue().getMusicByTokenCallbackHashMap.remove(requestID);
                if (getMusicByTokenCallback == null) {
                    MethodTracer.o(95915);
                    return;
                }

                ZegoCopyrightedMusicInternalImpl.mUIHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        MethodTracer.i(107207);
                        getMusicByTokenCallback.onGetMusicByTokenCallback(errorCode, resourceID);
                        MethodTracer.o(107207);
                    }
                });
            }
        }
        MethodTracer.o(95915);
    }


    /**
     * Resolves a shared-resource request through getSharedResourceCallbackHashMap. The resource ID
     * the caller supplied reaches the user's callback unchanged, together with errorCode.
     */
    public static void onGetSharedResourceCallback(int requestID, int errorCode, String resourceID) {
        
        MethodTracer.i(95917);
        synchronized (ZegoCopyrightedMusicInternalImpl.class) {
            for (Map.Entry<ZegoCopyrightedMusic, ZegoCopyrightedMusicInternalImpl.IdxAndHandler> item : ZegoCopyrightedMusicInternalImpl.copyrightedMusicToIdxAndEventhandler.entrySet()) {

                if (item.getValue().kCopyrightedMusicIdx != 1) {
                    continue;
                }

                final IZegoCopyrightedMusicGetSharedResourceCallback getSharedResourceCallback = item.getValue().getSharedResourceCallbackHashMap.get(requestID);
                item.getValue().getSharedResourceCallbackHashMap.remove(requestID);
                if (getSharedResourceCallback == null) {
                    MethodTracer.o(95917);
                    return;
                }

                ZegoCopyrightedMusicInternalImpl.mUIHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        MethodTracer.i(106219);
                        getSharedResourceCallback.onGetSharedResourceCallback(errorCode, resourceID);
                        MethodTracer.o(106219);
                    }
                });
            }
        }
        MethodTracer.o(95917);
    }


    /**
     * Resolves a standard-pitch request through getStandardPitchCallbackHashMap, passing the pitch
     * string as given; nothing here parses it.
     */
    public static void onGetStandardPitchCallback(int requestID, int errorCode, String pitch) {
        
        MethodTracer.i(95919);
        synchronized (ZegoCopyrightedMusicInternalImpl.class) {
            for (Map.Entry<ZegoCopyrightedMusic, ZegoCopyrightedMusicInternalImpl.IdxAndHandler> item : ZegoCopyrightedMusicInternalImpl.copyrightedMusicToIdxAndEventhandler.entrySet()) {

                if (item.getValue().kCopyrightedMusicIdx != 1) {
                    continue;
                }

                final IZegoCopyrightedMusicGetStandardPitchCallback getStandardPitchCallback = item.getValue().getStandardPitchCallbackHashMap.get(requestID);
                item.getValue().getStandardPitchCallbackHashMap.remove(requestID);
                if (getStandardPitchCallback == null) {
                    MethodTracer.o(95919);
                    return;
                }

                ZegoCopyrightedMusicInternalImpl.mUIHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        MethodTracer.i(98611);
                        getStandardPitchCallback.onGetStandardPitchCallback(errorCode, pitch);
                        MethodTracer.o(98611);
                    }
                });
            }
        }
        MethodTracer.o(95919);
    }


    /**
     * Finishes an init request: the stored init callback is taken from initCallbackHashMap by
     * requestID, removed, and posted with only the error code.
     */
    public static void onInitCallback(int requestID, int errorCode) {
        
        MethodTracer.i(95908);
        synchronized (ZegoCopyrightedMusicInternalImpl.class) {
            for (Map.Entry<ZegoCopyrightedMusic, ZegoCopyrightedMusicInternalImpl.IdxAndHandler> item : ZegoCopyrightedMusicInternalImpl.copyrightedMusicToIdxAndEventhandler.entrySet()) {

                if (item.getValue().kCopyrightedMusicIdx != 1) {
                    continue;
                }

                final IZegoCopyrightedMusicInitCallback initCallback = item.getValue().initCallbackHashMap.get(requestID);
                item.getValue().initCallbackHashMap.remove(requestID);
                // An init result with no registered callback is dropped silently; nothing is
                // queued and the loop stops.
                if (initCallback == null) {
                    MethodTracer.o(95908);
                    return;
                }

                ZegoCopyrightedMusicInternalImpl.mUIHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        MethodTracer.i(97106);
                        initCallback.onInitCallback(errorCode);
                        MethodTracer.o(97106);
                    }
                });
            }
        }
        MethodTracer.o(95908);
    }


    /**
     * Completes an accompaniment request through requestAccompanimentCallbackHashMap with the same
     * get, remove and post sequence as the other request results.
     */
    public static void onRequestAccompanimentCallback(int requestID, int errorCode, String resourceID) {
        
        MethodTracer.i(95913);
        synchronized (ZegoCopyrightedMusicInternalImpl.class) {
            for (Map.Entry<ZegoCopyrightedMusic, ZegoCopyrightedMusicInternalImpl.IdxAndHandler> item : ZegoCopyrightedMusicInternalImpl.copyrightedMusicToIdxAndEventhandler.entrySet()) {

                if (item.getValue().kCopyrightedMusicIdx != 1) {
                    continue;
                }

                final IZegoCopyrightedMusicRequestAccompanimentCallback requestAccompanimentCallback = item.getValue().requestAccompanimentCallbackHashMap.get(requestID);
                item.getValue().requestAccompanimentCallbackHashMap.remove(requestID);
                if (requestAccompanimentCallback == null) {
                    MethodTracer.o(95913);
                    return;
                }

                ZegoCopyrightedMusicInternalImpl.mUIHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        MethodTracer.i(97063);
                        requestAccompanimentCallback.onRequestAccompanimentCallback(errorCode, resourceID);
                        MethodTracer.o(97063);
                    }
                });
            }
        }
        MethodTracer.o(95913);
    }


    /**
     * Completes an accompaniment clip request. It uses requestAccompanimentClipCallbackHashMap,
     * which is kept apart from the full-accompaniment map, so a requestID is looked up only among
     * clip callbacks.
     */
    public static void onRequestAccompanimentClipCallback(int requestID, int errorCode, String resourceID) {
        
        MethodTracer.i(95914);
        synchronized (ZegoCopyrightedMusicInternalImpl.class) {
            for (Map.Entry<ZegoCopyrightedMusic, ZegoCopyrightedMusicInternalImpl.IdxAndHandler> item : ZegoCopyrightedMusicInternalImpl.copyrightedMusicToIdxAndEventhandler.entrySet()) {

                if (item.getValue().kCopyrightedMusicIdx != 1) {
                    continue;
                }

                final IZegoCopyrightedMusicRequestAccompanimentClipCallback requestAccompanimentClipCallback = item.getValue().requestAccompanimentClipCallbackHashMap.get(requestID);
                item.getValue().requestAccompanimentClipCallbackHashMap.remove(requestID);
                if (requestAccompanimentClipCallback == null) {
                    MethodTracer.o(95914);
                    return;
                }

                ZegoCopyrightedMusicInternalImpl.mUIHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        MethodTracer.i(102437);
                        requestAccompanimentClipCallback.onRequestAccompanimentClipCallback(errorCode, resourceID);
                        MethodTracer.o(102437);
                    }
                });
            }
        }
        MethodTracer.o(95914);
    }


    /**
     * Completes a resource request through requestResourceCallbackHashMap, forwarding the error
     * code and resource ID.
     */
    public static void onRequestResourceCallback(int requestID, int errorCode, String resourceID) {
        
        MethodTracer.i(95916);
        synchronized (ZegoCopyrightedMusicInternalImpl.class) {
            for (Map.Entry<ZegoCopyrightedMusic, ZegoCopyrightedMusicInternalImpl.IdxAndHandler> item : ZegoCopyrightedMusicInternalImpl.copyrightedMusicToIdxAndEventhandler.entrySet()) {

                if (item.getValue().kCopyrightedMusicIdx != 1) {
                    continue;
                }

                final IZegoCopyrightedMusicRequestResourceCallback requestResourceCallback = item.getValue().requestResourceCallbackHashMap.get(requestID);
                item.getValue().requestResourceCallbackHashMap.remove(requestID);
                if (requestResourceCallback == null) {
                    MethodTracer.o(95916);
                    return;
                }

                ZegoCopyrightedMusicInternalImpl.mUIHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        MethodTracer.i(97815);
                        requestResourceCallback.onRequestResourceCallback(errorCode, resourceID);
                        MethodTracer.o(97815);
                    }
                });
            }
        }
        MethodTracer.o(95916);
    }


    /**
     * Completes a song request through requestSongCallbackHashMap. The callback is removed before
     * the post, so a repeated result for the same requestID finds nothing.
     */
    public static void onRequestSongCallback(int requestID, int errorCode, String resourceID) {
        
        MethodTracer.i(95912);
        synchronized (ZegoCopyrightedMusicInternalImpl.class) {
            for (Map.Entry<ZegoCopyrightedMusic, ZegoCopyrightedMusicInternalImpl.IdxAndHandler> item : ZegoCopyrightedMusicInternalImpl.copyrightedMusicToIdxAndEventhandler.entrySet()) {

                if (item.getValue().kCopyrightedMusicIdx != 1) {
                    continue;
                }

                final IZegoCopyrightedMusicRequestSongCallback requestSongCallback = item.getValue().requestSongCallbackHashMap.get(requestID);
                item.getValue().requestSongCallbackHashMap.remove(requestID);
                if (requestSongCallback == null) {
                    MethodTracer.o(95912);
                    return;
                }

                ZegoCopyrightedMusicInternalImpl.mUIHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        MethodTracer.i(96866);
                        requestSongCallback.onRequestSongCallback(errorCode, resourceID);
                        MethodTracer.o(96866);
                    }
                });
            }
        }
        MethodTracer.o(95912);
    }


    /**
     * Completes an extended request and is the only request-style method here that forwards two
     * strings, command and result, along with errorCode to the stored callback.
     */
    public static void onSendExtendedRequestCallback(int requestID, int errorCode, String command, String result) {
        
        MethodTracer.i(95909);
        synchronized (ZegoCopyrightedMusicInternalImpl.class) {
            for (Map.Entry<ZegoCopyrightedMusic, ZegoCopyrightedMusicInternalImpl.IdxAndHandler> item : ZegoCopyrightedMusicInternalImpl.copyrightedMusicToIdxAndEventhandler.entrySet()) {

                if (item.getValue().kCopyrightedMusicIdx != 1) {
                    continue;
                }

                final IZegoCopyrightedMusicSendExtendedRequestCallback sendExtendedRequestCallback = item.getValue().sendExtendedRequestCallbackHashMap.get(requestID);
                // Removal happens before the null check, which leaves the map unchanged when the
                // ID is absent.
                item.getValue().sendExtendedRequestCallbackHashMap.remove(requestID);
                if (sendExtendedRequestCallback == null) {
                    MethodTracer.o(95909);
                    return;
                }

                ZegoCopyrightedMusicInternalImpl.mUIHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        MethodTracer.i(94311);
                        // command and result are passed in the order received; this method does
                        // not read or check either value.
                        sendExtendedRequestCallback.onSendExtendedRequestCallback(errorCode, command, result);
                        MethodTracer.o(94311);
                    }
                });
            }
        }
        MethodTracer.o(95909);
    }

}
