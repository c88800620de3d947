/*
 * Wraps a native range-scene handle in a Java object and keeps, for each object, the app's
 * listeners and the callbacks still waiting for asynchronous replies. createRangeScene asks the
 * native layer for a handle, builds the object and a HandleAndHandler record, and publishes both
 * in the static registry. The callback-based request methods look up the record for this object,
 * call native code with a sequence holder, and file the callback under the returned sequence
 * number; if the native call fails, they post the callback to the main thread with the error and
 * an empty result. The destroy methods empty and drop every callback map, release the native
 * handle and remove the registry entry, after which those request methods take the error path.
 */
package im.zego.zegoexpress.internal;

import android.os.Handler;
import android.os.Looper;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import im.zego.zegoexpress.ZegoRangeScene;
import im.zego.zegoexpress.ZegoRangeSceneItem;
import im.zego.zegoexpress.ZegoRangeSceneStream;
import im.zego.zegoexpress.ZegoRangeSceneTeam;
import im.zego.zegoexpress.callback.IZegoRangeSceneBindItemCallback;
import im.zego.zegoexpress.callback.IZegoRangeSceneCreateItemCallback;
import im.zego.zegoexpress.callback.IZegoRangeSceneDestroyItemCallback;
import im.zego.zegoexpress.callback.IZegoRangeSceneEventHandler;
import im.zego.zegoexpress.callback.IZegoRangeSceneGetUserCountCallback;
import im.zego.zegoexpress.callback.IZegoRangeSceneGetUserListInViewCallback;
import im.zego.zegoexpress.callback.IZegoRangeSceneItemEventHandler;
import im.zego.zegoexpress.callback.IZegoRangeSceneJoinTeamCallback;
import im.zego.zegoexpress.callback.IZegoRangeSceneLeaveTeamCallback;
import im.zego.zegoexpress.callback.IZegoRangeSceneLoginSceneCallback;
import im.zego.zegoexpress.callback.IZegoRangeSceneLogoutSceneCallback;
import im.zego.zegoexpress.callback.IZegoRangeSceneSendCustomCommandCallback;
import im.zego.zegoexpress.callback.IZegoRangeSceneStreamEventHandler;
import im.zego.zegoexpress.callback.IZegoRangeSceneTeamEventHandler;
import im.zego.zegoexpress.callback.IZegoRangeSceneUnbindItemCallback;
import im.zego.zegoexpress.callback.IZegoRangeSceneUpdateItemCommandCallback;
import im.zego.zegoexpress.callback.IZegoRangeSceneUpdateItemStatusCallback;
import im.zego.zegoexpress.entity.ZegoPosition;
import im.zego.zegoexpress.entity.ZegoSceneConfig;
import im.zego.zegoexpress.entity.ZegoSceneParam;
import im.zego.zegoexpress.entity.ZegoSceneStreamConfig;
import im.zego.zegoexpress.entity.ZegoSeq;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The constructor is package-private, so instances come from createRangeScene or other code in
 * this package. An instance built without createRangeScene has no registry entry, so its
 * callback-based requests fail at once with the fallback error, while the synchronous update,
 * token and stream-config calls still reach native code with the handle it was given.
 */
public class ZegoRangeSceneInternalImpl extends ZegoRangeScene {

    /**
     * Fixed at construction and never changed, even after destroy; the synchronous methods and the
     * three lazily built sub-objects use this copy rather than the one in the registry record.
     */
    private int rangeSceneHandle;
    /**
     * Built on first use by their getters and reused afterwards; each one is given only this
     * instance's handle, not its registry record.
     */
    private ZegoRangeSceneStream rangeSceneStream;
    private ZegoRangeSceneTeam rangeSceneTeam;
    private ZegoRangeSceneItem rangeSceneItem;

    /**
     * Bound to the main looper, so every error callback posted by the request methods runs on the
     * main thread, and always after the request method has returned, even when that method was
     * itself called on the main thread.
     */
    public static Handler mUIHandler = new Handler(Looper.getMainLooper());
    /**
     * An entry exists from createRangeScene until a destroy method removes it. The request methods
     * treat a missing entry as a scene that is gone, and the destroy methods use removal as the
     * final step of teardown.
     */
    public static ConcurrentHashMap<ZegoRangeScene, HandleAndHandler> rangeSceneToHandleAndHandler = new ConcurrentHashMap<>();
    /**
     * Per-scene state shared between the request methods, which add pending callbacks, and the
     * destroy methods, which clear it. It repeats the native handle so a request can be issued
     * from the record alone.
     */
    static class HandleAndHandler {
        int rangeSceneHandle;
        /**
         * Listener slots. In this class only eventHandler is assigned, by setEventHandler; the
         * destroy methods null eventHandler and the stream and team slots.
         */
        IZegoRangeSceneEventHandler eventHandler;
        IZegoRangeSceneStreamEventHandler rangeSceneStreamEventHandler;
        IZegoRangeSceneTeamEventHandler rangeSceneTeamEventHandler;
        IZegoRangeSceneItemEventHandler rangeSceneItemEventHandler;

        /**
         * Pending callbacks, one map per request kind, each keyed by the sequence number that the
         * native call wrote into ZegoSeq. A field turns null once its scene is destroyed; a
         * request that then reads that null skips storing its callback.
         */
        ConcurrentHashMap<Integer, IZegoRangeSceneLoginSceneCallback> loginSceneCallbackHashMap;
        ConcurrentHashMap<Integer, IZegoRangeSceneLogoutSceneCallback> logoutSceneCallbackHashMap;
        ConcurrentHashMap<Integer, IZegoRangeSceneGetUserCountCallback> getUserCountCallbackHashMap;
        ConcurrentHashMap<Integer, IZegoRangeSceneGetUserListInViewCallback> getUserListInViewCallbackHashMap;
        ConcurrentHashMap<Integer, IZegoRangeSceneSendCustomCommandCallback> sendCustomCommandCallbackHashMap;
        ConcurrentHashMap<Integer, IZegoRangeSceneJoinTeamCallback> joinTeamCallbackHashMap;
        ConcurrentHashMap<Integer, IZegoRangeSceneLeaveTeamCallback> leaveTeamCallbackHashMap;
        ConcurrentHashMap<Integer, IZegoRangeSceneCreateItemCallback> createItemCallbackHashMap;
        ConcurrentHashMap<Integer, IZegoRangeSceneDestroyItemCallback> destroyItemCallbackHashMap;
        ConcurrentHashMap<Integer, IZegoRangeSceneBindItemCallback> bindItemCallbackHashMap;
        ConcurrentHashMap<Integer, IZegoRangeSceneUnbindItemCallback> unbindItemCallbackHashMap;
        ConcurrentHashMap<Integer, IZegoRangeSceneUpdateItemStatusCallback> updateItemStatusCallbackHashMap;
        ConcurrentHashMap<Integer, IZegoRangeSceneUpdateItemCommandCallback> updateItemCommandCallbackHashMap;
        /**
         * Leaves all thirteen maps null; createRangeScene fills them before the record becomes
         * visible in the registry.
         */
        HandleAndHandler(int rangeSceneHandle) {
            this.rangeSceneHandle = rangeSceneHandle;
        }
    }

    /**
     * A handle of zero or more counts as success; a negative handle returns null and registers
     * nothing, so callers must check for null. For example, a native handle of 3 yields an
     * instance and a record that both hold 3, with the record stored under that instance.
     */
    public static ZegoRangeScene createRangeScene() {
        // Each tracer i call in this file is matched by an o call with the same number on every
        // return path, including the Runnables; keep the pairs matched when adding an early
        // return.
        MethodTracer.i(97451);
        int rangeSceneHandle = ZegoRangeSceneJniAPI.createRangeSceneJni();
        if (rangeSceneHandle >= 0) {
            ZegoRangeSceneInternalImpl newT = new ZegoRangeSceneInternalImpl(rangeSceneHandle);

            HandleAndHandler handleAndHandler = new HandleAndHandler(rangeSceneHandle);
            // Every callback map is created here, before the instance is published in
            // rangeSceneToHandleAndHandler. The request methods read each map field once and skip
            // the put when a destroy has already dropped that map.
            handleAndHandler.loginSceneCallbackHashMap = new ConcurrentHashMap<>();
            handleAndHandler.logoutSceneCallbackHashMap = new ConcurrentHashMap<>();
            handleAndHandler.getUserCountCallbackHashMap = new ConcurrentHashMap<>();
            handleAndHandler.getUserListInViewCallbackHashMap = new ConcurrentHashMap<>();
            handleAndHandler.sendCustomCommandCallbackHashMap = new ConcurrentHashMap<>();
            handleAndHandler.joinTeamCallbackHashMap = new ConcurrentHashMap<>();
            handleAndHandler.leaveTeamCallbackHashMap = new ConcurrentHashMap<>();
            handleAndHandler.createItemCallbackHashMap = new ConcurrentHashMap<>();
            handleAndHandler.destroyItemCallbackHashMap = new ConcurrentHashMap<>();
            handleAndHandler.bindItemCallbackHashMap = new ConcurrentHashMap<>();
            handleAndHandler.unbindItemCallbackHashMap = new ConcurrentHashMap<>();
            handleAndHandler.updateItemStatusCallbackHashMap = new ConcurrentHashMap<>();
            handleAndHandler.updateItemCommandCallbackHashMap = new ConcurrentHashMap<>();

            // Publishing the record last means no other method can find a record whose maps are
            // not yet set.
            rangeSceneToHandleAndHandler.put(newT, handleAndHandler);
            MethodTracer.o(97451);
            return newT;
        }
        MethodTracer.o(97451);
        return null;
    }
    /**
     * Tears down every registered scene in one pass. The ConcurrentHashMap iterator is weakly
     * consistent, so a scene created while the loop runs may or may not be reached, and removing
     * through it.remove() is supported.
     */
    public static void destroyAllRangeSceneInstance() {
        MethodTracer.i(97453);
        Set<Map.Entry<ZegoRangeScene, HandleAndHandler>> entrySet = rangeSceneToHandleAndHandler.entrySet();
        Iterator<Map.Entry<ZegoRangeScene, HandleAndHandler>> it = entrySet.iterator();
        while (it.hasNext()) {
            Map.Entry<ZegoRangeScene, HandleAndHandler> object = it.next();
            // Drops the record's references to the app's listeners before its callback maps are
            // cleared.
            object.getValue().eventHandler = null;
            object.getValue().rangeSceneStreamEventHandler = null;
            object.getValue().rangeSceneTeamEventHandler = null;

            {
                // Each block empties one map entry by entry, so any code still holding that map
                // sees it empty, then nulls the field so a later request that reads it skips its
                // put. Callbacks dropped here are not invoked by this code. The same block repeats
                // for all thirteen maps.
                Set<Map.Entry<Integer, IZegoRangeSceneLoginSceneCallback>> loginSceneCallbackHashMapEntrySet = object.getValue().loginSceneCallbackHashMap.entrySet();
                Iterator<Map.Entry<Integer, IZegoRangeSceneLoginSceneCallback>> itLoginSceneCallbackHashMap = loginSceneCallbackHashMapEntrySet.iterator();
                while (itLoginSceneCallbackHashMap.hasNext()) {
                    itLoginSceneCallbackHashMap.next();
                    itLoginSceneCallbackHashMap.remove();
                }
                object.getValue().loginSceneCallbackHashMap = null;
            }
            {
                Set<Map.Entry<Integer, IZegoRangeSceneLogoutSceneCallback>> logoutSceneCallbackHashMapEntrySet = object.getValue().logoutSceneCallbackHashMap.entrySet();
                Iterator<Map.Entry<Integer, IZegoRangeSceneLogoutSceneCallback>> itLogoutSceneCallbackHashMap = logoutSceneCallbackHashMapEntrySet.iterator();
                while (itLogoutSceneCallbackHashMap.hasNext()) {
                    itLogoutSceneCallbackHashMap.next();
                    itLogoutSceneCallbackHashMap.remove();
                }
                object.getValue().logoutSceneCallbackHashMap = null;
            }
            {
                Set<Map.Entry<Integer, IZegoRangeSceneGetUserCountCallback>> getUserCountCallbackHashMapEntrySet = object.getValue().getUserCountCallbackHashMap.entrySet();
                Iterator<Map.Entry<Integer, IZegoRangeSceneGetUserCountCallback>> itGetUserCountCallbackHashMap = getUserCountCallbackHashMapEntrySet.iterator();
                while (itGetUserCountCallbackHashMap.hasNext()) {
                    itGetUserCountCallbackHashMap.next();
                    itGetUserCountCallbackHashMap.remove();
                }
                object.getValue().getUserCountCallbackHashMap = null;
            }
            {
                Set<Map.Entry<Integer, IZegoRangeSceneGetUserListInViewCallback>> getUserListInViewCallbackHashMapEntrySet = object.getValue().getUserListInViewCallbackHashMap.entrySet();
                Iterator<Map.Entry<Integer, IZegoRangeSceneGetUserListInViewCallback>> itGetUserListInViewCallbackHashMap = getUserListInViewCallbackHashMapEntrySet.iterator();
                while (itGetUserListInViewCallbackHashMap.hasNext()) {
                    itGetUserListInViewCallbackHashMap.next();
                    itGetUserListInViewCallbackHashMap.remove();
                }
                object.getValue().getUserListInViewCallbackHashMap = null;
            }
            {
                Set<Map.Entry<Integer, IZegoRangeSceneSendCustomCommandCallback>> sendCustomCommandCallbackHashMapEntrySet = object.getValue().sendCustomCommandCallbackHashMap.entrySet();
                Iterator<Map.Entry<Integer, IZegoRangeSceneSendCustomCommandCallback>> itSendCustomCommandCallbackHashMap = sendCustomCommandCallbackHashMapEntrySet.iterator();
                while (itSendCustomCommandCallbackHashMap.hasNext()) {
                    itSendCustomCommandCallbackHashMap.next();
                    itSendCustomCommandCallbackHashMap.remove();
                }
                object.getValue().sendCustomCommandCallbackHashMap = null;
            }
            {
                Set<Map.Entry<Integer, IZegoRangeSceneJoinTeamCallback>> joinTeamCallbackHashMapEntrySet = object.getValue().joinTeamCallbackHashMap.entrySet();
                Iterator<Map.Entry<Integer, IZegoRangeSceneJoinTeamCallback>> itJoinTeamCallbackHashMap = joinTeamCallbackHashMapEntrySet.iterator();
                while (itJoinTeamCallbackHashMap.hasNext()) {
                    itJoinTeamCallbackHashMap.next();
                    itJoinTeamCallbackHashMap.remove();
                }
                object.getValue().joinTeamCallbackHashMap = null;
            }
            {
                Set<Map.Entry<Integer, IZegoRangeSceneLeaveTeamCallback>> leaveTeamCallbackHashMapEntrySet = object.getValue().leaveTeamCallbackHashMap.entrySet();
                Iterator<Map.Entry<Integer, IZegoRangeSceneLeaveTeamCallback>> itLeaveTeamCallbackHashMap = leaveTeamCallbackHashMapEntrySet.iterator();
                while (itLeaveTeamCallbackHashMap.hasNext()) {
                    itLeaveTeamCallbackHashMap.next();
                    itLeaveTeamCallbackHashMap.remove();
                }
                object.getValue().leaveTeamCallbackHashMap = null;
            }
            {
                Set<Map.Entry<Integer, IZegoRangeSceneCreateItemCallback>> createItemCallbackHashMapEntrySet = object.getValue().createItemCallbackHashMap.entrySet();
                Iterator<Map.Entry<Integer, IZegoRangeSceneCreateItemCallback>> itCreateItemCallbackHashMap = createItemCallbackHashMapEntrySet.iterator();
                while (itCreateItemCallbackHashMap.hasNext()) {
                    itCreateItemCallbackHashMap.next();
                    itCreateItemCallbackHashMap.remove();
                }
                object.getValue().createItemCallbackHashMap = null;
            }
            {
                Set<Map.Entry<Integer, IZegoRangeSceneDestroyItemCallback>> destroyItemCallbackHashMapEntrySet = object.getValue().destroyItemCallbackHashMap.entrySet();
                Iterator<Map.Entry<Integer, IZegoRangeSceneDestroyItemCallback>> itDestroyItemCallbackHashMap = destroyItemCallbackHashMapEntrySet.iterator();
                while (itDestroyItemCallbackHashMap.hasNext()) {
                    itDestroyItemCallbackHashMap.next();
                    itDestroyItemCallbackHashMap.remove();
                }
                object.getValue().destroyItemCallbackHashMap = null;
            }
            {
                Set<Map.Entry<Integer, IZegoRangeSceneBindItemCallback>> bindItemCallbackHashMapEntrySet = object.getValue().bindItemCallbackHashMap.entrySet();
                Iterator<Map.Entry<Integer, IZegoRangeSceneBindItemCallback>> itBindItemCallbackHashMap = bindItemCallbackHashMapEntrySet.iterator();
                while (itBindItemCallbackHashMap.hasNext()) {
                    itBindItemCallbackHashMap.next();
                    itBindItemCallbackHashMap.remove();
                }
                object.getValue().bindItemCallbackHashMap = null;
            }
            {
                Set<Map.Entry<Integer, IZegoRangeSceneUnbindItemCallback>> unbindItemCallbackHashMapEntrySet = object.getValue().unbindItemCallbackHashMap.entrySet();
                Iterator<Map.Entry<Integer, IZegoRangeSceneUnbindItemCallback>> itUnbindItemCallbackHashMap = unbindItemCallbackHashMapEntrySet.iterator();
                while (itUnbindItemCallbackHashMap.hasNext()) {
                    itUnbindItemCallbackHashMap.next();
                    itUnbindItemCallbackHashMap.remove();
                }
                object.getValue().unbindItemCallbackHashMap = null;
            }
            {
                Set<Map.Entry<Integer, IZegoRangeSceneUpdateItemStatusCallback>> updateItemStatusCallbackHashMapEntrySet = object.getValue().updateItemStatusCallbackHashMap.entrySet();
                Iterator<Map.Entry<Integer, IZegoRangeSceneUpdateItemStatusCallback>> itUpdateItemStatusCallbackHashMap = updateItemStatusCallbackHashMapEntrySet.iterator();
                while (itUpdateItemStatusCallbackHashMap.hasNext()) {
                    itUpdateItemStatusCallbackHashMap.next();
                    itUpdateItemStatusCallbackHashMap.remove();
                }
                object.getValue().updateItemStatusCallbackHashMap = null;
            }
            {
                Set<Map.Entry<Integer, IZegoRangeSceneUpdateItemCommandCallback>> updateItemCommandCallbackHashMapEntrySet = object.getValue().updateItemCommandCallbackHashMap.entrySet();
                Iterator<Map.Entry<Integer, IZegoRangeSceneUpdateItemCommandCallback>> itUpdateItemCommandCallbackHashMap = updateItemCommandCallbackHashMapEntrySet.iterator();
                while (itUpdateItemCommandCallbackHashMap.hasNext()) {
                    itUpdateItemCommandCallbackHashMap.next();
                    itUpdateItemCommandCallbackHashMap.remove();
                }
                object.getValue().updateItemCommandCallbackHashMap = null;
            }
            // The native handle is released only after the Java record no longer holds any pending
            // callbacks for it.
            ZegoRangeSceneJniAPI.destroyRangeSceneJni(object.getValue().rangeSceneHandle);

            // Removing the entry last keeps the record reachable until its handle is released;
            // afterwards get(this) returns null for that scene and its callback-based requests
            // take the error path.
            it.remove();
        }
        MethodTracer.o(97453);
    }
    /**
     * Scans the registry rather than calling get, comparing keys by reference. A scene that is not
     * registered, or was already destroyed, matches nothing: nothing is cleared and the native
     * destroy is not called, so a second call for the same scene does nothing.
     */
    public static void destroyRangeSceneInstance(ZegoRangeScene rangeScene) {
        MethodTracer.i(97452);
        Set<Map.Entry<ZegoRangeScene, HandleAndHandler>> entrySet = rangeSceneToHandleAndHandler.entrySet();
        Iterator<Map.Entry<ZegoRangeScene, HandleAndHandler>> it = entrySet.iterator();
        while (it.hasNext()) {
            // The raw Map.Entry type is why each access to the value below needs a cast to
            // HandleAndHandler.
            Map.Entry object = it.next();
            // != compares identity, so only the object that createRangeScene returned and
            // registered matches.
            if(object.getKey() != rangeScene)
            {
                continue;
            }

            ((HandleAndHandler)(object.getValue())).eventHandler = null;
            ((HandleAndHandler)(object.getValue())).rangeSceneStreamEventHandler = null;
            ((HandleAndHandler)(object.getValue())).rangeSceneTeamEventHandler = null;

            {
                // The same teardown as in destroyAllRangeSceneInstance, applied to this one
                // record: each map is emptied, then its field is nulled, for all thirteen maps.
                Set<Map.Entry<Integer, IZegoRangeSceneLoginSceneCallback>> loginSceneCallbackHashMapEntrySet = ((HandleAndHandler)(object.getValue())).loginSceneCallbackHashMap.entrySet();
                Iterator<Map.Entry<Integer, IZegoRangeSceneLoginSceneCallback>> itLoginSceneCallbackHashMap = loginSceneCallbackHashMapEntrySet.iterator();
                while (itLoginSceneCallbackHashMap.hasNext()) {
                    itLoginSceneCallbackHashMap.next();
                    itLoginSceneCallbackHashMap.remove();
                }
                ((HandleAndHandler)(object.getValue())).loginSceneCallbackHashMap = null;
            }
            {
                Set<Map.Entry<Integer, IZegoRangeSceneLogoutSceneCallback>> logoutSceneCallbackHashMapEntrySet = ((HandleAndHandler)(object.getValue())).logoutSceneCallbackHashMap.entrySet();
                Iterator<Map.Entry<Integer, IZegoRangeSceneLogoutSceneCallback>> itLogoutSceneCallbackHashMap = logoutSceneCallbackHashMapEntrySet.iterator();
                while (itLogoutSceneCallbackHashMap.hasNext()) {
                    itLogoutSceneCallbackHashMap.next();
                    itLogoutSceneCallbackHashMap.remove();
                }
                ((HandleAndHandler)(object.getValue())).logoutSceneCallbackHashMap = null;
            }
            {
                Set<Map.Entry<Integer, IZegoRangeSceneGetUserCountCallback>> getUserCountCallbackHashMapEntrySet = ((HandleAndHandler)(object.getValue())).getUserCountCallbackHashMap.entrySet();
                Iterator<Map.Entry<Integer, IZegoRangeSceneGetUserCountCallback>> itGetUserCountCallbackHashMap = getUserCountCallbackHashMapEntrySet.iterator();
                while (itGetUserCountCallbackHashMap.hasNext()) {
                    itGetUserCountCallbackHashMap.next();
                    itGetUserCountCallbackHashMap.remove();
                }
                ((HandleAndHandler)(object.getValue())).getUserCountCallbackHashMap = null;
            }
            {
                Set<Map.Entry<Integer, IZegoRangeSceneGetUserListInViewCallback>> getUserListInViewCallbackHashMapEntrySet = ((HandleAndHandler)(object.getValue())).getUserListInViewCallbackHashMap.entrySet();
                Iterator<Map.Entry<Integer, IZegoRangeSceneGetUserListInViewCallback>> itGetUserListInViewCallbackHashMap = getUserListInViewCallbackHashMapEntrySet.iterator();
                while (itGetUserListInViewCallbackHashMap.hasNext()) {
                    itGetUserListInViewCallbackHashMap.next();
                    itGetUserListInViewCallbackHashMap.remove();
                }
                ((HandleAndHandler)(object.getValue())).getUserListInViewCallbackHashMap = null;
            }
            {
                Set<Map.Entry<Integer, IZegoRangeSceneSendCustomCommandCallback>> sendCustomCommandCallbackHashMapEntrySet = ((HandleAndHandler)(object.getValue())).sendCustomCommandCallbackHashMap.entrySet();
                Iterator<Map.Entry<Integer, IZegoRangeSceneSendCustomCommandCallback>> itSendCustomCommandCallbackHashMap = sendCustomCommandCallbackHashMapEntrySet.iterator();
                while (itSendCustomCommandCallbackHashMap.hasNext()) {
                    itSendCustomCommandCallbackHashMap.next();
                    itSendCustomCommandCallbackHashMap.remove();
                }
                ((HandleAndHandler)(object.getValue())).sendCustomCommandCallbackHashMap = null;
            }
            {
                Set<Map.Entry<Integer, IZegoRangeSceneJoinTeamCallback>> joinTeamCallbackHashMapEntrySet = ((HandleAndHandler)(object.getValue())).joinTeamCallbackHashMap.entrySet();
                Iterator<Map.Entry<Integer, IZegoRangeSceneJoinTeamCallback>> itJoinTeamCallbackHashMap = joinTeamCallbackHashMapEntrySet.iterator();
                while (itJoinTeamCallbackHashMap.hasNext()) {
                    itJoinTeamCallbackHashMap.next();
                    itJoinTeamCallbackHashMap.remove();
                }
                ((HandleAndHandler)(object.getValue())).joinTeamCallbackHashMap = null;
            }
            {
                Set<Map.Entry<Integer, IZegoRangeSceneLeaveTeamCallback>> leaveTeamCallbackHashMapEntrySet = ((HandleAndHandler)(object.getValue())).leaveTeamCallbackHashMap.entrySet();
                Iterator<Map.Entry<Integer, IZegoRangeSceneLeaveTeamCallback>> itLeaveTeamCallbackHashMap = leaveTeamCallbackHashMapEntrySet.iterator();
                while (itLeaveTeamCallbackHashMap.hasNext()) {
                    itLeaveTeamCallbackHashMap.next();
                    itLeaveTeamCallbackHashMap.remove();
                }
                ((HandleAndHandler)(object.getValue())).leaveTeamCallbackHashMap = null;
            }
            {
                Set<Map.Entry<Integer, IZegoRangeSceneCreateItemCallback>> createItemCallbackHashMapEntrySet = ((HandleAndHandler)(object.getValue())).createItemCallbackHashMap.entrySet();
                Iterator<Map.Entry<Integer, IZegoRangeSceneCreateItemCallback>> itCreateItemCallbackHashMap = createItemCallbackHashMapEntrySet.iterator();
                while (itCreateItemCallbackHashMap.hasNext()) {
                    itCreateItemCallbackHashMap.next();
                    itCreateItemCallbackHashMap.remove();
                }
                ((HandleAndHandler)(object.getValue())).createItemCallbackHashMap = null;
            }
            {
                Set<Map.Entry<Integer, IZegoRangeSceneDestroyItemCallback>> destroyItemCallbackHashMapEntrySet = ((HandleAndHandler)(object.getValue())).destroyItemCallbackHashMap.entrySet();
                Iterator<Map.Entry<Integer, IZegoRangeSceneDestroyItemCallback>> itDestroyItemCallbackHashMap = destroyItemCallbackHashMapEntrySet.iterator();
                while (itDestroyItemCallbackHashMap.hasNext()) {
                    itDestroyItemCallbackHashMap.next();
                    itDestroyItemCallbackHashMap.remove();
                }
                ((HandleAndHandler)(object.getValue())).destroyItemCallbackHashMap = null;
            }
            {
                Set<Map.Entry<Integer, IZegoRangeSceneBindItemCallback>> bindItemCallbackHashMapEntrySet = ((HandleAndHandler)(object.getValue())).bindItemCallbackHashMap.entrySet();
                Iterator<Map.Entry<Integer, IZegoRangeSceneBindItemCallback>> itBindItemCallbackHashMap = bindItemCallbackHashMapEntrySet.iterator();
                while (itBindItemCallbackHashMap.hasNext()) {
                    itBindItemCallbackHashMap.next();
                    itBindItemCallbackHashMap.remove();
                }
                ((HandleAndHandler)(object.getValue())).bindItemCallbackHashMap = null;
            }
            {
                Set<Map.Entry<Integer, IZegoRangeSceneUnbindItemCallback>> unbindItemCallbackHashMapEntrySet = ((HandleAndHandler)(object.getValue())).unbindItemCallbackHashMap.entrySet();
                Iterator<Map.Entry<Integer, IZegoRangeSceneUnbindItemCallback>> itUnbindItemCallbackHashMap = unbindItemCallbackHashMapEntrySet.iterator();
                while (itUnbindItemCallbackHashMap.hasNext()) {
                    itUnbindItemCallbackHashMap.next();
                    itUnbindItemCallbackHashMap.remove();
                }
                ((HandleAndHandler)(object.getValue())).unbindItemCallbackHashMap = null;
            }
            {
                Set<Map.Entry<Integer, IZegoRangeSceneUpdateItemStatusCallback>> updateItemStatusCallbackHashMapEntrySet = ((HandleAndHandler)(object.getValue())).updateItemStatusCallbackHashMap.entrySet();
                Iterator<Map.Entry<Integer, IZegoRangeSceneUpdateItemStatusCallback>> itUpdateItemStatusCallbackHashMap = updateItemStatusCallbackHashMapEntrySet.iterator();
                while (itUpdateItemStatusCallbackHashMap.hasNext()) {
                    itUpdateItemStatusCallbackHashMap.next();
                    itUpdateItemStatusCallbackHashMap.remove();
                }
                ((HandleAndHandler)(object.getValue())).updateItemStatusCallbackHashMap = null;
            }
            {
                Set<Map.Entry<Integer, IZegoRangeSceneUpdateItemCommandCallback>> updateItemCommandCallbackHashMapEntrySet = ((HandleAndHandler)(object.getValue())).updateItemCommandCallbackHashMap.entrySet();
                Iterator<Map.Entry<Integer, IZegoRangeSceneUpdateItemCommandCallback>> itUpdateItemCommandCallbackHashMap = updateItemCommandCallbackHashMapEntrySet.iterator();
                while (itUpdateItemCommandCallbackHashMap.hasNext()) {
                    itUpdateItemCommandCallbackHashMap.next();
                    itUpdateItemCommandCallbackHashMap.remove();
                }
                ((HandleAndHandler)(object.getValue())).updateItemCommandCallbackHashMap = null;
            }
            // As in destroyAllRangeSceneInstance, the handle is released after the callback maps
            // are gone and before the registry entry is removed.
            ZegoRangeSceneJniAPI.destroyRangeSceneJni(((HandleAndHandler)(object.getValue())).rangeSceneHandle);

            it.remove();
            // Each scene object is a single key, so at most one entry can match and the scan stops
            // after handling it.
            break;
        }
        MethodTracer.o(97452);
    }

    /**
     * Stores only the handle; the registry record is built separately by createRangeScene.
     */
    ZegoRangeSceneInternalImpl(int rangeSceneHandle) {
        this.rangeSceneHandle = rangeSceneHandle;
    }

    /**
     * Returns the handle stored at construction, which stays the same after the scene is
     * destroyed.
     */
    @Override
    public int getRangeSceneHandle() {
        return this.rangeSceneHandle;
    }

    /**
     * Builds the stream object on the first call and returns that same object on every later call.
     */
    @Override
    public ZegoRangeSceneStream getRangeSceneStream() {
        MethodTracer.i(97454);
        if (rangeSceneStream == null) {
            this.rangeSceneStream = new ZegoRangeSceneStreamInternalImpl(rangeSceneHandle);
        }
        ZegoRangeSceneStream zegoRangeSceneStream = rangeSceneStream;
        MethodTracer.o(97454);
        return zegoRangeSceneStream;
    }

    /**
     * Same lazy pattern as getRangeSceneStream: one team object per scene, created on first call.
     */
    @Override
    public ZegoRangeSceneTeam getRangeSceneTeam() {
        MethodTracer.i(97455);
        if (rangeSceneTeam == null) {
            this.rangeSceneTeam = new ZegoRangeSceneTeamInternalImpl(rangeSceneHandle);
        }
        ZegoRangeSceneTeam zegoRangeSceneTeam = rangeSceneTeam;
        MethodTracer.o(97455);
        return zegoRangeSceneTeam;
    }

    /**
     * Same lazy pattern: one item object per scene, created on first call and given this scene's
     * handle.
     */
    @Override
    public ZegoRangeSceneItem getRangeSceneItem() {
        MethodTracer.i(97456);
        if (rangeSceneItem == null) {
            this.rangeSceneItem = new ZegoRangeSceneItemInternalImpl(rangeSceneHandle);
        }
        ZegoRangeSceneItem zegoRangeSceneItem = rangeSceneItem;
        MethodTracer.o(97456);
        return zegoRangeSceneItem;
    }

    /**
     * Stores the listener in the record, and passing null clears the slot. When the scene has no
     * record, for example after destroy, the listener is dropped but true is still returned, so
     * the result does not show whether it was stored.
     */
    @Override
    public boolean setEventHandler(IZegoRangeSceneEventHandler eventHandler) {
        MethodTracer.i(97457);
        HandleAndHandler handleAndHandler = rangeSceneToHandleAndHandler.get(this);
        if (handleAndHandler != null) {
            handleAndHandler.eventHandler = eventHandler;
        }
        MethodTracer.o(97457);
        return true;
    }

    @Override
    public void loginScene(ZegoSceneParam param, IZegoRangeSceneLoginSceneCallback callback) {
        MethodTracer.i(97458);
        // The native call fills this holder; its seq field, read after the call, is the key that
        // pairs the later reply with this callback.
        ZegoSeq seq = new ZegoSeq();
        HandleAndHandler handleAndHandler = rangeSceneToHandleAndHandler.get(this);
        // Starting from a nonzero code means a missing record falls straight into the error branch
        // without any native call.
        int error = 1019001;
        if (handleAndHandler != null) {
            error = ZegoRangeSceneJniAPI.loginScene(handleAndHandler.rangeSceneHandle, seq,  param);
        }
        // error can only be 0 if the native call ran, so handleAndHandler is non-null inside this
        // branch.
        if (error == 0) {
            ConcurrentHashMap<Integer, IZegoRangeSceneLoginSceneCallback> loginSceneCallbackHashMap = handleAndHandler.loginSceneCallbackHashMap;
            if (loginSceneCallbackHashMap != null) {
                loginSceneCallbackHashMap.put(seq.seq, callback);
            }
        } else {
            // Copied to a final local so the anonymous Runnable can capture it.
            final int finalError = error;
            // Posting rather than calling directly keeps failure asynchronous like success: the
            // callback runs on the main thread after loginScene returns. A null callback is
            // tolerated on this path, and the result passed is a freshly built empty config.
            mUIHandler.post(new Runnable() {
                @Override
                public void run() {
                    MethodTracer.i(96015);
                    if (callback != null) {
                        callback.onLoginSceneCallback(finalError, new ZegoSceneConfig());
                    }
                    MethodTracer.o(96015);
                }
            });
        }
        MethodTracer.o(97458);
    }

    /**
     * Follows the same flow as loginScene with no parameters; on failure the callback receives
     * only the error code.
     */
    @Override
    public void logoutScene(IZegoRangeSceneLogoutSceneCallback callback) {
        MethodTracer.i(97459);
        ZegoSeq seq = new ZegoSeq();
        HandleAndHandler handleAndHandler = rangeSceneToHandleAndHandler.get(this);
        int error = 1019001;
        if (handleAndHandler != null) {
            error = ZegoRangeSceneJniAPI.logoutScene(handleAndHandler.rangeSceneHandle, seq);
        }
        // As in loginScene, a zero code implies the record was found, and the map field is read
        // once so a concurrent destroy cannot null it between the check and the put.
        if (error == 0) {
            ConcurrentHashMap<Integer, IZegoRangeSceneLogoutSceneCallback> logoutSceneCallbackHashMap = handleAndHandler.logoutSceneCallbackHashMap;
            if (logoutSceneCallbackHashMap != null) {
                logoutSceneCallbackHashMap.put(seq.seq, callback);
            }
        } else {
            final int finalError = error;
            mUIHandler.post(new Runnable() {
                @Override
                public void run() {
                    MethodTracer.i(98315);
                    if (callback != null) {
                        callback.onLogoutSceneCallback(finalError);
                    }
                    MethodTracer.o(98315);
                }
            });
        }
        MethodTracer.o(97459);
    }

    /**
     * Synchronous: the native result code is returned directly and no callback is involved. It
     * uses the handle field, not the registry, so it does not check whether the scene has been
     * destroyed.
     */
    @Override
    public int updateUserStatus(ZegoPosition pos, int type, byte[] content) {
        MethodTracer.i(97460);
        int error = ZegoRangeSceneJniAPI.updateUserStatus(rangeSceneHandle, pos, type, content);
        MethodTracer.o(97460);
        return error;
    }

    /**
     * Synchronous like updateUserStatus: the command bytes go to native code with the stored
     * handle, and the native result code is returned.
     */
    @Override
    public int updateUserCommand(ZegoPosition pos, int subCommand, byte[] command) {
        MethodTracer.i(97461);
        int error = ZegoRangeSceneJniAPI.updateUserCommand(rangeSceneHandle, pos, subCommand, command);
        MethodTracer.o(97461);
        return error;
    }

    /**
     * Synchronous position update with the stored handle; the caller gets the native result code
     * and no callback.
     */
    @Override
    public int updateUserPosition(ZegoPosition pos) {
        MethodTracer.i(97462);
        int error = ZegoRangeSceneJniAPI.updateUserPosition(rangeSceneHandle, pos);
        MethodTracer.o(97462);
        return error;
    }

    /**
     * Same request flow as loginScene. On failure the count passed is 0; for example, after
     * destroy the callback receives 1019001 and 0 on the main thread.
     */
    @Override
    public void getUserCount(IZegoRangeSceneGetUserCountCallback callback) {
        MethodTracer.i(97463);
        ZegoSeq seq = new ZegoSeq();
        HandleAndHandler handleAndHandler = rangeSceneToHandleAndHandler.get(this);
        int error = 1019001;
        if (handleAndHandler != null) {
            error = ZegoRangeSceneJniAPI.getUserCount(handleAndHandler.rangeSceneHandle, seq);
        }
        // The callback waits in this map until the reply for seq.seq arrives; if the scene is
        // destroyed first, the map is emptied and the callback is dropped.
        if (error == 0) {
            ConcurrentHashMap<Integer, IZegoRangeSceneGetUserCountCallback> getUserCountCallbackHashMap = handleAndHandler.getUserCountCallbackHashMap;
            if (getUserCountCallbackHashMap != null) {
                getUserCountCallbackHashMap.put(seq.seq, callback);
            }
        } else {
            final int finalError = error;
            mUIHandler.post(new Runnable() {
                @Override
                public void run() {
                    MethodTracer.i(98512);
                    if (callback != null) {
                        callback.onGetUserCountCallback(finalError, 0);
                    }
                    MethodTracer.o(98512);
                }
            });
        }
        MethodTracer.o(97463);
    }

    /**
     * Same request flow as loginScene. On failure the callback gets a new empty list each time, so
     * one caller changing it cannot affect another.
     */
    @Override
    public void getUserListInView(IZegoRangeSceneGetUserListInViewCallback callback) {
        MethodTracer.i(97464);
        ZegoSeq seq = new ZegoSeq();
        HandleAndHandler handleAndHandler = rangeSceneToHandleAndHandler.get(this);
        int error = 1019001;
        if (handleAndHandler != null) {
            error = ZegoRangeSceneJniAPI.getUserListInView(handleAndHandler.rangeSceneHandle, seq);
        }
        if (error == 0) {
            ConcurrentHashMap<Integer, IZegoRangeSceneGetUserListInViewCallback> getUserListInViewCallbackHashMap = handleAndHandler.getUserListInViewCallbackHashMap;
            if (getUserListInViewCallbackHashMap != null) {
                getUserListInViewCallbackHashMap.put(seq.seq, callback);
            }
        } else {
            final int finalError = error;
            mUIHandler.post(new Runnable() {
                @Override
                public void run() {
                    MethodTracer.i(103273);
                    if (callback != null) {
                        callback.onGetUserListInViewCallback(finalError, new ArrayList<>());
                    }
                    MethodTracer.o(103273);
                }
            });
        }
        MethodTracer.o(97464);
    }

    /**
     * Same request flow as loginScene; the command bytes are passed to native code together with
     * the sequence holder. On failure only the error code is reported.
     */
    @Override
    public void sendCustomCommand(byte[] command, IZegoRangeSceneSendCustomCommandCallback callback) {
        MethodTracer.i(97465);
        ZegoSeq seq = new ZegoSeq();
        HandleAndHandler handleAndHandler = rangeSceneToHandleAndHandler.get(this);
        int error = 1019001;
        if (handleAndHandler != null) {
            error = ZegoRangeSceneJniAPI.sendCustomCommand(handleAndHandler.rangeSceneHandle, seq, command);
        }
        if (error == 0) {
            ConcurrentHashMap<Integer, IZegoRangeSceneSendCustomCommandCallback> sendCustomCommandCallbackHashMap = handleAndHandler.sendCustomCommandCallbackHashMap;
            if (sendCustomCommandCallbackHashMap != null) {
                sendCustomCommandCallbackHashMap.put(seq.seq, callback);
            }
        } else {
            final int finalError = error;
            mUIHandler.post(new Runnable() {
                @Override
                public void run() {
                    MethodTracer.i(98493);
                    if (callback != null) {
                        callback.onSendCustomCommandCallback(finalError);
                    }
                    MethodTracer.o(98493);
                }
            });
        }
        MethodTracer.o(97465);
    }

    /**
     * Synchronous: passes the token to native code with the stored handle and returns its result
     * code, without a registry lookup.
     */
    @Override
    public int renewToken(String token) {
        MethodTracer.i(97466);
        int error = ZegoRangeSceneJniAPI.RenewToken(rangeSceneHandle, token);
        MethodTracer.o(97466);
        return error;
    }

    /**
     * Synchronous: passes the stream config to native code with the stored handle and returns its
     * result code, without a registry lookup.
     */
    @Override
    public int setStreamConfig(ZegoSceneStreamConfig config) {
        MethodTracer.i(97467);
        int error = ZegoRangeSceneJniAPI.SetStreamConfig(rangeSceneHandle, config);
        MethodTracer.o(97467);
        return error;
    }
}
