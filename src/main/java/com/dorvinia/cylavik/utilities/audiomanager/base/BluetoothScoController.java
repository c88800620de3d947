/*
 * Drives a Bluetooth SCO audio link through kNone, kConnecting, kConnected and kDisconnected and
 * reports state changes and connect outcomes to an Observer. startConnect registers a receiver
 * with the AudioDeviceMonitor, sets the audio mode, starts SCO and arms a timeout; the receiver
 * and the timeout task then settle the attempt on the same looper through a Handler. deliverRoute
 * lets the caller confirm the link from routing information, and stopConnect unregisters, cancels
 * queued work and returns to kNone without notifying. The public methods must run on the
 * constructor's looper thread.
 */
package com.dorvinia.cylavik.utilities.audiomanager.base;

import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.audio.AVLog;
import com.dorvinia.cylavik.audio.BaseAudioRouterType;

public class BluetoothScoController {
    private final AudioDeviceMonitor deviceMonitor;
    /**
     * Delay in milliseconds before connectTimeoutTask fires after each doConnect or each repeated
     * startConnect while connecting.
     */
    private final int connectTimeoutMs;

    /**
     * Set by deliverRoute; with route and bluetoothRoute it decides whether startConnect reuses or
     * restarts an already connected link.
     */
    private boolean keepScoOnSwitch = true;

    private BaseAudioRouterType route;

    /**
     * True only when the last delivered route was bluetooth and reported available.
     */
    private boolean bluetoothRoute = false;

    private final Looper looper;

    private final AudioManager audioManager;

    final Observer observer;

    State state = State.kNone;

    /**
     * Last SCO state the receiver saw; -2 means none seen yet in the current attempt.
     */
    int previousScoState = -2;

    /**
     * Set only by the timeout task after it reports, and cleared when a new attempt begins; while
     * true, later outcomes in the receiver or deliverRoute no longer call onConnectResult.
     */
    boolean resultReported = false;

    /**
     * One receiver instance is reused, so registerReceiver and unregisterReceiver receive the same
     * object.
     */
    private AudioDeviceMonitor.Receiver scoReceiver = new BluetoothScoController$BluetoothScoReceiver(this);

    /**
     * Bound to the given looper; the receiver posts broadcast handling here and the connect
     * timeout is scheduled here.
     */
    final Handler handler;

    public enum connectFailedReason {
        kNone,
        kTimeout,
        kFailed,
        kDeviceRemoved
    }

    public enum State {
        kNone,
        kConnecting,
        kConnected,
        kDisconnected
    }

    /**
     * Wall-clock time of the latest doConnect; broadcasts received earlier are skipped by the
     * receiver.
     */
    long connectStartTime;

    public interface Observer {
        void onConnectResult(boolean success, connectFailedReason reason);

        void onConnectStateChange(State state);
    }

    /**
     * Reports a timeout at most once per attempt but leaves state at kConnecting, so a later
     * broadcast can still move to kConnected and a later startConnect sees resultReported and
     * restarts SCO.
     */
    Runnable connectTimeoutTask = new Runnable() {
        @Override // java.lang.Runnable
        public void run() {
            MethodTracer.i(104748);
            AVLog.info("BluetoothScoController", "onBluetoothConnectTimeout state:" + BluetoothScoController.this.state);
            // A timeout that fires after the attempt already ended is ignored.
            if (BluetoothScoController.this.state != State.kConnecting) {
                MethodTracer.o(104748);
                return;
            }
            AVLog.info("BluetoothScoController", "onBluetoothConnectTimeout unable to connect");
            if (!BluetoothScoController.this.resultReported) {
                BluetoothScoController.this.observer.onConnectResult(false, connectFailedReason.kTimeout);
                BluetoothScoController.this.resultReported = true;
            }
            MethodTracer.o(104748);
        }
    };

    /**
     * The looper must belong to the thread that later calls getState, deliverRoute, startConnect
     * and stopConnect, since each throws otherwise.
     */
    public BluetoothScoController(@NonNull Looper looper, AudioManager audioManager, AudioDeviceMonitor audioDeviceMonitor, Observer observer, int connectTimeoutMs) {
        this.looper = looper;
        this.audioManager = audioManager;
        this.deviceMonitor = audioDeviceMonitor;
        this.connectTimeoutMs = connectTimeoutMs;
        this.handler = new Handler(looper);
        this.observer = observer;
    }

    /**
     * Throws IllegalStateException when called off the controller's looper thread.
     */
    private void checkThread() {
        MethodTracer.i(105123);
        if (this.looper.getThread() == Thread.currentThread()) {
            MethodTracer.o(105123);
            return;
        }
        IllegalStateException illegalStateException = new IllegalStateException("call thread involid");
        MethodTracer.o(105123);
        throw illegalStateException;
    }

    /**
     * Starts one attempt: sets AudioManager mode 3, starts SCO, forgets the previous SCO state so
     * a failure can be judged only from the second broadcast on, stamps the start time and re-arms
     * the timeout.
     */
    private void doConnect() {
        MethodTracer.i(105122);
        AVLog.info("BluetoothScoController", "doConnect to connect bluetooth...");
        this.audioManager.setMode(3);
        this.audioManager.startBluetoothSco();
        this.previousScoState = -2;
        this.connectStartTime = System.currentTimeMillis();
        // Any earlier timeout is removed first so only one is ever pending.
        this.handler.removeCallbacks(this.connectTimeoutTask);
        this.handler.postDelayed(this.connectTimeoutTask, this.connectTimeoutMs);
        MethodTracer.o(105122);
    }

    /**
     * Records the latest route; if it shows bluetooth available while keepScoOnSwitch is set and
     * an attempt is running or the link was lost, the link is treated as connected without waiting
     * for a broadcast.
     */
    public void deliverRoute(BaseAudioRouterType type, boolean available, boolean keepScoOnSwitch) {
        MethodTracer.i(105121);
        checkThread();
        boolean isBluetoothRoute = type == BaseAudioRouterType.bluetooth && available;
        this.route = type;
        this.bluetoothRoute = isBluetoothRoute;
        this.keepScoOnSwitch = keepScoOnSwitch;
        if (isBluetoothRoute && keepScoOnSwitch && this.state != State.kNone && this.state != State.kConnected) {
            AVLog.info("BluetoothScoController", "deliverTrackRoute for bluetooth, state:" + this.state);
            // Success is reported only while an attempt still awaits its result; from
            // kDisconnected just the state change is sent.
            if (this.state == State.kConnecting && !this.resultReported) {
                this.observer.onConnectResult(true, connectFailedReason.kNone);
            }
            this.handler.removeCallbacks(this.connectTimeoutTask);
            State state = State.kConnected;
            this.state = state;
            this.observer.onConnectStateChange(state);
        }
        MethodTracer.o(105121);
    }

    public State getState() {
        MethodTracer.i(105120);
        checkThread();
        State state = this.state;
        MethodTracer.o(105120);
        return state;
    }

    /**
     * The action depends on the current state; every path except kConnected with a reusable route
     * leaves an attempt running with a fresh or re-armed timeout.
     */
    public void startConnect() {
        MethodTracer.i(105118);
        AVLog.info("BluetoothScoController", "startConnect state: " + this.state);
        checkThread();
        if (this.state == State.kNone) {
            this.resultReported = false;
            // The receiver is registered only when starting from kNone and stays registered
            // through later restarts until stopConnect.
            this.deviceMonitor.registerReceiver(this.scoReceiver);
            doConnect();
            State state = State.kConnecting;
            this.state = state;
            this.observer.onConnectStateChange(state);
        } else if (this.state == State.kConnecting) {
            // After a reported timeout the attempt is retried from scratch; otherwise the running
            // attempt only gets a fresh timeout window.
            if (this.resultReported) {
                this.resultReported = false;
                doConnect();
            } else {
                this.handler.removeCallbacks(this.connectTimeoutTask);
                this.handler.postDelayed(this.connectTimeoutTask, this.connectTimeoutMs);
            }
        } else if (this.state == State.kConnected) {
            // The link is reused when routes are not kept across switches, no route was delivered
            // yet, or the delivered route is bluetooth and available; otherwise SCO is stopped and
            // started again.
            if (!this.keepScoOnSwitch || this.route == null || (this.route == BaseAudioRouterType.bluetooth && this.bluetoothRoute)) {
                this.observer.onConnectResult(true, connectFailedReason.kNone);
            } else {
                this.audioManager.stopBluetoothSco();
                this.resultReported = false;
                doConnect();
                State state = State.kConnecting;
                this.state = state;
                this.observer.onConnectStateChange(state);
            }
        } else if (this.state == State.kDisconnected) {
            this.resultReported = false;
            doConnect();
            State state = State.kConnecting;
            this.state = state;
            this.observer.onConnectStateChange(state);
        }
        AVLog.info("BluetoothScoController", "startConnect done");
        MethodTracer.o(105118);
    }

    public void stopConnect() {
        MethodTracer.i(105119);
        AVLog.info("BluetoothScoController", "stopConnect state: " + this.state);
        checkThread();
        if (this.state == State.kNone) {
            MethodTracer.o(105119);
            return;
        }
        this.deviceMonitor.unregisterReceiver(this.scoReceiver);
        // Clears every task on this handler, including the timeout and any receiver callbacks
        // still queued, so no pending broadcast is handled after stopping.
        this.handler.removeCallbacksAndMessages(null);
        this.audioManager.stopBluetoothSco();
        this.resultReported = false;
        this.state = State.kNone;
        AVLog.info("BluetoothScoController", "stopConnect done");
        MethodTracer.o(105119);
    }
}
