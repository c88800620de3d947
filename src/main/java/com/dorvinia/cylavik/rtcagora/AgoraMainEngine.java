/*
 * Turns the callbacks of one shared RtcEngine into calls on registered AgoraMainEngineEventHandler
 * listeners. getInstance builds the engine once and passes this object to RtcEngine.create as its
 * event handler, so the SDK calls the overrides below. Most overrides copy the listener list and
 * walk it. A listener whose getReady() is true is called on the main thread, through mainHandler
 * when the SDK called in from another thread. A listener that is not ready is called at once on
 * the calling thread. onAudioQuality reaches only the first listener, while the camera, several
 * video, stream-message and media-engine callbacks only call super and reach no listener.
 */
package com.dorvinia.cylavik.rtcagora;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.audio.AVLog;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public class AgoraMainEngine extends IRtcEngineEventHandler {
    /**
     * Shared instance, assigned only inside getInstance under the class lock; nothing in this
     * class clears it, so the first construction fixes the appid and Context for every later
     * caller.
     */
    private static AgoraMainEngine sInstance;

    /**
     * Bound to the main Looper; the forwarding methods post through it to move a ready listener's
     * call onto the main thread when the SDK calls in from another thread.
     */
    private Handler mainHandler;
    /**
     * Context from the call that created the singleton, stored by initEngine before
     * RtcEngine.create is attempted.
     */
    private Context context;

    /**
     * Listeners in registration order. CopyOnWriteArrayList lets addEventHandler run on any thread
     * while a callback is iterating, and addIfAbsent keeps each listener, judged by equals, in the
     * list at most once, so registering the same listener twice still yields one call per event.
     */
    private final CopyOnWriteArrayList<AgoraMainEngineEventHandler> eventHandlers = new CopyOnWriteArrayList<>();

    /**
     * Created by initEngine and returned by getRtcEngine; stays null if RtcEngine.create throws,
     * so callers must expect null.
     */
    private RtcEngine rtcEngine;

    /**
     * Private, so instances only come from getInstance; mainHandler is set before initEngine so it
     * already exists once RtcEngine.create has registered this object as the handler whose
     * overrides read it.
     */
    private AgoraMainEngine(String appid, Context context) {
        mainHandler = new Handler(Looper.getMainLooper());
        initEngine(context, appid);
    }

    /**
     * Lazy double-checked singleton: the unlocked null test skips the lock once the instance
     * exists, and the second test under the lock stops two threads that both saw null from each
     * building an engine. Only the creating call's arguments matter: getInstance("a", ctx1)
     * followed by getInstance("b", ctx2) returns the engine built with "a" and ctx1 both times.
     */
    public static AgoraMainEngine getInstance(String appid, Context context) {
        MethodTracer.i(70615);
        if (sInstance == null) {
            synchronized (AgoraMainEngine.class) {
                if (sInstance == null) {
                    sInstance = new AgoraMainEngine(appid, context);
                }
            }
        }
        MethodTracer.o(70615);
        return sInstance;
    }

    /**
     * Creates and configures the engine, registering this object as its IRtcEngineEventHandler so
     * the SDK's callbacks arrive in the overrides of this class.
     */
    private void initEngine(Context context, String appid) {
        MethodTracer.i(70616);
        this.context = context;
        try {
            // An engine is only created when none exists; an existing one is left as is.
            if (rtcEngine == null) {
                AVLog.error("AgoraMainEngine", "context:" + context + " appid:" + appid);
                // rtcEngine is assigned before the configuration calls, so a throw from one of
                // them keeps a partly configured engine, whereas a throw from create itself leaves
                // the field null.
                rtcEngine = RtcEngine.create(context, appid, this);
                // Configuration for audio use: wired and Bluetooth headset events are monitored,
                // high-performance Wi-Fi mode is on, headset output is preferred and video is
                // disabled.
                rtcEngine.monitorHeadsetEvent(true);
                rtcEngine.monitorBluetoothHeadsetEvent(true);
                rtcEngine.enableHighPerfWifiMode(true);
                rtcEngine.setPreferHeadset(true);
                rtcEngine.disableVideo();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        MethodTracer.o(70616);
    }

    /**
     * 添加全局事件回调，已添加过的不会重复添加
     */
    public void addEventHandler(AgoraMainEngineEventHandler eventhandler) {
        MethodTracer.i(70617);
        // Registration order decides dispatch order, and the listener added first is the only one
        // that onAudioQuality ever calls.
        eventHandlers.addIfAbsent(eventhandler);
        MethodTracer.o(70617);
    }

    /**
     * May return null when engine creation failed in initEngine.
     */
    public RtcEngine getRtcEngine() {
        return rtcEngine;
    }

    /**
     * Reports the outcome of an SDK API call as error code, API name and result string. The log
     * line holds only the callback name, not these values. The loop below is the dispatch pattern
     * that the other forwarding overrides repeat.
     */
    @Override
    public void onApiCallExecuted(final int error, final String api, final String result) {
        MethodTracer.i(70633);
        super.onApiCallExecuted(error, api, result);
        AVLog.error("AgoraMainEngine", "onApiCallExecuted");
        // Walking a fresh ArrayList copy fixes the listener set for this event, so a listener
        // added by another thread during the loop is first called on the next event.
        for (final AgoraMainEngineEventHandler handler : new ArrayList<AgoraMainEngineEventHandler>(eventHandlers)) {
            // getReady() picks the thread: true routes the call to the main thread, false calls
            // the listener directly on the thread the SDK used for this callback.
            if (handler.getReady()) {
                // Looper.myLooper() returns null on a thread without a Looper, which also differs
                // from the main Looper, so any thread other than main takes the posting branch.
                if (Looper.getMainLooper() != Looper.myLooper()) {
                    // Posting makes delivery asynchronous: the listener runs later in main-queue
                    // order, after this method has returned. With listeners [A ready, B not ready]
                    // and an SDK thread calling in, B is called during this loop, A only once the
                    // main thread reaches the posted Runnable.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            MethodTracer.i(68222);
                            handler.onApiCallExecuted(error, api, result);
                            MethodTracer.o(68222);
                        }
                    });
                } else {
                    // Already on the main thread, so the ready listener is called inline with no
                    // queue delay.
                    handler.onApiCallExecuted(error, api, result);
                }
            } else {
                // A listener that is not ready runs synchronously here; if it throws, the loop
                // stops, later listeners miss this event and the exception goes back to the SDK's
                // calling code.
                handler.onApiCallExecuted(error, api, result);
            }

        }
        MethodTracer.o(70633);
    }

    /**
     * End of audio mixing is logged at info level and forwarded to every listener with no
     * arguments.
     */
    @Override
    public void onAudioMixingFinished() {
        MethodTracer.i(70660);
        super.onAudioMixingFinished();
        AVLog.info("AgoraMainEngine", "onAudioMixingFinished !");
        for (final AgoraMainEngineEventHandler handler : new ArrayList<AgoraMainEngineEventHandler>(eventHandlers)) {
            if (handler.getReady()) {
                if (Looper.getMainLooper() != Looper.myLooper()) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            MethodTracer.i(69507);
                            handler.onAudioMixingFinished();
                            MethodTracer.o(69507);
                        }
                    });
                } else {
                    handler.onAudioMixingFinished();
                }
            } else {
                handler.onAudioMixingFinished();
            }
        }
        MethodTracer.o(70660);
    }

    /**
     * state and reason go into the log line and are captured as finals by the Runnable, so a
     * posted listener gets this call's values even if another state change reaches this method
     * before the main thread runs the post.
     */
    @Override
    public void onAudioMixingStateChanged(final int state, final int reason) {
        MethodTracer.i(70661);
        super.onAudioMixingStateChanged(state, reason);
        AVLog.info("AgoraMainEngine", "onAudioMixingStateChanged state=" + state + " reason=" + reason);

        for (final AgoraMainEngineEventHandler handler : new ArrayList<AgoraMainEngineEventHandler>(eventHandlers)) {
            if (handler.getReady()) {
                if (Looper.getMainLooper() != Looper.myLooper()) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            MethodTracer.i(69607);
                            handler.onAudioMixingStateChanged(state, reason);
                            MethodTracer.o(69607);
                        }
                    });
                } else {
                    handler.onAudioMixingStateChanged(state, reason);
                }
            } else {
                handler.onAudioMixingStateChanged(state, reason);
            }
        }
        MethodTracer.o(70661);
    }


    /**
     * Only one listener is told here: the first element of the copied list, which is the earliest
     * registered. With an empty list hasNext() is false and the event is dropped; with listeners
     * [A, B], B never gets audio quality, whether or not A is ready.
     */
    @Override
    public void onAudioQuality(final int uid, final int quality, final short delay, final short lost) {
        MethodTracer.i(70636);
        super.onAudioQuality(uid, quality, delay, lost);
        // 只通知第一个已添加的回调
        Iterator iterator = new ArrayList<AgoraMainEngineEventHandler>(eventHandlers).iterator();
        if (iterator.hasNext()) {
            // The cast is needed because the Iterator is raw; the copied list only holds
            // AgoraMainEngineEventHandler elements.
            final AgoraMainEngineEventHandler handler = (AgoraMainEngineEventHandler) iterator.next();
            if (handler.getReady()) {
                if (Looper.getMainLooper() != Looper.myLooper()) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            MethodTracer.i(68243);
                            handler.onAudioQuality(uid, quality, delay, lost);
                            MethodTracer.o(68243);
                        }
                    });
                } else {
                    handler.onAudioQuality(uid, quality, delay, lost);
                }
            } else {
                handler.onAudioQuality(uid, quality, delay, lost);
            }
        }
        MethodTracer.o(70636);
    }

    /**
     * The new routing value is logged, then forwarded unchanged to each listener.
     */
    @Override
    public void onAudioRouteChanged(final int routing) {
        MethodTracer.i(70662);
        super.onAudioRouteChanged(routing);
        AVLog.info("AgoraMainEngine", "onAudioRouteChanged routing=" + routing);
        for (final AgoraMainEngineEventHandler handler : new ArrayList<AgoraMainEngineEventHandler>(eventHandlers)) {
            if (handler.getReady()) {
                if (Looper.getMainLooper() != Looper.myLooper()) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            MethodTracer.i(69618);
                            handler.onAudioRouteChanged(routing);
                            MethodTracer.o(69618);
                        }
                    });
                } else {
                    handler.onAudioRouteChanged(routing);
                }
            } else {
                handler.onAudioRouteChanged(routing);
            }
        }
        MethodTracer.o(70662);
    }

    /**
     * Not logged. The same speakers array object goes to every listener, posted or direct; nothing
     * here copies it.
     */
    @Override
    public void onAudioVolumeIndication(final AudioVolumeInfo[] speakers, final int totalVolume) {
        MethodTracer.i(70638);
        super.onAudioVolumeIndication(speakers, totalVolume);
        for (final AgoraMainEngineEventHandler handler : new ArrayList<AgoraMainEngineEventHandler>(eventHandlers)) {
            if (handler.getReady()) {
                if (Looper.getMainLooper() != Looper.myLooper()) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            MethodTracer.i(68385);
                            handler.onAudioVolumeIndication(speakers, totalVolume);
                            MethodTracer.o(68385);
                        }
                    });
                } else {
                    handler.onAudioVolumeIndication(speakers, totalVolume);
                }
            } else {
                handler.onAudioVolumeIndication(speakers, totalVolume);
            }
        }
        MethodTracer.o(70638);
    }

    /**
     * Only calls super; no listener hears that the camera is ready.
     */
    @Override
    public void onCameraReady() {
        MethodTracer.i(70634);
        super.onCameraReady();
        MethodTracer.o(70634);
    }

    /**
     * Logged by name only, then forwarded with no arguments.
     */
    @Override
    public void onConnectionInterrupted() {
        MethodTracer.i(70632);
        super.onConnectionInterrupted();
        AVLog.info("AgoraMainEngine", "onConnectionInterrupted");
        for (final AgoraMainEngineEventHandler handler : new ArrayList<AgoraMainEngineEventHandler>(eventHandlers)) {
            if (handler.getReady()) {
                if (Looper.getMainLooper() != Looper.myLooper()) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            MethodTracer.i(68063);
                            handler.onConnectionInterrupted();
                            MethodTracer.o(68063);
                        }
                    });
                } else {
                    handler.onConnectionInterrupted();
                }
            } else {
                handler.onConnectionInterrupted();
            }
        }
        MethodTracer.o(70632);
    }

    /**
     * Logged by name only, then forwarded to each listener using the same main-thread routing.
     */
    @Override
    public void onConnectionLost() {
        MethodTracer.i(70625);
        super.onConnectionLost();
        AVLog.info("AgoraMainEngine", "onConnectionLost");
        for (final AgoraMainEngineEventHandler handler : new ArrayList<AgoraMainEngineEventHandler>(eventHandlers)) {
            if (handler.getReady()) {
                if (Looper.getMainLooper() != Looper.myLooper()) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            MethodTracer.i(69964);
                            handler.onConnectionLost();
                            MethodTracer.o(69964);
                        }
                    });
                } else {
                    handler.onConnectionLost();
                }
            } else {
                handler.onConnectionLost();
            }
        }
        MethodTracer.o(70625);
    }

    /**
     * Logged at error level with the error code, then passed to each listener.
     */
    @Override
    public void onError(final int err) {
        MethodTracer.i(70631);
        super.onError(err);
        AVLog.error("AgoraMainEngine", "onError err:" + err);
        for (final AgoraMainEngineEventHandler handler : new ArrayList<AgoraMainEngineEventHandler>(eventHandlers)) {
            if (handler.getReady()) {
                if (Looper.getMainLooper() != Looper.myLooper()) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            MethodTracer.i(70593);
                            handler.onError(err);
                            MethodTracer.o(70593);
                        }
                    });
                } else {
                    handler.onError(err);
                }
            } else {
                handler.onError(err);
            }
        }
        MethodTracer.o(70631);
    }


    /**
     * The elapsed time is captured for posted delivery and is not logged.
     */
    @Override
    public void onFirstLocalAudioFrame(final int elapsed) {
        MethodTracer.i(70651);
        super.onFirstLocalAudioFrame(elapsed);
        for (final AgoraMainEngineEventHandler handler : new ArrayList<AgoraMainEngineEventHandler>(eventHandlers)) {
            if (handler.getReady()) {
                if (Looper.getMainLooper() != Looper.myLooper()) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            MethodTracer.i(69154);
                            handler.onFirstLocalAudioFrame(elapsed);
                            MethodTracer.o(69154);
                        }
                    });
                } else {
                    handler.onFirstLocalAudioFrame(elapsed);
                }
            } else {
                handler.onFirstLocalAudioFrame(elapsed);
            }
        }
        MethodTracer.o(70651);
    }

    /**
     * Only calls super: width, height and elapsed of the first local video frame reach no
     * listener.
     */
    @Override
    public void onFirstLocalVideoFrame(int width, int height, int elapsed) {
        MethodTracer.i(70648);
        super.onFirstLocalVideoFrame(width, height, elapsed);
        MethodTracer.o(70648);
    }

    /**
     * Forwards uid and elapsed of the first remote audio frame; nothing is logged.
     */
    @Override
    public void onFirstRemoteAudioFrame(final int uid, final int elapsed) {
        MethodTracer.i(70652);
        super.onFirstRemoteAudioFrame(uid, elapsed);
        for (final AgoraMainEngineEventHandler handler : new ArrayList<AgoraMainEngineEventHandler>(eventHandlers)) {
            if (handler.getReady()) {
                if (Looper.getMainLooper() != Looper.myLooper()) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            MethodTracer.i(69234);
                            handler.onFirstRemoteAudioFrame(uid, elapsed);
                            MethodTracer.o(69234);
                        }
                    });
                } else {
                    handler.onFirstRemoteAudioFrame(uid, elapsed);
                }
            } else {
                handler.onFirstRemoteAudioFrame(uid, elapsed);
            }
        }
        MethodTracer.o(70652);
    }

    /**
     * Only calls super, so listeners learn of the first remote video frame only through
     * onFirstRemoteVideoFrame, not through this decode event.
     */
    @Override
    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
        MethodTracer.i(70650);
        super.onFirstRemoteVideoDecoded(uid, width, height, elapsed);
        MethodTracer.o(70650);
    }

    /**
     * Forwarded even though initEngine disables video, so listeners get it whenever the engine
     * reports one; all four values are captured for posted delivery.
     */
    @Override
    public void onFirstRemoteVideoFrame(final int uid, final int width, final int height, final int elapsed) {
        MethodTracer.i(70647);
        super.onFirstRemoteVideoFrame(uid, width, height, elapsed);
        for (final AgoraMainEngineEventHandler handler : new ArrayList<AgoraMainEngineEventHandler>(eventHandlers)) {
            if (handler.getReady()) {
                if (Looper.getMainLooper() != Looper.myLooper()) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            MethodTracer.i(69033);
                            handler.onFirstRemoteVideoFrame(uid, width, height, elapsed);
                            MethodTracer.o(69033);
                        }
                    });
                } else {
                    handler.onFirstRemoteVideoFrame(uid, width, height, elapsed);
                }
            } else {
                handler.onFirstRemoteVideoFrame(uid, width, height, elapsed);
            }
        }
        MethodTracer.o(70647);
    }


    /**
     * The log line holds only the callback name; channel, uid and elapsed are passed to listeners
     * unchanged.
     */
    @Override
    public void onJoinChannelSuccess(final String channel, final int uid, final int elapsed) {
        MethodTracer.i(70621);
        super.onJoinChannelSuccess(channel, uid, elapsed);
        AVLog.info("AgoraMainEngine", "onJoinChannelSuccess");
        for (final AgoraMainEngineEventHandler handler : new ArrayList<AgoraMainEngineEventHandler>(eventHandlers)) {
            if (handler.getReady()) {
                if (Looper.getMainLooper() != Looper.myLooper()) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            MethodTracer.i(68017);
                            handler.onJoinChannelSuccess(channel, uid, elapsed);
                            MethodTracer.o(68017);
                        }
                    });
                } else {
                    handler.onJoinChannelSuccess(channel, uid, elapsed);
                }
            } else {
                handler.onJoinChannelSuccess(channel, uid, elapsed);
            }
        }
        MethodTracer.o(70621);
    }


    /**
     * The quality value is logged, then forwarded.
     */
    @Override
    public void onLastmileQuality(final int quality) {
        MethodTracer.i(70640);
        super.onLastmileQuality(quality);
        AVLog.info("AgoraMainEngine", "onLastmileQuality quality:" + quality);
        for (final AgoraMainEngineEventHandler handler : new ArrayList<AgoraMainEngineEventHandler>(eventHandlers)) {
            if (handler.getReady()) {
                if (Looper.getMainLooper() != Looper.myLooper()) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            MethodTracer.i(68561);
                            handler.onLastmileQuality(quality);
                            MethodTracer.o(68561);
                        }
                    });
                } else {
                    handler.onLastmileQuality(quality);
                }
            } else {
                handler.onLastmileQuality(quality);
            }
        }
        MethodTracer.o(70640);
    }

    /**
     * Logged by name only; the same RtcStats object is handed to every listener, with no copy made
     * here.
     */
    @Override
    public void onLeaveChannel(final RtcStats stats) {
        MethodTracer.i(70624);
        super.onLeaveChannel(stats);
        AVLog.info("AgoraMainEngine", "onLeaveChannel");
        for (final AgoraMainEngineEventHandler handler : new ArrayList<AgoraMainEngineEventHandler>(eventHandlers)) {
            if (handler.getReady()) {
                if (Looper.getMainLooper() != Looper.myLooper()) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            MethodTracer.i(69814);
                            handler.onLeaveChannel(stats);
                            MethodTracer.o(69814);
                        }
                    });
                } else {
                    handler.onLeaveChannel(stats);
                }
            } else {
                handler.onLeaveChannel(stats);
            }
        }
        MethodTracer.o(70624);
    }

    /**
     * The log line omits state and error; both are captured for posted delivery.
     */
    @Override
    public void onLocalAudioStateChanged(final int state, final int error) {
        MethodTracer.i(70630);
        super.onLocalAudioStateChanged(state, error);
        AVLog.info("AgoraMainEngine", "onLocalAudioStateChanged");
        for (final AgoraMainEngineEventHandler handler : new ArrayList<AgoraMainEngineEventHandler>(eventHandlers)) {
            if (handler.getReady()) {
                if (Looper.getMainLooper() != Looper.myLooper()) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            MethodTracer.i(70442);
                            handler.onLocalAudioStateChanged(state, error);
                            MethodTracer.o(70442);
                        }
                    });
                } else {
                    handler.onLocalAudioStateChanged(state, error);
                }
            } else {
                handler.onLocalAudioStateChanged(state, error);
            }
        }
        MethodTracer.o(70630);
    }

    /**
     * Not logged; each listener receives the same LocalAudioStats object.
     */
    @Override
    public void onLocalAudioStats(final LocalAudioStats stats) {
        MethodTracer.i(70654);
        super.onLocalAudioStats(stats);
        for (final AgoraMainEngineEventHandler handler : new ArrayList<AgoraMainEngineEventHandler>(eventHandlers)) {
            if (handler.getReady()) {
                if (Looper.getMainLooper() != Looper.myLooper()) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            MethodTracer.i(69479);
                            handler.onLocalAudioStats(stats);
                            MethodTracer.o(69479);
                        }
                    });
                } else {
                    handler.onLocalAudioStats(stats);
                }
            } else {
                handler.onLocalAudioStats(stats);
            }
        }
        MethodTracer.o(70654);
    }

    /**
     * Only calls super; local video statistics reach no listener.
     */
    @Override
    public void onLocalVideoStats(LocalVideoStats stats) {
        MethodTracer.i(70645);
        super.onLocalVideoStats(stats);
        MethodTracer.o(70645);
    }

    /**
     * Only calls super; listeners are not told that the media engine loaded.
     */
    @Override
    public void onMediaEngineLoadSuccess() {
        MethodTracer.i(70658);
        super.onMediaEngineLoadSuccess();
        MethodTracer.o(70658);
    }

    /**
     * Only calls super; the start-call success event reaches no listener.
     */
    @Override
    public void onMediaEngineStartCallSuccess() {
        MethodTracer.i(70659);
        super.onMediaEngineStartCallSuccess();
        MethodTracer.o(70659);
    }


    /**
     * Logs uid and both quality values on every call, so the log volume follows how often the SDK
     * reports network quality; the three ints are forwarded as received.
     */
    @Override
    public void onNetworkQuality(final int uid, final int txQuality, final int rxQuality) {
        MethodTracer.i(70639);
        super.onNetworkQuality(uid, txQuality, rxQuality);
        AVLog.info("AgoraMainEngine", "onNetworkQuality uid:" + uid + " txQuality:" + txQuality + " rxQuality:" + rxQuality);
        for (final AgoraMainEngineEventHandler handler : new ArrayList<AgoraMainEngineEventHandler>(eventHandlers)) {
            if (handler.getReady()) {
                if (Looper.getMainLooper() != Looper.myLooper()) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            MethodTracer.i(68495);
                            handler.onNetworkQuality(uid, txQuality, rxQuality);
                            MethodTracer.o(68495);
                        }
                    });
                } else {
                    handler.onNetworkQuality(uid, txQuality, rxQuality);
                }
            } else {
                handler.onNetworkQuality(uid, txQuality, rxQuality);
            }
        }
        MethodTracer.o(70639);
    }

    /**
     * Logged by name only; channel, uid and elapsed are forwarded as they are for
     * onJoinChannelSuccess.
     */
    @Override
    public void onRejoinChannelSuccess(final String channel, final int uid, final int elapsed) {
        MethodTracer.i(70622);
        super.onRejoinChannelSuccess(channel, uid, elapsed);
        AVLog.info("AgoraMainEngine", "onRejoinChannelSuccess");
        for (final AgoraMainEngineEventHandler handler : new ArrayList<AgoraMainEngineEventHandler>(eventHandlers)) {
            if (handler.getReady()) {
                if (Looper.getMainLooper() != Looper.myLooper()) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            MethodTracer.i(69134);
                            handler.onRejoinChannelSuccess(channel, uid, elapsed);
                            MethodTracer.o(69134);
                        }
                    });
                } else {
                    handler.onRejoinChannelSuccess(channel, uid, elapsed);
                }
            } else {
                handler.onRejoinChannelSuccess(channel, uid, elapsed);
            }
        }
        MethodTracer.o(70622);
    }

    /**
     * Not logged; uid, state, reason and elapsed are captured for posted delivery.
     */
    @Override
    public void onRemoteAudioStateChanged(final int uid, final int state, final int reason, final int elapsed) {
        MethodTracer.i(70653);
        super.onRemoteAudioStateChanged(uid, state, reason, elapsed);
        for (final AgoraMainEngineEventHandler handler : new ArrayList<AgoraMainEngineEventHandler>(eventHandlers)) {
            if (handler.getReady()) {
                if (Looper.getMainLooper() != Looper.myLooper()) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            MethodTracer.i(69382);
                            handler.onRemoteAudioStateChanged(uid, state, reason, elapsed);
                            MethodTracer.o(69382);
                        }
                    });
                } else {
                    handler.onRemoteAudioStateChanged(uid, state, reason, elapsed);
                }
            } else {
                handler.onRemoteAudioStateChanged(uid, state, reason, elapsed);
            }
        }
        MethodTracer.o(70653);
    }

    /**
     * Not logged; every listener receives the same RemoteAudioStats object.
     */
    @Override
    public void onRemoteAudioStats(final RemoteAudioStats stats) {
        MethodTracer.i(70655);
        super.onRemoteAudioStats(stats);
        for (final AgoraMainEngineEventHandler handler : new ArrayList<AgoraMainEngineEventHandler>(eventHandlers)) {
            if (handler.getReady()) {
                if (Looper.getMainLooper() != Looper.myLooper()) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            MethodTracer.i(69506);
                            handler.onRemoteAudioStats(stats);
                            MethodTracer.o(69506);
                        }
                    });
                } else {
                    handler.onRemoteAudioStats(stats);
                }
            } else {
                handler.onRemoteAudioStats(stats);
            }
        }
        MethodTracer.o(70655);
    }

    /**
     * Only calls super; remote video statistics reach no listener.
     */
    @Override
    public void onRemoteVideoStats(RemoteVideoStats stats) {
        MethodTracer.i(70644);
        super.onRemoteVideoStats(stats);
        MethodTracer.o(70644);
    }

    /**
     * Logs the stats object through its string form at info level before forwarding it to each
     * listener.
     */
    @Override
    public void onRtcStats(final RtcStats stats) {
        MethodTracer.i(70637);
        super.onRtcStats(stats);
        AVLog.info("AgoraMainEngine", "onRtcStats stats:" + stats);
        for (final AgoraMainEngineEventHandler handler : new ArrayList<AgoraMainEngineEventHandler>(eventHandlers)) {
            if (handler.getReady()) {
                if (Looper.getMainLooper() != Looper.myLooper()) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            MethodTracer.i(68379);
                            handler.onRtcStats(stats);
                            MethodTracer.o(68379);
                        }
                    });
                } else {
                    handler.onRtcStats(stats);
                }
            } else {
                handler.onRtcStats(stats);
            }
        }
        MethodTracer.o(70637);
    }

    /**
     * Only calls super, so data-stream payloads from remote users reach no listener through this
     * class.
     */
    @Override
    public void onStreamMessage(int uid, int streamId, byte[] data) {
        MethodTracer.i(70656);
        super.onStreamMessage(uid, streamId, data);
        MethodTracer.o(70656);
    }

    /**
     * Only calls super; stream message errors with their missed and cached counts reach no
     * listener.
     */
    @Override
    public void onStreamMessageError(int uid, int streamId, int error, int missed, int cached) {
        MethodTracer.i(70657);
        super.onStreamMessageError(uid, streamId, error, missed, cached);
        MethodTracer.o(70657);
    }

    /**
     * The token is forwarded to each listener without being logged.
     */
    @Override
    public void onTokenPrivilegeWillExpire(final String token) {
        MethodTracer.i(70649);
        super.onTokenPrivilegeWillExpire(token);
        for (final AgoraMainEngineEventHandler handler : new ArrayList<AgoraMainEngineEventHandler>(eventHandlers)) {
            if (handler.getReady()) {
                if (Looper.getMainLooper() != Looper.myLooper()) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            MethodTracer.i(69138);
                            handler.onTokenPrivilegeWillExpire(token);
                            MethodTracer.o(69138);
                        }
                    });
                } else {
                    handler.onTokenPrivilegeWillExpire(token);
                }
            } else {
                handler.onTokenPrivilegeWillExpire(token);
            }
        }
        MethodTracer.o(70649);
    }

    /**
     * Only calls super; a remote user switching video on or off reaches no listener.
     */
    @Override
    public void onUserEnableVideo(int uid, boolean enabled) {
        MethodTracer.i(70643);
        super.onUserEnableVideo(uid, enabled);
        MethodTracer.o(70643);
    }


    /**
     * Logged by name only; uid and elapsed are forwarded.
     */
    @Override
    public void onUserJoined(final int uid, final int elapsed) {
        MethodTracer.i(70627);
        super.onUserJoined(uid, elapsed);
        AVLog.info("AgoraMainEngine", "onUserJoined");
        for (final AgoraMainEngineEventHandler handler : new ArrayList<AgoraMainEngineEventHandler>(eventHandlers)) {
            if (handler.getReady()) {
                if (Looper.getMainLooper() != Looper.myLooper()) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            MethodTracer.i(69966);
                            handler.onUserJoined(uid, elapsed);
                            MethodTracer.o(69966);
                        }
                    });
                } else {
                    handler.onUserJoined(uid, elapsed);
                }
            } else {
                handler.onUserJoined(uid, elapsed);
            }
        }
        MethodTracer.o(70627);
    }

    /**
     * Logs uid and the muted flag, then forwards both.
     */
    @Override
    public void onUserMuteAudio(final int uid, final boolean muted) {
        MethodTracer.i(70641);
        super.onUserMuteAudio(uid, muted);
        AVLog.info("AgoraMainEngine", "onUserMuteAudio uid:" + uid + " muted:" + muted);
        for (final AgoraMainEngineEventHandler handler : new ArrayList<AgoraMainEngineEventHandler>(eventHandlers)) {
            if (handler.getReady()) {
                if (Looper.getMainLooper() != Looper.myLooper()) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            MethodTracer.i(68607);
                            handler.onUserMuteAudio(uid, muted);
                            MethodTracer.o(68607);
                        }
                    });
                } else {
                    handler.onUserMuteAudio(uid, muted);
                }
            } else {
                handler.onUserMuteAudio(uid, muted);
            }
        }
        MethodTracer.o(70641);
    }

    /**
     * Only calls super; remote video mute changes reach no listener.
     */
    @Override
    public void onUserMuteVideo(int uid, boolean muted) {
        MethodTracer.i(70642);
        super.onUserMuteVideo(uid, muted);
        MethodTracer.o(70642);
    }

    /**
     * The log line omits uid and reason; both are forwarded to each listener.
     */
    @Override
    public void onUserOffline(final int uid, final int reason) {
        MethodTracer.i(70628);
        super.onUserOffline(uid, reason);
        AVLog.info("AgoraMainEngine", "onUserOffline");
        for (final AgoraMainEngineEventHandler handler : new ArrayList<AgoraMainEngineEventHandler>(eventHandlers)) {
            if (handler.getReady()) {
                if (Looper.getMainLooper() != Looper.myLooper()) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            MethodTracer.i(70081);
                            handler.onUserOffline(uid, reason);
                            MethodTracer.o(70081);
                        }
                    });
                } else {
                    handler.onUserOffline(uid, reason);
                }
            } else {
                handler.onUserOffline(uid, reason);
            }
        }
        MethodTracer.o(70628);
    }

    /**
     * Forwarded without logging; uid, width, height and rotation are captured for posted delivery.
     */
    @Override
    public void onVideoSizeChanged(final int uid, final int width, final int height, final int rotation) {
        MethodTracer.i(70646);
        super.onVideoSizeChanged(uid, width, height, rotation);
        for (final AgoraMainEngineEventHandler handler : new ArrayList<AgoraMainEngineEventHandler>(eventHandlers)) {
            if (handler.getReady()) {
                if (Looper.getMainLooper() != Looper.myLooper()) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            MethodTracer.i(68941);
                            handler.onVideoSizeChanged(uid, width, height, rotation);
                            MethodTracer.o(68941);
                        }
                    });
                } else {
                    handler.onVideoSizeChanged(uid, width, height, rotation);
                }
            } else {
                handler.onVideoSizeChanged(uid, width, height, rotation);
            }
        }
        MethodTracer.o(70646);
    }

    /**
     * Only calls super; listeners are not told that video stopped.
     */
    @Override
    public void onVideoStopped() {
        MethodTracer.i(70635);
        super.onVideoStopped();
        MethodTracer.o(70635);
    }

    /**
     * Logged at warn level by name only, without the code; the warn value is forwarded to each
     * listener unchanged.
     */
    @Override
    public void onWarning(final int warn) {
        MethodTracer.i(70629);
        super.onWarning(warn);
        AVLog.warn("AgoraMainEngine", "onWarning");
        for (final AgoraMainEngineEventHandler handler : new ArrayList<AgoraMainEngineEventHandler>(eventHandlers)) {
            if (handler.getReady()) {
                if (Looper.getMainLooper() != Looper.myLooper()) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            MethodTracer.i(70259);
                            handler.onWarning(warn);
                            MethodTracer.o(70259);
                        }
                    });
                } else {
                    handler.onWarning(warn);
                }
            } else {
                handler.onWarning(warn);
            }
        }
        MethodTracer.o(70629);
    }
}
