/*
 * Receives the native microphone-state event for a range-audio index. It finds the matching record
 * in ZegoRangeAudioInternalImpl's shared map and posts the handler call to the main thread,
 * passing the mapped Java object as the source.
 */
package im.zego.zegoexpress.internal;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import im.zego.zegoexpress.ZegoRangeAudio;
import im.zego.zegoexpress.callback.IZegoRangeAudioEventHandler;
import im.zego.zegoexpress.constants.ZegoRangeAudioMicrophoneState;

import java.util.Map;

public class ZegoRangeAudioJniCallback {

    /**
     * 被调用来通知 RangeAudio 麦克风状态更新。
     *
     * @param stateIndex 麦克风状态，比如开启或关闭
     * @param errorCode 错误码
     * @param rangeAudioIndex 传入的空间音频控制实例对象索引
     */
    public static void onRangeAudioMicrophoneStateUpdate(int stateIndex, int errorCode, final int rangeAudioIndex) {
        MethodTracer.i(97147);
        // stateIndex is used as an ordinal into the enum, so it must lie within values().length;
        // any other value makes the array access throw.
        final ZegoRangeAudioMicrophoneState value = ZegoRangeAudioMicrophoneState.values()[stateIndex];

        // 遍历
        for (Map.Entry< ZegoRangeAudio, ZegoRangeAudioInternalImpl.IdxAndHandler > item : ZegoRangeAudioInternalImpl.rangeAudioToIdxAndEventhandler.entrySet()) {
            if (item.getValue().kRangeAudioIdx == rangeAudioIndex) {
                final IZegoRangeAudioEventHandler eventHandler = item.getValue().eventHandler;
                // A null handler ends the whole method, so no later entries are examined. The
                // tracer exit call runs first so that it stays paired with the entry call.
                if (eventHandler == null) {
                    MethodTracer.o(97147);
                    return;
                }
                ZegoRangeAudioInternalImpl.mUIHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        MethodTracer.i(96654);
                        eventHandler.onRangeAudioMicrophoneStateUpdate(item.getKey(), value, errorCode);
                        MethodTracer.o(96654);
                    }
                });
            }
        }
        MethodTracer.o(97147);
    }
}
