/*
 * Carries out item operations on a range scene identified by an integer handle. Each operation
 * first scans ZegoRangeSceneInternalImpl's shared rangeSceneToHandleAndHandler map for the record
 * with this handle. It then calls the matching ZegoRangeSceneItemJniAPI function with a fresh
 * ZegoSeq. When the call returns 0, the caller's callback is stored in that record's per-operation
 * map under zegoSeq.seq. Any other result, including the fixed 1019001 used when no record exists,
 * is posted to the callback on the main thread. setEventHandler stores the item event handler in
 * the same record.
 */
package im.zego.zegoexpress.internal;

import android.os.Handler;
import android.os.Looper;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import im.zego.zegoexpress.ZegoRangeScene;
import im.zego.zegoexpress.ZegoRangeSceneItem;
import im.zego.zegoexpress.callback.IZegoRangeSceneBindItemCallback;
import im.zego.zegoexpress.callback.IZegoRangeSceneCreateItemCallback;
import im.zego.zegoexpress.callback.IZegoRangeSceneDestroyItemCallback;
import im.zego.zegoexpress.callback.IZegoRangeSceneItemEventHandler;
import im.zego.zegoexpress.callback.IZegoRangeSceneUnbindItemCallback;
import im.zego.zegoexpress.callback.IZegoRangeSceneUpdateItemCommandCallback;
import im.zego.zegoexpress.callback.IZegoRangeSceneUpdateItemStatusCallback;
import im.zego.zegoexpress.entity.ZegoItemParam;
import im.zego.zegoexpress.entity.ZegoPosition;
import im.zego.zegoexpress.entity.ZegoSeq;

import java.util.Iterator;
import java.util.Map;

public class ZegoRangeSceneItemInternalImpl extends ZegoRangeSceneItem {

    /**
     * Handle of the owning range scene, fixed at construction. It is the only link to the scene's
     * record in the shared map, and it is passed to every JNI call.
     */
    private int rangeSceneHandle;

    ZegoRangeSceneItemInternalImpl(int rangeSceneHandle){
        this.rangeSceneHandle = rangeSceneHandle;
    }

    /**
     * Handler，用来抛回调到UI线程的
     */
    public static Handler mUIHandler = new Handler(Looper.getMainLooper());

    /**
     * 为用户场景创建物品。
     *
     * @param param 创建物品所需参数
     * @param callback 创建物品回调，用于告知创建物品的结果
     */
    @Override
    public void createItem(ZegoItemParam param, IZegoRangeSceneCreateItemCallback callback){
        MethodTracer.i(100776);
        // Each call gets a fresh sequence object. The JNI call receives it, and its seq field is
        // read afterwards as the key for the stored callback.
        ZegoSeq zegoSeq = new ZegoSeq();
        ZegoRangeSceneInternalImpl.HandleAndHandler handleAndHandler = null;
        Iterator<Map.Entry<ZegoRangeScene, ZegoRangeSceneInternalImpl.HandleAndHandler> > rangeSceneToHandleAndHandler_iter = ZegoRangeSceneInternalImpl.rangeSceneToHandleAndHandler.entrySet().iterator();
        // The scan does not stop at a match, so if several records share the handle, the last one
        // visited is used. If none match, handleAndHandler stays null.
        while (rangeSceneToHandleAndHandler_iter.hasNext()) {
            Map.Entry<ZegoRangeScene, ZegoRangeSceneInternalImpl.HandleAndHandler> entry = rangeSceneToHandleAndHandler_iter.next();
            if(entry.getValue().rangeSceneHandle == rangeSceneHandle){
                handleAndHandler = entry.getValue();
            }
        }
        // This initial 0 is always overwritten by one of the two branches below.
        int errorCode = 0;
        // Without a record, native code is not called at all, and errorCode is set to 1019001
        // instead.
        if(handleAndHandler != null){
            errorCode = ZegoRangeSceneItemJniAPI.createItem(this.rangeSceneHandle, zegoSeq, param);
        }else{
            errorCode = 1019001;
        }
        // With a null callback the operation still runs, but its result is not reported anywhere.
        if (callback != null) {
            // errorCode can only be 0 if the JNI call ran, and that happens only when a record was
            // found, so handleAndHandler is non-null here.
            if (errorCode == 0) {
                Map<Integer, IZegoRangeSceneCreateItemCallback> createItemCallbackHashMap = handleAndHandler.createItemCallbackHashMap;
                // If the record has no create-callback map, the callback is neither stored nor
                // invoked, even though the native call succeeded.
                if (createItemCallbackHashMap != null) {
                    createItemCallbackHashMap.put(zegoSeq.seq, callback);
                }
            } else {
                // errorCode is reassigned above, so it is copied to an effectively final local
                // that the anonymous Runnable can capture.
                int finalErrorCode = errorCode;
                // Posting to the main looper means a failure reaches the callback on the main
                // thread, not on the caller's thread.
                mUIHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        MethodTracer.i(107114);
                        if (callback != null) {
                            if(callback != null){
                                // The reported item ID is read from param only when the Runnable
                                // runs, so it reflects param's itemID at that moment.
                                callback.onCreateItemCallback(finalErrorCode, param.itemID);
                            }
                        }
                        MethodTracer.o(107114);
                    }
                });
            }
        }
        MethodTracer.o(100776);
    }

    /**
     * 为用户场景销毁物品。
     *
     * @param itemID 物品 ID
     * @param callback 销毁物品回调，用于告知销毁物品的结果
     */
    @Override
    public void destroyItem(long itemID, IZegoRangeSceneDestroyItemCallback callback){
        MethodTracer.i(100779);
        // destroyItem repeats createItem's pattern: it finds the scene record, calls native code,
        // then stores the callback under seq or posts the error.
        ZegoSeq zegoSeq = new ZegoSeq();
        ZegoRangeSceneInternalImpl.HandleAndHandler handleAndHandler = null;
        Iterator<Map.Entry<ZegoRangeScene, ZegoRangeSceneInternalImpl.HandleAndHandler> > rangeSceneToHandleAndHandler_iter = ZegoRangeSceneInternalImpl.rangeSceneToHandleAndHandler.entrySet().iterator();
        while (rangeSceneToHandleAndHandler_iter.hasNext()) {
            Map.Entry<ZegoRangeScene, ZegoRangeSceneInternalImpl.HandleAndHandler> entry = rangeSceneToHandleAndHandler_iter.next();
            if(entry.getValue().rangeSceneHandle == rangeSceneHandle){
                handleAndHandler = entry.getValue();
            }
        }
        int errorCode = 0;
        if(handleAndHandler != null){
            // Only the scene handle, the sequence object and the item ID are sent; no other item
            // data is needed to destroy.
            errorCode = ZegoRangeSceneItemJniAPI.destroyItem(this.rangeSceneHandle, zegoSeq, itemID);
        }else{
            errorCode = 1019001;
        }
        if (callback != null) {
            if (errorCode == 0) {
                // A successful call stores the callback in the destroy map, which is kept separate
                // from the create map, so each operation type has its own pending callbacks.
                Map<Integer, IZegoRangeSceneDestroyItemCallback> destroyItemCallbackHashMap = handleAndHandler.destroyItemCallbackHashMap;
                if (destroyItemCallbackHashMap != null) {
                    destroyItemCallbackHashMap.put(zegoSeq.seq, callback);
                }
            } else {
                int finalErrorCode = errorCode;
                mUIHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        MethodTracer.i(101671);
                        if (callback != null) {
                            if(callback != null){
                                // itemID is a parameter captured by the Runnable, so the reported
                                // ID is exactly the one passed to destroyItem.
                                callback.onDestroyItemCallback(finalErrorCode, itemID);
                            }
                        }
                        MethodTracer.o(101671);
                    }
                });
            }
        }
        MethodTracer.o(100779);
    }

    /**
     * 为用户场景更新物品电控信息。
     *
     * @param itemID 物品 ID
     * @param pos 游戏物体的位置
     * @param commandID 电控指令
     * @param data 电控数据信息
     * @param callback 更新电控信息回调，用于告知操作的结果
     */
    @Override
    public void updateItemCommand(long itemID, ZegoPosition pos, int commandID, byte[] data, IZegoRangeSceneUpdateItemCommandCallback callback){
        MethodTracer.i(100787);
        // A separate ZegoSeq is made for each call, so concurrent command updates get distinct
        // keys in the command map, provided native code assigns distinct seq values.
        ZegoSeq zegoSeq = new ZegoSeq();
        ZegoRangeSceneInternalImpl.HandleAndHandler handleAndHandler = null;
        Iterator<Map.Entry<ZegoRangeScene, ZegoRangeSceneInternalImpl.HandleAndHandler> > rangeSceneToHandleAndHandler_iter = ZegoRangeSceneInternalImpl.rangeSceneToHandleAndHandler.entrySet().iterator();
        while (rangeSceneToHandleAndHandler_iter.hasNext()) {
            Map.Entry<ZegoRangeScene, ZegoRangeSceneInternalImpl.HandleAndHandler> entry = rangeSceneToHandleAndHandler_iter.next();
            if(entry.getValue().rangeSceneHandle == rangeSceneHandle){
                handleAndHandler = entry.getValue();
            }
        }
        int errorCode = 0;
        if(handleAndHandler != null){
            // Position, command ID and data bytes are forwarded unchanged with the scene handle
            // and sequence.
            errorCode = ZegoRangeSceneItemJniAPI.updateItemCommand(this.rangeSceneHandle, zegoSeq, itemID, pos, commandID, data);
        }else{
            errorCode = 1019001;
        }
        if (callback != null) {
            if (errorCode == 0) {
                // Command callbacks go into their own map, apart from the status map, so the two
                // kinds of pending update callbacks never share a table.
                Map<Integer, IZegoRangeSceneUpdateItemCommandCallback> updateItemCommandCallbackHashMap = handleAndHandler.updateItemCommandCallbackHashMap;
                if (updateItemCommandCallbackHashMap != null) {
                    updateItemCommandCallbackHashMap.put(zegoSeq.seq, callback);
                }
            } else {
                int finalErrorCode = errorCode;
                mUIHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        MethodTracer.i(96194);
                        if (callback != null) {
                            if(callback != null){
                                callback.onUpdateItemCommandCallback(finalErrorCode, itemID);
                            }
                        }
                        MethodTracer.o(96194);
                    }
                });
            }
        }
        MethodTracer.o(100787);
    }

    /**
     * 为用户场景更新物品状态信息。
     *
     * @param itemID 物品 ID
     * @param pos 游戏物体的位置
     * @param stateIndex 物品状态
     * @param data 状态数据信息
     * @param callback 更新状态信息回调，用于告知操作的结果
     */
    @Override
    public void updateItemStatus(long itemID, ZegoPosition pos, int stateIndex, byte[] data, IZegoRangeSceneUpdateItemStatusCallback callback){
        MethodTracer.i(100785);
        ZegoSeq zegoSeq = new ZegoSeq();
        ZegoRangeSceneInternalImpl.HandleAndHandler handleAndHandler = null;
        Iterator<Map.Entry<ZegoRangeScene, ZegoRangeSceneInternalImpl.HandleAndHandler> > rangeSceneToHandleAndHandler_iter = ZegoRangeSceneInternalImpl.rangeSceneToHandleAndHandler.entrySet().iterator();
        while (rangeSceneToHandleAndHandler_iter.hasNext()) {
            Map.Entry<ZegoRangeScene, ZegoRangeSceneInternalImpl.HandleAndHandler> entry = rangeSceneToHandleAndHandler_iter.next();
            if(entry.getValue().rangeSceneHandle == rangeSceneHandle){
                handleAndHandler = entry.getValue();
            }
        }
        int errorCode = 0;
        if(handleAndHandler != null){
            // This matches updateItemCommand, except that stateIndex is forwarded in place of a
            // command ID.
            errorCode = ZegoRangeSceneItemJniAPI.updateItemStatus(this.rangeSceneHandle, zegoSeq, itemID, pos, stateIndex, data);
        }else{
            errorCode = 1019001;
        }
        if (callback != null) {
            if (errorCode == 0) {
                // Status callbacks are keyed by seq in the status map. With no map present, a
                // successful update reports nothing.
                Map<Integer, IZegoRangeSceneUpdateItemStatusCallback> updateItemStatusCallbackHashMap = handleAndHandler.updateItemStatusCallbackHashMap;
                if (updateItemStatusCallbackHashMap != null) {
                    updateItemStatusCallbackHashMap.put(zegoSeq.seq, callback);
                }
            } else {
                int finalErrorCode = errorCode;
                mUIHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        MethodTracer.i(94403);
                        if (callback != null) {
                            if(callback != null){
                                // On failure the callback receives the error code and the
                                // requested itemID; no position or state is echoed back.
                                callback.onUpdateItemStatusCallback(finalErrorCode, itemID);
                            }
                        }
                        MethodTracer.o(94403);
                    }
                });
            }
        }
        MethodTracer.o(100785);
    }

    /**
     * 为用户场景绑定物品。
     *
     * @param itemID 物品 ID
     * @param callback 绑定物品回调，用于告知绑定物品的结果
     */
    @Override
    public void bindItem(long itemID, IZegoRangeSceneBindItemCallback callback){
        MethodTracer.i(100781);
        ZegoSeq zegoSeq = new ZegoSeq();
        ZegoRangeSceneInternalImpl.HandleAndHandler handleAndHandler = null;
        Iterator<Map.Entry<ZegoRangeScene, ZegoRangeSceneInternalImpl.HandleAndHandler> > rangeSceneToHandleAndHandler_iter = ZegoRangeSceneInternalImpl.rangeSceneToHandleAndHandler.entrySet().iterator();
        while (rangeSceneToHandleAndHandler_iter.hasNext()) {
            Map.Entry<ZegoRangeScene, ZegoRangeSceneInternalImpl.HandleAndHandler> entry = rangeSceneToHandleAndHandler_iter.next();
            if(entry.getValue().rangeSceneHandle == rangeSceneHandle){
                handleAndHandler = entry.getValue();
            }
        }
        int errorCode = 0;
        if(handleAndHandler != null){
            // Binding sends only the item ID with the handle and sequence, following the same flow
            // as the other operations.
            errorCode = ZegoRangeSceneItemJniAPI.bindItem(this.rangeSceneHandle, zegoSeq, itemID);
        }else{
            errorCode = 1019001;
        }
        if (callback != null) {
            if (errorCode == 0) {
                Map<Integer, IZegoRangeSceneBindItemCallback> bindItemCallbackHashMap = handleAndHandler.bindItemCallbackHashMap;
                if (bindItemCallbackHashMap != null) {
                    // The bind callback waits under zegoSeq.seq in the record's bind map.
                    bindItemCallbackHashMap.put(zegoSeq.seq, callback);
                }
            } else {
                int finalErrorCode = errorCode;
                mUIHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        MethodTracer.i(102745);
                        if (callback != null) {
                            if(callback != null){
                                callback.onBindItemCallback(finalErrorCode, itemID);
                            }
                        }
                        MethodTracer.o(102745);
                    }
                });
            }
        }
        MethodTracer.o(100781);
    }

    /**
     * 为用户场景解除物品绑定。
     *
     * @param itemID 物品 ID
     * @param callback 解除绑定物品回调，用于告知解除绑定物品的结果
     */
    @Override
    public void unbindItem(long itemID, IZegoRangeSceneUnbindItemCallback callback){
        MethodTracer.i(100783);
        ZegoSeq zegoSeq = new ZegoSeq();
        ZegoRangeSceneInternalImpl.HandleAndHandler handleAndHandler = null;
        Iterator<Map.Entry<ZegoRangeScene, ZegoRangeSceneInternalImpl.HandleAndHandler> > rangeSceneToHandleAndHandler_iter = ZegoRangeSceneInternalImpl.rangeSceneToHandleAndHandler.entrySet().iterator();
        while (rangeSceneToHandleAndHandler_iter.hasNext()) {
            Map.Entry<ZegoRangeScene, ZegoRangeSceneInternalImpl.HandleAndHandler> entry = rangeSceneToHandleAndHandler_iter.next();
            if(entry.getValue().rangeSceneHandle == rangeSceneHandle){
                handleAndHandler = entry.getValue();
            }
        }
        int errorCode = 0;
        if(handleAndHandler != null){
            // Unbinding mirrors bindItem but uses the unbind JNI function and the unbind callback
            // map.
            errorCode = ZegoRangeSceneItemJniAPI.unbindItem(this.rangeSceneHandle, zegoSeq, itemID);
        }else{
            errorCode = 1019001;
        }
        if (callback != null) {
            if (errorCode == 0) {
                Map<Integer, IZegoRangeSceneUnbindItemCallback> unbindItemCallbackHashMap = handleAndHandler.unbindItemCallbackHashMap;
                if (unbindItemCallbackHashMap != null) {
                    unbindItemCallbackHashMap.put(zegoSeq.seq, callback);
                }
            } else {
                int finalErrorCode = errorCode;
                mUIHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        MethodTracer.i(94462);
                        if (callback != null) {
                            if(callback != null){
                                // Failure results, including the missing-record code 1019001, are
                                // reported through onUnbindItemCallback with the original itemID.
                                callback.onUnbindItemCallback(finalErrorCode, itemID);
                            }
                        }
                        MethodTracer.o(94462);
                    }
                });
            }
        }
        MethodTracer.o(100783);
    }

    /**
     * 设置回调，返回是否找到对应的范围场景
     */
    @Override
    public boolean setEventHandler(IZegoRangeSceneItemEventHandler eventHandler){
        MethodTracer.i(100774);
        // This walks the same shared scene map as the operation methods, matching on this object's
        // rangeSceneHandle.
        Iterator<Map.Entry<ZegoRangeScene, ZegoRangeSceneInternalImpl.HandleAndHandler> > rangeSceneToHandleAndHandler_iter = ZegoRangeSceneInternalImpl.rangeSceneToHandleAndHandler.entrySet().iterator();
        while (rangeSceneToHandleAndHandler_iter.hasNext()) {
            Map.Entry<ZegoRangeScene, ZegoRangeSceneInternalImpl.HandleAndHandler> entry = rangeSceneToHandleAndHandler_iter.next();
            // Unlike the operation methods, this scan stops at the first record with the handle.
            if(entry.getValue().rangeSceneHandle == this.rangeSceneHandle){
                entry.getValue().rangeSceneItemEventHandler = eventHandler;
                MethodTracer.o(100774);
                // true tells the caller that a scene record was found and the handler is now
                // stored in it. Passing null clears any earlier handler.
                return true;
            }
        }
        MethodTracer.o(100774);
        // false means no scene with this handle is in the map, so the handler was not stored.
        return false;
    }
}
