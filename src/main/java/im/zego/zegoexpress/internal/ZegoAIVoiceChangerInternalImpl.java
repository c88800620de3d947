/*
 * Java side of AI voice changer instances whose work is done by native calls; each instance is
 * identified by the integer index that the native create call returns. A static concurrent map
 * from instance to an IndexAndHandler record is the shared registry: create adds an entry, the
 * destroy methods remove entries, and setEventHandler stores the listener in the record.
 * ZegoAIVoiceChangerJniCallback scans this map by index to route events to listeners. Instance
 * methods only forward their index, plus any argument, to the matching ZegoAIVoiceChangerJniAPI
 * call.
 */
package im.zego.zegoexpress.internal;

import android.os.Handler;
import android.os.Looper;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import im.zego.zegoexpress.ZegoAIVoiceChanger;
import im.zego.zegoexpress.callback.IZegoAIVoiceChangerEventHandler;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ZegoAIVoiceChangerInternalImpl extends ZegoAIVoiceChanger {
    /**
     * Index handed out by the native create call; every forwarding method passes it so the native
     * side acts on this instance.
     */
    private int index;

    ZegoAIVoiceChangerInternalImpl(int index) {
        this.index = index;
    }

    public static Handler mUIHandler = new Handler(Looper.getMainLooper());

    @Override
    public int getIndex() {
        return this.index;
    }

    /**
     * Registry record. The index lets callbacks map a native index back to an instance.
     * eventHandler stays null until setEventHandler is called, and destroy sets it back to null.
     */
    static class IndexAndHandler {
        IndexAndHandler(int index) {
            this.index = index;
        }

        int index;
        IZegoAIVoiceChangerEventHandler eventHandler;
    }

    /**
     * Using a ConcurrentHashMap lets the callback class iterate the entries while create or
     * destroy changes the map, without a ConcurrentModificationException.
     */
    public static ConcurrentHashMap<ZegoAIVoiceChanger, IndexAndHandler> aiVoiceChangerToIndexAndHandler = new ConcurrentHashMap<>();

    public static ZegoAIVoiceChanger createAIVoiceChanger() {
        MethodTracer.i(107326);
        // A negative index means native creation failed. In that case nothing is registered and
        // null is returned.
        int index = ZegoAIVoiceChangerJniAPI.createAIVoiceChangerJni();
        if (index >= 0) {
            ZegoAIVoiceChangerInternalImpl aiVoiceChanger = new ZegoAIVoiceChangerInternalImpl(index);

            IndexAndHandler indexAndHandler = new IndexAndHandler(index);
            // Registration is what makes callbacks for this index reachable; the listener is
            // attached later through setEventHandler.
            aiVoiceChangerToIndexAndHandler.put(aiVoiceChanger, indexAndHandler);

            MethodTracer.o(107326);
            return aiVoiceChanger;
        }
        MethodTracer.o(107326);
        return null;
    }

    public static void destroyAIVoiceChanger(ZegoAIVoiceChanger aiVoiceChanger) {
        MethodTracer.i(107327);
        // Scans the entries and matches the key by reference. An instance that is not in the map,
        // because it was already destroyed or never registered, is ignored without any native
        // call.
        for (Iterator<Map.Entry<ZegoAIVoiceChanger, IndexAndHandler>> iterator = aiVoiceChangerToIndexAndHandler.entrySet().iterator(); iterator.hasNext();) {
            Map.Entry<ZegoAIVoiceChanger, IndexAndHandler> item = iterator.next();
            if (item.getKey() == aiVoiceChanger) {
                // The record's handler is cleared before the native destroy and removal, so a
                // callback that reads this record afterwards finds no handler and delivers
                // nothing.
                item.getValue().eventHandler = null;
                ZegoAIVoiceChangerJniAPI.destroyAIVoiceChangerJni(item.getValue().index);
                iterator.remove();
                break;
            }
        }
        MethodTracer.o(107327);
    }

    public static void destroyAllAIVoiceChangerInstance() {
        MethodTracer.i(107328);
        // Runs the same teardown as destroyAIVoiceChanger on every registered instance, which
        // leaves the map empty.
        for (Iterator<Map.Entry<ZegoAIVoiceChanger, IndexAndHandler>> iterator = aiVoiceChangerToIndexAndHandler.entrySet().iterator(); iterator.hasNext();) {
            Map.Entry<ZegoAIVoiceChanger, IndexAndHandler> item = iterator.next();
            item.getValue().eventHandler = null;
            ZegoAIVoiceChangerJniAPI.destroyAIVoiceChangerJni(item.getValue().index);
            iterator.remove();
        }

        MethodTracer.o(107328);
    }

    public static boolean isAIVoiceChangerSupported() {
        MethodTracer.i(107329);
        boolean ret = ZegoAIVoiceChangerJniAPI.isAIVoiceChangerSupportedJni();
        MethodTracer.o(107329);
        return ret;
    }

    @Override
    public void setEventHandler(IZegoAIVoiceChangerEventHandler eventHandler) {
        MethodTracer.i(107330);
        // Only registered instances can hold a handler. After destroy the lookup returns null and
        // the call does nothing.
        IndexAndHandler indexAndHandler = aiVoiceChangerToIndexAndHandler.get(this);
        if (indexAndHandler != null) {
            indexAndHandler.eventHandler = eventHandler;
        }
        MethodTracer.o(107330);
    }

    @Override
    public void initEngine() {
        MethodTracer.i(107331);
        ZegoAIVoiceChangerJniAPI.initEngineJni(index);
        MethodTracer.o(107331);
    }

    @Override
    public void update() {
        MethodTracer.i(107332);
        ZegoAIVoiceChangerJniAPI.updateJni(index);
        MethodTracer.o(107332);
    }

    @Override
    public void getSpeakerList() {
        MethodTracer.i(107333);
        ZegoAIVoiceChangerJniAPI.getSpeakerListJni(index);
        MethodTracer.o(107333);
    }

    @Override
    public void setSpeaker(int id) {
        MethodTracer.i(107334);
        ZegoAIVoiceChangerJniAPI.setSpeakerJni(index, id);
        MethodTracer.o(107334);
    }
}
