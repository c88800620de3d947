/*
 * Chooses the audio output route by driving an IAudioRouteStrategy on a single looper thread.
 * Every public method except stop does its work in a task posted to workHandler, so isStarted,
 * strategy, audioModeMap and the saved AudioManager state are only touched on that thread; stop
 * runs its teardown at the front of that queue and waits for it. startOrUpdate must run before
 * route calls take effect, and on first start it saves the AudioManager state that stop later
 * restores. Strategy events come back through RouteStrategyObserver on callbackHandler, which
 * shares the same looper.
 */
package com.dorvinia.cylavik.utilities.audiomanager;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.audio.AVLog;
import com.dorvinia.cylavik.audio.BaseAudioModeType;
import com.dorvinia.cylavik.audio.BaseAudioRouterType;
import com.dorvinia.cylavik.audio.BaseThirdDeviceStrategy;
import com.dorvinia.cylavik.audio.BaseUtils;
import com.dorvinia.cylavik.utilities.audiomanager.base.AudioDeviceMonitor;
import com.dorvinia.cylavik.utilities.audiomanager.base.ExternDeviceStrategyWrapper;
import com.dorvinia.cylavik.utilities.audiomanager.AudioManagerImpl.StrategyType;
import com.dorvinia.cylavik.utilities.audiomanager.base.Utils;
import com.dorvinia.cylavik.utilities.audiomanager.interfaces.IAudioRouteStrategy;
import com.dorvinia.cylavik.utilities.audiomanager.strategy.BuiltinDeviceStrategy;
import com.dorvinia.cylavik.utilities.audiomanager.strategy.MultiDeviceStrategy;

import java.util.Map;

import org.webrtc.ThreadUtils;

public class AudioRouteManager {
    private AudioManager audioManager;
    private AudioDeviceMonitor deviceMonitor;
    /**
     * Receives start, stop, route-switch, route-change and error notifications alongside the
     * observer.
     */
    final AudioDeviceRouteRDSHelper rdsHelper;
    /**
     * Set at start and replaced on a strategy change. It is null before the first start and after
     * stop, which is why every posted task that calls it first checks isStarted.
     */
    IAudioRouteStrategy strategy;
    private IAudioRouteStrategy.Observer strategyObserver;
    /**
     * Fixed at construction from BaseUtils.isEmulator(). When true, storing state, restoring or
     * switching routes and setting the default route do nothing, and startOrUpdate only reports
     * the others route.
     */
    private final boolean useAudioLevels;
    final Observer observer;
    /**
     * Built on the same looper as workHandler, so strategy callbacks and the timeout task never
     * run at the same time as work tasks.
     */
    final Handler callbackHandler;
    /**
     * Last map accepted by startOrUpdate; compared with equals to detect a change that affects
     * only the mode map.
     */
    private Map audioModeMap;
    private final Context context;
    /**
     * Compared by reference, so passing a different extern strategy instance forces a full
     * strategy swap even when the type is unchanged.
     */
    private BaseThirdDeviceStrategy externStrategy;
    private AudioStateStore stateStore;
    /**
     * Type of the running strategy; UNKNOWN_STRATEGY while stopped.
     */
    private StrategyType strategyType;
    private final Handler workHandler;
    /**
     * Only speaker or handset. It is kept while stopped and handed to each new strategy before
     * that strategy starts.
     */
    private BaseAudioRouterType defaultRoute;
    private boolean isStarted;
    /**
     * Snapshot of the AudioManager mode, speakerphone and mic mute. The stored flag blocks a
     * second snapshot until restore clears it, so an early storeAudioState wins over the store
     * done at start.
     */
    private class AudioStateStore {
        private int audioMode;
        private boolean micMuted;
        private boolean speakerOn;
        private boolean stored;

        private AudioStateStore() {
            // Initial placeholder; because restore is skipped until store has run, this value
            // never reaches setMode.
            this.audioMode = -2;
            this.stored = false;
        }

        public void store() {
            MethodTracer.i(103606);
            AVLog.info("AudioStateStore", "store begin");
            if (this.stored) {
                AVLog.info("AudioStateStore", "store skip");
                MethodTracer.o(103606);
                return;
            }
            this.audioMode = AudioRouteManager.this.audioManager.getMode();
            this.speakerOn = AudioRouteManager.this.audioManager.isSpeakerphoneOn();
            this.micMuted = AudioRouteManager.this.audioManager.isMicrophoneMute();
            this.stored = true;
            AVLog.info("AudioStateStore", "store done mode:" + this.audioMode + " speakerOn:" + this.speakerOn + " mic mute:" + this.micMuted);
            MethodTracer.o(103606);
        }

        public void restore() {
            MethodTracer.i(103607);
            AVLog.info("AudioStateStore", "restore begin");
            if (!this.stored) {
                AVLog.info("AudioStateStore", "restore skip");
                MethodTracer.o(103607);
                return;
            }
            AVLog.info("AudioStateStore", "restore mode:" + this.audioMode + " speakerOn:" + this.speakerOn + " mic mute:" + this.micMuted);
            AudioRouteManager.this.audioManager.setMode(this.audioMode);
            AudioRouteManager.this.audioManager.setSpeakerphoneOn(this.speakerOn);
            AudioRouteManager.this.audioManager.setMicrophoneMute(this.micMuted);
            this.stored = false;
            AVLog.info("AudioStateStore", "restore done");
            MethodTracer.o(103607);
        }
    }

    /**
     * When looper is null, a dedicated HandlerThread is started and both handlers use it;
     * otherwise both handlers run on the given looper.
     */
    public AudioRouteManager(@NonNull Context ctx, Looper looper, @NonNull Observer observer, AudioDeviceRouteRDSHelper audioDeviceRouteRDSHelper) {
        this.stateStore = new AudioStateStore();
        this.strategyType = StrategyType.UNKNOWN_STRATEGY;
        this.defaultRoute = BaseAudioRouterType.speaker;
        this.isStarted = false;
        this.strategyObserver = new RouteStrategyObserver(this);
        // Armed for 3000 ms whenever a strategy starts. If no current-route callback cancels it
        // first, it reports error 261 to rdsHelper and the observer, unless the manager was
        // stopped in the meantime.
        this.routeTimeoutTask = new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(103448);
                AVLog.error(AudioRouteManager.TAG_NAME, "onCurrentRouteCallbackTimeout isStarted:" + AudioRouteManager.this.isStarted);
                if (!AudioRouteManager.this.isStarted) {
                    MethodTracer.o(103448);
                    return;
                }
                AudioRouteManager.this.rdsHelper.onRouteManagerError(261, "currentroute callback timeout");
                AudioRouteManager.this.observer.onError(261, "currentroute callback timeout");
                MethodTracer.o(103448);
            }
        };
        AVLog.info(TAG_NAME, "AudioRouteManager constor");
        this.observer = observer;
        this.context = ctx;
        this.rdsHelper = audioDeviceRouteRDSHelper;
        this.useAudioLevels = BaseUtils.isEmulator();
        if (looper == null) {
            HandlerThread handlerThread = new HandlerThread("audioRouteMgrThr");
            handlerThread.start();
            looper = handlerThread.getLooper();
        }
        this.workHandler = new Handler(looper);
        this.callbackHandler = new Handler(looper);
        // "audio" is the value of Context.AUDIO_SERVICE.
        this.audioManager = (AudioManager) ctx.getSystemService("audio");
        this.deviceMonitor = new AudioDeviceMonitor(ctx, this.audioManager);
    }

    /**
     * Has no isStarted check, so it can be called before startOrUpdate to capture the state as it
     * was before routing began.
     */
    public void storeAudioState() {
        MethodTracer.i(103748);
        if (this.useAudioLevels) {
            MethodTracer.o(103748);
            return;
        }
        this.workHandler.post(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(103762);
                AVLog.info(AudioRouteManager.TAG_NAME, "preStoreAudioState");
                AudioRouteManager.this.stateStore.store();
                MethodTracer.o(103762);
            }
        });
        MethodTracer.o(103748);
    }

    /**
     * Not guarded by useAudioLevels, but on that path isStarted never becomes true, so the posted
     * task always returns early.
     */
    public void refreshCurrentRoute() {
        MethodTracer.i(103754);
        this.workHandler.post(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(103756);
                AVLog.info(AudioRouteManager.TAG_NAME, "refreshCurrentRouteAndMode isStarted:" + AudioRouteManager.this.isStarted);
                if (!AudioRouteManager.this.isStarted) {
                    MethodTracer.o(103756);
                    return;
                }
                AudioRouteManager.this.strategy.refreshCurrentRouteAndMode();
                MethodTracer.o(103756);
            }
        });
        MethodTracer.o(103754);
    }

    public void restoreAudioRoute() {
        MethodTracer.i(103751);
        if (this.useAudioLevels) {
            MethodTracer.o(103751);
            return;
        }
        this.workHandler.post(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(103759);
                AVLog.info(AudioRouteManager.TAG_NAME, "resotreAudioRoute isStarted:" + AudioRouteManager.this.isStarted);
                if (!AudioRouteManager.this.isStarted) {
                    MethodTracer.o(103759);
                    return;
                }
                AudioRouteManager.this.strategy.resotreAudioRoute();
                MethodTracer.o(103759);
            }
        });
        MethodTracer.o(103751);
    }

    /**
     * Route types other than speaker and handset are rejected with a log. An accepted route is
     * remembered even while stopped, and it is pushed to the strategy only when running and
     * different from the current default.
     */
    public void setDefaultRoute(final BaseAudioRouterType newRoute) {
        MethodTracer.i(103752);
        AVLog.info(TAG_NAME, "setDefaultBuiltinRoute begin route:" + newRoute);
        if (this.useAudioLevels) {
            MethodTracer.o(103752);
        } else if (newRoute != BaseAudioRouterType.speaker && newRoute != BaseAudioRouterType.handset) {
            AVLog.error(TAG_NAME, "route:" + newRoute + " involid");
            MethodTracer.o(103752);
        } else {
            this.workHandler.post(new Runnable() {
                @Override
                public void run() {
                    MethodTracer.i(103758);
                    AVLog.info(AudioRouteManager.TAG_NAME, "setDefaultBuiltinRoute exec route:" + newRoute + " isStart:" + AudioRouteManager.this.isStarted + " current Default route:" + AudioRouteManager.this.defaultRoute);
                    if (newRoute == AudioRouteManager.this.defaultRoute) {
                        MethodTracer.o(103758);
                        return;
                    }
                    AudioRouteManager.this.defaultRoute = newRoute;
                    if (AudioRouteManager.this.isStarted) {
                        AudioRouteManager.this.strategy.setDefaultBuiltinRoute(newRoute);
                    }
                    MethodTracer.o(103758);
                }
            });
            MethodTracer.o(103752);
        }
    }

    /**
     * Outcome of comparing a startOrUpdate call with the running state, decided in the order
     * start, strategy change, mode map change, otherwise skip.
     */
    private enum StartOrUpdateType {
        kSkip,
        kDoStart,
        kStrategyUpdate,
        kAudioModeMapUpdate
    }

    /**
     * The map and the third-party strategy are stored by reference and used later on the work
     * thread.
     */
    public void startOrUpdate(final StrategyType lastStrategyType, final Map audioModeMap, final BaseThirdDeviceStrategy thirdDeviceStrategy) {
        MethodTracer.i(103749);
        this.workHandler.post(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(103761);
                AVLog.info(AudioRouteManager.TAG_NAME, new StringBuilder().append("startOrUpdate type:").append(lastStrategyType).append(" audioModeMap:").append(Utils.routeModeMapToString(audioModeMap)).append(" externStrategy is null:").append(thirdDeviceStrategy == null).append(" mIsStarted:").append(AudioRouteManager.this.isStarted).toString());
                if (AudioRouteManager.this.useAudioLevels) {
                    // Only reports the others route, with the mode the map gives for it or
                    // communication by default; the manager stays unstarted.
                    BaseAudioModeType communication = BaseAudioModeType.communication;
                    BaseAudioRouterType others = BaseAudioRouterType.others;
                    if (audioModeMap.containsKey(others)) {
                        communication = (BaseAudioModeType) audioModeMap.get(others);
                    }
                    AudioRouteManager.this.observer.onAudioRouteOrModeUpdate(others, communication);
                    MethodTracer.o(103761);
                    return;
                }
                StartOrUpdateType startOrUpdateType = StartOrUpdateType.kSkip;
                // Example: running BUILTIN_STRATEGY with map M. A call with MULTI_STRATEGY gives
                // kStrategyUpdate, one with BUILTIN_STRATEGY and a map not equal to M gives
                // kAudioModeMapUpdate, and one with BUILTIN_STRATEGY and M again gives kSkip.
                if (!AudioRouteManager.this.isStarted) {
                    startOrUpdateType = StartOrUpdateType.kDoStart;
                } else if (lastStrategyType != AudioRouteManager.this.strategyType || (lastStrategyType == StrategyType.EXTERN_STRATEGY && AudioRouteManager.this.externStrategy != thirdDeviceStrategy)) {
                    startOrUpdateType = StartOrUpdateType.kStrategyUpdate;
                } else if (!AudioRouteManager.this.audioModeMap.equals(audioModeMap)) {
                    startOrUpdateType = StartOrUpdateType.kAudioModeMapUpdate;
                }
                AVLog.info(AudioRouteManager.TAG_NAME, "startOrUpdate updateType:" + startOrUpdateType);
                if (startOrUpdateType == StartOrUpdateType.kSkip) {
                    MethodTracer.o(103761);
                    return;
                }
                if (startOrUpdateType == StartOrUpdateType.kDoStart) {
                    AudioRouteManager.this.rdsHelper.onRouteManagerStart(lastStrategyType);
                }
                if (startOrUpdateType == StartOrUpdateType.kStrategyUpdate) {
                    // Tears down the old strategy, the monitor and the pending timeout before the
                    // replacement is built. Late callbacks from the old strategy are then dropped
                    // by RouteStrategyObserver, because it is no longer the current strategy.
                    AudioRouteManager.this.strategy.stop();
                    AudioRouteManager.this.strategy = null;
                    AudioRouteManager.this.externStrategy = null;
                    AudioRouteManager.this.deviceMonitor.unregister();
                    AudioRouteManager.this.callbackHandler.removeCallbacks(AudioRouteManager.this.routeTimeoutTask);
                }
                if (startOrUpdateType == StartOrUpdateType.kDoStart || startOrUpdateType == StartOrUpdateType.kStrategyUpdate) {
                    if (startOrUpdateType == StartOrUpdateType.kDoStart) {
                        // Only the first start takes a snapshot, so a strategy swap keeps the
                        // state that stop will restore.
                        AudioRouteManager.this.stateStore.store();
                    }
                    // Extern strategies are wrapped directly; createStrategy handles only the
                    // builtin and multi types and throws for any other, including
                    // UNKNOWN_STRATEGY.
                    if (lastStrategyType == StrategyType.EXTERN_STRATEGY) {
                        AudioRouteManager audioRouteManager = AudioRouteManager.this;
                        Context ctx = AudioRouteManager.this.context;
                        AudioManager manager = AudioRouteManager.this.audioManager;
                        Looper looper = AudioRouteManager.this.workHandler.getLooper();
                        BaseThirdDeviceStrategy baseThirdDeviceStrategy = thirdDeviceStrategy;
                        audioRouteManager.strategy = new ExternDeviceStrategyWrapper(ctx, manager, looper, baseThirdDeviceStrategy);
                        AudioRouteManager.this.externStrategy = thirdDeviceStrategy;
                    } else {
                        AudioRouteManager audioRouteManager = AudioRouteManager.this;
                        StrategyType strategyType = lastStrategyType;
                        audioRouteManager.strategy = audioRouteManager.createStrategy(strategyType);
                    }
                    // The observer and default route are handed over before start, so start runs
                    // with both already in place.
                    AudioRouteManager.this.strategy.setObserver(AudioRouteManager.this.strategyObserver);
                    AudioRouteManager.this.strategy.setDefaultBuiltinRoute(AudioRouteManager.this.defaultRoute);
                    AudioRouteManager.this.strategy.start(AudioRouteManager.this.deviceMonitor, audioModeMap);
                    // This timeout is cancelled only by a current-route callback from the strategy
                    // just started.
                    AudioRouteManager.this.callbackHandler.postDelayed(AudioRouteManager.this.routeTimeoutTask, 3000);
                    AudioRouteManager.this.deviceMonitor.register();
                }
                if (startOrUpdateType == StartOrUpdateType.kAudioModeMapUpdate) {
                    AudioRouteManager.this.strategy.updateAudioModeMap(audioModeMap);
                }
                // Records what was accepted so the next call can be compared against it; for a
                // mode-map update, only the map actually changes.
                AudioRouteManager.this.strategyType = lastStrategyType;
                AudioRouteManager.this.externStrategy = thirdDeviceStrategy;
                AudioRouteManager.this.audioModeMap = audioModeMap;
                AudioRouteManager.this.isStarted = true;
                AVLog.info(AudioRouteManager.TAG_NAME, "startOrUpdate done");
                MethodTracer.o(103761);
            }
        });
        MethodTracer.o(103749);
    }

    /**
     * Clears pending callbacks and the timeout at once on the caller's thread, then runs the
     * teardown ahead of queued work and blocks until it has finished. Tasks already queued by
     * earlier calls still run afterwards.
     */
    public void stop() {
        MethodTracer.i(103750);
        AVLog.info(TAG_NAME, "stop begin");
        this.callbackHandler.removeCallbacksAndMessages(null);
        ThreadUtils.invokeAtFrontUninterruptibly(this.workHandler, new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(103760);
                AVLog.info(AudioRouteManager.TAG_NAME, "stop exec isStarted:" + AudioRouteManager.this.isStarted);
                if (!AudioRouteManager.this.isStarted) {
                    MethodTracer.o(103760);
                    return;
                }
                AudioRouteManager.this.deviceMonitor.unregister();
                AudioRouteManager.this.strategy.stop();
                AudioRouteManager.this.strategy = null;
                AudioRouteManager.this.audioModeMap = null;
                AudioRouteManager.this.strategyType = StrategyType.UNKNOWN_STRATEGY;
                AudioRouteManager.this.externStrategy = null;
                AudioRouteManager.this.stateStore.restore();
                // Cleared again to drop any callbacks the strategy posted while stopping.
                AudioRouteManager.this.callbackHandler.removeCallbacksAndMessages(null);
                AudioRouteManager.this.isStarted = false;
                AudioRouteManager.this.rdsHelper.onRouteManagerStop();
                AVLog.info(AudioRouteManager.TAG_NAME, "stop done");
                MethodTracer.o(103760);
            }
        });
        MethodTracer.o(103750);
    }

    /**
     * rdsHelper is told about the switch before the strategy performs it.
     */
    public void switchRoute(final BaseAudioRouterType route) {
        MethodTracer.i(103753);
        if (this.useAudioLevels) {
            MethodTracer.o(103753);
            return;
        }
        this.workHandler.post(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(103757);
                AVLog.info(AudioRouteManager.TAG_NAME, "switchRoute route:" + route + " isStarted:" + AudioRouteManager.this.isStarted);
                if (!AudioRouteManager.this.isStarted) {
                    MethodTracer.o(103757);
                    return;
                }
                AudioRouteManager.this.rdsHelper.onRouteManagerSwitchRoute(route);
                AudioRouteManager.this.strategy.switchRoute(route);
                MethodTracer.o(103757);
            }
        });
        MethodTracer.o(103753);
    }
    /**
     * Package-visible so RouteStrategyObserver can cancel it.
     */
    Runnable routeTimeoutTask;
    static final String TAG_NAME = "AudioRouteManager";

    /**
     * Callbacks arrive on the manager's looper thread. They come from RouteStrategyObserver
     * through callbackHandler, from the timeout task, or from the emulator path of startOrUpdate
     * on workHandler.
     */
    public interface Observer {
        void onAllAudioRouteUpdate(BaseAudioRouterType[] desiredRouteTypeArr);

        void onAudioRouteOrModeUpdate(BaseAudioRouterType desiredRouteType, BaseAudioModeType desiredAudioMode);

        void onAudioRouteOrModeUpdate(boolean isPeripheralDevice, BaseAudioModeType audioMode);

        void onError(int errorCode, String errorMsg);
    }

    /**
     * Builds the strategy for the builtin or multi type on the work looper; only the multi
     * strategy also receives rdsHelper.
     */
    private IAudioRouteStrategy createStrategy(StrategyType type2) {
        MethodTracer.i(103755);
        if (type2 == StrategyType.BUILTIN_STRATEGY) {
            BuiltinDeviceStrategy builtinDeviceStrategy = new BuiltinDeviceStrategy(this.context, this.audioManager, this.workHandler.getLooper());
            MethodTracer.o(103755);
            return builtinDeviceStrategy;
        } else if (type2 == StrategyType.MULTI_STRATEGY) {
            MultiDeviceStrategy multiDeviceStrategy = new MultiDeviceStrategy(this.context, this.audioManager, this.workHandler.getLooper(), this.rdsHelper);
            MethodTracer.o(103755);
            return multiDeviceStrategy;
        } else {
            IllegalArgumentException illegalArgumentException = new IllegalArgumentException("unknow strategy type:" + type2);
            MethodTracer.o(103755);
            throw illegalArgumentException;
        }
    }
}
