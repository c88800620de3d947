/*
 * Picks and applies the audio output route (speaker, handset, wired earphone or bluetooth) for a
 * communication session and reports routes and errors to an IAudioRouteStrategy.Observer. Public
 * methods must run on the work looper's thread. The three helper classes post device, audio-track
 * and SCO callbacks onto handlers on that same looper, so one thread touches all fields. start()
 * resets state, sets MODE_IN_COMMUNICATION, creates the SCO controller and a monitoring audio
 * track, then either waits for device callbacks or switches at once; stop() tears these down.
 * autoSwitchRoute and doUserSwitchRoute move the state from kRunning to kSwitching or
 * kBluetoothSwitching. A matching route report, the SCO result or switchTimeoutTask returns it to
 * kRunning.
 */
package com.dorvinia.cylavik.utilities.audiomanager.strategy;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.collection.ArraySet;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.audio.AVLog;
import com.dorvinia.cylavik.audio.BaseAudioModeType;
import com.dorvinia.cylavik.audio.BaseAudioRouterType;
import com.dorvinia.cylavik.utilities.audiomanager.AudioDeviceRouteRDSHelper;
import com.dorvinia.cylavik.utilities.audiomanager.DeviceSwitchAudioTrack;
import com.dorvinia.cylavik.utilities.audiomanager.base.AudioDeviceMonitor;
import com.dorvinia.cylavik.utilities.audiomanager.base.BluetoothScoController;
import com.dorvinia.cylavik.utilities.audiomanager.base.RouteFiltrateNotifiter;
import com.dorvinia.cylavik.utilities.audiomanager.base.Utils;
import com.dorvinia.cylavik.utilities.audiomanager.interfaces.IAudioRouteStrategy;
import com.dorvinia.cylavik.utilities.audiomanager.interfaces.events.IAudioTrackEvents;

import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class MultiDeviceStrategy implements IAudioRouteStrategy {
    private final       String         TAG            = "MultiDeviceStrategy";
    final               AudioManager   audioManager;
    private final       Context        context;
    /**
     * Serves as the timeout for non-bluetooth switches and is also passed to
     * BluetoothScoController.
     */
    private final       int            switchTimeoutMs                       = 10000;
    private final       Looper         looper;
    /**
     * routeHandler runs device and audio-track callbacks and both timeout tasks; scoHandler runs
     * SCO results. Both are on workLooper and share one thread, but switches clear only
     * scoHandler's queue while stop() clears both.
     */
    final               Handler        routeHandler;
    Handler                            scoHandler;
    final AudioDeviceRouteRDSHelper    rdsHelper;
    /**
     * Copied from deviceMonitor.supportsDeviceCallback() at start; when false, device add and
     * remove callbacks are ignored.
     */
    boolean                            useDeviceModifyCallback               = true;
    private AudioDeviceMonitor         deviceMonitor;
    final RouteFiltrateNotifiter       routeNotifier;
    State                              state                                 = State.kNoStart;
    RouteAvailability                  deviceAvailability                    = new RouteAvailability();
    /**
     * Default built-in route: speaker when true, handset when false. It is forced back to true on
     * devices without telephony.
     */
    boolean                            defaultBuiltinSpeaker                 = true;
    /**
     * Non-bluetooth route the user asked for during a bluetooth switch; ScoConnectObserver applies
     * it once the SCO result arrives.
     */
    BaseAudioRouterType                pendingSwitchRoute                    = null;
    /**
     * An automatic switch deferred during kBluetoothSwitching, with its source in
     * pendingAutoSwitchFrom. ScoConnectObserver replays or clears it.
     */
    boolean                            hasPendingAutoSwitch                  = false;
    AutoSwitchFromType                 pendingAutoSwitchFrom                 = null;
    /**
     * Route of the switch in progress; null when no switch is pending.
     */
    BaseAudioRouterType                targetRoute                           = null;
    /**
     * Last route reported by the audio track, or bluetooth after SCO success. It is null from
     * start until the first report.
     */
    BaseAudioRouterType                currentRoute                          = null;
    /**
     * Route of the latest user switch, replayed by resotreAudioRoute while userSwitched is still
     * true.
     */
    private BaseAudioRouterType        lastUserRoute                         = null;
    /**
     * False when bluetooth was recorded from a provisional report; ScoConnectObserver then
     * overwrites currentRoute on success.
     */
    boolean                            currentRouteIsReal                    = true;
    /**
     * Set by doUserSwitchRoute. Cleared by any automatic switch, a failed switch, or a route
     * change while running.
     */
    boolean                            userSwitched                          = false;
    private DeviceSwitchAudioTrack     switchAudioTrack;
    BluetoothScoController             scoController;
    /**
     * Last route set sent to the observer; updateAvailableRoutes compares against it so an
     * unchanged set is not re-sent.
     */
    private Set                        availableRoutes                       = new ArraySet<BaseAudioRouterType>();
    /**
     * False until the first switch after start. While it is false, device callbacks force an
     * automatic switch.
     */
    boolean                            routeApplied                          = false;

    /**
     * Created once per strategy and reused across start/stop cycles.
     */
    private AudioDeviceMonitor.Receiver                                 deviceReceiver = new MonitorReceiver(this);
    private IAudioTrackEvents                                           audioTrackEvents = new AudioTrackEventHandler(this);
    private BluetoothScoController.Observer                             scoObserver = new ScoConnectObserver(this);
    IAudioRouteStrategy.Observer                                        observer;
    /**
     * Posted for non-bluetooth switches. It settles a switch that no matching route report
     * confirmed within switchTimeoutMs.
     */
    Runnable                           switchTimeoutTask = new Runnable() {
        @Override
        public void run() {
            MethodTracer.i(107586);
            AVLog.info(TAG, "onSwitchTimeout state:" + state);
            if (state != State.kSwitching) {
                MethodTracer.o(107586);
                return;
            }
            // Covers switches that get no new route report, for example a user switch back to the
            // already-current route while another switch was pending. Equality then counts as
            // success.
            if (currentRoute == targetRoute) {
                AVLog.info(TAG, "switch success for route:" + targetRoute);
                // 实际路由与目标一致
                rdsHelper.onRouteManagerSwitchRouteResult(true, targetRoute, currentRoute);
            } else {
                // 实际路由与目标不一致，告知上层更新
                AVLog.info(TAG, "switch failed for route:" + targetRoute + " real route:" + currentRoute);
                userSwitched = false;
                rdsHelper.onRouteManagerSwitchRouteResult(false, targetRoute, currentRoute);
                observer.onError(MultiDeviceStrategy.this, 258, "switch route failed");
                // Example: target is wiredEarphone, the system stayed on handset, and the earphone
                // is still flagged present. wiredOverridden makes handset available and stops
                // chooseRoute from picking the earphone until a wired device is plugged or
                // unplugged.
                if (targetRoute == BaseAudioRouterType.wiredEarphone && currentRoute == BaseAudioRouterType.handset && deviceAvailability.hasWiredEarphone()) {
                    // 当前有线耳机存在，但无法切到有线耳机，这里强制认为有线耳机不存在了
                    deviceAvailability.wiredOverridden = true;
                    updateAvailableRoutes();
                }
            }
            routeNotifier.onSwitchDone();
            targetRoute = null;
            state = State.kRunning;
            MethodTracer.o(107586);
        }
    };
    /**
     * Fallback that start() posts 2000 ms after start when device callbacks are supported, in case
     * no device-added callback arrives to trigger the first switch.
     */
    Runnable                           routesUpdateTimeoutTask               = new Runnable() {
        @Override
        public void run() {
            MethodTracer.i(107834);
            AVLog.info(TAG, "onRoutesUpdateTimeout state:" + state);
            if (state == State.kNoStart) {
                MethodTracer.o(107834);
                return;
            }
            // 超时后，直接自动设置路由
            autoSwitchRoute(AutoSwitchFromType.kFirst);
            MethodTracer.o(107834);
        }
    };

    /**
     * Only builds the handlers and the notifier. Nothing is registered and the AudioManager is
     * untouched until start().
     */
    public MultiDeviceStrategy(Context context, AudioManager audioManager, @NonNull Looper workLooper, AudioDeviceRouteRDSHelper rdsHelper) {
        AVLog.info(TAG, "MultiDeviceStrategy constor");
        this.context = context;
        this.audioManager = audioManager;
        this.looper = workLooper;
        this.rdsHelper = rdsHelper;
        this.routeHandler = new Handler(workLooper);
        this.scoHandler = new Handler(workLooper);
        this.routeNotifier = new RouteFiltrateNotifiter(6000, 10000, workLooper, this);
    }

    enum AutoSwitchFromType {
        kFirst,                 //为第一次切换
        kSettingDefaultRoute,   //设置默认路由，包含setDefaultBuiltinRoute接口调用和其他情况切回默认路由
        kDeviceRemove,          //设备移除等
        kDeviceAdd,             //设备添加等
        kBluetoothDisconnect,   //蓝牙断开
        kRestoreAudioRoute,     //恢复路由到上次前后台前路由
    }

    enum State {
        kNoStart,               //未调用start的状态
        kSwitching,             //切换路由中
        kBluetoothSwitching,    //切换到bluetooth的中间过程
        kRunning,               //事件未调用stop前的状态
    }

    /**
     * Device presence learned from callbacks and broadcasts, reset on every start. The name
     * "bluetooth" is the placeholder meaning no real device name is known.
     */
    class RouteAvailability {
        public boolean bluetoothConnected      = false;    //蓝牙是否连接
        public String  bluetoothName           = "bluetooth";
        public boolean lineHeadset             = false;    //line口耳机是否存在
        public boolean wiredHeadset            = false;    //wired口耳机是否存在
        public boolean wiredOverridden         = false;    //有线耳机是否被强制移除移除，这种情况下再次插入有线耳机才有效

        private RouteAvailability() {}

        public void resetBluetoothName() {
            bluetoothName = "bluetooth";
        }

        public boolean isBluetoothConnected() {
            return bluetoothConnected;
        }

        /**
         * True only for a real device name, meaning not null, not empty and not the placeholder.
         */
        public boolean hasValidBluetoothName() {
            MethodTracer.i(107867);
            if (bluetoothName != null && !bluetoothName.isEmpty() && !bluetoothName.equals("bluetooth")) {
                MethodTracer.o(107867);
                return true;
            } else {
                MethodTracer.o(107867);
                return false;
            }
        }

        public boolean hasWiredEarphone() {
            return lineHeadset || wiredHeadset;
        }

        public void reset() {
            MethodTracer.i(107866);
            bluetoothConnected = false;
            lineHeadset = false;
            wiredHeadset = false;
            wiredOverridden = false;
            resetBluetoothName();
            MethodTracer.o(107866);
        }
    }

    @Override
    public void updateAudioModeMap(Map types) {
        // do nothing
    }

    /**
     * Passing the same observer is a no-op even while running; a different observer may be set
     * only when stopped.
     */
    @Override
    public void setObserver(IAudioRouteStrategy.Observer observer) {
        MethodTracer.i(108074);
        checkCallingThread();
        if (this.observer == observer) {
            MethodTracer.o(108074);
            return;
        }
        if (this.state != State.kNoStart) {
            IllegalStateException throwable = new IllegalStateException("cannot setObserver on running state");
            MethodTracer.o(108074);
            throw throwable;
        }
        this.observer = observer;
        routeNotifier.setObserver(this.observer);
        MethodTracer.o(108074);
    }

    @Override
    public void start(AudioDeviceMonitor deviceMonitor, Map types) {
        MethodTracer.i(108075);
        AVLog.info(TAG, "start begin, state:" + state);
        checkCallingThread();
        if (state != State.kNoStart) {
            AVLog.warn(TAG, "already started");
            MethodTracer.o(108075);
            return;
        }
        // Read before anything else, so both the reset and the final choice below use the
        // monitor's capability.
        useDeviceModifyCallback = deviceMonitor.supportsDeviceCallback();
        //restart后状态重置
        deviceAvailability.reset();
        targetRoute = null;
        currentRoute = null;
        routeApplied = false;
        userSwitched = false;
        hasPendingAutoSwitch = false;
        pendingAutoSwitchFrom = null;
        pendingSwitchRoute = null;
        routeNotifier.reset();
        availableRoutes.clear();

        this.deviceMonitor = deviceMonitor;
        // Device callbacks are posted to routeHandler, so they run after start() returns, by which
        // time state is kRunning.
        deviceMonitor.registerReceiver(deviceReceiver);
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        scoController = new BluetoothScoController(looper, audioManager, this.deviceMonitor, scoObserver, switchTimeoutMs);
        switchAudioTrack = new DeviceSwitchAudioTrack("MonitorAudioTrack");
        switchAudioTrack.setEventHandler(audioTrackEvents);
        switchAudioTrack.start(BaseAudioModeType.communication);

        // Set before updateAvailableRoutes and autoSwitchRoute so the switch logic and later
        // callbacks see a started strategy.
        state = State.kRunning;
        AVLog.info(TAG, "start state change to:" + state);
        updateAvailableRoutes();
        // With device callbacks, the strategy waits for the first added-devices callback, which
        // cancels this fallback. Without them it chooses at once from the just-reset availability,
        // which yields handset or speaker.
        if (useDeviceModifyCallback) {
            routeHandler.postDelayed(routesUpdateTimeoutTask, 2000);
        } else {
            autoSwitchRoute(AutoSwitchFromType.kFirst);
        }
        MethodTracer.o(108075);
    }

    @Override
    public void stop() {
        MethodTracer.i(108076);
        AVLog.info(TAG, "stop state:" + state);
        checkCallingThread();
        if (state == State.kNoStart) {
            AVLog.info(TAG, "skip");
            MethodTracer.o(108076);
            return;
        }
        // Order: stop the audio track and detach its handler, stop listening, stop SCO, then drop
        // every queued task on both handlers so no pending timeout fires after state returns to
        // kNoStart.
        switchAudioTrack.stop();
        switchAudioTrack.setEventHandler(null);
        switchAudioTrack = null;
        deviceMonitor.unregisterReceiver(deviceReceiver);
        scoController.stopConnect();
        scoController = null;
        scoHandler.removeCallbacksAndMessages(null);
        routeHandler.removeCallbacksAndMessages(null);
        routeNotifier.reset();
        state = State.kNoStart;
        AVLog.info(TAG, "stop done");
        MethodTracer.o(108076);
    }

    /**
     * Rejects calls before start, and unsupported route types, with an error and a re-send of the
     * current route. During a bluetooth switch a repeated bluetooth request is absorbed and any
     * other route goes to pendingSwitchRoute, the latest winning. Otherwise the switch is applied
     * at once.
     */
    @Override
    public void switchRoute(BaseAudioRouterType route) {
        MethodTracer.i(108078);
        AVLog.info(TAG, "switchRoute route:" + route + " state:" + state);
        checkCallingThread();
        if (state == State.kNoStart) {
            AVLog.warn(TAG, "switchRoute current without started");
            observer.onError(this, 258, "switchroute failed, without start");
            notifyCurrentRoute();
            MethodTracer.o(108078);
            return;
        }

        if (route == BaseAudioRouterType.unknown || route == BaseAudioRouterType.others) {
            AVLog.error(TAG, "switchRoute route:" + route + " involid");
            observer.onError(this, 258, "switchroute failed, route not support");
            notifyCurrentRoute();
            MethodTracer.o(108078);
            return;
        }
        if (state == State.kBluetoothSwitching) {
            if (route == BaseAudioRouterType.bluetooth) {
                // 正在切换到bluetooth，等待切换完成
                AVLog.info(TAG, "switchRoute current switching bluetooth...");
            } else {
                AVLog.info(TAG, "switchRoute current switching, wait switch done");
                pendingSwitchRoute = route;
            }

        } else {
            doUserSwitchRoute(route);
        }
        AVLog.info(TAG, "switchRoute state change to:" + state);
        MethodTracer.o(108078);
    }

    /**
     * Stores the default even before start so the next automatic choice uses it; without telephony
     * a handset default becomes speaker. When running, it triggers an automatic switch, which
     * needAutoSwitch skips if an external device is in use.
     */
    @Override
    public void setDefaultBuiltinRoute(BaseAudioRouterType route) {
        MethodTracer.i(108077);
        AVLog.info(TAG, "setDefaultBuiltinRoute state:" + state + " route:" + route);
        checkCallingThread();
        if (route != BaseAudioRouterType.speaker && route != BaseAudioRouterType.handset) {
            AVLog.warn(TAG, "setDefaultBuiltinRoute route:" + route + " not support");
            MethodTracer.o(108077);
            return;
        }
        defaultBuiltinSpeaker = route == BaseAudioRouterType.speaker;
        if (!hasTelephony() && !defaultBuiltinSpeaker) {
            AVLog.error(TAG, "setDefaultBuiltinRoute without handset force to speaker");
            defaultBuiltinSpeaker = true;
        }

        if (state == State.kNoStart) {
            AVLog.info(TAG, "setDefaultBuiltinRoute skip");
            MethodTracer.o(108077);
            return;
        }

        if (state != State.kBluetoothSwitching) {
            autoSwitchRoute(AutoSwitchFromType.kSettingDefaultRoute);
        } else {
            hasPendingAutoSwitch = true;
            pendingAutoSwitchFrom = AutoSwitchFromType.kSettingDefaultRoute;
        }
        MethodTracer.o(108077);
    }

    /**
     * Re-sends through routeNotifier only while kRunning; ignored before start and during any
     * switch.
     */
    @Override
    public void refreshCurrentRouteAndMode() {
        MethodTracer.i(108079);
        checkCallingThread();
        if (state != State.kRunning) {
            MethodTracer.o(108079);
            return;
        }

        routeNotifier.refreshCurrentRouteAndMode();
        MethodTracer.o(108079);
    }

    /**
     * Skipped during a bluetooth switch. It replays the user's last explicit choice if nothing has
     * cleared userSwitched, and otherwise lets chooseRoute pick again.
     */
    @Override
    public void resotreAudioRoute() {
        MethodTracer.i(108080);
        AVLog.info(TAG, "resotreAudioRoute state:" + state);
        checkCallingThread();
        if (state == State.kNoStart) {
            AVLog.info(TAG, "resotreAudioRoute skip");
            MethodTracer.o(108080);
            return;
        }
        if (state == State.kBluetoothSwitching) {
            MethodTracer.o(108080);
            return;
        }
        if (userSwitched) {
            AVLog.info(TAG, "resotreAudioRoute resotre to last user switch route:" + lastUserRoute);
            doUserSwitchRoute(lastUserRoute);
        } else {
            autoSwitchRoute(AutoSwitchFromType.kRestoreAudioRoute);
        }
        MethodTracer.o(108080);
    }

    /**
     * Every public entry point calls this, because the fields are unsynchronised and rely on
     * single-thread access.
     */
    private void checkCallingThread() {
        MethodTracer.i(108090);
        if (looper.getThread() != Thread.currentThread()) {
            IllegalStateException throwable = new IllegalStateException("call thread involid");
            MethodTracer.o(108090);
            throw throwable;
        }
        MethodTracer.o(108090);
    }

    // 自动选择合适路由
    private BaseAudioRouterType chooseRoute(AutoSwitchFromType pendingAutoSwitchFrom) {
        MethodTracer.i(108083);
        // Priority order: bluetooth (unless the trigger is a bluetooth disconnect), then a wired
        // earphone that is not overridden, then handset if it is the default and telephony exists,
        // else speaker. Example: bluetooth connected, wired headset present and trigger
        // kDeviceRemove gives bluetooth.
        boolean enableBluetooth = false;
        if (pendingAutoSwitchFrom != AutoSwitchFromType.kBluetoothDisconnect &&
                deviceAvailability.isBluetoothConnected()) {
            enableBluetooth = true;
        }
        // A missing permission is reported, but bluetooth is still returned.
        if (enableBluetooth && !Utils.hasBluetoothPermission(context)) {
            observer.onError(this, 257, "without bluetooth permission");
        }
        if (enableBluetooth) {
            MethodTracer.o(108083);
            return BaseAudioRouterType.bluetooth;
        } else if (deviceAvailability.hasWiredEarphone() && !deviceAvailability.wiredOverridden) {
            MethodTracer.o(108083);
            return BaseAudioRouterType.wiredEarphone;
        } else if (!defaultBuiltinSpeaker && hasTelephony()) {
            MethodTracer.o(108083);
            return BaseAudioRouterType.handset;
        } else {
            MethodTracer.o(108083);
            return BaseAudioRouterType.speaker;
        }
    }

    /**
     * Chooses a route and applies it when needAutoSwitch agrees: it enters communication mode if
     * needed, starts or stops SCO, and sets the speakerphone. A skipped switch still refreshes the
     * route list and re-sends the current route, so a caller that deferred on this call gets an
     * answer.
     */
    final void autoSwitchRoute(AutoSwitchFromType autoSwitchFromType) {
        MethodTracer.i(108081);
        AVLog.info(TAG, "autoSwitchRoute state:" + state + " fromType:" + autoSwitchFromType);
        BaseAudioRouterType dstRoute = chooseRoute(autoSwitchFromType);
        AVLog.info(TAG, "autoSwitchRoute dstRoute:" + dstRoute);
        boolean needSwitch = needAutoSwitch(autoSwitchFromType, dstRoute);
        if (!needSwitch) {
            AVLog.info(TAG, "autoSwitchRoute skip");
            updateAvailableRoutes();
            notifyCurrentRoute();
            MethodTracer.o(108081);
            return;
        }
        boolean ifModeChanged = setCommunicationModeIfNeed();
        if (dstRoute == BaseAudioRouterType.bluetooth) {
            AVLog.info(TAG, "autoSwitchRoute switch to bluetooth");
            scoController.startConnect();
            targetRoute = BaseAudioRouterType.bluetooth;
        } else if (dstRoute == BaseAudioRouterType.wiredEarphone) {
            AVLog.info(TAG, "autoSwitchRoute switch to wiredEarphone");
            scoController.stopConnect();
            scoHandler.removeCallbacksAndMessages(null);
            // After a mode change the speakerphone state is written outright; otherwise it is
            // written only when it differs.
            if (!ifModeChanged) {
                setSpeakerphoneIfNeed(false);
            } else {
                audioManager.setSpeakerphoneOn(false);
            }
            targetRoute = BaseAudioRouterType.wiredEarphone;
        } else {
            scoController.stopConnect();
            scoHandler.removeCallbacksAndMessages(null);
            if (dstRoute == BaseAudioRouterType.speaker) {
                AVLog.info(TAG, "autoSwitchRoute switch to speaker");
                if (!ifModeChanged) {
                    setSpeakerphoneIfNeed(true);
                } else {
                    audioManager.setSpeakerphoneOn(true);
                }
                targetRoute = BaseAudioRouterType.speaker;
            } else {
                AVLog.info(TAG, "autoSwitchRoute switch to handset");
                if (!ifModeChanged) {
                    setSpeakerphoneIfNeed(false);
                } else {
                    audioManager.setSpeakerphoneOn(false);
                }
                targetRoute = BaseAudioRouterType.handset;
            }
        }
        // Any earlier timeout is cancelled. Bluetooth gets no timeout here because the SCO
        // controller reports the outcome through ScoConnectObserver.
        routeHandler.removeCallbacks(switchTimeoutTask);
        if (dstRoute != BaseAudioRouterType.bluetooth) {
            routeHandler.postDelayed(switchTimeoutTask, switchTimeoutMs);
        }
        routeApplied = true;
        switchAudioTrack.updateRoute(targetRoute);
        // An automatic switch drops the user's choice, so resotreAudioRoute chooses automatically
        // afterwards.
        userSwitched = false;
        routeNotifier.onSwitchStart(dstRoute, false);
        // State changes last. The bluetooth path relies on kBluetoothSwitching so that later
        // requests are deferred.
        state = dstRoute == BaseAudioRouterType.bluetooth ? State.kBluetoothSwitching : State.kSwitching;
        AVLog.info(TAG, "autoSwitchRoute done");
        MethodTracer.o(108081);
    }

    /**
     * Applies an explicit route after checking that the device exists. On failure it notifies the
     * observer with code 258 and re-sends the current route without changing state. Unlike
     * autoSwitchRoute it has no already-current check and it cancels routesUpdateTimeoutTask, so
     * an early user choice pre-empts the start-up fallback.
     */
    final void doUserSwitchRoute(BaseAudioRouterType route) {
        MethodTracer.i(108082);
        AVLog.info(TAG, "doUserSwitchRoute current route:" + currentRoute + " route:" + route);
        if (route == BaseAudioRouterType.bluetooth) {
            // A missing permission is reported but does not stop the attempt.
            if (!Utils.hasBluetoothPermission(context)) {
                AVLog.info(TAG, "switchRoute without bluetooth permission");
                observer.onError(this, 257, "without bluetooth permission");
            }
            if (!deviceAvailability.isBluetoothConnected()) {
                AVLog.error(TAG, "switchRoute route:" + route + " not exist");
                observer.onError(this, 258, "switchroute failed, route not exist");
                notifyCurrentRoute();
                MethodTracer.o(108082);
                return;
            }
            scoController.startConnect();
        } else if (route == BaseAudioRouterType.wiredEarphone) {
            if (!deviceAvailability.hasWiredEarphone()) {
                AVLog.error(TAG, "switchRoute route:" + route + " not exist");
                observer.onError(this, 258, "switchroute failed, route not exist");
                notifyCurrentRoute();
                MethodTracer.o(108082);
                return;
            }
            scoController.stopConnect();
            scoHandler.removeCallbacksAndMessages(null);
            if (setCommunicationModeIfNeed()) {
                audioManager.setSpeakerphoneOn(false);
            } else {
                setSpeakerphoneIfNeed(false);
            }
        } else if (route == BaseAudioRouterType.handset) {
            if (!hasTelephony()) {
                AVLog.error(TAG, "switchRoute route:" + route + " not exist");
                observer.onError(this, 258, "switchroute failed, route not exist");
                notifyCurrentRoute();
                MethodTracer.o(108082);
                return;
            }
            // Handset is refused while a wired earphone is present, unless a failed earphone
            // switch has overridden it.
            if (deviceAvailability.hasWiredEarphone() && !deviceAvailability.wiredOverridden) {
                AVLog.error(TAG, "switchRoute can not switch to handset when have WireEarphone");
                observer.onError(this, 258, "switchroute failed, cannot switch");
                notifyCurrentRoute();
                MethodTracer.o(108082);
                return;
            }
            scoController.stopConnect();
            scoHandler.removeCallbacksAndMessages(null);
            if (setCommunicationModeIfNeed()) {
                audioManager.setSpeakerphoneOn(false);
            } else {
                setSpeakerphoneIfNeed(false);
            }
        } else {
            scoController.stopConnect();
            scoHandler.removeCallbacksAndMessages(null);
            if (setCommunicationModeIfNeed()) {
                audioManager.setSpeakerphoneOn(true);
            } else {
                setSpeakerphoneIfNeed(true);
            }
        }
        targetRoute = route;
        userSwitched = true;
        lastUserRoute = route;
        routeHandler.removeCallbacks(routesUpdateTimeoutTask);
        routeHandler.removeCallbacks(switchTimeoutTask);
        routeApplied = true;
        switchAudioTrack.updateRoute(targetRoute);
        routeNotifier.onSwitchStart(route, true);
        // Bluetooth waits for the SCO result with no timeout. Other routes post the timeout and
        // enter kSwitching only if a switch was already pending or the route differs. Running on
        // the requested route keeps kRunning with no timeout.
        if (route == BaseAudioRouterType.bluetooth) {
            state = State.kBluetoothSwitching;
        } else if (state == State.kSwitching || currentRoute != route) {
            routeHandler.postDelayed(switchTimeoutTask, switchTimeoutMs);
            state = State.kSwitching;
        }
        AVLog.info(TAG, "doUserSwitchRoute done state:" + state);
        MethodTracer.o(108082);
    }

    /**
     * Decides whether an automatic choice should be applied; outside communication mode, or with
     * no known route, it always switches. Otherwise it keeps a user-picked built-in route when a
     * device is removed, ignores default-route changes while an external device is in use, and
     * skips a route that already matches. Example: running, user chose speaker, headset unplugged
     * gives false.
     */
    private boolean needAutoSwitch(AutoSwitchFromType fromType, BaseAudioRouterType dstRoute) {
        MethodTracer.i(108084);
        int currentMode = audioManager.getMode();
        AVLog.info(TAG, "checkCurrentNeedToAutoSwitch currentMode:" + currentMode + " mCurrentRoute:" +
                currentRoute + " fromType:" + fromType + " dstRoute:" + dstRoute);
        if (currentMode != AudioManager.MODE_IN_COMMUNICATION || currentRoute == null) {
            // 非通话模式或当前路由未知时，直接切换
            MethodTracer.o(108084);
            return true;
        }
        boolean isBuiltinRoute = currentRoute == BaseAudioRouterType.speaker || currentRoute == BaseAudioRouterType.handset;
        if (state == State.kRunning && userSwitched &&
                fromType == AutoSwitchFromType.kDeviceRemove && isBuiltinRoute) {
            AVLog.info(TAG, "checkCurrentNeedToAutoSwitch current route:" + currentRoute +
                    " is builtin route, not switch route from extern device remove");
            MethodTracer.o(108084);
            return false;
        }
        if (fromType == AutoSwitchFromType.kSettingDefaultRoute && !isBuiltinRoute) {
            AVLog.info(TAG, "from default route setting, current is extern device, not process");
            MethodTracer.o(108084);
            return false;
        }
        if (currentRoute == dstRoute) {
            AVLog.info(TAG, "current Route:" + currentRoute + " equal dstRoute");
            MethodTracer.o(108084);
            return false;
        }
        MethodTracer.o(108084);
        return true;
    }

    /**
     * Returns true only when it changed the mode, which tells callers to set the speakerphone
     * unconditionally.
     */
    private boolean setCommunicationModeIfNeed() {
        MethodTracer.i(108085);
        if (audioManager.getMode() != AudioManager.MODE_IN_COMMUNICATION) {
            AVLog.info(TAG, "setCommunicationModeIfNeed to setMode");
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            MethodTracer.o(108085);
            return true;
        }
        MethodTracer.o(108085);
        return false;
    }

    private void setSpeakerphoneIfNeed(boolean on) {
        MethodTracer.i(108086);
        if(audioManager.isSpeakerphoneOn() != on){
            AVLog.info(TAG, "setSpeakerphoneIfNeed to setSpeakerphoneOn:" + on);
            audioManager.setSpeakerphoneOn(on);
        }
        MethodTracer.o(108086);
    }

    /**
     * Does nothing until a route has been reported after start.
     */
    final void notifyCurrentRoute() {
        MethodTracer.i(108087);
        if (currentRoute == null) {
            MethodTracer.o(108087);
            return;
        }
        routeNotifier.onRouteOrModeUpdate(currentRoute,
                audioManager.getMode() == AudioManager.MODE_IN_COMMUNICATION ?
                        BaseAudioModeType.communication : BaseAudioModeType.normal);
        MethodTracer.o(108087);
    }

    /**
     * Rebuilds the set from deviceAvailability: speaker always, handset only with telephony and no
     * usable wired earphone, bluetooth with the current name, and the wired earphone whenever
     * flagged present, even if overridden. The observer is told only when the set differs from the
     * last one sent.
     */
    final void updateAvailableRoutes() {
        MethodTracer.i(108088);
        Set curRoutes = new ArraySet<BaseAudioRouterType>();
        curRoutes.add(BaseAudioRouterType.speaker);
        if (hasTelephony() &&
                (!deviceAvailability.hasWiredEarphone() || deviceAvailability.wiredOverridden)) {
            // 不存在有线耳机或者有线耳机被忽略，手机才可用
            curRoutes.add(BaseAudioRouterType.handset);
        }
        if (deviceAvailability.isBluetoothConnected()) {
            // 蓝牙可用
            BaseAudioRouterType bluetooth = BaseAudioRouterType.bluetooth;
            bluetooth.setName(deviceAvailability.bluetoothName);
            curRoutes.add(bluetooth);
        }
        if (deviceAvailability.hasWiredEarphone()) {
            // 有线耳机可用
            curRoutes.add(BaseAudioRouterType.wiredEarphone);
        }
        if (!curRoutes.equals(availableRoutes)) {
            BaseAudioRouterType[] allRoutes = new BaseAudioRouterType[curRoutes.size()];
            curRoutes.toArray(allRoutes);
            observer.onAllAudioRouteUpdate(this, allRoutes);
            availableRoutes = curRoutes;
        }
        MethodTracer.o(108088);
    }

    /**
     * Asks the PackageManager on every call; nothing is cached.
     */
    private boolean hasTelephony() {
        MethodTracer.i(108089);
        boolean hasTelephony = context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
        MethodTracer.o(108089);
        return hasTelephony;
    }

    // 从蓝牙广播中获取已连接或连接中的蓝牙设备名称，去除手机model名称
    final String getBluetoothNameFromReceive(Intent intent) {
        MethodTracer.i(108091);
        // Accepts only the two broadcast actions, and only in connecting or connected states. Any
        // other action or state, a missing device, an empty name, or a name equal to the phone's
        // own model yields null, as does any exception thrown while reading the device.
        try {
            BluetoothDevice device;
            if (Objects.equals(intent.getAction(), BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED)) {
                device = (BluetoothDevice) intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                int connectionState = intent.getIntExtra(BluetoothAdapter.EXTRA_CONNECTION_STATE, 0);
                if (connectionState != BluetoothAdapter.STATE_CONNECTING && connectionState != BluetoothAdapter.STATE_CONNECTED) {
                    MethodTracer.o(108091);
                    return null;
                }
            } else if (Objects.equals(intent.getAction(), BluetoothHeadset.ACTION_AUDIO_STATE_CHANGED)) {
                device = (BluetoothDevice) intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                int audioState = intent.getIntExtra(BluetoothHeadset.EXTRA_STATE, 0);
                if (audioState != BluetoothHeadset.STATE_AUDIO_CONNECTED && audioState != BluetoothHeadset.STATE_AUDIO_CONNECTING) {
                    MethodTracer.o(108091);
                    return null;
                }
            } else {
                device = null;
            }
            if (device == null) {
                MethodTracer.o(108091);
                return null;
            }
            String name = device.getName();
            if (name == null || name.isEmpty() || name.equals(Build.MODEL)) {
                MethodTracer.o(108091);
                return null;
            }
            MethodTracer.o(108091);
            return name;
        } catch (Exception e) {
            AVLog.error(TAG, "getBluetoothNameFromReceive exception:" + e);
            MethodTracer.o(108091);
            return null;
        }
    }

    /**
     * Returns the first SCO or A2DP entry whose product name is non-empty and differs from the
     * phone's own model; null when none qualifies or reading fails.
     */
    String getBluetoothNameFromDeviceInfo(AudioDeviceInfo[] addedDevices) {
        MethodTracer.i(108092);
        try {
            for (AudioDeviceInfo dev : addedDevices) {
                if (dev.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_SCO || dev.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP) {
                    String productName = dev.getProductName().toString();
                    if (productName != null && !productName.isEmpty() && !productName.equals(Build.MODEL)) {
                        // 去除其值为手机model类型的音频输出设备
                        AVLog.info(TAG, "getBluetoothNameFromDeviceAdd use name:" + productName + " for device type:" + dev.getType());
                        MethodTracer.o(108092);
                        return productName;
                    }
                }
            }
            MethodTracer.o(108092);
            return null;
        } catch (Exception e) {
            AVLog.error(TAG, "getBluetoothNameFromDeviceAdd exception:" + e);
            MethodTracer.o(108092);
            return null;
        }
    }

}
