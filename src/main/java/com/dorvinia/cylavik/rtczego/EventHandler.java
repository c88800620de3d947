/*
 * Receives ZEGO Express engine callbacks and passes them on to the owning ZegoRTCEngine, its KTV
 * API, its karaoke event handler and the app listener. Nearly every callback copies what it needs
 * on the SDK callback thread and then posts the real work to engine.mHandler. Engine fields are
 * therefore read and written on that handler's thread. Room state changes drive join, rejoin,
 * leave and error notifications as well as RDS reports, and SEI payloads are routed by their JSON
 * key. Remote and auto-mixer sound levels are only cached here, and each captured-level tick
 * consumes those caches to build one combined volume indication.
 */
package com.dorvinia.cylavik.rtczego;

import android.text.TextUtils;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.audio.BaseRoleType;
import com.dorvinia.cylavik.audio.IRtcEngineListener;
import com.dorvinia.cylavik.rds.RdsParam;
import com.dorvinia.cylavik.rtczego.EngineAdapter.IEngineEventHandler;
import com.dorvinia.cylavik.rtczego.EngineAdapter.LeaderSingerSoundLevelSideInfo;
import com.dorvinia.cylavik.rtczego.EngineAdapter.LineScoreSideInfo;
import com.dorvinia.cylavik.rtczego.EngineAdapter.PitchValueSideInfo;
import com.dorvinia.cylavik.rtczego.KTVApi.utils.log.ZegoLogger;

import im.zego.zegoexpress.callback.IZegoEventHandler;
import im.zego.zegoexpress.constants.ZegoAudioRoute;
import im.zego.zegoexpress.constants.ZegoEngineState;
import im.zego.zegoexpress.constants.ZegoRoomStateChangedReason;
import im.zego.zegoexpress.constants.ZegoUpdateType;
import im.zego.zegoexpress.entity.ZegoPublishStreamQuality;
import im.zego.zegoexpress.entity.ZegoStream;
import im.zego.zegoexpress.entity.ZegoUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * Holds only the engine reference; all shared state lives in ZegoRTCEngine and is read and written
 * through it.
 */
class EventHandler extends IZegoEventHandler {
    final ZegoRTCEngine engine;

    EventHandler(ZegoRTCEngine rtcEngine) {
        engine = rtcEngine;
    }
    /**
     * Unlike the other callbacks, this one runs directly on the SDK thread. START marks the engine
     * running. STOP counts down mBarrier only when a start was seen and a barrier is set, so a
     * stop without an earlier start never counts it down. mEngineRunning is never cleared here.
     */
    @Override
    public void onEngineStateUpdate(ZegoEngineState state) {
        // Each callback and each posted task wraps its body in MethodTracer.i and MethodTracer.o
        // with a matching id, and every early return calls o first so the pair stays balanced.
        MethodTracer.i(76352);
        ZegoLogger.info(ZegoRTCEngine.TAG, "onEngineStateUpdate state=" + state + " mEngineRunning:" + engine.mEngineRunning);
        if (state == ZegoEngineState.START) {
            engine.mEngineRunning = true;
        } else {
            if (engine.mEngineRunning && engine.mBarrier != null) {
                if (state == ZegoEngineState.STOP) {
                    engine.mBarrier.countDown();
                }
            }
        }
        MethodTracer.o(76352);
    }
    /**
     * Handles login, reconnect, logout and failure states for the current channel.
     * mIsJoinChannelSuccess decides between a first join and a rejoin. mJoinedSuccessTime is set
     * once and limits the first-join report to a single send; it also gates the interruption
     * reports.
     */
    @Override
    public void onRoomStateChanged(String roomID, ZegoRoomStateChangedReason reason, int errorCode, JSONObject extendedData) {
        MethodTracer.i(76353);
        engine.mHandler.post(() -> {
            MethodTracer.i(76380);
            ZegoLogger.info(ZegoRTCEngine.TAG, "onRoomStateChanged roomID="+roomID+" errorCode="+errorCode+" reason:"+reason);
            // 可能收到别的房间的login或者logout消息,先判断是否是当前房间的消息
            if (!roomID.equals(engine.mChannelName)) {
                MethodTracer.o(76380);
                return;
            }
            // Captured so that connTimeoutMs measures from mEachConnStartTime to the handling of
            // this event; for example, a start at 1000 ms and handling at 2500 ms gives 1500.
            long curTime = System.currentTimeMillis();
            if (engine.mKTVApi != null) {
                engine.mKTVApi.onRoomStateChanged(roomID, reason, errorCode, extendedData);
            }
            // Read once into a local and null-checked before each use below.
            IRtcEngineListener rtcEngineListener = engine.mRtcEngineListener;
            if ((reason == ZegoRoomStateChangedReason.LOGINED || reason == ZegoRoomStateChangedReason.RECONNECTED)) {
                // The flag stays true until LOGOUT, so a RECONNECTED or LOGINED that follows an
                // earlier success is reported as a rejoin.
                if (!engine.mIsJoinChannelSuccess) {
                    engine.mIsJoinChannelSuccess = true;
                    if (rtcEngineListener != null) {
                        rtcEngineListener.onJoinChannelSuccess(engine.mUid);
                    }
                    // mJoinedSuccessTime stays nonzero after the first join, so a later join after
                    // a LOGOUT notifies the listener but sends no second firstJoinStatus report.
                    if(engine.mJoinedSuccessTime == 0)
                    {
                        RdsParam rdsParam = RdsParam.create("firstJoinStatus", 1);
                        rdsParam.put("connTimeoutMs", (double) curTime - engine.mEachConnStartTime);
                        rdsParam.put("clientType", engine.getRoleName());
                        rdsParam.put("soundScenario", 0);
                        RDSAgentReport.postEvent2("EVENT_AUDIO_RTC_ZEGO",rdsParam);
                        engine.mJoinedSuccessTime = curTime;
                    }
                } else {
                    if (rtcEngineListener != null) {
                        rtcEngineListener.onRejoinChannelSuccess(engine.mUid);
                    }
                }
            } else if(reason  == ZegoRoomStateChangedReason.LOGINING)
            {
                ZegoLogger.warn(ZegoRTCEngine.TAG, "onRoomStateUpdate connecting");
                // Before any successful join, LOGINING is just the initial connect and nothing is
                // reported; after one, it is reported as an interruption.
                if(engine.mJoinedSuccessTime == 0)
                {
                    MethodTracer.o(76380);
                    return;
                }
                RdsParam rdsParam = RdsParam.create("ConnectionInterrupted", 1);
                rdsParam.put("clientType", engine.getRoleName());
                rdsParam.put("soundScenario", 0);
                RDSAgentReport.postEvent2("EVENT_AUDIO_RTC_ZEGO",rdsParam);

            } else if (reason == ZegoRoomStateChangedReason.LOGOUT) {
                engine.mIsJoinChannelSuccess = false;
                if (rtcEngineListener != null) {
                    rtcEngineListener.onLeaveChannelSuccess();
                }
            } else {
                // Login failures, reconnect failures and error code 1002033 leave the channel with
                // the reason's numeric value, then notify the listener through onDispatchError
                // with an empty string.
                if (errorCode == 1002033 || reason ==  ZegoRoomStateChangedReason.LOGIN_FAILED || reason == ZegoRoomStateChangedReason.RECONNECT_FAILED) {
                    ZegoLogger.info(ZegoRTCEngine.TAG, "need rejoin, reason:"+reason+ " code:"+errorCode);
                    engine.leaveLiveChannel(reason.value());
                    if (rtcEngineListener != null) {
                        rtcEngineListener.onDispatchError("");
                    }
                } else if (reason == ZegoRoomStateChangedReason.KICK_OUT) {
                    // 被踢下线
                    ZegoLogger.info(ZegoRTCEngine.TAG, "kick out, reason:"+reason+ " code:"+errorCode);
                    // A kick-out leaves the channel with code 20 and reports the same code through
                    // onError.
                    engine.leaveLiveChannel(20);
                    if (rtcEngineListener != null) {
                        rtcEngineListener.onError(20);
                    }
                }
                // Sent for every reason not handled in the branches above, including failures and
                // kick-outs, with the reason value and the raw error code.
                RdsParam rdsParam = RdsParam.create("onRoomStateUpdate", 1);
                rdsParam.put("reason", reason.value());
                rdsParam.put("errorCode", errorCode);
                RDSAgentReport.postEvent2("EVENT_AUDIO_RTC_ZEGO",rdsParam);
            }
            MethodTracer.o(76380);
        });
        MethodTracer.o(76353);
    }

    /**
     * Stream add and remove events go only to the KTV API, on the handler thread; the room ID is
     * logged but not checked.
     */
    @Override
    public void onRoomStreamUpdate(String roomID, ZegoUpdateType updateType, ArrayList<ZegoStream> streamList, JSONObject extendedData) {
        MethodTracer.i(76354);
        engine.mHandler.post(() -> {
            MethodTracer.i(76379);
            ZegoLogger.info(ZegoRTCEngine.TAG, "onRoomStreamUpdate roomID=" + roomID);
            if (engine.mKTVApi != null) {
                engine.mKTVApi.onRoomStreamUpdate(roomID, updateType, streamList, extendedData);
            }
            MethodTracer.o(76379);
        });
        MethodTracer.o(76354);
    }

    @Override
    public void onRoomStreamExtraInfoUpdate(String roomID, ArrayList<ZegoStream> streamList) {
        MethodTracer.i(76355);
        engine.mHandler.post(() -> {
            MethodTracer.i(76378);
            if (engine.mKTVApi != null) {
                engine.mKTVApi.onRoomStreamExtraInfoUpdate(roomID, streamList);
            }
            MethodTracer.o(76378);
        });
        MethodTracer.o(76355);
    }

    /**
     * Parses each SEI payload as JSON and dispatches on the first key it finds, in the order
     * LS_SL, P_VAL, L_SCR. A payload carrying both LS_SL and P_VAL is therefore handled only as a
     * leader sound level. A payload with none of these keys, or one that fails to parse, goes to
     * the KTV API and to the app listener as raw bytes.
     */
    @Override
    public void onPlayerSyncRecvSEI(String streamID, byte[] data) {
        MethodTracer.i(76356);
        // The copy gives the posted task its own array, unaffected by later writes to the caller's
        // array.
        byte[] syncData = data == null ? null : data.clone();
        engine.mHandler.post(() -> {
            MethodTracer.i(76377);
            String dataStr = new String(syncData);
            try {
                JSONObject jsonObject = new JSONObject(dataStr);
                IEngineEventHandler eventHandler = engine.mKTVEventHandler;
                // With no karaoke handler set, well-formed JSON is dropped entirely, even a
                // payload that would otherwise go to the KTV API and the listener.
                if (eventHandler == null) {
                } else {
                    JSONObject leaderJsonObject = jsonObject.optJSONObject("LS_SL");
                    if (leaderJsonObject != null) {
                        // A null parse result for a recognised key is ignored and not forwarded
                        // anywhere.
                        LeaderSingerSoundLevelSideInfo sideInfo = LeaderSingerSoundLevelSideInfo.parseFrom(leaderJsonObject);
                        if (sideInfo != null) {
                            engine.handlerLeaderSingerSoundLevelSideInfo(sideInfo);
                        }
                    } else {
                        JSONObject pitchJsonObject = jsonObject.optJSONObject("P_VAL");
                        if (pitchJsonObject != null) {
                            PitchValueSideInfo sideInfo = PitchValueSideInfo.parseFrom(pitchJsonObject);
                            if (sideInfo != null) {
                                eventHandler.onPitchValueUpdate(sideInfo.uid,
                                    sideInfo.sid, sideInfo.checkpoint, sideInfo.pitchValue);
                            }
                        } else {
                            JSONObject lineScoreJsonObject = jsonObject.optJSONObject("L_SCR");
                            if (lineScoreJsonObject != null) {
                                LineScoreSideInfo sideInfo = LineScoreSideInfo.parseFrom(lineScoreJsonObject);
                                if (sideInfo != null) {
                                    eventHandler.onLineScoreValue(sideInfo.uid,
                                        sideInfo.sid, sideInfo.accuracyScore, sideInfo.timeScore, sideInfo.pitchScore);
                                }
                            } else {
                                // 不是K歌的同步信息，交给上层处理
                                if (engine.mKTVApi != null) {
                                    engine.mKTVApi.onSideInfoReceived(streamID, syncData);
                                }
                                if (engine.mRtcEngineListener != null) {
                                    engine.mRtcEngineListener.onReceiveSyncInfo(data);
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // The catch covers JSON parse errors and any exception thrown by the handlers
                // above, and forwards the payload the same way as the non-karaoke path.
                if (engine.mKTVApi != null) {
                    engine.mKTVApi.onSideInfoReceived(streamID, syncData);
                }
                if (engine.mRtcEngineListener != null) {
                    engine.mRtcEngineListener.onReceiveSyncInfo(data);
                }
            }
            MethodTracer.o(76377);
        });
        MethodTracer.o(76356);
    }

    /**
     * The listener is told about every first frame. The RDS timing report is sent only while
     * mSubFirstAudioTime is still 0, so at most one report goes out until something resets it.
     */
    @Override
    public void onPlayerRecvAudioFirstFrame(String streamID) {
        MethodTracer.i(76357);
        engine.mHandler.post(() -> {
            MethodTracer.i(76376);
            ZegoLogger.info(ZegoRTCEngine.TAG,"onPlayerRecvAudioFirstFrame streamID="+streamID);
            IRtcEngineListener rtcEngineListener = engine.mRtcEngineListener;
            if (rtcEngineListener != null) {
                rtcEngineListener.onFirstRemoteAudioFrame();
            }
            if(engine.mSubFirstAudioTime != 0){
                MethodTracer.o(76376);
                return;
            }
            long curTime = System.currentTimeMillis();
            // Time from connection start, truncated to int; for example, a start at 10000 and a
            // frame at 10800 gives 800. Once nonzero, it blocks further reports.
            engine.mSubFirstAudioTime = (int)(curTime - engine.mEachConnStartTime);
            RdsParam rdsParam = RdsParam.create("subTimeoutMs", engine.mSubFirstAudioTime);
            rdsParam.put("pubElapsedMs", engine.mPubFirstAudioTime);
            rdsParam.put("remoteUserID", streamID);
            rdsParam.put("noPubDataInRoom", engine.mNoPubDataInRoom);
            rdsParam.put("clientType", engine.getRoleName());
            rdsParam.put("soundScenario", 0);
            RDSAgentReport.postEvent2("EVENT_AUDIO_RTC_ZEGO",rdsParam);
            MethodTracer.o(76376);
        });
        MethodTracer.o(76357);
    }

    /**
     * Route changes go to the KTV API and to mDeviceStrategyAdapter, which maps them to observer
     * notifications.
     */
    @Override
    public void onAudioRouteChange(ZegoAudioRoute audioRoute) {
        MethodTracer.i(76358);
        engine.mHandler.post(() -> {
            MethodTracer.i(76375);
            ZegoLogger.info(ZegoRTCEngine.TAG, "onAudioRouteChange " + audioRoute);
            if (engine.mKTVApi != null) {
                engine.mKTVApi.onAudioRouteChanged(audioRoute);
            }
            engine.mDeviceStrategyAdapter.notifyCurrentRouteChange(audioRoute);
            MethodTracer.o(76375);
        });
        MethodTracer.o(76358);
    }

    @Override
    public void onRecvExperimentalAPI(String content) {
        MethodTracer.i(76359);
        // The content is passed unparsed to engine.dealWithRecvExperimentalAPI on the handler
        // thread.
        engine.mHandler.post(() -> {
            MethodTracer.i(76374);
            engine.dealWithRecvExperimentalAPI(content);
            MethodTracer.o(76374);
        });
        MethodTracer.o(76359);
    }

    @Override
    public void onPublisherQualityUpdate(String streamID, ZegoPublishStreamQuality quality) {
        MethodTracer.i(76360);
        // Taken on the callback thread before posting, so throttling uses the time the update
        // arrived and not the time the handler runs.
        long current = System.currentTimeMillis();
        engine.mHandler.post(() -> {
            MethodTracer.i(76373);
            IRtcEngineListener rtcEngineListener = engine.mRtcEngineListener;
            if (rtcEngineListener != null && quality != null) {
                IRtcEngineListener.RtcLocalAudioStats localStats = new IRtcEngineListener.RtcLocalAudioStats();
                // Maps SDK quality levels 0 to 4 onto 1, 2, 3, 4 and 6; any other level leaves
                // localStats.quality at the default set by RtcLocalAudioStats.
                if (quality.level.value() == 0) {
                    localStats.quality = 1;
                } else if (quality.level.value() == 1) {
                    localStats.quality = 2;
                } else if (quality.level.value() == 2) {
                    localStats.quality = 3;
                } else  if (quality.level.value() == 3) {
                    localStats.quality = 4;
                } else  if (quality.level.value() == 4) {
                    localStats.quality = 6;
                }
                rtcEngineListener.onLocalAudioStats(localStats);
                // The listener gets every update, but the RDS report is throttled. A
                // mLocalStatsTime below 0.01 means no report has been sent yet; otherwise, reports
                // within 10000 ms of the last one are skipped. For example, with the last report
                // at 100000, a current time of 105000 skips and 111000 reports.
                if(engine.mLocalStatsTime >= 0.01 && (current - engine.mLocalStatsTime) <= 10*1000){
                    MethodTracer.o(76373);
                    return;
                }
                // sentBitrate is audioSendBytes divided by 1024 and truncated, so 40960 becomes
                // 40.
                RdsParam rdsParam = RdsParam.create("sentBitrate", (int)(quality.audioSendBytes / 1024.0));
                rdsParam.put("outLost", quality.packetLostRate);
                rdsParam.put("clientType", engine.getRoleName());
                rdsParam.put("soundScenario", 0);
                RDSAgentReport.postEvent2("EVENT_AUDIO_RTC_ZEGO", rdsParam);
                engine.mLocalStatsTime = current;
            }
            MethodTracer.o(76373);
        });
        MethodTracer.o(76360);
    }

    @Override
    public void onCapturedSoundLevelUpdate(float soundLevel) {
        MethodTracer.i(76361);
        engine.mHandler.post(() -> {
            MethodTracer.i(76372);
            // Both caches are taken and cleared, so each remote or auto-mixer snapshot feeds at
            // most one tick; if no new snapshot arrives, the next tick sees null.
            HashMap<String, Float> cacheAutoMixMap = engine.mAutoMixSoundLevels;
            HashMap<String, Float> cacheMap = engine.mRemoteSoundLevels;
            engine.mAutoMixSoundLevels = null;
            engine.mRemoteSoundLevels = null;
            // These early returns come after the caches are cleared, so snapshots are discarded
            // while out of a channel or while no karaoke handler is set.
            if (TextUtils.isEmpty(engine.mChannelName)) {
                MethodTracer.o(76372);
                return;
            }
            if (engine.mKTVEventHandler == null) {
                MethodTracer.o(76372);
                return;
            }

            // 本地流的音量单独放在第一位
            if (engine.mRoleType != BaseRoleType.audience && cacheMap != null) {
                // Removing the local stream first keeps it from being counted twice, because it is
                // added separately at index 0.
                cacheMap.remove(engine.getLocalStreamId());
            }
            // An audience member uses auto-mixer levels with no local entry, while other roles use
            // remote levels plus one slot for themselves. For example, a singer whose remote map
            // held 3 streams, one of them its own, has 2 left and gets a length of 3; a null map
            // gives 1.
            int mapLength = (engine.mRoleType == BaseRoleType.audience) ?
                (cacheAutoMixMap == null ? 0 : cacheAutoMixMap.size()) :
                (cacheMap == null ? 1 : cacheMap.size() + 1);
            long[] uids = new long[mapLength];
            int[] nums = new int[mapLength];
            int startIndex = 0;
            if (engine.mRoleType != BaseRoleType.audience) {
                // VolumeIndication ala 在这里上报本地音量，不会按照skipcount动态调整
                uids[0] = engine.mUid;
                // Silent capture reports 0; otherwise soundLevelTransform converts the SDK level,
                // and the same value goes to sendSoundLevelSEIWhileLeaderSinger on every tick.
                int volume = engine.isCaptureSilent() ? 0 : (int) engine.soundLevelTransform(soundLevel);
                nums[0] = volume;
                engine.sendSoundLevelSEIWhileLeaderSinger(volume);
                startIndex++;
                // The loop below reads cacheAutoMixMap, so non-audience roles point it at the
                // remote levels.
                cacheAutoMixMap = cacheMap;
            }
            // This check covers every null-map case (audience 0 of 0, other roles 1 of 1), so the
            // loop never reads a null map.
            if (startIndex != mapLength) {
                // Keys and values come from the same unmodified HashMap, so their iteration orders
                // match and index i pairs each stream with its own level.
                Object[]        keyArray = cacheAutoMixMap.keySet().toArray(new String[0]);
                Object[]        valArray = cacheAutoMixMap.values().toArray(new Float[0]);
                int volume;
                for (int i = 0; i < mapLength - startIndex; i++) {
                    String streamID = (String) keyArray[i];
                    long uid = 0;
                    // An empty stream ID gets uid 0 instead of a lookup.
                    if(!TextUtils.isEmpty(streamID)){
                        uid = engine.getRemoteUidByStreamID(streamID);
                    }
                    String strUid = String.valueOf(uid);
                    // Values from the karaoke handler take priority: the lead singer uses
                    // getVolume and everyone else uses getSoundLevel by uid string. A -1 from
                    // either falls back to the transformed SDK level.
                    if (strUid.equals(engine.mKTVEventHandler.getLeadSingerUserId())) {
                        volume = engine.mKTVEventHandler.getVolume();
                    } else {
                        volume = engine.mKTVEventHandler.getSoundLevel(strUid);
                    }
                    if (volume == -1) {
                        volume = (int) engine.soundLevelTransform((Float) valArray[i]);
                    }
                    uids[i+startIndex] = uid;
                    // A mSetAllRemoteVolume of 0 zeroes every remote entry but leaves the local
                    // entry at index 0 untouched.
                    nums[i+startIndex] = (engine.mSetAllRemoteVolume == 0) ? 0 : volume;
                }
            }

            // Emits when the counter is a multiple of mSkipCount, resetting it to 0 before the
            // increment. With mSkipCount 3 the counter runs 0 (emit) to 1, then 1 to 2, then 2 to
            // 3, then 3 (emit) to 1, so one indication goes out every three ticks. An mSkipCount
            // of 1 emits every tick. A nonpositive count or a zero length emits nothing and leaves
            // the counter unchanged.
            if (mapLength > 0 && engine.mSkipCount > 0) {
                if (engine.mSkipCount == 1 || (engine.mVolumeIndicationCounter % engine.mSkipCount == 0)) {
                    engine.onAudioVolumeIndication(mapLength, uids, nums);
                    engine.mVolumeIndicationCounter = 0;
                }
                ++engine.mVolumeIndicationCounter;
            }
            MethodTracer.o(76372);
        });
        MethodTracer.o(76361);
    }

    /**
     * Copies the levels on the callback thread, then on the handler thread drops entries with
     * empty stream IDs and stores the result for the next captured-level tick. A new snapshot
     * replaces any that was not yet used, and the update is dropped while out of a channel.
     */
    @Override
    public void onAutoMixerSoundLevelUpdate(HashMap<String, Float> soundLevels) {
        MethodTracer.i(76366);
        HashMap<String, Float> cacheAutoMixMap = new HashMap<>(soundLevels);

        engine.mHandler.post(() -> {
            MethodTracer.i(76367);
            if (TextUtils.isEmpty(engine.mChannelName)) {
                MethodTracer.o(76367);
                return;
            }

            Iterator<Map.Entry<String, Float>> iterator = cacheAutoMixMap.entrySet().iterator();
            while (iterator.hasNext()) {
                String streamID = iterator.next().getKey();
                if(TextUtils.isEmpty(streamID)) {
                    // Removal must go through the iterator; removing through the map during
                    // iteration would throw ConcurrentModificationException.
                    iterator.remove();
                }
            }
            engine.mAutoMixSoundLevels = cacheAutoMixMap;
            MethodTracer.o(76367);
        });
        MethodTracer.o(76366);
    }

    /**
     * Stores a copy as mRemoteSoundLevels, replacing any snapshot that was not yet used. Empty
     * stream IDs are kept here, and the consumer maps them to uid 0.
     */
    @Override
    public void onRemoteSoundLevelUpdate(HashMap<String, Float> soundLevels) {
        MethodTracer.i(76362);
        HashMap<String, Float> cacheAutoMixMap = new HashMap<>(soundLevels);
        engine.mHandler.post(() -> {
            MethodTracer.i(76371);
            if (TextUtils.isEmpty(engine.mChannelName)) {
                MethodTracer.o(76371);
                return;
            }
            engine.mRemoteSoundLevels = cacheAutoMixMap;
            MethodTracer.o(76371);
        });
        MethodTracer.o(76362);
    }

    /**
     * Custom IM commands are forwarded only when mEnableSynchroInfo is set. They reach the
     * listener through the same onReceiveSyncInfo used for SEI, as the command's bytes in the
     * platform default charset.
     */
    @Override
    public void onIMRecvCustomCommand(String roomID, ZegoUser fromUser, String command) {
        MethodTracer.i(76364);
        engine.mHandler.post(() -> {
            MethodTracer.i(76369);
            ZegoLogger.info(ZegoRTCEngine.TAG,"onIMRecvCustomCommand");
            if(!engine.mEnableSynchroInfo){
                MethodTracer.o(76369);
                return;
            }
            if (engine.mRtcEngineListener != null) {
                engine.mRtcEngineListener.onReceiveSyncInfo(command.getBytes());
            }
            MethodTracer.o(76369);
        });
        MethodTracer.o(76364);
    }

    /**
     * The listener is called with an empty string; the room ID and remaining seconds are only
     * logged.
     */
    @Override
    public void onRoomTokenWillExpire(String roomID, int remainTimeInSecond) {
        MethodTracer.i(76363);
        engine.mHandler.post(() -> {
            MethodTracer.i(76370);
            ZegoLogger.info(ZegoRTCEngine.TAG, "onRoomTokenWillExpire roomID=" + roomID + " remainTimeInSecond=" + remainTimeInSecond);
            if (engine.mRtcEngineListener != null) {
                engine.mRtcEngineListener.onTokenPrivilegeWillExpire("");
            }
            MethodTracer.o(76370);
        });
        MethodTracer.o(76363);
    }
}
