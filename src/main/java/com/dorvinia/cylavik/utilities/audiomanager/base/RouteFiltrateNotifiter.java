/*
 * Sits between a route strategy and its observer and filters route and mode updates during a
 * user-initiated switch, so the observer sees the destination route or the settled route instead
 * of intermediate ones. onSwitchStart opens a switch and arms two timeouts; onRouteOrModeUpdate
 * forwards or withholds each update while always recording it as the latest. A switch ends on
 * reaching the destination, on onSwitchDone, or on a timeout, which then reports the recorded
 * route and mode. All public methods must run on the given looper's thread and the timeouts run
 * there too, so the fields are only touched from that thread.
 */
package com.dorvinia.cylavik.utilities.audiomanager.base;

import android.os.Handler;
import android.os.Looper;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.audio.AVLog;
import com.dorvinia.cylavik.audio.BaseAudioModeType;
import com.dorvinia.cylavik.audio.BaseAudioRouterType;
import com.dorvinia.cylavik.utilities.audiomanager.interfaces.IAudioRouteStrategy;

public class RouteFiltrateNotifiter {
    private final Handler handler;
    /**
     * Latest route and mode passed to onRouteOrModeUpdate, kept even when the update was withheld;
     * null until the first update or after reset.
     */
    private BaseAudioModeType lastAudioMode;
    private BaseAudioRouterType lastRoute;
    private final Looper looper;
    /**
     * Route the current user switch is waiting for.
     */
    private BaseAudioRouterType mDstRoute;
    private boolean mIsSwitching;
    /**
     * Route current when the switch began; the early timeout ends the switch only if the route has
     * since moved off it.
     */
    private BaseAudioRouterType mSrcRoute;
    private IAudioRouteStrategy.Observer observer;
    private IAudioRouteStrategy strategy;
    /**
     * Delay of the early check after a user switch starts.
     */
    private final long timeoutMs1;
    /**
     * Delay of the final cutoff, never shorter than timeoutMs1.
     */
    private final long timeoutMs2;

    public RouteFiltrateNotifiter(long timeoutMs1, long timeoutMs2, Looper looper, IAudioRouteStrategy iAudioRouteStrategy) {
        this.lastRoute = null;
        this.lastAudioMode = null;
        this.mIsSwitching = false;
        this.mDstRoute = null;
        this.mSrcRoute = null;
        this.timeoutMs1 = timeoutMs1;
        // Example: timeoutMs1 500 and timeoutMs2 300 give a cutoff of 500, so the final timeout
        // never runs before the early check.
        this.timeoutMs2 = Math.max(timeoutMs1, timeoutMs2);
        this.looper = looper;
        this.handler = new Handler(looper);
        this.strategy = iAudioRouteStrategy;
    }

    private void checkThread() {
        MethodTracer.i(105252);
        if (this.looper.getThread() == Thread.currentThread()) {
            MethodTracer.o(105252);
            return;
        }
        IllegalStateException illegalStateException = new IllegalStateException("call thread involid");
        MethodTracer.o(105252);
        throw illegalStateException;
    }

    /**
     * Re-sends the recorded route and mode, only when an observer is set and both have been
     * recorded.
     */
    private void notifyCurrentRoute() {
        MethodTracer.i(105251);
        IAudioRouteStrategy.Observer observer = this.observer;
        if (observer != null) {
            BaseAudioRouterType baseAudioRouterType = this.lastRoute;
            if (baseAudioRouterType != null) {
                BaseAudioModeType baseAudioModeType = this.lastAudioMode;
                if (baseAudioModeType != null) {
                    observer.onAudioRouteOrModeUpdate(this.strategy, baseAudioRouterType, baseAudioModeType);
                }
            }
        }
        MethodTracer.o(105251);
    }

    /**
     * Outside a switch every update is forwarded; during a switch other routes are swallowed, and
     * the destination route ends the switch and cancels both timeouts.
     */
    public void onRouteOrModeUpdate(BaseAudioRouterType baseAudioRouterType, BaseAudioModeType baseAudioModeType) {
        MethodTracer.i(105249);
        checkThread();
        AVLog.debug("RouteFiltrateNotifiter", "onAudioRouteOrModeUpdate route:" + baseAudioRouterType + " audioMode:" + baseAudioModeType);
        if (this.mIsSwitching) {
            // while switching, only the destination route is forwarded
            if (baseAudioRouterType == this.mDstRoute) {
                AVLog.info("RouteFiltrateNotifiter", "onAudioRouteOrModeUpdate current route is dst route, switch success");
                IAudioRouteStrategy.Observer observer = this.observer;
                if (observer != null) {
                    observer.onAudioRouteOrModeUpdate(this.strategy, baseAudioRouterType, baseAudioModeType);
                }
                this.mIsSwitching = false;
                this.handler.removeCallbacksAndMessages(null);
            }
        } else {
            IAudioRouteStrategy.Observer observer2 = this.observer;
            if (observer2 != null) {
                observer2.onAudioRouteOrModeUpdate(this.strategy, baseAudioRouterType, baseAudioModeType);
            }
        }
        // Recorded in every case so a timeout or onSwitchDone can later report a route that was
        // withheld.
        this.lastRoute = baseAudioRouterType;
        this.lastAudioMode = baseAudioModeType;
        MethodTracer.o(105249);
    }

    /**
     * The recorded state is re-sent only if a switch was still open, since outside a switch the
     * observer already saw every update.
     */
    public void onSwitchDone() {
        MethodTracer.i(105248);
        AVLog.info("RouteFiltrateNotifiter", "onSwitchDone mIsSwitching:" + this.mIsSwitching);
        checkThread();
        if (this.mIsSwitching) {
            notifyCurrentRoute();
        }
        this.mIsSwitching = false;
        this.handler.removeCallbacksAndMessages(null);
        MethodTracer.o(105248);
    }

    /**
     * A non-user switch only closes any open filtering, and its queued timeouts then find
     * mIsSwitching false and do nothing; a user switch replaces any earlier one, clearing its
     * timeouts before arming new ones.
     */
    public void onSwitchStart(BaseAudioRouterType baseAudioRouterType, boolean isUserSwitch) {
        MethodTracer.i(105247);
        AVLog.info("RouteFiltrateNotifiter", "onSwitchStart dstRoute:" + baseAudioRouterType + " isUserSwitch:" + isUserSwitch + " mIsSwitching:" + this.mIsSwitching + " mLastRoute:" + this.lastRoute + " mLastAudioMode:" + this.lastAudioMode);
        checkThread();
        if (!isUserSwitch) {
            this.mIsSwitching = false;
            MethodTracer.o(105247);
            return;
        }
        this.mIsSwitching = true;
        this.mDstRoute = baseAudioRouterType;
        this.mSrcRoute = this.lastRoute;
        this.handler.removeCallbacksAndMessages(null);
        // Early check: if the route has left the source without reaching the destination, the
        // switch is taken as settled elsewhere. Example: switching from A to B, an update to C
        // within 500 ms is withheld and then reported when this fires at 500 ms.
        this.handler.postDelayed(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                MethodTracer.i(105255);
                AVLog.info("RouteFiltrateNotifiter", "on switch timeout1, mIsSwitching:" + RouteFiltrateNotifiter.this.mIsSwitching + " mLastRoute:" + RouteFiltrateNotifiter.this.lastRoute + " mLastAudioMode:" + RouteFiltrateNotifiter.this.lastAudioMode);
                if (RouteFiltrateNotifiter.this.mIsSwitching && RouteFiltrateNotifiter.this.lastRoute != RouteFiltrateNotifiter.this.mSrcRoute) {
                    RouteFiltrateNotifiter.this.notifyCurrentRoute();
                    RouteFiltrateNotifiter.this.mIsSwitching = false;
                    RouteFiltrateNotifiter.this.handler.removeCallbacksAndMessages(null);
                    MethodTracer.o(105255);
                    return;
                }
                MethodTracer.o(105255);
            }
        }, this.timeoutMs1);
        // Final cutoff: reports whatever was last recorded, even if it is still the source route,
        // and ends the switch.
        this.handler.postDelayed(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                MethodTracer.i(105253);
                AVLog.info("RouteFiltrateNotifiter", "on switch timeout2, mIsSwitching:" + RouteFiltrateNotifiter.this.mIsSwitching + " mLastRoute:" + RouteFiltrateNotifiter.this.lastRoute + " mLastAudioMode:" + RouteFiltrateNotifiter.this.lastAudioMode);
                if (!RouteFiltrateNotifiter.this.mIsSwitching) {
                    MethodTracer.o(105253);
                    return;
                }
                RouteFiltrateNotifiter.this.notifyCurrentRoute();
                RouteFiltrateNotifiter.this.mIsSwitching = false;
                RouteFiltrateNotifiter.this.handler.removeCallbacksAndMessages(null);
                MethodTracer.o(105253);
            }
        }, this.timeoutMs2);
        MethodTracer.o(105247);
    }

    public void refreshCurrentRouteAndMode() {
        MethodTracer.i(105250);
        AVLog.info("RouteFiltrateNotifiter", "refreshCurrentRouteAndMode mLastRoute:" + this.lastRoute + " mLastAudioMode:" + this.lastAudioMode + " mIsSwitching:" + this.mIsSwitching);
        checkThread();
        // Skipped during a switch so the observer is not shown an intermediate route.
        if (this.mIsSwitching) {
            MethodTracer.o(105250);
        } else {
            notifyCurrentRoute();
            MethodTracer.o(105250);
        }
    }

    /**
     * Drops recorded routes, switch data and pending timeouts; the observer and strategy are kept.
     */
    public void reset() {
        MethodTracer.i(105245);
        checkThread();
        this.lastRoute = null;
        this.lastAudioMode = null;
        this.mIsSwitching = false;
        this.mDstRoute = null;
        this.mSrcRoute = null;
        this.handler.removeCallbacksAndMessages(null);
        MethodTracer.o(105245);
    }

    /**
     * Unlike the wrapper's setObserver, this replaces the observer at any time, including during a
     * switch.
     */
    public void setObserver(IAudioRouteStrategy.Observer observer) {
        MethodTracer.i(105246);
        checkThread();
        this.observer = observer;
        MethodTracer.o(105246);
    }
}
