/*
 * Forwards a range scene's stream operations to the native layer, identified by the integer scene
 * handle given at construction. Setting an event handler does not go native: it searches the
 * static rangeSceneToHandleAndHandler map owned by ZegoRangeSceneInternalImpl for the entry with
 * the same handle and stores the handler there, so the scene must already be registered in that
 * map. The remaining methods pass the handle and their arguments to ZegoRangeSceneStreamJniAPI and
 * return its int result unchanged.
 */
package im.zego.zegoexpress.internal;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import im.zego.zegoexpress.ZegoRangeScene;
import im.zego.zegoexpress.ZegoRangeSceneStream;
import im.zego.zegoexpress.callback.IZegoRangeSceneStreamEventHandler;
import im.zego.zegoexpress.entity.ZegoReceiveRangeParam;

import java.util.Map;

public class ZegoRangeSceneStreamInternalImpl extends ZegoRangeSceneStream {

    /**
     * Native handle of the owning range scene; it is the first argument of every JNI call here and
     * what setEventHandler matches against map entries.
     */
    private int rangeSceneHandle;

    ZegoRangeSceneStreamInternalImpl(int rangeSceneHandle) {
        this.rangeSceneHandle = rangeSceneHandle;
    }

    @Override
    public boolean setEventHandler(IZegoRangeSceneStreamEventHandler rangeSceneStreamEventHandler) {
        MethodTracer.i(102280);
        for (Map.Entry<ZegoRangeScene, ZegoRangeSceneInternalImpl.HandleAndHandler> entry
                : ZegoRangeSceneInternalImpl.rangeSceneToHandleAndHandler.entrySet()) {
            // The first entry with a matching handle gets the handler; false means no scene with
            // this handle is in the map, and nothing is stored.
            if (entry.getValue().rangeSceneHandle == rangeSceneHandle) {
                entry.getValue().rangeSceneStreamEventHandler = rangeSceneStreamEventHandler;
                MethodTracer.o(102280);
                return true;
            }
        }
        MethodTracer.o(102280);
        return false;
    }

    @Override
    public int setReceiveRange(float range) {
        MethodTracer.i(102281);
        int res = ZegoRangeSceneStreamJniAPI.setReceiveRange(rangeSceneHandle, range);
        MethodTracer.o(102281);
        return res;
    }

    @Override
    public int setReceiveRange(ZegoReceiveRangeParam param) {
        MethodTracer.i(102282);
        int res = ZegoRangeSceneStreamJniAPI.setReceiveRange(rangeSceneHandle, param);
        MethodTracer.o(102282);
        return res;
    }

    @Override
    public int enableRangeSpatializer(boolean enable) {
        MethodTracer.i(102283);
        int res = ZegoRangeSceneStreamJniAPI.enableRangeSpatializer(rangeSceneHandle, enable);
        MethodTracer.o(102283);
        return res;
    }

    @Override
    public int mutePlayAudio(String streamID, boolean mute) {
        MethodTracer.i(102284);
        int res = ZegoRangeSceneStreamJniAPI.mutePlayAudio(rangeSceneHandle, streamID, mute);
        MethodTracer.o(102284);
        return res;
    }

    @Override
    public int mutePlayVideo(String streamID, boolean mute) {
        MethodTracer.i(102285);
        int res = ZegoRangeSceneStreamJniAPI.mutePlayVideo(rangeSceneHandle, streamID, mute);
        MethodTracer.o(102285);
        return res;
    }
}
