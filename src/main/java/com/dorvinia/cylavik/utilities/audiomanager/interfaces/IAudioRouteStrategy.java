/*
 * Declares the contract for an audio routing strategy that is started with an AudioDeviceMonitor
 * and a route-to-mode map, can switch, restore or reset its default route, and reports back
 * through an Observer set with setObserver. Every Observer callback receives the strategy itself
 * as its first argument, so one observer can tell several strategies apart.
 */
package com.dorvinia.cylavik.utilities.audiomanager.interfaces;

import com.dorvinia.cylavik.audio.BaseAudioModeType;
import com.dorvinia.cylavik.audio.BaseAudioRouterType;
import com.dorvinia.cylavik.utilities.audiomanager.base.AudioDeviceMonitor;

import java.util.Map;

public interface IAudioRouteStrategy {
    public interface Observer {
        void onAllAudioRouteUpdate(IAudioRouteStrategy iAudioRouteStrategy, BaseAudioRouterType[] baseAudioRouterTypeArr);

        void onAudioRouteOrModeUpdate(IAudioRouteStrategy iAudioRouteStrategy, BaseAudioRouterType baseAudioRouterType, BaseAudioModeType baseAudioModeType);

        /**
         * Overload of the route-or-mode callback that carries an enabled flag instead of a route
         * type, alongside the mode.
         */
        void onAudioRouteOrModeUpdate(IAudioRouteStrategy iAudioRouteStrategy, boolean enabled, BaseAudioModeType baseAudioModeType);

        void onError(IAudioRouteStrategy iAudioRouteStrategy, int errorCode, String errorMessage);
    }

    void refreshCurrentRouteAndMode();

    void resotreAudioRoute();

    void setDefaultBuiltinRoute(BaseAudioRouterType baseAudioRouterType);

    void setObserver(Observer observer);

    void start(AudioDeviceMonitor audioDeviceMonitor, Map<BaseAudioRouterType, BaseAudioModeType> map);

    void stop();

    void switchRoute(BaseAudioRouterType baseAudioRouterType);

    void updateAudioModeMap(Map<BaseAudioRouterType, BaseAudioModeType> map);
}
