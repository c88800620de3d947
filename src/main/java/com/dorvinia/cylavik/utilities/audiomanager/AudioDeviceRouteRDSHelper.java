/*
 * Builds audio device and audio route telemetry as JSON events and posts each one through
 * RDSAgentUtils under the name EVENT_AUDIO_DEVICE_COMPATIBILITY. The call-lifecycle callbacks
 * (join, join success, role change, leave) record session identity and timestamps under one lock.
 * Route-manager start and stop record the strategy and the start time. The device and route
 * callbacks build an event from their arguments and that stored state, then pass it to
 * reportEvent, which stamps the shared session fields and posts it. Timing values such as
 * firstOpenDone and startDone are measured from the stored timestamps, so they are only produced
 * after join or start has been called.
 */
package com.dorvinia.cylavik.utilities.audiomanager;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.audio.AVLog;
import com.dorvinia.cylavik.audio.BaseAudioModeType;
import com.dorvinia.cylavik.audio.BaseAudioRouterType;
import com.dorvinia.cylavik.audio.BaseRoleType;
import com.dorvinia.cylavik.liveutilities.RDSAgentUtils;
import com.dorvinia.cylavik.utilities.audiomanager.AudioManagerImpl.StrategyType;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class AudioDeviceRouteRDSHelper {

    /**
     * Copied unchanged into every event under the "useModule" key by reportEvent.
     */
    private final String useModule;

    public AudioDeviceRouteRDSHelper(String useModule){
        this.useModule = useModule;
    }

    /**
     * Session state: onLiveUserCallJoin moves kNoJoin to kJoining, onLiveJoinSuccess moves
     * kJoining to kOnline, and onLiveUserCallLeave returns to kNoJoin from any state.
     */
    private enum LiveState {
        kNoJoin,
        kJoining,
        kOnline
    }

    /**
     * Guards every mutable field below; each callback reads or writes them only inside
     * synchronized (lock).
     */
    private final Object lock = new Object();
    private LiveState liveState = LiveState.kNoJoin;
    /**
     * Wall-clock time of the accepted join, or -1 when no join is active; the firstOpenDone event
     * is only built while it is not -1.
     */
    private long joinTimeMs = -1L;
    /**
     * vendorKey and roomId hold "unknow" until a join supplies real values, and
     * onLiveUserCallLeave restores them.
     */
    private String vendorKey = "unknow";
    private String roomId = "unknow";
    private long userId = 0L;
    private BaseRoleType roleType = BaseRoleType.broadcaster;
    /**
     * Set when the join succeeds; stays -1 while joining, which makes afterJoinedTime report -1.
     */
    private long onlineTimeMs = -1L;

    /**
     * -1 means the route manager is not started; the routes-update, current-route and error
     * callbacks drop their events while it is -1.
     */
    private long routeManagerStartMs = -1L;
    /**
     * When null, reportEvent leaves the "strategy" key out of the event.
     */
    private StrategyType strategyType = null;

    /**
     * Last route reported since the route manager started; null means none yet, which is what
     * triggers the one-time startDone event.
     */
    private BaseAudioRouterType currentRoute = null;

    // number of audio device opens since joining; only the first one is reported as firstOpenDone
    private int openCount = 0;


    /**
     * Adds the session fields shared by every event, then posts it. It reads those fields while
     * holding lock. If a put fails, the event is still posted with whatever fields were added
     * before the failure.
     */
    private void reportEvent(JSONObject jsonObject) {
        // Every return path in this class ends its MethodTracer.i call with a matching
        // MethodTracer.o that uses the same number.
        MethodTracer.i(103096);
        synchronized (lock) {
            try {
                jsonObject.put("vendorKey", vendorKey);
                jsonObject.put("engineVersion", "6.4.5.1");
                jsonObject.put("roomId", roomId);
                jsonObject.put("userId", userId);
                if (strategyType != null) {
                    jsonObject.put("strategy", strategyType.toString());
                }
                jsonObject.put("clientType", roleType.getName());
                jsonObject.put("useModule", useModule);
            } catch (JSONException e) {
                AVLog.error("AudioDeviceRouteRDSHelper", "doRDSReport excepion:" + e);
            }
        }
        // The post happens after the lock is released, so postRdsEvent is never called while lock
        // is held by this method.
        RDSAgentUtils.getInstance().postRdsEvent("EVENT_AUDIO_DEVICE_COMPATIBILITY", jsonObject);
        MethodTracer.o(103096);
    }

    public void onLiveJoinSuccess() {
        MethodTracer.i(103084);
        AVLog.debug("AudioDeviceRouteRDSHelper", "onLiveJoinSuccess");
        synchronized (lock) {
            // A success without a prior join is ignored, leaving onlineTimeMs at -1.
            if (liveState == LiveState.kNoJoin) {
                AVLog.error("AudioDeviceRouteRDSHelper", "current without join");
                MethodTracer.o(103084);
                return;
            }

            // A repeated success is ignored, so onlineTimeMs keeps the time of the first success.
            if (liveState == LiveState.kOnline) {
                AVLog.error("AudioDeviceRouteRDSHelper", "current already success");
                MethodTracer.o(103084);
                return;
            }

            onlineTimeMs = System.currentTimeMillis();
            liveState= LiveState.kOnline;
        }
        MethodTracer.o(103084);
    }

    public void onLiveRoleChanged(BaseRoleType roleType) {
        MethodTracer.i(103085);
        AVLog.debug("AudioDeviceRouteRDSHelper", "onLiveRoleChanged");
        synchronized (lock) {
            // The role is updated in any live state, including kNoJoin, and later events report it
            // as "clientType".
            this.roleType = roleType;
        }
        MethodTracer.o(103085);
    }

    public void onLiveUserCallJoin(String vendorKey, String roomId, long userId, BaseRoleType roleType) {
        MethodTracer.i(103082);
        AVLog.debug("AudioDeviceRouteRDSHelper", "onLiveUserCallJoin appid:" + vendorKey
                + " channel:" + roomId + " userId:" + userId
                + " roleType:" + roleType);
        synchronized (lock) {
            // A second join before leave is ignored, so joinTimeMs and the identity fields of the
            // first join are kept.
            if (liveState != LiveState.kNoJoin) {
                AVLog.error("AudioDeviceRouteRDSHelper", "current already joined");
                MethodTracer.o(103082);
                return;
            }

            this.joinTimeMs = System.currentTimeMillis();
            this.vendorKey = vendorKey;
            this.roomId = roomId;
            this.userId = userId;
            this.roleType = roleType;
            liveState = LiveState.kJoining;
        }
        MethodTracer.o(103082);
    }

    public void onLiveUserCallLeave() {
        MethodTracer.i(103083);
        AVLog.debug("AudioDeviceRouteRDSHelper", "onLiveUserCallLeave");
        synchronized (lock) {
            // Resets the join timing, the open counter and the identity fields. roleType,
            // strategyType, routeManagerStartMs and currentRoute are left as they are.
            joinTimeMs = -1L;
            openCount = 0;
            onlineTimeMs = -1L;
            vendorKey = "unknow";
            roomId = "unknow";
            userId = 0L;
            liveState = LiveState.kNoJoin;
        }
        MethodTracer.o(103083);
    }

    /**
     * deviceType true is reported as recordError and false as trackError; no session state is read
     * or changed before reportEvent.
     */
    public void onAudioDeviceError(boolean deviceType, String errorCode, String message) {
        MethodTracer.i(103094);
        JSONObject jsonObject ;

        try {
            jsonObject = new JSONObject();
            jsonObject.put("actionType", "AudioDevice");
            jsonObject.put("actionEvent", deviceType ? "recordError" : "trackError");
            jsonObject.put("actionValue", errorCode);
            jsonObject.put("info",  message);
        } catch (JSONException e) {
            AVLog.error("AudioDeviceRouteRDSHelper", "onRouteManagerError exception:" + e);
            MethodTracer.o(103094);
            return;
        }

        reportEvent(jsonObject);
        MethodTracer.o(103094);
    }

    public void onAudioDeviceOpenDone(boolean isReopen,long playTimeMs, long recordTimeMs, BaseAudioModeType audioMode, boolean enableBuiltinAEC, boolean enableBulitinANS) {
        MethodTracer.i(103093);
        AVLog.debug("AudioDeviceRouteRDSHelper", "onAudioDeviceOpenDone isReopen:" + isReopen
                + " playTimeMs:" + playTimeMs + " recordTimeMs:" + recordTimeMs
                + " audioMode:" + audioMode
                + " enableBuiltinAEC:" + enableBuiltinAEC + " enableBulitinANS:" + enableBulitinANS);

        // The time is taken before the lock is acquired, so any wait for the lock is not counted
        // in the deltas below.
        long nowTime = System.currentTimeMillis();
        JSONObject fristOpenJsonObj = null;
        JSONObject jsonObject ;
        synchronized (lock) {
            openCount++;
            // Only the first open after a join qualifies, and only when a join is active. Example:
            // joined at 1000 ms, online at 1500 ms, first open at 2300 ms gives actionValue 1300
            // and afterJoinedTime 800; if the join had not yet succeeded, afterJoinedTime is -1.
            if (openCount <= 1 && joinTimeMs != -1L) {
                try {
                    fristOpenJsonObj = new JSONObject();
                    fristOpenJsonObj.put("actionType", "audioDevice");
                    fristOpenJsonObj.put("actionEvent", "firstOpenDone");
                    long deltaMs = nowTime - joinTimeMs;
                    fristOpenJsonObj.put("actionValue", deltaMs);
                    long joinDeltaMs = onlineTimeMs == -1L ? -1L : nowTime - onlineTimeMs;
                    fristOpenJsonObj.put("afterJoinedTime", joinDeltaMs);
                    fristOpenJsonObj.put("info", "join to audio device open time:" + deltaMs + ", joined time:" + joinDeltaMs);
                } catch (JSONException e) {
                    AVLog.error("AudioDeviceRouteRDSHelper", "onAudioDeviceOpenDone exception:" + e);
                    MethodTracer.o(103093);
                    // This early return also skips the ordinary openDone event, although openCount
                    // has already been incremented.
                    return;
                }
            }

            try {
                jsonObject = new JSONObject();
                jsonObject.put("actionType", "AudioDevice");
                jsonObject.put("actionEvent", isReopen ? "reopenDone" : "openDone");
                // actionValue is the sum of the two durations, for example play 120 ms and record
                // 80 ms give 200.
                jsonObject.put("actionValue", playTimeMs + recordTimeMs);
                jsonObject.put("playTime", playTimeMs);
                jsonObject.put("recordTime", recordTimeMs);
                jsonObject.put("builtinAECEnable", enableBuiltinAEC);
                jsonObject.put("builtinANSEnable", enableBulitinANS);
                jsonObject.put("audioMode", audioMode.getName());
                jsonObject.put("info", "audioDevice" + (isReopen ? "reopen" : "open" )+" done time long" + " play:" + playTimeMs + " record:" + recordTimeMs);

            } catch (JSONException e) {
                AVLog.error("AudioDeviceRouteRDSHelper", "onAudioDeviceOpenDone exception:" + e);
                MethodTracer.o(103093);
                return;
            }
        }

        // The open or reopen event is posted first, then the firstOpenDone event if one was built.
        reportEvent(jsonObject);

        if (fristOpenJsonObj != null) {
            reportEvent(fristOpenJsonObj);
        }
        MethodTracer.o(103093);
    }

    /**
     * Reports the silence flag as the string "true"; no session state is read or changed before
     * reportEvent.
     */
    public void onAudioRecordIsSilence() {
        MethodTracer.i(103095);
        JSONObject jsonObject ;

        try {
            jsonObject = new JSONObject();
            jsonObject.put("actionType", "AudioDevice");
            jsonObject.put("actionEvent", "recordSlience");
            jsonObject.put("actionValue", "true");
            jsonObject.put("info",  "audio record is slience");
        } catch (JSONException e) {
            AVLog.error("AudioDeviceRouteRDSHelper", "onAudioRecordIsSilence exception:" + e);
            MethodTracer.o(103095);
            return;
        }

        reportEvent(jsonObject);
        MethodTracer.o(103095);
    }

    public void onRouteManagerStart(StrategyType strategyType) {
        MethodTracer.i(103086);
        AVLog.debug("AudioDeviceRouteRDSHelper", "onRouteManagerStart strategyType:" + strategyType);
        long nowTime = System.currentTimeMillis();

        JSONObject jsonObject ;

        synchronized (lock) {
            // Recording the start time and clearing currentRoute means the next route change after
            // each start produces a new startDone event.
            routeManagerStartMs = nowTime;
            currentRoute = null;

            // Stored so that reportEvent adds "strategy" to every event from now until the route
            // manager stops.
            this.strategyType = strategyType;

            try {
                jsonObject = new JSONObject();
                jsonObject.put("actionType", "audioRoute");
                jsonObject.put("actionEvent", "start");
                jsonObject.put("actionValue", "success");
                jsonObject.put("info",  "route manager start");
            } catch (JSONException e) {
                AVLog.error("AudioDeviceRouteRDSHelper", "onRouteManagerStart exceipion:" + e);
                MethodTracer.o(103086);
                return;
            }
        }

        reportEvent(jsonObject);
        MethodTracer.o(103086);
    }

    public void onRouteManagerStop() {
        MethodTracer.i(103087);
        AVLog.debug("AudioDeviceRouteRDSHelper", "onRouteManagerStop");

        JSONObject jsonObject ;

        synchronized (lock) {
            // Clearing the start time makes later routes-update, current-route and error callbacks
            // drop their events until the next start.
            routeManagerStartMs = -1L;
            strategyType = null;
            currentRoute = null;

            try {
                jsonObject = new JSONObject();
                jsonObject.put("actionType", "audioRoute");
                jsonObject.put("actionEvent", "stop");
                jsonObject.put("actionValue", "success");
                jsonObject.put("info",  "route manager stop");
            } catch (JSONException e) {
                AVLog.error("AudioDeviceRouteRDSHelper", "onRouteManagerStop exceipion:" + e);
                MethodTracer.o(103087);
                return;
            }
        }

        reportEvent(jsonObject);
        MethodTracer.o(103087);
    }

    public void onRouteManagerAllRoutesUpdate(BaseAudioRouterType[] routes) {
        MethodTracer.i(103091);
        AVLog.debug("AudioDeviceRouteRDSHelper", "onRouteManagerAllRoutesUpdate");
        JSONObject jsonObject ;

        synchronized (lock) {
            if (routeManagerStartMs == -1L) {
                AVLog.error("AudioDeviceRouteRDSHelper", "current routeManager without start");
                MethodTracer.o(103091);
                return;
            }

            String devices = "";
            // The set removes duplicate routes; routes other than the four checked below are not
            // reported.
            Set<BaseAudioRouterType> routeSet = new HashSet<>();
            for (BaseAudioRouterType route : routes) {
                routeSet.add(route);
            }

            // Names are always joined in the fixed order speaker, handset, wiredEarphone,
            // bluetooth, whatever the input order. For example, {bluetooth, speaker, speaker}
            // gives the speaker name, a comma, then the bluetooth name. An empty array gives an
            // empty string.
            if (routeSet.contains(BaseAudioRouterType.speaker)) {
                devices += BaseAudioRouterType.speaker.getName();
            }

            if (routeSet.contains(BaseAudioRouterType.handset)) {
                if (!devices.isEmpty()) {
                    devices += ",";
                }
                devices += BaseAudioRouterType.handset.getName();
            }

            if (routeSet.contains(BaseAudioRouterType.wiredEarphone)) {
                if (!devices.isEmpty()) {
                    devices += ",";
                }
                devices += BaseAudioRouterType.wiredEarphone.getName();
            }

            if (routeSet.contains(BaseAudioRouterType.bluetooth)) {
                if (!devices.isEmpty()) {
                    devices += ",";
                }
                devices += BaseAudioRouterType.bluetooth.getName();
            }

            try {
                jsonObject = new JSONObject();
                jsonObject.put("actionType", "audioRoute");
                jsonObject.put("actionEvent", "routesUpdate");
                jsonObject.put("actionValue", devices);
                jsonObject.put("info",  "audio routes update:" + devices);
            } catch (JSONException e) {
                AVLog.error("AudioDeviceRouteRDSHelper", "onRouteManagerAllRoutesUpdate exceipion:" + e);
                MethodTracer.o(103091);
                return;
            }
        }

        reportEvent(jsonObject);
        MethodTracer.o(103091);
    }

    public void onRouteManagerCurrentRouteChange(BaseAudioRouterType currentAudioRoute, BaseAudioModeType audioMode) {
        MethodTracer.i(103090);
        AVLog.debug("AudioDeviceRouteRDSHelper", "onRouteManagerCurrentRouteChange route:" + currentAudioRoute + " audioMode:" + audioMode);

        long nowTime = System.currentTimeMillis();
        JSONObject jsonObject = null;
        JSONObject jsonObjectForDuration = null;

        synchronized (lock) {
            // A null route or an unstarted route manager drops the call without changing
            // currentRoute.
            if (currentAudioRoute == null || routeManagerStartMs == -1L) {
                AVLog.error("AudioDeviceRouteRDSHelper", "onRouteManagerCurrentRouteChange rouet is null:" + (currentAudioRoute == null)
                        + "or manager not start:" + (routeManagerStartMs == -1L));
                MethodTracer.o(103090);
                return;
            }

            try {
                jsonObject = new JSONObject();
                jsonObject.put("actionType", "audioRoute");
                jsonObject.put("actionEvent", "currentRouteUpdate");
                jsonObject.put("actionValue", currentAudioRoute.getName());
                jsonObject.put("audioMode", audioMode.getName());
                jsonObject.put("info", "current route update:" + currentAudioRoute.getName() + " mode:" + audioMode.getName());
            } catch (JSONException e) {
                AVLog.error("AudioDeviceRouteRDSHelper", "onRouteManagerCurrentRouteChange exceipion:" + e);
                MethodTracer.o(103090);
                return;
            }

            // Time from route-manager start to this change. For example, a start at 5000 ms and a
            // first route at 5420 ms gives startDone 420.
            long deltaMs = nowTime - routeManagerStartMs;
            // Only the first route after a start yields startDone; later changes find currentRoute
            // set and skip it.
            if (currentRoute == null) {
                AVLog.info("AudioDeviceRouteRDSHelper", "onRouteManagerCurrentRouteChange first route norify");
                try {
                    jsonObjectForDuration = new JSONObject();
                    jsonObjectForDuration.put("actionType", "audioRoute");
                    jsonObjectForDuration.put("actionEvent", "startDone");
                    jsonObjectForDuration.put("actionValue", deltaMs);
                    jsonObjectForDuration.put("info", "route manager start done, result:" + deltaMs);
                } catch (JSONException e) {
                    AVLog.error("AudioDeviceRouteRDSHelper", "onRouteManagerCurrentRouteChange exceipion:" + e);
                    MethodTracer.o(103090);
                    return;
                }
            }

            // Updated only after both events were built, so a JSON failure above leaves
            // currentRoute unchanged and a later call can still produce startDone.
            currentRoute = currentAudioRoute;
        }

        // The route event is posted before startDone, which is the reverse of the order used in
        // onRouteManagerError.
        reportEvent(jsonObject);

        if (jsonObjectForDuration != null) {
            reportEvent(jsonObjectForDuration);
        }
        MethodTracer.o(103090);
    }

    /**
     * Only reads targetRoute; no stored state is changed.
     */
    public void onRouteManagerSwitchRoute(BaseAudioRouterType targetRoute) {
        MethodTracer.i(103088);
        AVLog.debug("AudioDeviceRouteRDSHelper", "onRouteManagerSwitchRoute route:" + targetRoute);

        JSONObject jsonObject ;

        synchronized (lock) {
            try {
                jsonObject = new JSONObject();
                jsonObject.put("actionType", "audioRoute");
                jsonObject.put("actionEvent", "switchRoute");
                jsonObject.put("actionValue", targetRoute.getName());
                jsonObject.put("info", "switchRoute to " + targetRoute.getName());
            } catch (JSONException e) {
                AVLog.error("AudioDeviceRouteRDSHelper", "onRouteManagerSwitchRoute exceipion:" + e);
                MethodTracer.o(103088);
                return;
            }
        }

        reportEvent(jsonObject);
        MethodTracer.o(103088);
    }

    public void onRouteManagerSwitchRouteResult(boolean isSuccess, BaseAudioRouterType targetRoute, BaseAudioRouterType currentAudioRoute) {
        MethodTracer.i(103089);
        AVLog.debug("AudioDeviceRouteRDSHelper", "onRouteManagerSwitchRouteResult isSuccess:" + isSuccess);

        JSONObject jsonObject ;

        synchronized (lock) {
            try {
                jsonObject = new JSONObject();
                jsonObject.put("actionType", "audioRoute");
                jsonObject.put("actionEvent", "switchRouteResult");
                jsonObject.put("actionValue", isSuccess ? "success" : "failed");
                // The target route is read only on failure, so on success targetRoute is never
                // touched.
                if (!isSuccess) {
                    jsonObject.put("switchRoute", targetRoute.getName());
                }
                // A null current route is reported as the string "null" rather than being omitted.
                jsonObject.put("currentRoute", currentAudioRoute == null ? "null" : currentAudioRoute.getName());
                jsonObject.put("info",  "switch route " + (isSuccess ? "success" : "failed"));
            } catch (JSONException e) {
                AVLog.error("AudioDeviceRouteRDSHelper", "onRouteManagerSwitchRouteResult exceipion:" + e);
                MethodTracer.o(103089);
                return;
            }
        }

        reportEvent(jsonObject);
        MethodTracer.o(103089);
    }

    public void onRouteManagerError(int errorCode, String message) {
        MethodTracer.i(103092);
        AVLog.debug("AudioDeviceRouteRDSHelper", "onRouteManagerError errorCode:" + errorCode + " message:"+ message);

        JSONObject jsonObjectForDuration = null;
        JSONObject jsonObject ;

        synchronized (lock) {
            // Errors that arrive before a start, or after a stop, are dropped without posting
            // anything.
            if (routeManagerStartMs == -1L) {
                AVLog.error("AudioDeviceRouteRDSHelper", "current routeManager without start");
                MethodTracer.o(103092);
                return;
            }

            // error 261 before any route was reported means the route manager failed to start
            if (currentRoute == null && errorCode == 261) {
                AVLog.info("AudioDeviceRouteRDSHelper", "route manager start failed");
                try {
                    jsonObjectForDuration = new JSONObject();
                    jsonObjectForDuration.put("actionType", "audioRoute");
                    jsonObjectForDuration.put("actionEvent", "startDone");
                    // -1 marks a failed start in the same startDone event that
                    // onRouteManagerCurrentRouteChange fills with a duration in milliseconds.
                    // currentRoute is not set here, so a later route change can still post a
                    // startDone with a duration.
                    jsonObjectForDuration.put("actionValue", -1);
                    jsonObjectForDuration.put("info", "route manager start done, result:-1");
                } catch (JSONException e) {
                    AVLog.error("AudioDeviceRouteRDSHelper", "onRouteManagerError exception:" + e);
                    MethodTracer.o(103092);
                    return;
                }
            }


            try {
                jsonObject = new JSONObject();
                jsonObject.put("actionType", "audioRoute");
                jsonObject.put("actionEvent", "error");
                jsonObject.put("actionValue", errorCode);
                jsonObject.put("info", "error:" + errorCode + ", message:"+ message);
            } catch (JSONException e) {
                AVLog.error("AudioDeviceRouteRDSHelper", "onRouteManagerError exception:" + e);
                MethodTracer.o(103092);
                return;
            }
        }

        // The failed-start startDone event is posted before the error event itself.
        if (jsonObjectForDuration != null) {
            reportEvent(jsonObjectForDuration);
        }

        reportEvent(jsonObject);
        MethodTracer.o(103092);
    }

}
