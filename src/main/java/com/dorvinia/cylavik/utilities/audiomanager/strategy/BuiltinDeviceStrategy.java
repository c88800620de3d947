/*
 * Chooses the output route and AudioManager mode from the devices present, preferring Bluetooth,
 * then wired devices, then the built-in speaker or handset. A per-route mode map decides whether
 * each route runs in normal or communication mode, and so whether Bluetooth needs an SCO link.
 * AudioDeviceReceiver and BluetoothScoObserver update the package-private state and call
 * routeHandle. Public methods must run on the constructor's looper thread, which checkThread
 * enforces. start registers the receiver, creates the SCO controller, and routes at once or after
 * a 2-second wait for device callbacks; stop reverses this and drops pending work.
 */
package com.dorvinia.cylavik.utilities.audiomanager.strategy;

import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.audio.AVLog;
import com.dorvinia.cylavik.audio.BaseAudioModeType;
import com.dorvinia.cylavik.audio.BaseAudioRouterType;
import com.dorvinia.cylavik.utilities.audiomanager.base.AudioDeviceMonitor;
import com.dorvinia.cylavik.utilities.audiomanager.base.BluetoothScoController;
import com.dorvinia.cylavik.utilities.audiomanager.base.Utils;
import com.dorvinia.cylavik.utilities.audiomanager.interfaces.IAudioRouteStrategy;

import java.util.Map;

public class BuiltinDeviceStrategy implements IAudioRouteStrategy
{
    final private static String TAG = "BuiltinDeviceStrategy";

    final private Context context;
    final private AudioManager audioManager;
    final private Looper looper;

    //observer data
    Observer observer;

    //device monitor data
    private boolean delayRouteUpdate = true;//开始时等待路由更新(设备变化)
    /**
     * Runs device callbacks and the start-up timeout; removing all its callbacks in stop cancels
     * both.
     */
    Handler mainHandler;

    //state
    boolean isStarted = false;
    /**
     * Filled by AudioDeviceReceiver and cleared by start and stop; routeHandle reads it to choose
     * a route.
     */
    DeviceState deviceState = new DeviceState();
    /**
     * Built-in route preference set by setDefaultBuiltinRoute: true means speaker, false means
     * handset.
     */
    private boolean defaultToSpeaker = true;
    /**
     * Null from start until the first routeHandle. Compared against the new route to decide forced
     * speakerphone calls and whether retryCount survives.
     */
    BaseAudioRouterType expectCurrentRoute = null;//需要切的路由
    /**
     * Together with currentRoute, suppresses duplicate notifications and is what
     * refreshCurrentRouteAndMode re-sends.
     */
    private BaseAudioModeType currentMode = null;//上一次通知的mode
    private BaseAudioRouterType currentRoute = null;//上一次通知出去的route
    boolean routeApplied = false;//是否已经判断过处理路由
    int retryCount = 0;//当前蓝牙sco链接重试次数

    //device monitor settings
    private AudioDeviceMonitor.Receiver deviceReceiver = new AudioDeviceReceiver(this);
    private AudioDeviceMonitor deviceMonitor;
    /**
     * Raw map from BaseAudioRouterType to BaseAudioModeType; every lookup treats a missing key as
     * communication.
     */
    Map audioModeMap;
    /**
     * Carries SCO connect results, so it can be cleared separately from mainHandler.
     */
    Handler scoHandler;
    //sco monitor data
    Runnable routeUpdateTimeout = new Runnable() {
        @Override
        public void run() {
            // Posted by start when the monitor supports device callbacks. If no device-added
            // callback cancels it within 2 seconds, it routes with whatever deviceState holds.
            MethodTracer.i(106722);
            AVLog.info(TAG, "onRoutesUpdateTimeout isStart:" + isStarted);
            if  (!isStarted)MethodTracer.o(106722);
            else {
                routeHandle(false);
                MethodTracer.o(106722);
            }
        }
    };
    /**
     * Created in each start and set to null in stop; routeHandle calls it, so routing needs a
     * started strategy.
     */
    BluetoothScoController scoController;
    private BluetoothScoController.Observer scoObserver = new BluetoothScoObserver(this);
    /**
     * routeHandle sets it when it starts SCO and clears it when Bluetooth runs without SCO;
     * receivers use it to tell SCO drops from A2DP-only use.
     */
    boolean scoInUse = false;//当前是否在使用sco


    public BuiltinDeviceStrategy(Context context, AudioManager audioManager, @NonNull Looper looper)
    {
        AVLog.info(TAG, "BuiltinDeviceStrategy constor");
        this.context = context;
        this.audioManager = audioManager;
        this.looper = looper;
        mainHandler = new Handler(looper);
        // Both handlers share the looper, so SCO tasks can be cleared without dropping the device
        // tasks and timeout on mainHandler.
        scoHandler = new Handler(looper);
    }

    /**
     * Throws IllegalStateException for callers off the looper's thread; every public entry point
     * except the thread-free constructor calls it.
     */
    private void checkThread()
    {
        MethodTracer.i(106976);

        if (looper.getThread() != Thread.currentThread())
        {
            MethodTracer.o(106976);
            throw new IllegalStateException("call thread involid");
        } else {
            MethodTracer.o(106976);
        }
    }


    /**
     * Stops any SCO link, sets MODE_NORMAL and turns speakerphone off. The speakerphone call is
     * forced when speaker was the expected route, so the off state is applied even if
     * isSpeakerphoneOn already reports off.
     */
    private void resetRoute()
    {
        MethodTracer.i(106979);

        audioManager.stopBluetoothSco();
        audioManager.setBluetoothScoOn(false);
        setAudioModeIfNeed(BaseAudioModeType.normal);
        setSpeakerphoneIfNeed(false, expectCurrentRoute == BaseAudioRouterType.speaker);
        MethodTracer.o(106979);
    }

    /**
     * A device without the telephony feature is treated as having no handset earpiece.
     */
    private boolean hasTelephony()
    {
        MethodTracer.i(106982);

        boolean hasTelephony = context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
        MethodTracer.o(106982);
        return hasTelephony;
    }


    /**
     * Does nothing when no route has been chosen, or when the route and mode both match the last
     * notification.
     */
    private void notifyCurrentRouteAndMode(BaseAudioModeType mode)
    {
        MethodTracer.i(106977);

        AVLog.info(TAG, "notifyCurrentRouteAndMode mode:" + mode);
        if (expectCurrentRoute == null)
        {
            AVLog.info(TAG,"notifyCurrentRouteAndMode skip");
            MethodTracer.o(106977);
            return;
        } else if (currentMode != mode || currentRoute != expectCurrentRoute)
        {
            AVLog.info(TAG, "notifyCurrentRouteAndMode notify mExpectCurrentRoute:" + expectCurrentRoute + " mode;" + mode);
            observer.onAudioRouteOrModeUpdate(this, expectCurrentRoute, mode);
            // The boolean overload reports whether the route is external, meaning neither speaker
            // nor handset. A null currentRoute counts as external, so the first notification for
            // speaker sends both calls; a change from bluetooth to wiredEarphone in the same mode
            // sends only the route call.
            boolean oldInOtherRoute = (currentRoute != BaseAudioRouterType.speaker && currentRoute != BaseAudioRouterType.handset);
            boolean isInOtherRoute = (expectCurrentRoute != BaseAudioRouterType.speaker && expectCurrentRoute != BaseAudioRouterType.handset);
            if (currentMode != mode || oldInOtherRoute != isInOtherRoute)
            {
                observer.onAudioRouteOrModeUpdate(this, isInOtherRoute, mode);
            }
            currentRoute = expectCurrentRoute;
            currentMode = mode;
            MethodTracer.o(106977);
        } else {
            MethodTracer.o(106977);
        }
    }

    /*
    Begin route handle
     */
    final void routeHandle(boolean switchAway)
    {
        MethodTracer.i(106978);

        // Runs three stages in order, each skipped once an earlier one set route: Bluetooth,
        // wired, built-in. switchAway skips Bluetooth. The chosen route becomes expectCurrentRoute
        // and is notified with the mode used.
        BaseAudioModeType newMode = BaseAudioModeType.communication;
        BaseAudioRouterType route = BaseAudioRouterType.unknown;
        BaseAudioRouterType nowRoute;
        boolean haveWiredHeadset = deviceState.hasWiredHeadset();
        AVLog.info(TAG, "routeHandle haveBluetoothA2dp:" + deviceState.haveBluetoothA2dp + " haveBluetoothSco:" + deviceState.haveBluetoothSco + " haveWireEarphone:" + haveWiredHeadset + " default is speaker:" + defaultToSpeaker + " expectCurrentRoute:" + expectCurrentRoute);
        // Both loops break on their first pass and serve only as a block that break can leave.
        do {
            if (!switchAway && deviceState.hasBluetooth())
            {
                if (audioModeMap.containsKey(BaseAudioRouterType.bluetooth))
                {
                    newMode = (BaseAudioModeType) audioModeMap.get(BaseAudioRouterType.bluetooth);
                } else {
                    newMode = BaseAudioModeType.communication;
                }
                // Example: A2DP only with bluetooth mapped to communication fails this test and
                // falls through to wired or built-in. The same device with bluetooth mapped to
                // normal is chosen without SCO.
                if ((newMode == BaseAudioModeType.normal || deviceState.haveBluetoothSco))
                {
                    AVLog.info(TAG, "routeHandle audioMode:" + newMode + " for bluetooth");
                    route = BaseAudioRouterType.bluetooth;
                    // communication and auto use the SCO link; any other mode stops SCO, drops
                    // pending SCO results and resets to normal mode.
                    if(newMode == BaseAudioModeType.communication || newMode == BaseAudioModeType.auto) {
                        scoController.startConnect();
                        scoInUse = true;
                        break;
                    } else {
                        scoController.stopConnect();
                        scoHandler.removeCallbacksAndMessages(null);
                        resetRoute();
                        scoInUse = false;
                        break;
                    }
                } else {
                    break;//use build in
                }
            } else break;
        } while(true);
        do {
            // A wired device is used only when Bluetooth was not chosen.
            if (route != BaseAudioRouterType.unknown || !haveWiredHeadset) break;
            scoController.stopConnect();
            scoHandler.removeCallbacksAndMessages(null);
            if (audioModeMap.containsKey(BaseAudioRouterType.wiredEarphone))
                newMode = (BaseAudioModeType) audioModeMap.get(BaseAudioRouterType.wiredEarphone);
            else newMode = BaseAudioModeType.communication;
            AVLog.info(TAG, "routeHandle audioMode:" + newMode + " for wireearphone");
            route = BaseAudioRouterType.wiredEarphone;
            // A mode other than communication or auto puts the wired route in normal mode through
            // resetRoute; otherwise the mode is set directly and speakerphone kept off.
            if(newMode != BaseAudioModeType.communication && newMode != BaseAudioModeType.auto) {
                resetRoute();
                break;
            } else {
                setAudioModeIfNeed(newMode);
                setSpeakerphoneIfNeed(false, expectCurrentRoute == BaseAudioRouterType.speaker);
                break;
            }
        } while(false);

        do {
            if (route != BaseAudioRouterType.unknown) break;
            scoController.stopConnect();
            scoHandler.removeCallbacksAndMessages(null);
            // nowRoute only selects the map entry that supplies the mode; whether the speaker is
            // used below comes from defaultToSpeaker.
            nowRoute = !defaultToSpeaker ? BaseAudioRouterType.handset : BaseAudioRouterType.speaker;
            route = BaseAudioRouterType.handset;
            if (nowRoute == BaseAudioRouterType.handset && !hasTelephony())
            {
                AVLog.warn(TAG, "current device without handset");
                nowRoute = BaseAudioRouterType.speaker;
            }
            if (audioModeMap.containsKey(nowRoute))
                newMode = (BaseAudioModeType) audioModeMap.get(nowRoute);
            else newMode = BaseAudioModeType.communication;
            AVLog.info(TAG, "routeHandle audioMode:" + newMode + " for default route, default is speaker:" + defaultToSpeaker);
            boolean useSpeaker = defaultToSpeaker;
            // The handset is only allowed in communication mode. Example: defaultToSpeaker false
            // with handset mapped to normal forces the speaker, reports error 258 and notifies the
            // speaker route.
            if (newMode != BaseAudioModeType.communication &&
                !useSpeaker
            ) {
                AVLog.error(TAG, "routeHandle can not switch to handset on normal mode");
                useSpeaker = true;
                observer.onError(this, 258, "normal mode cannot switch to handset");
            }

            setAudioModeIfNeed(newMode);
            setSpeakerphoneIfNeed(
                useSpeaker,
                useSpeaker ? expectCurrentRoute == BaseAudioRouterType.handset : expectCurrentRoute == BaseAudioRouterType.speaker
            );
            if (useSpeaker) route = BaseAudioRouterType.speaker;
        } while (false);
        // The retry count carries over only while Bluetooth stays the route, so
        // AudioDeviceReceiver can count reconnects; any other outcome starts it from 0.
        if (!(expectCurrentRoute == BaseAudioRouterType.bluetooth && route == BaseAudioRouterType.bluetooth))retryCount = 0;
        expectCurrentRoute = route;
        routeApplied = true;
        notifyCurrentRouteAndMode(newMode);
        MethodTracer.o(106978);
    }

    /**
     * normal maps to MODE_NORMAL and every other mode, including auto, to MODE_IN_COMMUNICATION;
     * setMode is called only on a change.
     */
    private void setAudioModeIfNeed(BaseAudioModeType mode)
    {
        MethodTracer.i(106980);

        int newManagerMode = (mode == BaseAudioModeType.normal) ? AudioManager.MODE_NORMAL : AudioManager.MODE_IN_COMMUNICATION;
        if (newManagerMode != audioManager.getMode())
        {
            AVLog.info(TAG, "setAudioModeIfNeed AudioManager set mode:" + newManagerMode);
            audioManager.setMode(newManagerMode);
        }
        MethodTracer.o(106980);
    }

    /**
     * Skips setSpeakerphoneOn when the state already matches, unless forceInvoke is set.
     */
    private void setSpeakerphoneIfNeed(boolean on, boolean forceInvoke)
    {
        MethodTracer.i(106981);

        if (forceInvoke || audioManager.isSpeakerphoneOn() != on)
        {
            AVLog.info(TAG, "setSpeakerphoneIfNeed to setSpeakerphoneOn:" + on);
            audioManager.setSpeakerphoneOn(on);
        }
        MethodTracer.o(106981);
    }
    /*
    END route handle
     */


    /***
     * strategy interface impl
     ***/
    @Override
    public void refreshCurrentRouteAndMode()//对外开放
    {
        // Re-sends the last notified route and mode, both overloads, with no change check. It
        // sends nothing before the first notification after start.
        MethodTracer.i(106974);

        checkThread();
        if (currentRoute != null && currentMode != null)
        {
            AVLog.info(TAG, "refreshCurrentRouteAndMode notify route:" + currentRoute + " mode;" + currentMode);
            observer.onAudioRouteOrModeUpdate(this, currentRoute, currentMode);
            boolean isInOtherRoute = (currentRoute != BaseAudioRouterType.speaker && currentRoute != BaseAudioRouterType.handset);
            observer.onAudioRouteOrModeUpdate(this, isInOtherRoute, currentMode);
        }
        MethodTracer.o(106974);
    }

    /**
     * Re-runs full route selection with Bluetooth allowed.
     */
    @Override
    public void resotreAudioRoute()
    {
        MethodTracer.i(106975);

        AVLog.info(TAG, "resotreAudioRoute");
        checkThread();
        routeHandle(false);
        MethodTracer.o(106975);
    }
    /**
     * Only speaker and handset are accepted. The preference is stored even when stopped and takes
     * effect at the next routing pass.
     */
    @Override
    public void setDefaultBuiltinRoute(BaseAudioRouterType route)//对外开放
    {
        MethodTracer.i(106972);

        AVLog.info(TAG, "setDefaultBuiltinRoute route:" + route + " isStarted:" + isStarted);
        checkThread();
        if(route != BaseAudioRouterType.speaker && route != BaseAudioRouterType.handset)
        {
            AVLog.warn(TAG, "setDefaultBuiltinRoute route:" + route + " not support");
            MethodTracer.o(106972);
            return;
        } else {
            defaultToSpeaker = route == BaseAudioRouterType.speaker;
        }
        if (!isStarted)
        {
            AVLog.info(TAG, "setDefaultBuiltinRoute skip");
            MethodTracer.o(106972);
            return;
        }
        routeHandle(false);
        MethodTracer.o(106972);
    }

    /**
     * Passing the current observer is a no-op even while running; a different one is rejected
     * until stop.
     */
    @Override
    public void setObserver(Observer observer) {
        MethodTracer.i(106968);

        checkThread();
        if(this.observer == observer)
        {
            MethodTracer.o(106968);
            return;
        }
        if (isStarted)
        {
            MethodTracer.o(106968);
            throw new IllegalStateException("cannot setObserver on running state");
        } else {
            this.observer = observer;
            MethodTracer.o(106968);
        }
    }

    /**
     * A second start while running is logged and ignored. State from a previous run is cleared
     * before the receiver is registered, so callbacks start from empty device flags.
     */
    @Override
    public void start(AudioDeviceMonitor deviceMonitor, Map modeMap) {
        MethodTracer.i(106969);

        AVLog.info(TAG, "start begin");
        checkThread();
        if (isStarted)
        {
            AVLog.error(TAG, "already started");
            MethodTracer.o(106969);
            return;
        } else {
            // With device callbacks, routing waits for them so deviceState is filled first;
            // without them, routing runs now on the empty deviceState.
            delayRouteUpdate = deviceMonitor.supportsDeviceCallback();
            expectCurrentRoute = null;
            scoInUse = false;
            currentMode = null;
            currentRoute = null;
            routeApplied = false;
            retryCount = 0;
            this.deviceMonitor = deviceMonitor;
            this.audioModeMap = modeMap;
            deviceState.reset();
            this.deviceMonitor.registerReceiver(deviceReceiver);
            scoController = new BluetoothScoController(looper, audioManager, this.deviceMonitor, scoObserver, 7000);
            isStarted = true;
            if (delayRouteUpdate)
                mainHandler.postDelayed(routeUpdateTimeout, 2000);
            else routeHandle(false);
            MethodTracer.o(106969);
        }
    }


    /**
     * A second call returns at the isStarted check. Clearing both handlers drops queued device
     * callbacks, SCO results and the start-up timeout, and each checks isStarted in case it
     * already ran.
     */
    @Override
    public void stop() {//需要保证可以重入
        MethodTracer.i(106970);

        AVLog.info(TAG, "stop begin");
        checkThread();

        if (!isStarted)
        {
            AVLog.info(TAG, "skip");
            MethodTracer.o(106970);
            return;
        }

        deviceMonitor.unregisterReceiver(deviceReceiver);
        scoController.stopConnect();
        scoController = null;
        deviceState.reset();
        scoHandler.removeCallbacksAndMessages(null);
        mainHandler.removeCallbacksAndMessages(null);
        isStarted = false;
        MethodTracer.o(106970);
    }

    /**
     * Same as setDefaultBuiltinRoute: the built-in preference changes and routing reruns if
     * started.
     */
    @Override
    public void switchRoute(BaseAudioRouterType route) {//对外开放
        MethodTracer.i(106973);
        AVLog.info(TAG, "switchRoute route:" + route);
        checkThread();
        if(route != BaseAudioRouterType.speaker && route != BaseAudioRouterType.handset)
        {
            AVLog.warn(TAG, "switchRoute route:" + route + " not support");
            MethodTracer.o(106973);
            return;
        } else {
            setDefaultBuiltinRoute(route);
        }
        MethodTracer.o(106973);
    }


    /**
     * Ignored while stopped, and the map is not stored then. Old and new entries are compared
     * before the assignment below, since that overwrites the old map.
     */
    @Override
    public void updateAudioModeMap(Map modeMap) {
        MethodTracer.i(106971);

        AVLog.info(TAG, "updateAudioModeMap audioModeMap:" + Utils.routeModeMapToString(modeMap) + " mExpectCurrentRoute:" + expectCurrentRoute + " isStarted:" + isStarted);
        checkThread();
        if (!isStarted)
        {
            MethodTracer.o(106971);
            return;
        }
        // With no route chosen yet, any new map triggers routing.
        boolean needRoute = expectCurrentRoute == null;
        if (!needRoute)
        {
            BaseAudioModeType  preMode = audioModeMap.containsKey(expectCurrentRoute) ?
                (BaseAudioModeType) this.audioModeMap.get(expectCurrentRoute) :
                BaseAudioModeType.communication;
            BaseAudioModeType newMode = modeMap.containsKey(expectCurrentRoute) ?
                (BaseAudioModeType) modeMap.get(expectCurrentRoute) :
                BaseAudioModeType.communication;
            needRoute = (preMode != newMode);
            if (needRoute)
                AVLog.info(TAG, "need routeHandle for current route audio mode change");
        }
        // Covers a forced speaker fallback. Example: defaultToSpeaker false, handset mapped to
        // normal so speaker was used; if the new map sets handset to communication, routing reruns
        // and can now pick the handset.
        if (!needRoute &&
            expectCurrentRoute == BaseAudioRouterType.speaker && !defaultToSpeaker
        ) {
            BaseAudioModeType  preMode = audioModeMap.containsKey(BaseAudioRouterType.handset) ?
                (BaseAudioModeType) this.audioModeMap.get(BaseAudioRouterType.handset) :
                BaseAudioModeType.communication;
            BaseAudioModeType newMode = modeMap.containsKey(BaseAudioRouterType.handset) ?
                (BaseAudioModeType) modeMap.get(BaseAudioRouterType.handset) :
                BaseAudioModeType.communication;
            needRoute = newMode != preMode && newMode == BaseAudioModeType.communication;
            if(needRoute)AVLog.info(TAG, "need routeHandle for default handset mode change");
        }
        this.audioModeMap = modeMap;

        if (needRoute) routeHandle(false);
        MethodTracer.o(106971);
    }


    /**
     * Device flags kept by AudioDeviceReceiver; each flag is set on the first matching device and
     * cleared on its removal.
     */
    class DeviceState
    {
        public boolean haveBluetoothSco = false;
        public boolean haveBluetoothA2dp = false;
        public String bluetoothName = "bluetooth";
        public boolean haveWiredHeadset = false;
        public boolean haveWireEarphone = false;

        private DeviceState() {}

        public boolean hasBluetooth()
        {
            return this.haveBluetoothA2dp || this.haveBluetoothSco;
        }

        public boolean hasWiredHeadset()
        {
            return this.haveWireEarphone || this.haveWiredHeadset;
        }

        /**
         * Called by start and stop, so no device state carries over between runs.
         */
        public void reset()
        {
            haveBluetoothSco = false;
            haveBluetoothA2dp = false;
            haveWiredHeadset = false;
            haveWireEarphone = false;
            bluetoothName = "bluetooth";
        }
    }
}
