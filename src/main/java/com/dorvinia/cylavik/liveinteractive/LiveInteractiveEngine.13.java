package com.dorvinia.cylavik.liveinteractive;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.audio.AVLog;
import com.dorvinia.cylavik.audio.BaseAudioRouterType;
import com.dorvinia.cylavik.audio.BaseSceneType;
import com.dorvinia.cylavik.audio.LiveTextureView;
import com.dorvinia.cylavik.audio.VideoRenderFactory;
import com.dorvinia.cylavik.audio.camera.CameraCaptureEventObserver;
import com.dorvinia.cylavik.audio.camera.CameraCaptureServiceInterface;
import com.dorvinia.cylavik.liveinteractive.internal.CameraRtcController;
import com.dorvinia.cylavik.liveinteractive.internal.IInteractiveRtcListener;
import com.dorvinia.cylavik.liveinteractive.internal.LiveInteractiveAudioProcessor;
import com.dorvinia.cylavik.liveinteractive.internal.LiveInteractiveBaseEngine;
import com.dorvinia.cylavik.liveinteractive.internal.LiveLocalConfigs;
import com.dorvinia.cylavik.liveinteractive.utils.CompatibilityReportUtil;
import com.dorvinia.cylavik.liveinteractive.utils.GetIpv4Util;
import com.dorvinia.cylavik.liveinteractive.utils.LiveInteractiveDispatcherServer;
import com.dorvinia.cylavik.liveinteractive.utils.LiveInteractiveInfo;
import com.dorvinia.cylavik.liveinteractive.utils.PollingUtil;
import com.dorvinia.cylavik.liveutilities.RDSAgentUtils;
import com.dorvinia.cylavik.liveutilities.RtcEngineLoad;
import com.dorvinia.cylavik.utilities.RtcTelephoneManager;
import com.dorvinia.cylavik.utilities.audiomanager.AudioRouteManager;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveInteractiveEngine
        implements IInteractiveEngineInterface,
                   RtcTelephoneManager.TelephoneEvents,
                   IInteractiveRtcListener,
                   LiveInteractiveDispatcherServer.ILiveRequestListener,
                   PollingUtil.PollingStatusObserver,
                   GetIpv4Util.GetIpv4StatusObserver,
                   CameraCaptureEventObserver {

    final Handler eventHandler;
    final Handler delayHandler;
    private final Handler workHandler2;
    private final Handler timerHandler;
    private LiveInteractiveDispatcherServer dispatcherServer;
    private ArrayList cachedItems;
    private AudioRouteManager audioRouteManager;
    private LiveInteractiveConstant.SoundConsoleType soundConsoleType = LiveInteractiveConstant.SoundConsoleType.SOUND_CONSOLE_NONE;
    private InteractiveConnectionRds connectionRds;
    private BaseSceneType sceneType;
    private Bundle cameraProperty;

    int failConnectCount;
    private long httpFlowStartTime = 0L;
    private long localUid;
    private int effectsLoadState = RtcEngineLoad.defaultLoadState;
    boolean routeEnabled;
    boolean awaitingFirstRemoteAudio;
    private String appId;
    private String channelName2;
    private String channelName3 = "";
    Context context;

    boolean isSpeakerphoneOn;
    boolean isFirstJoin2;
    private boolean isFirstJoin = false;
    private final boolean audioRouteDisabled;
    private LiveLocalConfigs localConfigs;
    private volatile LiveInteractiveInfo interactiveInfo;
    private CameraRtcController cameraRtcController;
    private volatile LiveInteractiveBaseEngine baseEngine;
    private CameraCaptureServiceInterface cameraCaptureService;
    private CameraCaptureServiceInterface cameraCaptureService2;
    private VideoRenderFactory videoRenderFactory = new VideoRenderFactory();
    private Set activeSet = new HashSet<>();
    volatile int audioFocusResult = -1;
    private CameraCaptureServiceInterface cameraService;

    @Override
    public int setMicVolume(float volume) {
        MethodTracer.i(76970);
        String callingApi = "setMicVolume";
        AVLog.info("LiveInteractiveEngine", "[api] " + callingApi + " volume=: " + volume);
        if (!hasContext()) {
            AVLog.error("LiveInteractiveEngine", "does not init!");
            MethodTracer.o(76970);
            return -2;
        }
        // The range is inclusive from 0 to 1: -1 means out of range, -2 means not initialised, and
        // 0 means queued. The result does not say whether the change was actually applied.
        if (volume < 0 || volume > 1) {
            MethodTracer.o(76970);
            return -1;
        }

        eventHandler.post(() -> {
            MethodTracer.i(77247);
            // Common pattern for queued API calls: lockEvent(true, name) returning true cancels
            // the event. Every exit path of the task, including the cancel path, calls
            // resetJoinState, so it must stay on any new early return.
            if (lockEvent(true, callingApi)) {
                AVLog.warn("LiveInteractiveEngine", "cancel event: " + callingApi);
                resetJoinState();
                MethodTracer.o(77247);
                return;
            }

            AVLog.info("LiveInteractiveEngine", "exec " + callingApi + " volume=: " + volume);

            try {
                JSONObject item = new JSONObject();
                item.put("actionId", "80010");
                item.put("info", "set mic volume " + volume);
                item.put("actionInfo", "{\"volume\":" + volume + "}");

                RDSAgentUtils.getInstance().postEvent("EVENT_AUDIO_INTERACTIVE_SERVER", item);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Mic volume is reported to RDS even when there is no engine yet. In that case the
            // value is not stored here, so nothing is applied later by this method.
            if (this.baseEngine == null) {
                AVLog.warn("LiveInteractiveEngine", callingApi + " mInternalEngine or mLiveInteractiveInfo is null, will take effect after join");
                resetJoinState();
                MethodTracer.o(77247);
                return;
            }

            this.baseEngine.setMicVolume(volume);

            resetJoinState();
            MethodTracer.o(77247);
            return;
        });
        MethodTracer.o(76970);
        return 0;
    }

    /**
     * 自身说话时，耳返音量
     */
    @Override
    public int setMonitorVolume(int volume) {
        MethodTracer.i(76972);
        String callingApi = "setMonitorVolume";
        AVLog.info("LiveInteractiveEngine", "[api] " + callingApi + " volume=" + volume);
        if (!hasContext()) {
            AVLog.error("LiveInteractiveEngine", "does not init!");
            MethodTracer.o(76972);
            return -2;
        }

        eventHandler.post(() -> {
            MethodTracer.i(77245);
            if (lockEvent(true, callingApi)) {
                AVLog.warn("LiveInteractiveEngine", "cancel event: " + callingApi);
                resetJoinState();
                MethodTracer.o(77245);
                return;
            }

            // Monitor volume needs both the join info and the engine. No range check is done on
            // volume.
            if (interactiveInfo == null || baseEngine == null) {
                AVLog.warn("LiveInteractiveEngine", callingApi + " will take effect after joined");
                resetJoinState();
                MethodTracer.o(77245);
                return;
            }

            AVLog.info("LiveInteractiveEngine", "exec " + callingApi + " volume=" + volume);

            this.baseEngine.setMonitorVolume(volume);
            resetJoinState();
            MethodTracer.o(77245);
            return;
        });
        MethodTracer.o(76972);
        return 0;
    }

    @Override
    public int setMusicPitch(int pitch) {
        MethodTracer.i(76988);
        String callingApi = "setMusicPitch";
        AVLog.info("LiveInteractiveEngine", "[api] " + callingApi + " pitch=: " + pitch);
        if (!hasContext()) {
            AVLog.error("LiveInteractiveEngine", "does not init!");
            MethodTracer.o(76988);
            return -2;
        }
        // The pitch shift is limited to ±12 inclusive. The call goes straight to the processor
        // singleton, so it works even before a channel is joined.
        if (pitch < -12 || pitch > 12) {
            MethodTracer.o(76988);
            return -1;
        }

        eventHandler.post(() -> {
            MethodTracer.i(77236);
            if (lockEvent(true, callingApi)) {
                AVLog.warn("LiveInteractiveEngine", "cancel event: " + callingApi);
                resetJoinState();
                MethodTracer.o(77236);
                return;
            }

            AVLog.info("LiveInteractiveEngine", "exec " + callingApi + " pitch=: " + pitch);

            //变调
            LiveInteractiveAudioProcessor.getInstance().setMusicPitch(pitch);

            resetJoinState();
            MethodTracer.o(77236);
            return;
        });
        MethodTracer.o(76988);
        return 0;
    }

    @Override
    public int setMusicPosition(long position) {
        MethodTracer.i(76994);
        String callingApi = "setMusicPosition";
        AVLog.info("LiveInteractiveEngine", "[api] " + callingApi + " position=: " + position);
        if (!hasContext()) {
            AVLog.error("LiveInteractiveEngine", "does not init!");
            MethodTracer.o(76994);
            return -2;
        }

        eventHandler.post(() -> {
            MethodTracer.i(77232);
            if (lockEvent(true, callingApi)) {
                AVLog.warn("LiveInteractiveEngine", "cancel event: " + callingApi);
                resetJoinState();
                MethodTracer.o(77232);
                return;
            }

            AVLog.info("LiveInteractiveEngine", "exec " + callingApi + " position=: " + position);

            //设置播放位置
            LiveInteractiveAudioProcessor.getInstance().setMusicPosition(position);

            resetJoinState();
            MethodTracer.o(77232);
            return;
        });
        MethodTracer.o(76994);
        return 0;
    }

    @Override
    public int setMusicVolume(float volume) {
        MethodTracer.i(76991);
        String callingApi = "setMusicVolume";
        AVLog.info("LiveInteractiveEngine", "[api] " + callingApi + " volume=: " + volume);
        if (!hasContext()) {
            AVLog.error("LiveInteractiveEngine", "does not init!");
            MethodTracer.o(76991);
            return -2;
        }
        if (volume < 0 || volume > 1) {
            MethodTracer.o(76991);
            return -1;
        }

        eventHandler.post(() -> {
            MethodTracer.i(77234);
            if (lockEvent(true, callingApi)) {
                AVLog.warn("LiveInteractiveEngine", "cancel event: " + callingApi);
                resetJoinState();
                MethodTracer.o(77234);
                return;
            }

            AVLog.info("LiveInteractiveEngine", "exec " + callingApi + " volume=: " + volume);

            //设置播放音量
            LiveInteractiveAudioProcessor.getInstance().setMusicVolume(volume);

            resetJoinState();
            MethodTracer.o(77234);
            return;
        });
        MethodTracer.o(76991);
        return 0;
    }

    @Override
    public boolean setScene(BaseSceneType sceneType) {
        MethodTracer.i(76945);
        String callingApi = "setScene";
        AVLog.info("LiveInteractiveEngine", "[api][scene] " + callingApi + " sceneType=" + sceneType);

        eventHandler.post(() -> {
            MethodTracer.i(77271);
            if (lockEvent(true, callingApi)) {
                AVLog.warn("LiveInteractiveEngine", "cancel event: " + callingApi);
                resetJoinState();
                MethodTracer.o(77271);
                return;
            }

            AVLog.info("LiveInteractiveEngine", "[api][scene] exec " + callingApi + " sceneType=" + sceneType);

            // A non-null interactiveInfo means a channel is joined, and the scene cannot be
            // changed after that. The request is dropped, yet the method has already returned true
            // to the caller.
            if (this.interactiveInfo != null) {
                // can not support change scene type after join
                AVLog.error("LiveInteractiveEngine", callingApi + " unsupported invoker after join");
                resetJoinState();
                MethodTracer.o(77271);
                return;
            }

            // sceneType is dereferenced here only when it equals the current scene, so a null
            // passed while the current scene is also null throws inside the handler.
            if (sceneType == this.sceneType) {
                AVLog.warn("LiveInteractiveEngine", "[api][scene] same as prv " + sceneType.getName());
                resetJoinState();
                MethodTracer.o(77271);
                return;
            }

            this.sceneType = sceneType;

            resetJoinState();
            MethodTracer.o(77271);
            return;
        });
        MethodTracer.o(76945);
        return true;
    }

    @Override
    public int setSoundConsoleType(LiveInteractiveConstant.SoundConsoleType soundConsoleType) {
        MethodTracer.i(77001);
        String callingApi = "setSoundConsoleType";
        AVLog.info("LiveInteractiveEngine", "[api] " + callingApi + " type=" + soundConsoleType + " audioProcesser is started=" + LiveInteractiveAudioProcessor.getInstance().isInitialized());
        if (!hasContext()) {
            AVLog.error("LiveInteractiveEngine", "does not init!");
            MethodTracer.o(77001);
            return -2;
        }
        // 调音台并未初始化，只缓存数据
        if (!LiveInteractiveAudioProcessor.getInstance().isInitialized()) {
            this.soundConsoleType = soundConsoleType;
            MethodTracer.o(77001);
            return -2;
        }

        eventHandler.post(() -> {
            MethodTracer.i(77227);
            if (lockEvent(true, callingApi)) {
                AVLog.warn("LiveInteractiveEngine", "cancel event: " + callingApi);
                resetJoinState();
                MethodTracer.o(77227);
                return;
            }
            if (!LiveInteractiveAudioProcessor.getInstance().isInitialized()) {
                AVLog.error("LiveInteractiveEngine", callingApi + " ap is null start");
                resetJoinState();
                MethodTracer.o(77227);
                return;
            }
            this.soundConsoleType = soundConsoleType;
            AVLog.info("LiveInteractiveEngine", "exec " + callingApi + " type=" + soundConsoleType);
            LiveInteractiveAudioProcessor.getInstance().setSoundConsoleType(soundConsoleType);

            resetJoinState();
            MethodTracer.o(77227);
            return;
        });
        MethodTracer.o(77001);
        return 0;
    }

    @Override
    public int setSpeakerphone(boolean isSpeaker) {
        MethodTracer.i(76977);
        String callingApi = "setSpeakerphone";
        AVLog.info("LiveInteractiveEngine", "[api][device][sp] " + callingApi + " isSpeaker=" + isSpeaker);
        if (!hasContext()) {
            AVLog.error("LiveInteractiveEngine", "[device][sp] LiveInteractiveEngine haven't init");
            MethodTracer.o(76977);
            return -2;
        }
        // When audio routing is disabled, route calls succeed with 0 and have no effect.
        if (this.audioRouteDisabled) {
            AVLog.info("LiveInteractiveEngine", "[api][device][sp] " + callingApi + " skip");
            MethodTracer.o(76977);
            return 0;
        }
        // This runs synchronously on the caller's thread, not through eventHandler, and is not
        // subject to lockEvent.
        this.isSpeakerphoneOn = isSpeaker;
        this.audioRouteManager.setSpeakerphoneRoute(isSpeaker ? BaseAudioRouterType.speaker : BaseAudioRouterType.handset);

        MethodTracer.o(76977);
        return 0;
    }

    @Override
    public void setUnavailableIpList(String ipList) {
        MethodTracer.i(77010);
        AVLog.info("LiveInteractiveEngine", "[api] setUnavailableIpList ipList=" + ipList);
        // The whole string is stored as a single set entry and is not split. Adding the same
        // string twice keeps one copy, and the set is not synchronised.
        this.activeSet.add(ipList);
        MethodTracer.o(77010);
    }

    @Override
    public int startAudioEffectPlay() {
        MethodTracer.i(76997);
        String callingApi = "startAudioEffectPlay";
        AVLog.info("LiveInteractiveEngine", "[api] " + callingApi);
        if (!hasContext()) {
            AVLog.error("LiveInteractiveEngine", "does not init!");
            MethodTracer.o(76997);
            return -2;
        }

        eventHandler.post(() -> {
            MethodTracer.i(77230);
            if (lockEvent(true, callingApi)) {
                AVLog.warn("LiveInteractiveEngine", "cancel event: " + callingApi);
                resetJoinState();
                MethodTracer.o(77230);
                return;
            }

            AVLog.info("LiveInteractiveEngine", "exec " + callingApi);
            //音效播放
            notifyEffectStatus(true);

            resetJoinState();
            MethodTracer.o(77230);
            return;
        });
        MethodTracer.o(76997);
        return 0;
    }

    @Override
    public int startAudioMixing(String filePath, boolean loopback, boolean replace, int cycle, int startPos) {
        MethodTracer.i(77028);
        String callingApi = "startAudioMixing";
        AVLog.info("LiveInteractiveEngine", "[api] " + callingApi + " filePath=" + filePath + " loopback=" + loopback + " replace=" + replace + " cycle=" + cycle + " startPos=" + startPos);
        // These mixing calls run synchronously, with no init check and no lockEvent. They return
        // -1 when not joined, and otherwise pass on the engine's result.
        if (this.baseEngine != null) {
            int result = this.baseEngine.startAudioMixing(filePath, loopback, replace, cycle, startPos);
            MethodTracer.o(77028);
            return result;
        }
        AVLog.warn("LiveInteractiveEngine", callingApi + " will take effect after joined channel");
        MethodTracer.o(77028);
        return -1;
    }

    @Override
    public void startCameraCapture(Context context, LiveTextureView videoView, boolean isFront) {
        MethodTracer.i(77016);
        String callingApi = "startCameraCapture";
        // Unlike most public calls, this one skips both the hasContext check and lockEvent. It
        // always queues, and it logs the viewid inside the handler task rather than at call time.
        eventHandler.post(() -> {
            MethodTracer.i(77218);
            int viewid = videoView != null ? videoView.getViewID() : -1;
            AVLog.info("LiveInteractiveEngine", "[api] " + callingApi + " viewid:" + viewid);

            try {
                JSONObject item = new JSONObject();
                item.put("actionId", "90010");
                item.put("info", callingApi + " viewid=" + viewid + ", isFront=" + isFront);
                item.put("actionInfo", "{\"viewId\":" + viewid + ",\"isFront\":" + (isFront ? 1 : 0) + "}");

                RDSAgentUtils.getInstance().postEvent("EVENT_VIDEO_RTC_STATUS", item);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // A released view cannot be rendered into, so the call stops before touching the
            // engine or the capturer. A null view is not rejected here and is still passed on to
            // startCameraStream.
            if (videoView != null && videoView.isReleased()) {
                AVLog.error("LiveInteractiveEngine", "[api] " + callingApi + " view already released");
                MethodTracer.o(77218);
                return;
            }
            if (videoView != null && this.baseEngine != null) {
                this.baseEngine.setVideoView(videoView);
            }

            // 按需在UVC摄像头与自带摄像头之间切换采集服务
            if (this.isFirstJoin && this.cameraCaptureService2 == this.cameraCaptureService) {
                AVLog.info("LiveInteractiveEngine", "need switch uvc camera capturer");
                // Both observers are detached from the old service before swapping, so the engine
                // and the controller never get callbacks from two capturers at once.
                this.cameraCaptureService2.removeObserver(this);
                this.cameraCaptureService2.removeObserver(this.cameraRtcController);
                // 初始化UVC摄像头
                if (this.cameraService == null) {
                    AVLog.info("LiveInteractiveEngine", "create new uvc capture service");
                    try {
                        // Class.forName 可能引发 ClassNotFoundException 异常，所以使用 try-catch 捕获异常
                        Class<?> cameraClass = Class.forName("com.dorvinia.cylavik.audio.uvccamera.UVCCameraCaptureService");
                        this.cameraService = (CameraCaptureServiceInterface) cameraClass.getConstructor().newInstance();
                        AVLog.debug("LiveInteractiveEngine", "uvccapture = " + this.cameraService);
                    } catch (Exception e) {
                        AVLog.error("LiveInteractiveEngine", "create uvc capture failed:" + e);
                    }
                    // If the reflective lookup or construction above failed, cameraService is
                    // still null here and this init call throws a NullPointerException on the
                    // event handler thread.
                    this.cameraService.init(this.videoRenderFactory);
                }
                this.cameraCaptureService2 = this.cameraService;
                this.cameraCaptureService2.addObserver(this);
                this.cameraCaptureService2.addObserver(this.cameraRtcController);
                // The controller is pointed at the new service only after its observers are
                // attached, so any capture event it sees comes from the service it now drives.
                this.cameraRtcController.setCameraService(this.cameraCaptureService2);
            } else if (!this.isFirstJoin && this.cameraCaptureService2 != this.cameraCaptureService) {
                AVLog.info("LiveInteractiveEngine", "need switch normal camera capturer");
                if (this.cameraCaptureService2 != null) {
                    this.cameraCaptureService2.removeObserver(this);
                    this.cameraCaptureService2.removeObserver(this.cameraRtcController);
                }
                this.cameraCaptureService2 = this.cameraCaptureService;
                this.cameraCaptureService2.addObserver(this);
                this.cameraCaptureService2.addObserver(this.cameraRtcController);
                this.cameraRtcController.setCameraService(this.cameraCaptureService2);
            }

            // 初始化美颜相关参数
            if (this.cameraProperty == null) {
                Bundle cameraProp = new Bundle();
                cameraProp.putFloat("beautyFaceSmoothStrength", this.localConfigs.getCameraSmoothStrength());
                this.cameraCaptureService2.setProperty(cameraProp);
            }
            // 启动摄像头采集
            this.cameraRtcController.startCameraStream(context, videoView, isFront);

            MethodTracer.o(77218);
            return;
        });
        MethodTracer.o(77016);
        return;
    }

    @Override
    public int startMusicPlay() {
        MethodTracer.i(76982);
        String callingApi = "startMusicPlay";
        AVLog.info("LiveInteractiveEngine", "[api] " + callingApi);
        if (!hasContext()) {
            AVLog.error("LiveInteractiveEngine", "does not init!");
            MethodTracer.o(76982);
            return -2;
        }

        eventHandler.post(() -> {
            MethodTracer.i(77239);
            if (lockEvent(true, callingApi)) {
                AVLog.warn("LiveInteractiveEngine", "cancel event: " + callingApi);
                resetJoinState();
                MethodTracer.o(77239);
                return;
            }

            AVLog.info("LiveInteractiveEngine", "exec " + callingApi);

            //音乐播放
            notifyMusicStatusChanged(true);

            resetJoinState();
            MethodTracer.o(77239);
            return;
        });
        MethodTracer.o(76982);
        return 0;
    }

    @Override
    public int stopAudioMixing() {
        MethodTracer.i(77031);
        String callingApi = "stopAudioMixing";
        AVLog.info("LiveInteractiveEngine", "[api] " + callingApi);
        if (this.baseEngine != null) {
            int result = this.baseEngine.stopAudioMixing();
            MethodTracer.o(77031);
            return result;
        }
        AVLog.warn("LiveInteractiveEngine", callingApi + " will take effect after joined channel");
        MethodTracer.o(77031);
        return -1;
    }

    @Override
    public void stopCameraCapture() {
        MethodTracer.i(77018);
        String callingApi = "stopCameraCapture";
        eventHandler.post(() -> {
            MethodTracer.i(77216);
            AVLog.info("LiveInteractiveEngine", "[api] " + callingApi);
            try {
                JSONObject item = new JSONObject();
                item.put("actionId", "90011");
                item.put("info", callingApi);
                item.put("actionInfo", "{}");

                RDSAgentUtils.getInstance().postEvent("EVENT_VIDEO_RTC_STATUS", item);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Capture is stopped without a lockEvent check. The capture service and its observers
            // stay as they are, so the next start may reuse them.
            this.cameraRtcController.stopCameraStream();

            MethodTracer.o(77216);
            return;
        });
        MethodTracer.o(77018);
        return;
    }

    @Override
    public int stopMusicPlay() {
        MethodTracer.i(76985);
        String callingApi = "stopMusicPlay";
        AVLog.info("LiveInteractiveEngine", "[api] " + callingApi);
        if (!hasContext()) {
            AVLog.error("LiveInteractiveEngine", "does not init!");
            MethodTracer.o(76985);
            return -2;
        }

        eventHandler.post(() -> {
            MethodTracer.i(77237);
            if (lockEvent(true, callingApi)) {
                AVLog.warn("LiveInteractiveEngine", "cancel event: " + callingApi);
                resetJoinState();
                MethodTracer.o(77237);
                return;
            }

            AVLog.info("LiveInteractiveEngine", "exec " + callingApi);

            //重置播放器
            LiveInteractiveAudioProcessor.getInstance().resetMusicDecoder();

            resetJoinState();
            MethodTracer.o(77237);
            return;
        });
        MethodTracer.o(76985);
        return 0;
    }

    @Override
    public int switchCallRouter(int callRouter) {
        MethodTracer.i(76976);
        String callingApi = "switchCallRouter";
        AVLog.info("LiveInteractiveEngine", "[api][device] " + callingApi + " route=" + callRouter);
        if (!hasContext()) {
            AVLog.error("LiveInteractiveEngine", "[device] does not init!");
            MethodTracer.o(76976);
            return -2;
        }
        if (this.audioRouteDisabled) {
            AVLog.info("LiveInteractiveEngine", "[api][device] " + callingApi + " skip");
            MethodTracer.o(76976);
            return 0;
        }

        eventHandler.post(() -> {
            MethodTracer.i(77243);
            if (lockEvent(true, callingApi)) {
                AVLog.warn("LiveInteractiveEngine", "[device] cancel event: " + callingApi);
                resetJoinState();
                MethodTracer.o(77243);
                return;
            }

            AVLog.info("LiveInteractiveEngine", "[device] exec " + callingApi + " route=" + callRouter);

            // With no engine and no granted focus (audioFocusResult != 1; it starts at -1), focus
            // is requested before switching the route. The route switch happens either way.
            if (this.baseEngine == null && this.audioFocusResult != 1) {
                AVLog.warn("LiveInteractiveEngine", "[device] " + callingApi + " has no focus");
                registerAudioFocus();
            }
            this.audioRouteManager.switchCallRoute(BaseAudioRouterType.fromValue(callRouter));

            // The route value is reported as a string with a 0 code. For example, a route of 2 is
            // reported as "2".
            CompatibilityReportUtil.getInstance().report("" + callRouter, 0);

            resetJoinState();
            MethodTracer.o(77243);
            return;
        });
        MethodTracer.o(76976);
        return 0;
    }

}
