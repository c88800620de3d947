/*
 * Static callbacks that report voice changer results for a given index. Each one finds the
 * registered instance whose index matches, reads its event handler and posts the listener call to
 * the main thread. All six methods share the same shape: a scan over the registry map kept by
 * ZegoAIVoiceChangerInternalImpl, an early return when the matching instance has no handler, and a
 * break after the first match. Events for an index with no registered instance are dropped.
 */
package im.zego.zegoexpress.internal;

import android.os.Handler;
import android.os.Looper;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import im.zego.zegoexpress.ZegoAIVoiceChanger;
import im.zego.zegoexpress.callback.IZegoAIVoiceChangerEventHandler;
import im.zego.zegoexpress.constants.ZegoAIVoiceChangerEvent;
import im.zego.zegoexpress.entity.ZegoAIVoiceChangerSpeakerInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

public class ZegoAIVoiceChangerJniCallback {
    /**
     * This Handler is bound to the main looper, so every listener method runs on the Android main
     * thread, whichever thread invokes these callbacks.
     */
    public static Handler mUIHandler = new Handler(Looper.getMainLooper());

    public static void onInit(final int index, final int errorCode) {
        MethodTracer.i(103173);
        // The search is linear: the registry is keyed by instance, so there is no direct lookup by
        // index.
        for (final Map.Entry<ZegoAIVoiceChanger, ZegoAIVoiceChangerInternalImpl.IndexAndHandler> item : ZegoAIVoiceChangerInternalImpl.aiVoiceChangerToIndexAndHandler.entrySet()) {
            if (item.getValue().index == index) {
                // The handler is read once, on the calling thread. If setEventHandler or destroy
                // changes the record after this point, the call already posted still goes to this
                // captured listener.
                final IZegoAIVoiceChangerEventHandler eventHandler = item.getValue().eventHandler;
                // No handler is set yet, or destroy cleared it, so the event is dropped. The early
                // return still pairs the exit trace with the entry trace at the top.
                if (eventHandler == null) {
                    MethodTracer.o(103173);
                    return;
                }

                mUIHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        MethodTracer.i(97484);
                        // item.getKey() passes the Java instance rather than the raw index, so the
                        // listener receives the same object that createAIVoiceChanger returned.
                        eventHandler.onInit(item.getKey(), errorCode);
                        MethodTracer.o(97484);
                    }
                });

                // Only the first entry with this index is notified; the scan stops here.
                break;
            }
        }
        MethodTracer.o(103173);
    }

    /**
     * Reports progress with the same lookup and dispatch; percent, fileIndex and fileCount reach
     * the listener unchanged.
     */
    public static void onUpdateProgress(final int index, final double percent, final int fileIndex, final int fileCount) {
        MethodTracer.i(103174);
        for (final Map.Entry<ZegoAIVoiceChanger, ZegoAIVoiceChangerInternalImpl.IndexAndHandler> item : ZegoAIVoiceChangerInternalImpl.aiVoiceChangerToIndexAndHandler.entrySet()) {
            if (item.getValue().index == index) {
                final IZegoAIVoiceChangerEventHandler eventHandler = item.getValue().eventHandler;
                if (eventHandler == null) {
                    MethodTracer.o(103174);
                    return;
                }

                mUIHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        MethodTracer.i(100485);
                        eventHandler.onUpdateProgress(item.getKey(), percent, fileIndex, fileCount);
                        MethodTracer.o(100485);
                    }
                });

                break;
            }
        }
        MethodTracer.o(103174);
    }

    /**
     * Reports an update result; errorCode reaches the listener unchanged through the same lookup
     * and main-thread post.
     */
    public static void onUpdate(final int index, final int errorCode) {
        MethodTracer.i(103175);
        for (final Map.Entry<ZegoAIVoiceChanger, ZegoAIVoiceChangerInternalImpl.IndexAndHandler> item : ZegoAIVoiceChangerInternalImpl.aiVoiceChangerToIndexAndHandler.entrySet()) {
            if (item.getValue().index == index) {
                final IZegoAIVoiceChangerEventHandler eventHandler = item.getValue().eventHandler;
                if (eventHandler == null) {
                    MethodTracer.o(103175);
                    return;
                }

                mUIHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        MethodTracer.i(102290);
                        eventHandler.onUpdate(item.getKey(), errorCode);
                        MethodTracer.o(102290);
                    }
                });

                break;
            }
        }
        MethodTracer.o(103175);
    }

    public static void onGetSpeakerList(final int index, final int errorCode, final ZegoAIVoiceChangerSpeakerInfo[] speakerInfos) {
        MethodTracer.i(103176);
        for (final Map.Entry<ZegoAIVoiceChanger, ZegoAIVoiceChangerInternalImpl.IndexAndHandler> item : ZegoAIVoiceChangerInternalImpl.aiVoiceChangerToIndexAndHandler.entrySet()) {
            if (item.getValue().index == index) {
                final IZegoAIVoiceChangerEventHandler eventHandler = item.getValue().eventHandler;
                if (eventHandler == null) {
                    MethodTracer.o(103176);
                    return;
                }

                mUIHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        MethodTracer.i(96896);
                        // A null array becomes an empty list, so the listener always gets a
                        // non-null ArrayList. Otherwise the array is copied into a new list; for
                        // example, a 3-element array yields a 3-element list that the listener can
                        // modify without touching the array.
                        eventHandler.onGetSpeakerList(item.getKey(), errorCode, speakerInfos != null ? new ArrayList<>(Arrays.asList(speakerInfos)) : new ArrayList<>());
                        MethodTracer.o(96896);
                    }
                });

                break;
            }
        }
        MethodTracer.o(103176);
    }

    public static void onEvent(final int index, final int event) {
        MethodTracer.i(103177);
        for (final Map.Entry<ZegoAIVoiceChanger, ZegoAIVoiceChangerInternalImpl.IndexAndHandler> item : ZegoAIVoiceChangerInternalImpl.aiVoiceChangerToIndexAndHandler.entrySet()) {
            if (item.getValue().index == index) {
                final IZegoAIVoiceChangerEventHandler eventHandler = item.getValue().eventHandler;
                if (eventHandler == null) {
                    MethodTracer.o(103177);
                    return;
                }

                mUIHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        MethodTracer.i(102229);
                        // The raw int event is converted to the enum inside the posted Runnable,
                        // on the main thread at delivery time. What an unknown code yields depends
                        // on ZegoAIVoiceChangerEvent.getZegoAIVoiceChangerEvent.
                        eventHandler.onEvent(item.getKey(), ZegoAIVoiceChangerEvent.getZegoAIVoiceChangerEvent(event));
                        MethodTracer.o(102229);
                    }
                });

                break;
            }
        }
        MethodTracer.o(103177);
    }

    /**
     * Reports the result of setSpeaker with the same lookup, null-handler drop and main-thread
     * dispatch as the other callbacks.
     */
    public static void onSetSpeaker(final int index, final int errorCode) {
        MethodTracer.i(103178);
        for (final Map.Entry<ZegoAIVoiceChanger, ZegoAIVoiceChangerInternalImpl.IndexAndHandler> item : ZegoAIVoiceChangerInternalImpl.aiVoiceChangerToIndexAndHandler.entrySet()) {
            if (item.getValue().index == index) {
                final IZegoAIVoiceChangerEventHandler eventHandler = item.getValue().eventHandler;
                if (eventHandler == null) {
                    MethodTracer.o(103178);
                    return;
                }

                mUIHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        MethodTracer.i(95478);
                        eventHandler.onSetSpeaker(item.getKey(), errorCode);
                        MethodTracer.o(95478);
                    }
                });

                break;
            }
        }
        MethodTracer.o(103178);
    }
}
