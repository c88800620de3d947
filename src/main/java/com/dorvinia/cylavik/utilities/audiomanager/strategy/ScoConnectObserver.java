/*
 * Completes or unwinds a bluetooth switch when BluetoothScoController reports its SCO connect
 * result, posting onto scoHandler so the work runs on the strategy's work thread. Results are
 * ignored unless the strategy is in kBluetoothSwitching. Success marks bluetooth as current and
 * returns to kRunning. Failure reports an error and, for a failed or removed device, falls back to
 * another route. Afterwards any request parked during the switch is replayed, a user route before
 * an automatic one, and all pending fields are cleared.
 */
package com.dorvinia.cylavik.utilities.audiomanager.strategy;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.audio.AVLog;
import com.dorvinia.cylavik.audio.BaseAudioRouterType;
import com.dorvinia.cylavik.utilities.audiomanager.base.BluetoothScoController;
import com.dorvinia.cylavik.utilities.audiomanager.strategy.MultiDeviceStrategy.AutoSwitchFromType;
import com.dorvinia.cylavik.utilities.audiomanager.strategy.MultiDeviceStrategy.State;

/**
 * 蓝牙通道切换监听回调
 */
class ScoConnectObserver implements BluetoothScoController.Observer {
    private static final String TAG = "MultiDeviceStrategy";

    final MultiDeviceStrategy strategy;

    ScoConnectObserver(MultiDeviceStrategy strategy) {
        this.strategy = strategy;
    }

    /**
     * State changes are only logged; the route decision waits for onConnectResult.
     */
    @Override
    public void onConnectStateChange(BluetoothScoController.State state) {
        MethodTracer.i(107509);
        AVLog.info(TAG, "onConnectStateChange bluetooth connect state:" + state);
        MethodTracer.o(107509);
    }

    @Override
    public void onConnectResult(boolean isSuccess, BluetoothScoController.connectFailedReason reason) {
        MethodTracer.i(107510);
        strategy.scoHandler.post(() -> {
            MethodTracer.i(107511);
            AVLog.info(TAG, "onConnectResult state:" + strategy.state + " sco connect isSuccess:" + isSuccess + " failedReason:" + reason);
            // Drops a result that arrives after stop or after the state moved on, for example when
            // a device removal already switched away from bluetooth.
            if (strategy.state != State.kBluetoothSwitching) {
                MethodTracer.o(107511);
                return;
            }
            boolean needSwitchOtherRoute = false;
            if (isSuccess) {
                AVLog.info(TAG, "onConnectStateChange bluetooth switch success");
                // A real report from the audio track is kept; only a missing or provisional route
                // is replaced by bluetooth.
                if (strategy.currentRoute == null || !strategy.currentRouteIsReal) {
                    strategy.currentRoute = BaseAudioRouterType.bluetooth;
                }

                strategy.rdsHelper.onRouteManagerSwitchRouteResult(true, BaseAudioRouterType.bluetooth, strategy.currentRoute);
                strategy.targetRoute = null;
                strategy.state = State.kRunning;
                // When a different route is pending it is applied below, so the current route is
                // not announced first.
                if (strategy.pendingSwitchRoute == null || strategy.pendingSwitchRoute == BaseAudioRouterType.bluetooth) {
                    // 蓝牙切换成功，主动通知当前路由
                    strategy.notifyCurrentRoute();
                }
            } else {
                strategy.userSwitched = false;
                strategy.rdsHelper.onRouteManagerSwitchRouteResult(false, BaseAudioRouterType.bluetooth, BaseAudioRouterType.others);
                strategy.observer.onError(strategy, 258, "switch route failed");
                strategy.state = State.kRunning;
                // Other failure reasons leave the route as it is, with no automatic fallback.
                if (reason == BluetoothScoController.connectFailedReason.kFailed || reason == BluetoothScoController.connectFailedReason.kDeviceRemoved) {
                    // 蓝牙切换失败或蓝牙设备已被拔出，切换到其他路由
                    AVLog.info(TAG, "onConnectResult bluetooth sco connect failed, switch to other");
                    if (strategy.pendingSwitchRoute == null || strategy.pendingSwitchRoute == BaseAudioRouterType.bluetooth) {
                        AVLog.info(TAG, "onConnectResult switch other route...");
                        needSwitchOtherRoute = true;
                        strategy.pendingSwitchRoute = null;
                    }
                }
                strategy.routeNotifier.onSwitchDone();
            }
            // A pending user route wins. needSwitchOtherRoute is set only when no other route is
            // pending, so both never apply at once.
            if (strategy.pendingSwitchRoute != null && strategy.pendingSwitchRoute != BaseAudioRouterType.bluetooth) {
                AVLog.info(TAG, "onConnectResult have pending use switch route:" + strategy.pendingSwitchRoute);
                strategy.doUserSwitchRoute(strategy.pendingSwitchRoute);
            } else if (strategy.hasPendingAutoSwitch || needSwitchOtherRoute) {
                AVLog.info(TAG, "onConnectResult have pending auto switch, from:" + strategy.pendingAutoSwitchFrom);
                if (needSwitchOtherRoute) {
                    // kBluetoothDisconnect stops chooseRoute from picking bluetooth again right
                    // after it failed.
                    strategy.autoSwitchRoute(AutoSwitchFromType.kBluetoothDisconnect);
                } else {
                    strategy.autoSwitchRoute(strategy.pendingAutoSwitchFrom);
                }
            }
            // Cleared on every result that passes the state check, including when nothing was
            // replayed.
            strategy.pendingSwitchRoute = null;
            strategy.hasPendingAutoSwitch = false;
            strategy.pendingAutoSwitchFrom = null;
            MethodTracer.o(107511);
        });
        MethodTracer.o(107510);
    }
}
