/*
 * Drives an audio device object through a small state machine as the client joins and leaves a
 * channel, switches role, changes SDK type, or reports a new route, audio mode or scene. Every
 * public call posts a task to one of five handlers on a single looper, so all fields are read and
 * written only on that thread and need no locks. init must run before any other posted task, or
 * checkInited throws. The device is opened only when the channel is joined, the SDK type is one
 * handled here, and route, mode and scene are all known. Later changes reconfigure the open device
 * in place.
 */
package com.dorvinia.cylavik.liveinteractive.internal;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;

import com.tellato.ADMAndCloneDevice;
import com.tellato.DrtcAudioModeType;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.audio.AVLog;
import com.dorvinia.cylavik.audio.BaseAudioModeType;
import com.dorvinia.cylavik.audio.BaseAudioRouterType;
import com.dorvinia.cylavik.audio.BaseRoleType;
import com.dorvinia.cylavik.audio.BaseScene;
import com.dorvinia.cylavik.liveinteractive.IInteractiveEventHandler;
import com.dorvinia.cylavik.liveutilities.RtcEngineLoad;
import com.dorvinia.cylavik.utilities.audiomanager.AudioDeviceRouteRDSHelper;
import com.dorvinia.cylavik.utilities.audiomanager.AudioRouteManager;

import org.webrtc.audio.AudioDeviceModule;
import org.webrtc.voiceengine.WebRtcAudioRecord;
import org.webrtc.voiceengine.WebRtcAudioTrack;

/**
 * 音频设备的状态切换处理
 */
public class AudioDeviceStateHandler {
    /**
     * On join, kWithoutJoin goes to kExternSdkType, kWaitAudioConifg or kRunning, and
     * doRouteChange moves kWaitAudioConifg to kRunning. onLeaveChannel returns any state to
     * kWithoutJoin, and onSdkTypeChange moves between kExternSdkType and the waiting and running
     * states.
     */
    private enum State {
        kWithoutJoin,   // 没加入频道为开始状态
        kExternSdkType,   // 外部的sdk类型，不需要声音处理
        kWaitAudioConifg,   // 有加入频道，但还没有确定声音配置
        kRunning,    // 声音设备正常工作
    }

    /**
     * Holds the settings the device was last configured with, so a freshly built one can be
     * compared against it and a notification that changes nothing does not touch the device.
     */
    private class AudioConfig {
        public BaseAudioModeType mode;
        public boolean enableAec;
        public boolean enableAns;

        public AudioConfig(BaseAudioModeType mode, boolean enableAEC, boolean enableANS) {
            setConfig(mode, enableAEC, enableANS);
        }

        public void setConfig(BaseAudioModeType mode, boolean enableAEC, boolean enableANS) {
            this.mode = mode;
            this.enableAec = enableAEC;
            this.enableAns = enableANS;
        }

        @Override
        public boolean equals(Object o) {
            // A null argument fails instanceof, so it compares unequal; mode is compared with ==.
            if (o instanceof AudioConfig) {
                AudioConfig other = (AudioConfig) o;
                return other.mode == mode && other.enableAec == enableAec && other.enableAns == enableAns;
            } else {
                return false;
            }
        }

        public String toString() {
            MethodTracer.i(79425);
            String result = "(mode:" + mode + ",enAEC:" + enableAec + ",enANS:" + enableAns + ")";
            MethodTracer.o(79425);
            return result;
        }
    }

    /**
     * Receives open timings and device errors; left package-private so the error listeners can
     * reach it.
     */
    final AudioDeviceRouteRDSHelper routeRdsHelper;

    private boolean inited = false;  // 是否已经初始化
    private BaseRoleType roleType = BaseRoleType.broadcaster;   // 角色类型

    private BaseScene scene;  // 场景配置信息
    private BaseAudioRouterType audioRouter = null;  // 音频路由地址
    private BaseAudioModeType audioMode = null;   // 输出的音频类型
    /**
     * Null until doRouteChange first builds one. It is cleared on leave and on a switch to an
     * external SDK, so a join after a leave waits for fresh route, mode and scene.
     */
    private AudioConfig audioConfig;   // 内部生效的音频配置
    private State state = State.kWithoutJoin;  // 记录内部状态

    private ADMAndCloneDevice admAndCloneDevice;

    /**
     * Also carries onSdkTypeChange and every error-listener task; nothing ever clears it, so its
     * tasks are never coalesced.
     */
    Handler baseHandler;   // 处理初始化
    /**
     * Each event kind gets its own handler because removeCallbacksAndMessages only drops tasks
     * posted through that same handler, so discarding stale events of one kind leaves the other
     * kinds queued.
     */
    private Handler routeHandler;   // 处理路由和声音模式变化
    private Handler joinHandler;    // 处理加入、退出时
    /**
     * Tags join tasks so onJoinChannelStart can drop a pending join without removing a queued
     * leave task.
     */
    private final Object joinToken = new Object();    // 标记加入消息
    private Handler roleHandler;    // 处理角色切换时
    private Handler sceneHandler;   // 处理场景配置更新时

    IInteractiveEventHandler eventHandler; // 错误处理回调处理

    private final AudioRouteManager audioRouteManager;

    /**
     * 构造方法
     *
     * @param threadLooper 由外部指定拿一个可用的线程
     */
    public AudioDeviceStateHandler(Looper threadLooper, AudioDeviceRouteRDSHelper rdsHelper, AudioRouteManager routeManager) {
        routeRdsHelper = rdsHelper;
        audioRouteManager = routeManager;
        admAndCloneDevice = new ADMAndCloneDevice();
        // Without a supplied looper, a dedicated handler thread is started and its looper used
        // instead.
        if (threadLooper == null) {
            HandlerThread handlerThread = new HandlerThread("audioDeviceThread");
            handlerThread.start();
            threadLooper = handlerThread.getLooper();
        }
        // All five handlers share this looper, so their tasks run one at a time on the same
        // thread.
        baseHandler = new Handler(threadLooper);
        joinHandler = new Handler(threadLooper);
        roleHandler = new Handler(threadLooper);
        sceneHandler = new Handler(threadLooper);
        routeHandler = new Handler(threadLooper);
    }

    /**
     * Called first in each posted task, so the IllegalStateException is thrown on the looper
     * thread, not back to the caller of the public method.
     */
    private boolean checkInited() {
        MethodTracer.i(79612);
        if (!inited) {
            RuntimeException runtimeException = new IllegalStateException("without inited");
            MethodTracer.o(79612);
            throw runtimeException;
        }
        MethodTracer.o(79612);
        return true;
    }

    /**
     * 路由切换操作
     *
     * @param route 路由地址
     */
    private void doRouteChange(BaseAudioRouterType route) {
        // Every caller ensures scene is non-null before calling this.
        MethodTracer.i(79611);
        AVLog.info("AudioDeviceStateHandler", "doRouteChange route:" + route);
        // Writes into the private copy made by onSceneConfigUpdate, so the caller's own scene
        // object is not changed.
        scene.setAudioRouter(route);
        // The mode from the latest route or mode notification wins over the scene's mode; a
        // mismatch is only logged.
        if (audioMode != scene.getAudioMode()) {
            AVLog.warn("AudioDeviceStateHandler", "scene audio mode:" + scene.getAudioMode() + " not same as notify mode:" + audioMode);
        }
        // The AEC flag comes from scene.isHighQuality() and the ANS flag from scene.isStereo().
        // For example, a high-quality mono scene yields enableAec true and enableAns false.
        AudioConfig config = new AudioConfig(audioMode, scene.isHighQuality(), scene.isStereo());
        if (state == State.kWaitAudioConifg) {
            // The device was waiting only for this config, so it is opened now and the state
            // becomes running.
            doStartAudioDevice(roleType, config.mode, config.enableAec, config.enableAns);
            audioConfig = config;
            state = State.kRunning;
            AVLog.info("AudioDeviceStateHandler", "state change to:" + state);
        } else if (state == State.kRunning) {
            // Unchanged settings return early, so repeated route notifications do not reconfigure
            // the live device.
            if (audioConfig.equals(config)) {
                AVLog.info("AudioDeviceStateHandler", "onCurrentAudioRouteOrModeChange audio config is equal");
                MethodTracer.o(79611);
                return;
            }
            AVLog.info("AudioDeviceStateHandler", "update audio config:" + config);
            // The open device is reconfigured in place without stopping record or playout; the
            // mode is mapped across by its numeric value.
            DrtcAudioModeType audioModeType = DrtcAudioModeType.fromValue(config.mode.getValue());
            admAndCloneDevice.config(audioModeType, config.enableAec, config.enableAns);
            audioConfig = config;
        } else if (state == State.kWithoutJoin) {
            // Before a join, the config is only remembered for onJoinChannelStart to use. Any
            // other state leaves both the device and audioConfig as they are.
            audioConfig = config;
        }
        MethodTracer.o(79611);
    }

    /**
     * Configures and then opens the device, recording only for a broadcaster and playing out for
     * every role, then reports two durations. Example: stamps of 1000 after config, 1040 after
     * startRecord and 1065 after startPlayout give 25 ms for playout and 40 ms for record. For an
     * audience, with startPlayout ending at 1025, the result is 25 and 0.
     */
    private void doStartAudioDevice(BaseRoleType roleType, BaseAudioModeType audioMode, boolean enableAEC, boolean enableANS) {
        MethodTracer.i(79610);
        long strartRecordTime = 0;
        long doInitTime = 0;
        AVLog.info("AudioDeviceStateHandler", "doStartAudioDevice roleType:" + roleType + " audioMode:" + audioMode + " enableAEC:" + enableAEC + " enableANS:" + enableANS);
        DrtcAudioModeType audioModeType = DrtcAudioModeType.fromValue(audioMode.getValue());
        admAndCloneDevice.config(audioModeType, enableAEC, enableANS);
        // Both stamps start at the same instant after configuring, so configuration time is
        // excluded and the record time stays zero unless recording actually starts.
        strartRecordTime = doInitTime = System.currentTimeMillis();
        if (roleType == BaseRoleType.broadcaster) {
            AVLog.info("AudioDeviceStateHandler", "do startRecord");
            admAndCloneDevice.startRecord();
            strartRecordTime = System.currentTimeMillis();
        }
        admAndCloneDevice.startPlayout();
        long startPlayTime = System.currentTimeMillis();
        routeRdsHelper.onAudioDeviceOpenDone(false, startPlayTime - strartRecordTime, strartRecordTime - doInitTime, audioMode, enableAEC, enableANS);
        MethodTracer.o(79610);
    }

    public AudioDeviceModule getFakeAudioDeviceModule() {
        MethodTracer.i(79603);
        // Runs directly on the caller's thread rather than being posted, unlike the state-changing
        // calls.
        AudioDeviceModule audioDeviceModule = admAndCloneDevice.getFakeRtcAudioDeviceModule();
        MethodTracer.o(79603);
        return audioDeviceModule;
    }

/********************以下接口提供给外部调用*****************************/

    private WebRtcAudioRecord.WebRtcAudioRecordErrorCallback recordErrorCallback = new RecordErrorListener(this);
    /**
     * Both listeners are built with this handler while it is being constructed, before init passes
     * them to the device.
     */
    private WebRtcAudioTrack.ErrorCallback trackErrorCallback = new TrackErrorListener(this);

    /**
     * 初始化
     */
    public void init(BaseRoleType initRoleType, IInteractiveEventHandler eventHandler) {
        MethodTracer.i(79601);
        // Posted rather than run inline, so it queues ahead of later calls on the same looper. A
        // second init is skipped and keeps the first role and event handler.
        baseHandler.post(() -> {
            MethodTracer.i(79620);
            AVLog.info("AudioDeviceStateHandler", "init start initRoleType:" + initRoleType);
            if (inited) {
                AVLog.info("AudioDeviceStateHandler", "init skip");
                MethodTracer.o(79620);
                return;
            }
            this.eventHandler = eventHandler;
            admAndCloneDevice.init(recordErrorCallback, trackErrorCallback);
            // The initial role later decides whether opening the device also starts recording.
            roleType = initRoleType;
            inited = true;
            state = State.kWithoutJoin;
            MethodTracer.o(79620);
        });
        MethodTracer.o(79601);
    }

    /**
     * 路由和模式改变回调接口
     *
     * @param route 路由地址
     * @param mode  声音模式
     */
    public void onRouteOrModeChange(BaseAudioRouterType route, BaseAudioModeType mode) {
        // Any route task not yet run is dropped, since only the newest route and mode matter.
        // Notifications that arrive before a join or under an external SDK are discarded, not
        // saved.
        MethodTracer.i(79607);
        // 处理到最新的状态为止
        routeHandler.removeCallbacksAndMessages(null);
        routeHandler.post(() -> {
            MethodTracer.i(79615);
            checkInited();
            AVLog.info("AudioDeviceStateHandler", "onCurrentAudioRouteOrModeChange route:" + route + " state:" + state);
            if (state == State.kWithoutJoin || state == State.kExternSdkType) {    // 没加入频道、外部不需要声音配置
                MethodTracer.o(79615);
                return;
            }
            // Route and mode are recorded even without a scene, so a later onSceneConfigUpdate can
            // apply them.
            audioRouter = route;
            audioMode = mode;
            if (scene == null) {
                AVLog.info("AudioDeviceStateHandler", "onCurrentAudioRouteOrModeChange current without scene config");
                MethodTracer.o(79615);
                return;
            }
            doRouteChange(route);
            MethodTracer.o(79615);
        });
        MethodTracer.o(79607);
    }

    /**
     * 切换到频道中
     *
     * @param sdkType 当前的SDK类型
     */
    public void onJoinChannelStart(int sdkType) {
        // Earlier queued join tasks are removed by token only, so a leave queued before this call
        // still runs.
        MethodTracer.i(79604);
        // 清空未执行的加入消息
        joinHandler.removeCallbacksAndMessages(joinToken);
        // postAtTime with the current uptime queues the task just as post would, but tagged with
        // joinToken.
        joinHandler.postAtTime(() -> {
            MethodTracer.i(79618);
            checkInited();
            AVLog.info("AudioDeviceStateHandler", "onJoinChannelStart exec sdkType:" + sdkType + " state:" + state);
            if (state != State.kWithoutJoin) {   // 没退出，说明不需要处理
                AVLog.info("AudioDeviceStateHandler", "onJoinChannelStart skip");
                MethodTracer.o(79618);
                return;
            }
            // -1 and TYPE_DORIME are the SDK types whose audio this class drives. Any other value
            // parks the state in kExternSdkType until onSdkTypeChange or a leave.
            if (sdkType != -1 && sdkType != RtcEngineLoad.TYPE_DORIME) {
                AVLog.info("AudioDeviceStateHandler", "onJoinChannelStart sdkType:" + sdkType + " not need process");
                state = State.kExternSdkType;
                MethodTracer.o(79618);
                return;
            }
            // 准备音频的配置
            if (audioConfig == null) {
                // The device opens later, when doRouteChange runs in kWaitAudioConifg.
                AVLog.info("AudioDeviceStateHandler", "wait current audio config avaible...");
                state = State.kWaitAudioConifg;
                MethodTracer.o(79618);
                return;
            }
            // A config stored before the join is used as is, and the device opens at once.
            doStartAudioDevice(roleType, audioConfig.mode, audioConfig.enableAec, audioConfig.enableAns);

            state = State.kRunning;
            AVLog.info("AudioDeviceStateHandler", "onJoinChannelStart done");
            MethodTracer.o(79618);
        }, joinToken, SystemClock.uptimeMillis());
        MethodTracer.o(79604);
    }

    /**
     * 从频道中退出
     */
    public void onLeaveChannel() {
        // Clears every queued task on joinHandler, so a join still waiting in the queue when leave
        // is called never runs.
        MethodTracer.i(79605);
        AVLog.info("AudioDeviceStateHandler", "onLeaveChannel");
        // 清空消息队列
        joinHandler.removeCallbacksAndMessages(null);
        joinHandler.post(() -> {
            MethodTracer.i(79617);
            checkInited();
            AVLog.info("AudioDeviceStateHandler", "onLeaveChannel exec state:" + state);
            if (state == State.kWithoutJoin) { // 已经退出了，说明不需要处理
                AVLog.info("AudioDeviceStateHandler", "onLeaveChannel skip");
                MethodTracer.o(79617);
                return;
            }
            // 只有播放中才需要处理逻辑
            if (state == State.kRunning) {
                // Playout is stopped before record. In kWaitAudioConifg or kExternSdkType nothing
                // was opened, so only the fields below are reset.
                admAndCloneDevice.stopPlayout();
                admAndCloneDevice.stopRecord();
            }
            // Forgetting config, route, mode and scene means the next join waits in
            // kWaitAudioConifg until new ones arrive.
            audioConfig = null;
            audioRouter = null;
            audioMode = null;
            scene = null;
            state = State.kWithoutJoin;
            AVLog.info("AudioDeviceStateHandler", "onLeaveChannel done");
            MethodTracer.o(79617);
        });
        MethodTracer.o(79605);
    }

    /**
     * 角色变化
     *
     * @param newType 角色类型
     */
    public void onRoleTypeChange(BaseRoleType newType) {
        // The role is stored even when the device is not running, so the next open records only if
        // the latest role is broadcaster.
        MethodTracer.i(79606);
        AVLog.info("AudioDeviceStateHandler", "onRoleTypeChange newType:" + newType);
        // 只需要抛送最新的队列
        roleHandler.removeCallbacksAndMessages(null);
        roleHandler.post(() -> {
            MethodTracer.i(79616);
            checkInited();
            AVLog.info("AudioDeviceStateHandler", "onRoleTypeChange exec newType:" + newType + " currentType:" + roleType + " state:" + state);
            if (roleType == newType) {
                AVLog.info("AudioDeviceStateHandler", "onRoleTypeChange skip");
                MethodTracer.o(79616);
                return;
            }
            roleType = newType;
            if (state != State.kRunning) {  // 只有播放中，才需要修改
                AVLog.info("AudioDeviceStateHandler", "onRoleTypeChange current state involid");
                MethodTracer.o(79616);
                return;
            }
            // While running, a role switch only starts or stops recording and playout continues.
            // Any role other than audience starts recording.
            if (newType == BaseRoleType.audience) {
                admAndCloneDevice.stopRecord();
            } else {
                admAndCloneDevice.startRecord();
            }
            AVLog.info("AudioDeviceStateHandler", "onRoleTypeChange done");
            MethodTracer.o(79616);
        });
        MethodTracer.o(79606);
    }

    /**
     * 更新场景配置
     *
     * @param newScene 新的场景配置
     */
    public void onSceneConfigUpdate(BaseScene newScene) {
        // A scene set before the join is kept through the join; only onLeaveChannel and a switch
        // to an external SDK clear it.
        MethodTracer.i(79608);
        // 复制一份，防止外部修改配置，导致使用方变化
        BaseScene copyScene = newScene.copy();
        // 此处只需要设置最新的状态
        sceneHandler.removeCallbacksAndMessages(null);
        sceneHandler.post(() -> {
            MethodTracer.i(79614);
            checkInited();
            AVLog.info("AudioDeviceStateHandler", "onSceneConfigUpdate sceneConfig:" + copyScene + " state:" + state);
            // 只要不是外部类型，所有都可以配置
            if (state == State.kExternSdkType) {
                MethodTracer.o(79614);
                return;
            }
            scene = copyScene;
            // audioRouter and audioMode are only set by onRouteOrModeChange. When either is
            // missing, the route manager is asked to refresh and the scene waits in storage.
            if (audioRouter == null || audioMode == null) {
                AVLog.info("AudioDeviceStateHandler", "onSceneConfigUpdate current route or mode is null");
                audioRouteManager.refreshCurrentRoute();
                MethodTracer.o(79614);
                return;
            }
            // With route and mode known, the stored route is applied against the new scene, which
            // can open the device or reconfigure it.
            doRouteChange(audioRouter);
            MethodTracer.o(79614);
        });
        MethodTracer.o(79608);
    }

    /**
     * SDK类型改变接口
     *
     * @param sdkType sdk的类型
     */
    public void onSdkTypeChange(int sdkType) {
        // Posted on baseHandler and never coalesced, so every SDK switch is handled in order.
        // Before a join it is ignored, because the join reads the SDK type itself.
        MethodTracer.i(79609);
        baseHandler.post(() -> {
            MethodTracer.i(79613);
            checkInited();
            AVLog.info("AudioDeviceStateHandler", "onSdkTypeChange sdkType:" + sdkType + " state:" + state);
            if (state == State.kWithoutJoin) {
                MethodTracer.o(79613);
                return;
            }
            // Back to a handled type from kExternSdkType: if route, mode and scene are all known,
            // doRouteChange opens the device at once through the waiting state; otherwise the
            // state waits for them. Waiting or running states are left unchanged.
            if (sdkType == -1 || sdkType == RtcEngineLoad.TYPE_DORIME) {
                if (state == State.kExternSdkType) {
                    if (audioRouter != null && audioMode != null && scene != null) {
                        state = State.kWaitAudioConifg;
                        doRouteChange(audioRouter);
                    } else {
                        state = State.kWaitAudioConifg;
                        AVLog.info("AudioDeviceStateHandler", "onSdkTypeChange sdkType is support, state to:" + state);
                    }
                }
            } else {
                // A switch to an external type closes the device if it is open and forgets all
                // audio settings, as a leave does, but stays joined in kExternSdkType.
                if (state == State.kRunning) {
                    AVLog.info("AudioDeviceStateHandler", "onSdkTypeChange close device...");
                    admAndCloneDevice.stopPlayout();
                    admAndCloneDevice.stopRecord();
                }
                audioConfig = null;
                audioRouter = null;
                audioMode = null;
                scene = null;
                state = State.kExternSdkType;
            }
            MethodTracer.o(79613);
        });
        MethodTracer.o(79609);
    }
}
