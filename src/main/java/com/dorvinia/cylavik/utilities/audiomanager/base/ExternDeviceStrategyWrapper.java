/*
 * Adapts a BaseThirdDeviceStrategy to the IAudioRouteStrategy interface, forwarding the strategy's
 * device and route change callbacks to one Observer. The observer is fixed before start, and
 * callbacks reach it only between start and stop, each paired with an audio mode read from the
 * AudioManager at that moment: mode 3 is reported as communication, anything else as normal. The
 * four methods for refreshing, restoring, switching and mode-map updates do nothing in this
 * wrapper. Each method that does work must be called on the given looper's thread.
 */
package com.dorvinia.cylavik.utilities.audiomanager.base;

import android.content.Context;
import android.media.AudioManager;
import android.os.Looper;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.audio.AVLog;
import com.dorvinia.cylavik.audio.BaseAudioModeType;
import com.dorvinia.cylavik.audio.BaseAudioRouterType;
import com.dorvinia.cylavik.audio.BaseThirdDeviceStrategy;
import com.dorvinia.cylavik.audio.BaseThirdDeviceStrategyObserver;
import com.dorvinia.cylavik.utilities.audiomanager.interfaces.IAudioRouteStrategy;

import java.util.Map;

public class ExternDeviceStrategyWrapper implements IAudioRouteStrategy {
    private final AudioManager audioManager;
    private final Context context;
    private final Looper looper;
    /**
     * Replaceable only while stopped; read by the strategy callbacks each time they fire.
     */
    private Observer observer;
    /**
     * Gate for forwarding callbacks; true from the end of start until stop.
     */
    private boolean started = false;
    private final BaseThirdDeviceStrategy strategy;

    public ExternDeviceStrategyWrapper(Context context, AudioManager audioManager, Looper looper, BaseThirdDeviceStrategy baseThirdDeviceStrategy) {
        this.context = context;
        this.audioManager = audioManager;
        this.looper = looper;
        this.strategy = baseThirdDeviceStrategy;
    }

    /**
     * Throws IllegalStateException when called off the looper's thread.
     */
    private void checkThread() {
        MethodTracer.i(105198);
        if (this.looper.getThread() == Thread.currentThread()) {
            MethodTracer.o(105198);
            return;
        }
        IllegalStateException illegalStateException = new IllegalStateException("call thread involid");
        MethodTracer.o(105198);
        throw illegalStateException;
    }

    /**
     * No-op, so nothing is re-sent to the observer on request.
     */
    @Override // com.dorvinia.cylavik.utilities.audiomanager.interfaces.IAudioRouteStrategy
    public void refreshCurrentRouteAndMode() {
    }

    @Override // com.dorvinia.cylavik.utilities.audiomanager.interfaces.IAudioRouteStrategy
    public void resotreAudioRoute() {
    }

    /**
     * Hands the strategy the route's numeric value rather than the enum.
     */
    @Override // com.dorvinia.cylavik.utilities.audiomanager.interfaces.IAudioRouteStrategy
    public void setDefaultBuiltinRoute(BaseAudioRouterType baseAudioRouterType) {
        MethodTracer.i(105197);
        checkThread();
        this.strategy.setDefaultAudioRoute(baseAudioRouterType.getValue());
        MethodTracer.o(105197);
    }

    @Override // com.dorvinia.cylavik.utilities.audiomanager.interfaces.IAudioRouteStrategy
    public void setObserver(Observer observer) {
        MethodTracer.i(105194);
        checkThread();
        // Setting the same observer again is allowed even while running; a different one is
        // accepted only before start and throws afterwards.
        if (this.observer == observer) {
            MethodTracer.o(105194);
        } else if (!this.started) {
            this.observer = observer;
            MethodTracer.o(105194);
        } else {
            IllegalStateException illegalStateException = new IllegalStateException("cannot setObserver on running state");
            MethodTracer.o(105194);
            throw illegalStateException;
        }
    }

    /**
     * Registers an anonymous observer with the strategy and only then marks the wrapper started,
     * so callbacks the strategy makes during its own start are dropped.
     */
    @Override // com.dorvinia.cylavik.utilities.audiomanager.interfaces.IAudioRouteStrategy
    public void start(AudioDeviceMonitor audioDeviceMonitor, Map<BaseAudioRouterType, BaseAudioModeType> map) {
        MethodTracer.i(105195);
        checkThread();
        AVLog.info("ExternDeviceStrategyWrapper", "start begin");
        this.strategy.start(new BaseThirdDeviceStrategyObserver() {
            @Override // com.dorvinia.cylavik.audio.BaseThirdDeviceStrategyObserver
            public void onAudioDeviceChanged(boolean isPeripheral) {
                MethodTracer.i(105150);
                AVLog.info("ExternDeviceStrategyWrapper", "onAudioDeviceChanged isPeripheral:" + isPeripheral);
                // Read into a local once so the null check and the call use the same reference.
                Observer observer = ExternDeviceStrategyWrapper.this.observer;
                if (ExternDeviceStrategyWrapper.this.started && observer != null) {
                    // The mode is sampled at callback time, not cached, so it reflects whatever
                    // mode the AudioManager holds when the device changes.
                    observer.onAudioRouteOrModeUpdate(ExternDeviceStrategyWrapper.this, isPeripheral, ExternDeviceStrategyWrapper.this.audioManager.getMode() == 3 ? BaseAudioModeType.communication : BaseAudioModeType.normal);
                    MethodTracer.o(105150);
                    return;
                }
                MethodTracer.o(105150);
            }

            // Same gating and mode mapping as the device callback, but forwards the new route
            // instead of the peripheral flag.
            @Override // com.dorvinia.cylavik.audio.BaseThirdDeviceStrategyObserver
            public void onAudioRouteChanged(BaseAudioRouterType baseAudioRouterType) {
                MethodTracer.i(105151);
                AVLog.info("ExternDeviceStrategyWrapper", "onAudioRouteChanged route:" + baseAudioRouterType);
                Observer observer = ExternDeviceStrategyWrapper.this.observer;
                if (ExternDeviceStrategyWrapper.this.started && observer != null) {
                    observer.onAudioRouteOrModeUpdate(ExternDeviceStrategyWrapper.this, baseAudioRouterType, ExternDeviceStrategyWrapper.this.audioManager.getMode() == 3 ? BaseAudioModeType.communication : BaseAudioModeType.normal);
                    MethodTracer.o(105151);
                    return;
                }
                MethodTracer.o(105151);
            }
        });
        this.started = true;
        MethodTracer.o(105195);
    }

    @Override // com.dorvinia.cylavik.utilities.audiomanager.interfaces.IAudioRouteStrategy
    public void stop() {
        MethodTracer.i(105196);
        checkThread();
        AVLog.info("ExternDeviceStrategyWrapper", "stop begin");
        // Cleared before the strategy stops so callbacks it makes while stopping are not
        // forwarded.
        this.started = false;
        this.strategy.stop();
        MethodTracer.o(105196);
    }

    /**
     * No-op; a requested switch is not passed to the strategy.
     */
    @Override // com.dorvinia.cylavik.utilities.audiomanager.interfaces.IAudioRouteStrategy
    public void switchRoute(BaseAudioRouterType baseAudioRouterType) {
    }

    @Override // com.dorvinia.cylavik.utilities.audiomanager.interfaces.IAudioRouteStrategy
    public void updateAudioModeMap(Map<BaseAudioRouterType, BaseAudioModeType> map) {
    }
}
