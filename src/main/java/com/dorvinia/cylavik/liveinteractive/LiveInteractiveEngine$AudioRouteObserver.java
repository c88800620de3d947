/*
 * Feeds AudioRouteManager callbacks into LiveInteractiveEngine. Route and mode changes update the
 * engine's device state and the processor's track mode at once on the callback thread. The rest of
 * the work is posted to delayHandler: storing the new route and mode, lockEvent deciding whether
 * the event is cancelled, and then soft 3A configuration and notifier calls. Every posted path
 * ends in resetJoinState. The route-list callback is handled fully inline, caching the list and
 * notifying without posting.
 */
package com.dorvinia.cylavik.liveinteractive;

import android.media.AudioManager;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.audio.AVLog;
import com.dorvinia.cylavik.audio.BaseAudioModeType;
import com.dorvinia.cylavik.audio.BaseAudioRouterType;
import com.dorvinia.cylavik.liveinteractive.internal.LiveInteractiveAudioProcessor;
import com.dorvinia.cylavik.utilities.audiomanager.AudioRouteManager;

class LiveInteractiveEngine$AudioRouteObserver implements AudioRouteManager.Observer {
    final LiveInteractiveEngine engine;

    LiveInteractiveEngine$AudioRouteObserver(LiveInteractiveEngine liveInteractiveEngine) {
        this.engine = liveInteractiveEngine;
    }

    @Override
    public void onAllAudioRouteUpdate(BaseAudioRouterType[] baseAudioRouterTypeArr) {
        MethodTracer.i(76324);
        StringBuilder stringBuilder = new StringBuilder();
        String str = "";
        // This only builds the log text. For example, two routes log as "(" followed by each
        // route's string form and a space, then ")". A null or empty array logs an empty string.
        if (baseAudioRouterTypeArr != null && baseAudioRouterTypeArr.length > 0) {
            stringBuilder.append("(");
            for (BaseAudioRouterType baseAudioRouterType : baseAudioRouterTypeArr) {
                StringBuilder append = new StringBuilder();
                append.append(str);
                append.append(baseAudioRouterType);
                append.append(" ");
                str = append.toString();
            }
            stringBuilder.append(str);
            stringBuilder.append(")");
            str = stringBuilder.toString();
        }
        AVLog.info("LiveInteractiveEngine", "onAllAudioRouteUpdate routes:" + str);
        // The cache and the notifier receive the array exactly as passed, including null.
        this.engine.audioRoutesCache.setRouters(baseAudioRouterTypeArr);
        this.engine.eventNotifier.onLIEAudioDeviceAllRoutesUpdate(baseAudioRouterTypeArr);
        MethodTracer.o(76324);
    }

    @Override
    public void onAudioRouteOrModeUpdate(final boolean isPeripheral, final BaseAudioModeType baseAudioModeType) {
        MethodTracer.i(76322);
        // This overload reports only whether a peripheral is used. It changes no engine route or
        // mode before notifying.
        this.engine.delayHandler.post(new Runnable() {
            public void run() {
                MethodTracer.i(76328);
                AVLog.info("LiveInteractiveEngine", "onAudioRouteOrModeUpdate exec isPeripheral:" + isPeripheral + " audiomode:" + baseAudioModeType);
                if (LiveInteractiveEngine$AudioRouteObserver.this.engine.lockEvent(false, "[device] onAudioDeviceChanged")) {
                    AVLog.warn("LiveInteractiveEngine", "[device] cancel event: onAudioDeviceChanged");
                    LiveInteractiveEngine$AudioRouteObserver.this.engine.resetJoinState();
                    MethodTracer.o(76328);
                    return;
                }
                AVLog.info("LiveInteractiveEngine", "[device] onLIEAudioDeviceChange exec");
                LiveInteractiveEngine$AudioRouteObserver.this.engine.eventNotifier.onLIEAudioDeviceChange(isPeripheral);
                LiveInteractiveEngine$AudioRouteObserver.this.engine.resetJoinState();
                MethodTracer.o(76328);
            }
        });
        MethodTracer.o(76322);
    }

    @Override
    public void onError(final int errorCode, String description) {
        MethodTracer.i(76325);
        // Error 261 while the engine has no known route yet is handled by building a fallback
        // route and mode. The route is speaker if isSpeakerphoneOn, otherwise handset. The mode is
        // communication when AudioManager.getMode() is 3 (MODE_IN_COMMUNICATION), otherwise
        // normal. The error is still forwarded below.
        if (errorCode == 261 && this.engine.audioRouterType == null) {
            AVLog.info("LiveInteractiveEngine", "current route get failed, update device for default");
            this.engine.audioDeviceStateHandler.onRouteOrModeChange(this.engine.isSpeakerphoneOn ? BaseAudioRouterType.speaker : BaseAudioRouterType.handset, (((AudioManager) this.engine.context.getSystemService("audio")).getMode() == 3) ? BaseAudioModeType.communication : BaseAudioModeType.normal);
        }
        this.engine.delayHandler.post(new Runnable() {
            public void run() {
                MethodTracer.i(76326);
                if (LiveInteractiveEngine$AudioRouteObserver.this.engine.lockEvent(false, "onAudioRouteError")) {
                    AVLog.warn("LiveInteractiveEngine", "cancel event: onAudioRouteError");
                    LiveInteractiveEngine$AudioRouteObserver.this.engine.resetJoinState();
                    MethodTracer.o(76326);
                    return;
                }
                AVLog.info("LiveInteractiveEngine", "exec onAudioRouteError " + errorCode);
                LiveInteractiveEngine$AudioRouteObserver.this.engine.eventNotifier.onLIEError(errorCode);
                LiveInteractiveEngine$AudioRouteObserver.this.engine.resetJoinState();
                MethodTracer.o(76326);
            }
        });
        MethodTracer.o(76325);
    }

    @Override
    public void onAudioRouteOrModeUpdate(final BaseAudioRouterType baseAudioRouterType, final BaseAudioModeType baseAudioModeType) {
        MethodTracer.i(76323);
        AVLog.info("LiveInteractiveEngine", "onAudioRouteOrModeUpdate route:" + baseAudioRouterType + " mode:" + baseAudioModeType);
        this.engine.audioDeviceStateHandler.onRouteOrModeChange(baseAudioRouterType, baseAudioModeType);
        // The track mode is 3 for communication and 0 for any other mode. It is applied at once,
        // before the posted part runs.
        int i = 0;
        if (baseAudioModeType == BaseAudioModeType.communication) {
            i = 3;
        }
        LiveInteractiveAudioProcessor.getInstance().setTrackMode(i);
        this.engine.delayHandler.post(new Runnable() {
            public void run() {
                MethodTracer.i(76327);
                AVLog.info("LiveInteractiveEngine", "onAudioRouteOrModeUpdate exec route:" + baseAudioRouterType + " audioMode:" + baseAudioModeType);
                // The route and mode are stored before the lockEvent check, so even a cancelled
                // event updates the engine's current route. After the first one runs,
                // audioRouterType is no longer null for the 261 check in onError.
                LiveInteractiveEngine$AudioRouteObserver.this.engine.audioModeType = baseAudioModeType;
                LiveInteractiveEngine$AudioRouteObserver.this.engine.audioRouterType = baseAudioRouterType;
                if (LiveInteractiveEngine$AudioRouteObserver.this.engine.lockEvent(false, "[device] onAudioRouteOrModeUpdate")) {
                    AVLog.warn("LiveInteractiveEngine", "[device] cancel onAudioRouteOrModeUpdate");
                    LiveInteractiveEngine$AudioRouteObserver.this.engine.resetJoinState();
                    MethodTracer.o(76327);
                    return;
                }
                // While unjoined, soft 3A is not reconfigured and resetJoinState runs before the
                // notifier. On the joined path, the config is updated first and the notifier is
                // called before resetJoinState.
                if (LiveInteractiveEngine$AudioRouteObserver.this.engine.roomStatus == LiveInteractiveEngine.RoomStatus.kUnjoined) {
                    AVLog.info("LiveInteractiveEngine", "skip");
                    LiveInteractiveEngine$AudioRouteObserver.this.engine.resetJoinState();
                    LiveInteractiveEngine$AudioRouteObserver.this.engine.eventNotifier.onLIEAudioDeviceChange(baseAudioRouterType.getValue());
                    MethodTracer.o(76327);
                    return;
                }
                LiveInteractiveEngine$AudioRouteObserver.this.engine.updateSoft3AConfig(baseAudioRouterType, baseAudioModeType);
                LiveInteractiveEngine$AudioRouteObserver.this.engine.eventNotifier.onLIEAudioDeviceChange(baseAudioRouterType.getValue());
                LiveInteractiveEngine$AudioRouteObserver.this.engine.resetJoinState();
                MethodTracer.o(76327);
            }
        });
        MethodTracer.o(76323);
    }
}
