/*
 * Relays engine events to one registered event handler, and passes a few of them (join success,
 * first local audio frame, local video package sent) to the engine implementation as well.
 * Statistic and error reports arrive as flat JSON, as a string or as UTF-8 bytes. Each is turned
 * into an RdsParam, tagged with the current user and room, and posted through RDSAgentReport. When
 * a QoS test index is set, selected status reports are also formatted and appended to QoS log
 * files. A single shared instance is reached through getInstance, and its handler, engine, user
 * and room fields are read by every later callback.
 */
package com.dorvinia.cylavik.dore;

import androidx.annotation.Keep;

import com.dorvinia.cylavik.dore.utilities.RDSAgentReport;
import com.dorvinia.cylavik.rds.RdsParam;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.Logging;

/**
 * Each callback logs first and then forwards only if the matching target is set, so events that
 * arrive before setObserver are logged but otherwise dropped.
 */
@Keep
class RtcEngineObserver {

    private final String TAG = "RtcEngineObserver";

    /**
     * Main receiver for forwarded events; it may be null, and callbacks check for that before
     * using it.
     */
    @Keep
    private ILizhiRtcEventHandler mEventHandler;

    /**
     * Receives the three events that also feed engine-side handling; it may be null.
     */
    private RtcEngineImpl mRtcEngineImpl;

    /**
     * Copied into every report as roomId; it stays at its initial value until setRoomId is called.
     */
    private String mRoomId = "";

    /**
     * Copied into every report as userId; it stays 0 until onJoinChannelSuccess or setUserId sets
     * it.
     */
    private long mUserId = 0;

    /**
     * The holder class is initialised on the first call, so the instance is created lazily. The
     * JVM's class-initialisation rules make that creation happen once. Instances built with the
     * public constructor do not share this one's fields.
     */
    @Keep
    public static RtcEngineObserver getInstance() {
        return RtcEngineObserverHolder.INSTANCE;
    }

    @Keep
    public RtcEngineObserver() {
    }

    /**
     * Replaces the handler used by all later callbacks. Passing null detaches it, and setting the
     * same handler again changes nothing.
     */
    @Keep
    public void setObserver(ILizhiRtcEventHandler eventHandler) {
        Logging.d(TAG, "setObserver eventHandler=" + eventHandler);
        if (mEventHandler != eventHandler) {
            mEventHandler = eventHandler;
        }
    }

    /**
     * Sets the engine that receives the join, first-local-audio and local-video-package events;
     * null stops that forwarding.
     */
    @Keep
    public void setRtcEngineObserver(RtcEngineImpl rtcEngineImpl) {
        Logging.d(TAG, "setRtcEngineObserver engine=" + rtcEngineImpl);
        if (mRtcEngineImpl != rtcEngineImpl) {
            mRtcEngineImpl = rtcEngineImpl;
        }
    }

    @Keep
    public void onConnectionLost() {
        Logging.d(TAG, "onConnectionLost");
        if (mEventHandler == null) {
            return;
        }
        mEventHandler.onConnectionLost();
    }

    /**
     * The error is turned into a saved report before the handler check, so it is reported even
     * when no handler is registered.
     */
    @Keep
    public void onError(int err, String description) {
        Logging.d(TAG, "onError err=" + err + " description=" + description);
        onErrorRds(err, description);
        if (mEventHandler == null) {
            return;
        }
        mEventHandler.onError(err, description);
    }

    @Keep
    public void onWarning(int warn, String msg) {
        Logging.d(TAG, "onWarning warn=" + warn + " msg=" + msg);
        if (mEventHandler == null) {
            return;
        }
        mEventHandler.onWarning(warn, msg);
    }

    @Keep
    public void onJoinChannelSuccess(long uid, long elapseMs) {
        Logging.d(TAG, "onJoinChannelSuccess uid=" + uid + " elpasedMs=" + elapseMs);
        // Stored before anything is forwarded, so every report built from here on carries this uid
        // instead of 0.
        setUserId(uid);
        if (mEventHandler != null) {
            mEventHandler.onJoinChannelSuccess(uid, elapseMs);
        }

        if (mRtcEngineImpl != null) {
            mRtcEngineImpl.onJoinChannelSuccess(uid, elapseMs);
        }
    }

    @Keep
    public void onLeaveChannelSuccess() {
        Logging.d(TAG, "onLeaveChannelSuccess");
        if (mEventHandler == null) {
            return;
        }
        mEventHandler.onLeaveChannelSuccess();
    }

    @Keep
    public void onUserJoined(long uid, long elapsedMs) {
        Logging.d(TAG, "onUserJoined uid=" + uid + " elapsedMs=" + elapsedMs);
        if (mEventHandler == null) {
            return;
        }
        mEventHandler.onUserJoined(uid, elapsedMs);
    }

    @Keep
    public void onUserOffline(long uid, int reason) {
        Logging.d(TAG, "onUserOffline uid=" + uid + " reason=" + reason);
        if (mEventHandler == null) {
            return;
        }
        mEventHandler.onUserOffline(uid, reason);
    }

    @Keep
    public void onUserMuteAudio(long uid, boolean muted) {
        Logging.d(TAG, "onUserMuteAudio uid=" + uid + " muted=" + muted);
        if (mEventHandler == null) {
            return;
        }
        mEventHandler.onUserMuteAudio(uid, muted);
    }

    @Keep
    public void onReceiveTransportDelay(long delayMs, long schUs) {
        Logging.d(TAG, "onReceiveTransportDelay delayMs=" + delayMs + " schTimeUs=" + schUs);
        if (mEventHandler == null) {
            return;
        }
        mEventHandler.onReceiveTransportDelay(delayMs, schUs);
    }

    @Keep
    public void onReceiveSyncInfo(byte[] syneInfo) {
        Logging.d(TAG, "onReceiveSyncInfo " + syneInfo);
        if (mEventHandler == null) {
            return;
        }
        mEventHandler.onReceiveSyncInfo(syneInfo);
    }

    @Keep
    public void onFirstRemoteVideoPackage(long elapseMs) {
        Logging.d(TAG, "onFirstRemoteVideoPackage elpasedMs=" + elapseMs);
        if (mEventHandler == null) {
            return;
        }
        mEventHandler.onFirstRemoteVideoPackage(elapseMs);
    }

    @Keep
    public void onRequestRtcServerSuccess(int code, String key) {
        Logging.d(TAG, "onRequestRtcServerSuccess elpasedMs=" + code + " info=" + key);
        if (mEventHandler == null) {
            return;
        }
        mEventHandler.onRequestRtcServerSuccess(code, key);
    }

    /**
     * Unlike most callbacks, this one forwards to the handler and the engine separately, so a
     * missing handler does not stop the engine from being told.
     */
    @Keep
    public void onSendLocalVideoPackage(long elapseMs) {
        Logging.d(TAG, "onSendLocalVideoPackage");
        if (mEventHandler != null) {
            mEventHandler.onSendLocalVideoPackage(elapseMs);
        }

        if (mRtcEngineImpl != null) {
            mRtcEngineImpl.onSendLocalVideoPackage(elapseMs);
        }
    }

    @Keep
    public void onFirstLocalAudioFrame(long elapseMs) {
        Logging.d(TAG, "onFirstLocalAudioFrame");
        if (mEventHandler != null) {
            mEventHandler.onFirstLocalAudioFrame(elapseMs);
        }
        if (mRtcEngineImpl != null) {
            mRtcEngineImpl.onFirstLocalAudioFrame(elapseMs);
        }
    }

    @Keep
    public void onFirstRemoteAudioFrame(long elapseMs) {
        Logging.d(TAG, "onFirstRemoteAudioFrame elpasedMs=" + elapseMs);
        if (mEventHandler == null) {
            return;
        }
        mEventHandler.onFirstRemoteAudioFrame(elapseMs);
    }

    @Keep
    public void onFirstRemoteVideoFrame(int uid, int width, int height, int elapseMs) {
        Logging.d(TAG, "onFirstRemoteVideoFrame uid=" + uid + " w=" + width + " h=" + height);
        if (mEventHandler == null) {
            return;
        }
        mEventHandler.onFirstRemoteVideoFrame(uid, width, height, elapseMs);
    }

    @Keep
    public void onVideoSizeChanged(int uid, int width, int height, int rotation) {
        Logging.d(TAG, "onVideoSizeChanged uid=" + uid + " w=" + width + " h=" + height + " r=" + rotation);
        if (mEventHandler == null) {
            return;
        }
        mEventHandler.onVideoSizeChanged(uid, width, height, rotation);
    }

    @Keep
    public void onRPSAddSuccess() {
        Logging.d(TAG, "onRPSAddSuccess");
        if (mEventHandler == null) {
            return;
        }
        mEventHandler.onRPSAddSuccess();
    }

    @Keep
    public void onRPSRemoveSuccess() {
        Logging.d(TAG, "onRPSRemoveSuccess");
        if (mEventHandler == null) {
            return;
        }
        mEventHandler.onRPSRemoveSuccess();
    }

    @Keep
    public void onRPSError(int error) {
        Logging.d(TAG, "onRPSError error=" + error);
        if (mEventHandler == null) {
            return;
        }
        mEventHandler.onRPSError(error);
    }

    /**
     * Arrays are paired by index, and the count comes from uids. For example, uids {5, 9} and
     * volumes {30, 70} give two entries, uid 5 with volume 30 and uid 9 with volume 70. volumes
     * must be at least as long as uids.
     */
    @Keep
    public void onAudioVolumeIndication(long[] uids, int[] volumes) {
        if (mEventHandler == null) {
            return;
        }
        int count = uids.length;
        ILizhiRtcEventHandler.AudioVolumeInfo[] infos = new ILizhiRtcEventHandler.AudioVolumeInfo[count];
        for (int i = 0; i < count; i++) {
            infos[i] = new ILizhiRtcEventHandler.AudioVolumeInfo();
            infos[i].uid = uids[i];
            infos[i].volume = volumes[i];
        }
        mEventHandler.onAudioVolumeIndication(infos);
    }

    @Keep
    public void onLocalAudioStats(int quality) {
        if (mEventHandler == null) {
            return;
        }
        ILizhiRtcEventHandler.LocalAudioStats audioStats = new ILizhiRtcEventHandler.LocalAudioStats();
        audioStats.quality = quality;
        mEventHandler.onLocalAudioStats(audioStats);
    }

    @Keep
    public void onRemoteAudioStats(long uid, int qos, int frozenRate) {
        if (mEventHandler == null) {
            return;
        }
        ILizhiRtcEventHandler.RemoteAudioStats audioStats = new ILizhiRtcEventHandler.RemoteAudioStats();
        audioStats.uid = uid;
        audioStats.quality = qos;
        audioStats.frozenRate = frozenRate;
        mEventHandler.onRemoteAudioStats(audioStats);
    }

    @Keep
    public void onWebrtcStats(String webrtcStats) {
        if (mEventHandler == null) {
            return;
        }
        mEventHandler.onWebrtcStats(webrtcStats);
    }

    /**
     * Flattens a one-level JSON report into an RdsParam. Numbers, strings and booleans are copied
     * by their parsed type. Nested objects, arrays and JSON nulls are skipped, and "type" is
     * pulled out as the report category. For example, {"type":"T","a":1,"b":"x"} gives category T
     * and params a=1, b="x", and userId and roomId are then added. Any parse or cast failure is
     * caught and logged, so nothing is posted for that report.
     */
    @Keep
    public void onRds(String rds, boolean save) {
        try {
            JSONObject rdsJSONObj = new JSONObject(rds);
            RdsParam data = null;
            String type = null;
            JSONArray jsonArray = rdsJSONObj.names();
            // The first copied key creates the RdsParam and later keys are added to it. The order
            // follows names(), not the text of the input.
            for (int i = 0; i < jsonArray.length(); i++) {
                String key = jsonArray.getString(i);
                Object value = rdsJSONObj.get(key);
                // A non-string "type" value fails this cast and ends in the catch-all handler.
                if (key.equals("type")) {
                    type = (String) value;
                } else {
                    if (value instanceof Integer) {
                        int intValue = (Integer) value;
                        if (data == null) {
                            data = RdsParam.create(key, intValue);
                        } else {
                            data.put(key, intValue);
                        }
                    } else if (value instanceof String) {
                        String strValue = (String) value;
                        if (data == null) {
                            data = RdsParam.create(key, strValue);
                        } else {
                            data.put(key, strValue);
                        }
                    } else if (value instanceof Boolean) {
                        boolean boolValue = (Boolean) value;
                        if (data == null) {
                            data = RdsParam.create(key, boolValue);
                        } else {
                            data.put(key, boolValue);
                        }
                    } else if (value instanceof Long) {
                        Long longValue = (Long) value;
                        if (data == null) {
                            data = RdsParam.create(key, longValue.longValue());
                        } else {
                            data.put(key, longValue.longValue());
                        }
                    } else if (value instanceof Double) {
                        Double doubleValue = (Double) value;
                        if (data == null) {
                            data = RdsParam.create(key, doubleValue.doubleValue());
                        } else {
                            data.put(key, doubleValue);
                        }
                    }
                }
            }

            // A report with no key besides "type", or with only skipped values, is dropped here
            // before any user or room tags are added.
            if (data == null) {
                return;
            }
            // Added last, so these values overwrite any userId or roomId keys that came in the
            // report.
            data.put("userId", mUserId);
            data.put("roomId", mRoomId);
            // The save flag is passed on unchanged; onErrorRds always sends true.
            RDSAgentReport.postEventDnsResolve(type, data, save);
            // Runs after posting, so an exception in the QoS file logging cannot stop the report
            // from being posted.
            qosWriteLog(data, type);

        } catch (JSONException e) {
            Logging.e(TAG, "JSONException error=" + e.toString());
        } catch (NumberFormatException e) {
            Logging.e(TAG, "NumberFormatException error=" + e.toString());
        } catch (Exception e) {
            Logging.e(TAG, "Exception error=" + e.toString());
        }
    }

    /**
     * Decodes the bytes as UTF-8 and handles the result exactly like a string report.
     */
    @Keep
    public void onRds(byte[] rds, boolean save) {
        String rdsStr = testStringConvert(rds).toString();
        onRds(rdsStr, save);
    }

    /**
     * UTF-8 is always supported, so the decode itself does not fail here.
     */
    private static StringBuilder testStringConvert(byte[] msg) {
        String res = null;
        try {
            res = new String(msg, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return new StringBuilder(res);
    }

    /**
     * A new formatter is built on each call, and the result is hour, minute, second and
     * milliseconds, for example 09:05:03:007.
     */
    private String getCurTime() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss:SSS");
        return dateFormat.format(new Date());
    }

    /**
     * Wraps an error as a report of type EVENT_AUDIO_RTC_ERROR with keys errID and errMsg. It goes
     * through the same onRds path, so it also gets userId and roomId and is saved.
     */
    private void onErrorRds(int err, String description) {
        try {
            JSONObject eventJSON = new JSONObject();
            eventJSON.put("errID", err);
            eventJSON.put("errMsg", description);
            eventJSON.put("type", "EVENT_AUDIO_RTC_ERROR");
            onRds(eventJSON.toString(), true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends one line per status report to the uplink or downlink QoS file. It only does this
     * when RtcEngineImpl.mQosTestIndex holds a value other than empty or "-1".
     */
    private void qosWriteLog(RdsParam rds, String category) {
        if (RtcEngineImpl.mQosTestIndex.isEmpty() || "-1".equals(RtcEngineImpl.mQosTestIndex)) {
            return;
        }

        // Keys are checked in order: outRtt means uplink, bytesReceived means downlink, and
        // frozenRateA means a frozen-rate line. Only the first key that matches writes a line.
        if (category.equals("EVENT_AUDIO_RTC_STATUS")) {
            String curTime = getCurTime();
            if (rds.params.get("outRtt") != null) {
                //上行
                int txKBitrate = (int) (((Double) rds.params.get("upRateKBps")).doubleValue() * 8);
                // %d needs Integer or Long values for outRtt and outLost, and %03d zero-pads, so 7
                // is written as 007.
                String log = String.format(
                        "[%s] outRtt:%03d txKBitrate:%04d outLost:%03d\n", curTime,
                        rds.params.get("outRtt"), txKBitrate, rds.params.get("outLost"));
                Logging.d("QOS_dore_up", log);

                String qosLogPath = RtcEngineImpl.pubDoreQosPath;
                // Uplink lines go to the publish-side QoS path, while downlink and frozen-rate
                // lines go to the subscribe-side path.
                write(qosLogPath, log);
            } else if (rds.params.get("bytesReceived") != null) {
                //下行
                int rxKBitrate = ((int) rds.params.get("rxKBitrate") * 8);
                // For example, rxKBitrate 20 becomes 160 and is printed as 0160; downLossRate must
                // be a floating-point value for %03f.
                String log = String.format(
                        "[%s] remoteUserId:%d inLost:%03d rxKBitrate:%04d inFullRouteRtt:%05d jitterBufferDelay:%04d downLossRate:%03f frozenRate:%03d\n",
                        curTime, rds.params.get("remoteUserID"), rds.params.get("inLost"), rxKBitrate, rds.params.get("inFullRouteRtt"),
                        rds.params.get("jitterBufferMs"), rds.params.get("downLossRate"), rds.params.get("frozenRate"));

                Logging.d("QOS_dore_down", log);

                String qosLogPath = RtcEngineImpl.subDoreQosPath;
                write(qosLogPath, log);
            } else if (rds.params.get("frozenRateA") != null) {
                //卡顿率
                String log = String.format(
                        "[%s] remoteUserId:%d frozenRate:%03d\n", curTime,
                        rds.params.get("remoteUserID"), rds.params.get("frozenRate"));

                // frozenRateA only selects this branch; the value written is frozenRate.
                Logging.d("QOS_dore_frozen", log);
                String qosLogPath = RtcEngineImpl.subDoreQosPath;
                write(qosLogPath, log);
            }
        }
    }

    /**
     * Opens the file in append mode for each call and closes it when done. Failures are printed
     * and not thrown, so a missing path only loses that line.
     */
    public void write(String filePath, String data) {
        try (FileOutputStream out = new FileOutputStream(filePath, true)) {
            out.write(data.getBytes());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public RtcXquic getXquic() {
        return RtcXquic.getInstance();
    }

    /**
     * Sets the value that later reports carry as userId; onJoinChannelSuccess overwrites it.
     */
    public void setUserId(long userId) {
        mUserId = userId;
    }

    public long getmUserId() {
        return mUserId;
    }

    /**
     * Sets the roomId added to every later report; nothing in this class sets it otherwise.
     */
    public void setRoomId(String roomId) {
        mRoomId = roomId;
    }

    /**
     * Holds the shared instance so that it is built when getInstance is first called, not when the
     * outer class loads.
     */
    @Keep
    private static class RtcEngineObserverHolder {
        private static final RtcEngineObserver INSTANCE = new RtcEngineObserver();
    }
}
