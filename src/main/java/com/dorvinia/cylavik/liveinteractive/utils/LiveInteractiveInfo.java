/*
 * Mutable holder for one live-interaction session: caller-supplied room, user, audio and video
 * settings, plus values filled in while joining. It has no methods, so every field is read and
 * written directly. The dispatcher reads appId, roomId, userId, roleType, doremeVersion,
 * doreVersion, unavailableIpList, myIp, cpuInfo and timeStamp to build its request and measure
 * timing.
 */
package com.dorvinia.cylavik.liveinteractive.utils;

import android.content.Context;

import com.dorvinia.cylavik.audio.BaseAgoraAudioProfilePar;
import com.dorvinia.cylavik.audio.BasePullAudioStreamType;
import com.dorvinia.cylavik.audio.BaseRoleType;
import com.dorvinia.cylavik.audio.BaseRtcMode;
import com.dorvinia.cylavik.audio.BaseScene;

import java.util.ArrayList;

public class LiveInteractiveInfo {
    /**
     * Broadcaster by default. The dispatcher sends liveMode 2 for this value and 3 for any other
     * role.
     */
    public BaseRoleType roleType = BaseRoleType.broadcaster;
    public BasePullAudioStreamType    pullAudioStreamType = BasePullAudioStreamType.invalid;

    public String       appId;
    public int          bitrate;
    public String       channelName;
    public String       accessKey;
    public String       secretKey;
    public String       sessionToken;
    /**
     * The dispatcher subtracts this from System.currentTimeMillis for reply latency and timeoutMs,
     * so it is read as epoch milliseconds.
     */
    public long         timeStamp;

    public Context      context;
    public String       deviceModel;
    public int          sampleRate;
    public int          channelCount;
    public boolean      localFlag;
    public int          maxRetry;
    public int          retryCount;
    public int          priority;
    public String       region;
    public long         userId;
    public String       roomId;
    public int          liveMode;

    /**
     * These tuning values are kept as strings, not numbers.
     */
    public String       audioRatio = "1.2";
    public String       volumeRatio = "0.7";
    public String       delayMs = "120";
    public String       gainRatio = "0.5";
    public String       qualityFactor = "1.07";

    public ArrayList    hostList;
    public String       extraInfo;
    public boolean      autoReconnect;
    /**
     * Boxed, so unlike the other flags it can be null.
     */
    public Boolean      enabledFlag;

    public BaseRtcMode  rtcMode = BaseRtcMode.mcu;
    /**
     * Defaults to empty, as do myIp and cpuInfo; all three go into the dispatcher query.
     */
    public String       unavailableIpList = "";

    public int     audioChannel = 1;
    public int     videoWidth;
    public int     videoHeight;
    public int     frameRate;
    public String  doremeVersion;
    public String  doreVersion = "";
    public boolean muted  = false;
    public String  myIp = "";
    public String  optionalInfo;
    public int     timeoutSeconds;
    public BaseAgoraAudioProfilePar  audioProfilePar = new BaseAgoraAudioProfilePar();
    public int     encoderIndex = -1;
    public int     decoderIndex = -1;
    public int     mixerIndex = -1;
    public String  cpuInfo = "";
    public BaseScene sceneConfig = null;
    public String extraConfig = "";

    /** Set while joining and from the dispatcher's answer; read back for reports and the players. */
    public int     sdkType = -1;
    public String  flowType = "";
    public String  baseUrlInfo;
    public long    reportedTotalMs;
    public int     reportedNoPubData;
    public int     noPubVideoData;
    public int     noPubDataInRoom;
    public long    joinStartTime;
    public boolean isWsConnected;
    public long    wsTime;
    public int     volIndicateType;
    public String  rtcKey;
    public int     protocolInterval;
    public int     tcpPullInterval;
    public int     heartbeatInterval;
    public int     mediaDelay;
    public int     commDelay;
    public int     captureWidth;
    public int     captureHeight;
    public int     captureInterval;
    /**
     * Starts as an empty list, so callers can append to it without a null check.
     */
    public ArrayList<String> dispatchUrls = new ArrayList<>();
    public int     dispatchMode;
    public String  dispatchServerUrl = "";
    public String  cdnFirm;
    public String  callId;
    public String  requestId;
    public String  serverConfig;
    public String  mediaServerConfig;
    public String  vendorKey;
    public String  engineVersion;
    public String  extraKeys;
    public int     profileId;
    public boolean useTestServer;
    public int     maxUpBitrate;
    public int     maxDownBitrate;
    public int     minUpBitrate;
    public int     minDownBitrate;
    public int     startBitrate;
    public int     loadState;
    public long    requestTimeMs;
    public boolean reportEnabled;
}
