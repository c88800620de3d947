/*
 * Manages real-time sequential data channels, each backed by a native manager identified by an
 * integer index. All per-manager state sits in the static idxAndEventHandler map, filled by
 * createRealTimeSequentialDataManager and emptied by destroyRealTimeSequentialDataManager;
 * instance methods look up their own entry and do nothing once it is gone. The static
 * onReceiveRealTimeSequentialData and onRealTimeSequentialDataSent methods go the other way,
 * finding entries by native index and dispatching to the stored event handler or to the send
 * callback saved when the data was sent.
 */
package im.zego.zegoexpress.internal;

import android.os.Handler;
import android.os.Looper;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import im.zego.zegoexpress.ZegoRealTimeSequentialDataManager;
import im.zego.zegoexpress.callback.IZegoRealTimeSequentialDataEventHandler;
import im.zego.zegoexpress.callback.IZegoRealTimeSequentialDataSentCallback;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ZegoRealTimeSequentialDataManagerInternalImpl extends ZegoRealTimeSequentialDataManager {

    /**
     * Bound to the main looper; only send results are posted through it, while received data is
     * delivered on whichever thread calls onReceiveRealTimeSequentialData.
     */
    public static Handler uiHandler = new Handler(Looper.getMainLooper());
    /**
     * Its iterators are weakly consistent, so the callback scans do not throw if a manager is
     * created or destroyed while they run.
     */
    public static ConcurrentHashMap<ZegoRealTimeSequentialDataManager, IdxAndHandler> idxAndEventHandler = new ConcurrentHashMap<>();

    static class IdxAndHandler {
        int managerIndex = 0;
        IZegoRealTimeSequentialDataEventHandler eventHandler;
        /**
         * Send callbacks keyed by the id returned from sendRealTimeSequentialDataJni; entries are
         * removed when their result arrives or when the manager is destroyed.
         */
        ConcurrentHashMap<Integer, IZegoRealTimeSequentialDataSentCallback> dataSentCallbackHashMap;

        IdxAndHandler(int index) {
            managerIndex = index;
        }
    }

    public static native int createRealTimeSequentialDataManagerJni(String streamID);

    public static native int destroyRealTimeSequentialDataManagerJni(int dataManagerIndex);

    public static native int startBroadcastingJni(int dataManagerIndex, String streamID);

    public static native int stopBroadcastingJni(int dataManagerIndex, String streamID);

    public static native int startSubscribingJni(int dataManagerIndex, String streamID);

    public static native int stopSubscribingJni(int dataManagerIndex, String streamID);

    public static native int sendRealTimeSequentialDataJni(int dataManagerIndex, byte[] data, String streamID);

    public static ZegoRealTimeSequentialDataManager createRealTimeSequentialDataManager(String streamID) {
        MethodTracer.i(98168);
        int idx = createRealTimeSequentialDataManagerJni(streamID);
        // Any non-negative index, including 0, counts as success; on failure nothing is added to
        // the map and null is returned.
        if (idx >= 0) {
            ZegoRealTimeSequentialDataManagerInternalImpl manager = new ZegoRealTimeSequentialDataManagerInternalImpl();
            IdxAndHandler idxAndHandler = new IdxAndHandler(idx);
            // The callback map is created before the entry is published, so code that finds an
            // entry made here never sees a null map.
            idxAndHandler.dataSentCallbackHashMap = new ConcurrentHashMap<>();
            idxAndEventHandler.put(manager, idxAndHandler);
            MethodTracer.o(98168);
            return manager;
        } else {
            MethodTracer.o(98168);
            return null;
        }

    }

    public static void destroyRealTimeSequentialDataManager(ZegoRealTimeSequentialDataManager manager) {
        MethodTracer.i(98169);
        Iterator<Map.Entry<ZegoRealTimeSequentialDataManager, IdxAndHandler>> iter = idxAndEventHandler.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<ZegoRealTimeSequentialDataManager, IdxAndHandler> entry = iter.next();
            // Matches by reference; an unknown manager ends the scan with no native call.
            if (entry.getKey() == manager) {
                // Handler and pending callbacks are dropped before the native destroy, so results
                // arriving afterwards find nothing to call.
                entry.getValue().eventHandler = null;
                Iterator<Map.Entry<Integer, IZegoRealTimeSequentialDataSentCallback>> callbackIter = entry.getValue().dataSentCallbackHashMap.entrySet().iterator();
                while (callbackIter.hasNext()) {
                    callbackIter.next();
                    callbackIter.remove();
                }
                destroyRealTimeSequentialDataManagerJni(entry.getValue().managerIndex);
                iter.remove();
                break;
            }
        }
        MethodTracer.o(98169);
    }

    @Override
    public void setEventHandler(IZegoRealTimeSequentialDataEventHandler eventHandler) {
        MethodTracer.i(98172);
        IdxAndHandler idxAndHandler = idxAndEventHandler.get(this);
        if (idxAndHandler != null) {
            idxAndHandler.eventHandler = eventHandler;
        }
        MethodTracer.o(98172);
    }

    @Override
    public void startBroadcasting(String streamID) {
        MethodTracer.i(98174);
        // A destroyed or unknown manager has no entry, so the call is silently skipped; the native
        // result is discarded either way.
        IdxAndHandler idxAndHandler = idxAndEventHandler.get(this);
        if (idxAndHandler != null) {
           startBroadcastingJni(idxAndHandler.managerIndex, streamID);
        }
        MethodTracer.o(98174);
    }

    @Override
    public void stopBroadcasting(String streamID) {
        MethodTracer.i(98176);
        IdxAndHandler idxAndHandler = idxAndEventHandler.get(this);
        if (idxAndHandler != null) {
            stopBroadcastingJni(idxAndHandler.managerIndex, streamID);
        }
        MethodTracer.o(98176);
    }

    @Override
    public void startSubscribing(String streamID) {
        MethodTracer.i(98178);
        IdxAndHandler idxAndHandler = idxAndEventHandler.get(this);
        if (idxAndHandler != null) {
            startSubscribingJni(idxAndHandler.managerIndex, streamID);
        }
        MethodTracer.o(98178);
    }

    @Override
    public void stopSubscribing(String streamID) {
        MethodTracer.i(98179);
        IdxAndHandler idxAndHandler = idxAndEventHandler.get(this);
        if (idxAndHandler != null) {
            stopSubscribingJni(idxAndHandler.managerIndex, streamID);
        }
        MethodTracer.o(98179);
    }

    @Override
    public int getIndex() {
        MethodTracer.i(98180);
        // Returns 0 for a manager not in the map, which is also a valid native index.
        IdxAndHandler idxAndHandler = idxAndEventHandler.get(this);
        if (idxAndHandler != null) {
            MethodTracer.o(98180);
            return idxAndHandler.managerIndex;
        }
        MethodTracer.o(98180);
        return 0;
    }

    @Override
    public void sendRealTimeSequentialData(byte[] data, String streamID, IZegoRealTimeSequentialDataSentCallback callback) {
        MethodTracer.i(98177);
        IdxAndHandler idxAndHandler = idxAndEventHandler.get(this);
        if (idxAndHandler != null) {
            // For example, if this returns 7 the callback is stored under 7, and a later
            // onRealTimeSequentialDataSent(index, err, 7) removes it and posts it with err.
            int errorCodeCallbackId = sendRealTimeSequentialDataJni(idxAndHandler.managerIndex, data, streamID);
            // ConcurrentHashMap rejects null values
            if (callback != null) {
                idxAndHandler.dataSentCallbackHashMap.put(errorCodeCallbackId, callback);
            }
        }
        MethodTracer.o(98177);
    }

    public static void onReceiveRealTimeSequentialData(int dataManagerIndex, byte[] content, String streamID) {
        MethodTracer.i(98181);
        for (Map.Entry<ZegoRealTimeSequentialDataManager, IdxAndHandler> entry : idxAndEventHandler.entrySet()) {
            // Matches on the native index; the handler is read at this moment and invoked
            // synchronously on the current thread.
            if (entry.getValue().managerIndex == dataManagerIndex) {
                ZegoRealTimeSequentialDataManager manager = entry.getKey();
                IZegoRealTimeSequentialDataEventHandler eventHandler = entry.getValue().eventHandler;
                // A matching entry with no handler ends the whole scan, and the data is dropped.
                if (eventHandler == null) {
                    MethodTracer.o(98181);
                    return;
                }
                eventHandler.onReceiveRealTimeSequentialData(manager, content, streamID);
            }
        }
        MethodTracer.o(98181);
    }

    public static void onRealTimeSequentialDataSent(int dataManagerIndex, int errorCode, int errorCodeCallbackId) {
        MethodTracer.i(98182);
        for (Map.Entry<ZegoRealTimeSequentialDataManager, IdxAndHandler> entry : idxAndEventHandler.entrySet()) {
            if (entry.getValue().managerIndex == dataManagerIndex) {
                // The callback is removed as it is read, so each send callback is delivered once.
                final IZegoRealTimeSequentialDataSentCallback callback = entry.getValue().dataSentCallbackHashMap.remove(errorCodeCallbackId);
                // Null means the id was already handled, the manager was destroyed, or no callback
                // was given at send time.
                if (callback == null) {
                    MethodTracer.o(98182);
                    return;
                }
                // The user callback runs later on the main thread; errorCode and callback are
                // captured by the anonymous Runnable.
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        MethodTracer.i(94906);
                        callback.onRealTimeSequentialDataSent(errorCode);
                        MethodTracer.o(94906);
                    }
                });
            }
        }


        MethodTracer.o(98182);
    }
}
