/*
 * Turns ZEGO audio route changes into the app's router types and reports them to the observer set
 * by start, until stop clears it. Each notifyCurrentRouteChange call reports the peripheral state
 * first and then the mapped route.
 */
package com.dorvinia.cylavik.rtczego;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.audio.AVLog;
import com.dorvinia.cylavik.audio.BaseAudioRouterType;
import com.dorvinia.cylavik.audio.BaseThirdDeviceStrategy;
import com.dorvinia.cylavik.audio.BaseThirdDeviceStrategyObserver;

import im.zego.zegoexpress.constants.ZegoAudioRoute;

/**
 * Zego音频路由代理，对接ZEGO路由变化，并通知给状态监听
 */
public class ZegoDeviceStrategyAdapter implements BaseThirdDeviceStrategy {
    private BaseThirdDeviceStrategyObserver mObserver;

    /**
     * The requested type is ignored; route selection is left to ZEGO.
     */
    @Override
    public void setDefaultAudioRoute(int type) {
        // NOP
    }

    @Override
    public void start(BaseThirdDeviceStrategyObserver observer) {
        mObserver = observer;
    }

    @Override
    public void stop() {
        mObserver = null;
    }

    /**
     * Reads the observer once into a local, so the null check and both calls use the same
     * reference. Bluetooth maps to bluetooth, and AirPlay, headphone and external USB all map to
     * wiredEarphone; these are the peripheral routes. Speaker and receiver map to speaker and
     * handset as non-peripheral, and any other route stays unknown and non-peripheral.
     */
    public void notifyCurrentRouteChange(ZegoAudioRoute route) {
        MethodTracer.i(75873);
        AVLog.info("ZegoDeviceStrategyAdapter", "notifyCurrentRouteChange route:" + route);
        BaseThirdDeviceStrategyObserver observer = mObserver;
        if (observer == null) {
            AVLog.info("ZegoDeviceStrategyAdapter", "notifyCurrentRouteChange observer is null");
            MethodTracer.o(75873);
            return;
        }
        BaseAudioRouterType baseRoute = BaseAudioRouterType.unknown;
        boolean isPeripheral = false;
        switch (route) {
            case BLUETOOTH: {
                baseRoute = BaseAudioRouterType.bluetooth;
                isPeripheral = true;
            }
            break;
            case AIR_PLAY:
            case HEADPHONE:
            case EXTERNAL_USB: {
                baseRoute = BaseAudioRouterType.wiredEarphone;
                isPeripheral = true;
            }
            break;
            case SPEAKER: {
                baseRoute = BaseAudioRouterType.speaker;
            }
            break;
            case RECEIVER: {
                baseRoute = BaseAudioRouterType.handset;
            }
            break;
        }
        AVLog.info("ZegoDeviceStrategyAdapter", "notify audio device change, isPeripheral:" + isPeripheral + " baseRoute:" + baseRoute);
        observer.onAudioDeviceChanged(isPeripheral);
        observer.onAudioRouteChanged(baseRoute);
        MethodTracer.o(75873);
    }
}
