/*
 * Relays events from the running IAudioRouteStrategy to AudioRouteManager's rdsHelper and
 * observer. Each callback, on whatever thread the strategy calls it from, is reposted to the
 * manager's callbackHandler. There it is dropped with a warning unless its source is still the
 * manager's current strategy, which discards events from a strategy that has been stopped or
 * replaced. Only the current-route update cancels the manager's route timeout.
 */
package com.dorvinia.cylavik.utilities.audiomanager;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.audio.AVLog;
import com.dorvinia.cylavik.audio.BaseAudioModeType;
import com.dorvinia.cylavik.audio.BaseAudioRouterType;
import com.dorvinia.cylavik.utilities.audiomanager.interfaces.IAudioRouteStrategy;

class RouteStrategyObserver implements IAudioRouteStrategy.Observer {
    /**
     * The manager's strategy, rdsHelper, observer and routeTimeoutTask are read when each event
     * runs on the looper, not when the event is received.
     */
    final AudioRouteManager owner;

    RouteStrategyObserver(AudioRouteManager audioRouteManager) {
        this.owner = audioRouteManager;
    }

    /**
     * Passes the route array to rdsHelper first and then to the observer.
     */
    @Override
    public void onAllAudioRouteUpdate(final IAudioRouteStrategy source, final BaseAudioRouterType[] routeType) {
        MethodTracer.i(103430);
        this.owner.callbackHandler.post(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(103433);
                // Compared by identity; once stop or a strategy swap has changed the manager's
                // strategy, every pending event from the old one fails this check.
                if (source != RouteStrategyObserver.this.owner.strategy) {
                    AVLog.warn(AudioRouteManager.TAG_NAME, "strategy is involid");
                    MethodTracer.o(103433);
                    return;
                }
                AVLog.info(AudioRouteManager.TAG_NAME, "onAllAudioRouteUpdate exec");
                RouteStrategyObserver.this.owner.rdsHelper.onRouteManagerAllRoutesUpdate(routeType);
                RouteStrategyObserver.this.owner.observer.onAllAudioRouteUpdate(routeType);
                MethodTracer.o(103433);
            }
        });
        MethodTracer.o(103430);
    }

    /**
     * Errors go to rdsHelper and then to the observer; they do not cancel the route timeout.
     */
    @Override
    public void onError(final IAudioRouteStrategy source, final int errorCode, final String errorMsg) {
        MethodTracer.i(103431);
        this.owner.callbackHandler.post(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(103432);
                if (source != RouteStrategyObserver.this.owner.strategy) {
                    AVLog.warn(AudioRouteManager.TAG_NAME, "strategy is involid");
                    MethodTracer.o(103432);
                    return;
                }
                AVLog.info(AudioRouteManager.TAG_NAME, "onError error:" + errorCode + " msg:" + errorMsg);
                RouteStrategyObserver.this.owner.rdsHelper.onRouteManagerError(errorCode, errorMsg);
                RouteStrategyObserver.this.owner.observer.onError(errorCode, errorMsg);
                MethodTracer.o(103432);
            }
        });
        MethodTracer.o(103431);
    }

    /**
     * This peripheral variant reaches only the observer: rdsHelper is not notified and the route
     * timeout keeps running.
     */
    @Override
    public void onAudioRouteOrModeUpdate(final IAudioRouteStrategy source, final boolean isPeripheralDevice, final BaseAudioModeType audioMode) {
        MethodTracer.i(103429);
        this.owner.callbackHandler.post(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(103434);
                if (source != RouteStrategyObserver.this.owner.strategy) {
                    AVLog.warn(AudioRouteManager.TAG_NAME, "strategy is involid");
                    MethodTracer.o(103434);
                    return;
                }
                AVLog.info(AudioRouteManager.TAG_NAME, "onAudioRouteOrModeUpdate exec, isPeripheral:" + isPeripheralDevice + " audioMode:" + audioMode);
                RouteStrategyObserver.this.owner.observer.onAudioRouteOrModeUpdate(isPeripheralDevice, audioMode);
                MethodTracer.o(103434);
            }
        });
        MethodTracer.o(103429);
    }

    /**
     * The only callback that cancels routeTimeoutTask, so a strategy must report its current route
     * through this variant within 3000 ms of starting to avoid error 261.
     */
    @Override
    public void onAudioRouteOrModeUpdate(final IAudioRouteStrategy source, final BaseAudioRouterType currentRoute, final BaseAudioModeType audioMode) {
        MethodTracer.i(103428);
        this.owner.callbackHandler.post(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(103435);
                if (source != RouteStrategyObserver.this.owner.strategy) {
                    AVLog.warn(AudioRouteManager.TAG_NAME, "strategy is involid");
                    MethodTracer.o(103435);
                    return;
                }
                AVLog.info(AudioRouteManager.TAG_NAME, "onAudioRouteOrModeUpdate exec, route:" + currentRoute + " audioMode:" + audioMode);
                RouteStrategyObserver.this.owner.rdsHelper.onRouteManagerCurrentRouteChange(currentRoute, audioMode);
                RouteStrategyObserver.this.owner.callbackHandler.removeCallbacks(RouteStrategyObserver.this.owner.routeTimeoutTask);
                RouteStrategyObserver.this.owner.observer.onAudioRouteOrModeUpdate(currentRoute, audioMode);
                MethodTracer.o(103435);
            }
        });
        MethodTracer.o(103428);
    }
}
