/*
 * Relays route and error callbacks from the DeviceSwitchAudioTrack onto the strategy's work-looper
 * handler, so MultiDeviceStrategy's shared fields are read and written on the same thread as its
 * public methods. A route report is ignored before start. A provisional bluetooth report is only
 * recorded. Any other report is published upward, handed to the SCO controller, and used to settle
 * a pending non-bluetooth switch before currentRoute is overwritten. Errors go to the strategy
 * observer unless the strategy is stopped.
 */
package com.dorvinia.cylavik.utilities.audiomanager.strategy;

import android.media.AudioManager;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.audio.AVLog;
import com.dorvinia.cylavik.audio.BaseAudioModeType;
import com.dorvinia.cylavik.audio.BaseAudioRouterType;
import com.dorvinia.cylavik.utilities.audiomanager.interfaces.events.IAudioTrackEvents;
import com.dorvinia.cylavik.utilities.audiomanager.strategy.MultiDeviceStrategy.State;

/**
 * 底层DeviceSwitchAudioTrack切换路由事件回调
 */
class AudioTrackEventHandler implements IAudioTrackEvents {
    private static final String TAG = "MultiDeviceStrategy";

    /**
     * Back-reference whose package-private fields this handler reads and changes; the handler
     * keeps no state of its own.
     */
    final MultiDeviceStrategy strategy;

    AudioTrackEventHandler(MultiDeviceStrategy strategy) {
        this.strategy = strategy;
    }

    @Override
    public void onAudioDeviceChange(BaseAudioRouterType route, boolean bluetoothIsSco, boolean isRealResult) {
        MethodTracer.i(107321);
        // Posting instead of acting inline orders this callback after the strategy's other queued
        // work on workLooper. The checks below therefore see the state as of when the task runs,
        // not when the event fired.
        strategy.routeHandler.post(() -> {
            MethodTracer.i(107324);
            AVLog.info(TAG, "onAudioDeviceChange route:" + route + " bluetoothIsSco:" + bluetoothIsSco + " isRealResult:" + isRealResult + " state:" + strategy.state +
                    " currentRoute:" + strategy.currentRoute);
            if (strategy.state == State.kNoStart) {
                MethodTracer.o(107324);
                return;
            }
            if (route == BaseAudioRouterType.bluetooth && !isRealResult) {
                // 蓝牙路由的非真实结果，只记录当前路由，等待真实结果后再通知上层
                strategy.currentRoute = BaseAudioRouterType.bluetooth;
                strategy.currentRouteIsReal = false;
                MethodTracer.o(107324);
                return;
            }
            // 真实切换结果或目标不是蓝牙时，更新路由
            strategy.routeNotifier.onRouteOrModeUpdate(route, strategy.audioManager.getMode() == AudioManager.MODE_IN_COMMUNICATION ? BaseAudioModeType.communication : BaseAudioModeType.normal);
            strategy.scoController.deliverRoute(route, bluetoothIsSco, isRealResult);
            // Only a non-bluetooth target is confirmed here. Bluetooth switches end in
            // ScoConnectObserver.onConnectResult, and a target that no report ever matches is
            // settled by switchTimeoutTask.
            if (strategy.state == State.kSwitching) {
                // 正在切换过程中，判断回调实际使用的route
                if (route != BaseAudioRouterType.bluetooth && route == strategy.targetRoute) {
                    // 不是蓝牙且是设定的目标路由,证明切换成功了
                    AVLog.info(TAG, "onAudioDeviceChange route switch success");
                    strategy.rdsHelper.onRouteManagerSwitchRouteResult(true, strategy.targetRoute, route);
                    strategy.state = State.kRunning;
                    strategy.routeNotifier.onSwitchDone();
                    strategy.targetRoute = null;
                    strategy.routeHandler.removeCallbacks(strategy.switchTimeoutTask);
                }
            } else if (strategy.state == State.kRunning) {
                // A route change while running and not switching clears userSwitched, so
                // resotreAudioRoute falls back to automatic selection.
                strategy.userSwitched = false;
            }
            // Stored last, so switchTimeoutTask and ScoConnectObserver later compare against the
            // newest reported route and its isRealResult flag.
            strategy.currentRoute = route;
            strategy.currentRouteIsReal = isRealResult;
            MethodTracer.o(107324);
        });
        MethodTracer.o(107321);
    }

    @Override
    public void onError(int errorCode, String message) {
        MethodTracer.i(107322);
        strategy.routeHandler.post(() -> {
            MethodTracer.i(107323);
            AVLog.error(TAG, "onError errorCode:" + errorCode + " message:" + message + " state:" + strategy.state);
            if (strategy.state == State.kNoStart) {
                MethodTracer.o(107323);
                return;
            }
            // Suppressed only when stopped; errors raised during a switch pass straight through.
            strategy.observer.onError(strategy, errorCode, message);
            MethodTracer.o(107323);
        });
        MethodTracer.o(107322);
    }
}
