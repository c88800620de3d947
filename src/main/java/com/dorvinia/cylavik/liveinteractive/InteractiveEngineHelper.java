/*
 * Gives static fallbacks for the engine interface: every method takes the engine as its first
 * parameter, ignores it and the other arguments, and returns a fixed value. Methods returning int,
 * long or float give zero; the capability checks, applyAudioProcessing and isConnected give false;
 * the two object getters give null; and isInitialized alone gives true. Void methods have empty
 * bodies, so handlers, views, tokens and config passed in are never stored, and no later call sees
 * them.
 */
package com.dorvinia.cylavik.liveinteractive;

import android.content.Context;

import com.dorvinia.cylavik.audio.BaseAecType;
import com.dorvinia.cylavik.audio.BaseAgcType;
import com.dorvinia.cylavik.audio.BaseAnsType;
import com.dorvinia.cylavik.audio.BaseAudioProcessPar;
import com.dorvinia.cylavik.audio.BaseRoleType;
import com.dorvinia.cylavik.audio.BaseSceneType;
import com.dorvinia.cylavik.audio.LiveTextureView;
import com.dorvinia.cylavik.audio.MediaContentType;
import com.dorvinia.cylavik.audio.MediaType;
import com.dorvinia.cylavik.liveinteractive.utils.LiveInteractiveJoinConfig;

/**
 * No-op default implementations for {@link IInteractiveEngineInterface}.
 */
public abstract class InteractiveEngineHelper {

    /**
     * Frees nothing and returns the constant 0 whatever the engine's state, so repeated release
     * calls all get the same answer.
     */
    public static int release(IInteractiveEngineInterface self) {
        return 0;
    }

    /**
     * channelName, channelMessage and withUid are never read, so null or empty names and any uid
     * all yield 0 and no channel is joined.
     */
    public static int joinChannel(IInteractiveEngineInterface self, String channelName, String channelMessage, long withUid) {
        return 0;
    }

    /**
     * The joinConfig is never read either, so a null config passes here exactly like a filled one.
     */
    public static int joinChannelWithConfig(IInteractiveEngineInterface self, String channelName, String channelMessage,
                                     long withUid, LiveInteractiveJoinConfig joinConfig) {
        return 0;
    }

    public static int leaveChannel(IInteractiveEngineInterface self) {
        return 0;
    }

    public static int startPreview(IInteractiveEngineInterface self) {
        return 0;
    }

    public static int stopPreview(IInteractiveEngineInterface self) {
        return 0;
    }

    /**
     * The handler is not kept anywhere, so no event can reach it through this method and the
     * matching remove has nothing to undo.
     */
    public static void addEventHandler(IInteractiveEngineInterface self, IInteractiveEventHandler eventHandler) {

    }

    public static void removeEventHandler(IInteractiveEngineInterface self, IInteractiveEventHandler eventHandler) {

    }

    /**
     * Camera handlers are dropped the same way as the general event handlers above.
     */
    public static void addCameraEventHandler(IInteractiveEngineInterface self, CameraEventHandler cameraEventHandler) {

    }

    public static void removeCameraEventHandler(IInteractiveEngineInterface self, CameraEventHandler cameraEventHandler) {

    }


    /**
     * Reports 0 for every engine, so the state value cannot distinguish joined, idle or released
     * engines.
     */
    public static int getState(IInteractiveEngineInterface self) {
        return 0;
    }

    public static int setSpeakerphoneEnabled(IInteractiveEngineInterface self, boolean enable) {
        return 0;
    }

    public static int setClientRole(IInteractiveEngineInterface self, BaseRoleType baseRoleType) {
        return 0;
    }

    public static void setLocalView(IInteractiveEngineInterface self, LiveTextureView videoCanvas) {

    }

    /**
     * The remoteUid, content type and canvas are ignored; no view is bound, so nothing renders
     * into the canvas through this path.
     */
    public static void setRemoteView(IInteractiveEngineInterface self, long remoteUid, MediaContentType mediaContentType, LiveTextureView videoCanvas) {
    }

    public static int enableAudio(IInteractiveEngineInterface self) {
        return 0;
    }

    public static int disableAudio(IInteractiveEngineInterface self) {
        return 0;
    }

    public static int setDeviceId(IInteractiveEngineInterface self, String deviceId) {
        return 0;
    }

    public static int muteMedia(IInteractiveEngineInterface self, MediaType mediaType, MediaContentType mediaContentType, boolean mute) {
        return 0;
    }

    public static int muteLocalAudio(IInteractiveEngineInterface self, boolean mute) {
        return 0;
    }

    /**
     * remoteUid is an int here while the view and join methods take a long uid, but neither value
     * is used.
     */
    public static int muteRemoteStream(IInteractiveEngineInterface self, int remoteUid, boolean mute) {
        return 0;
    }

    public static int setPlayoutVolume(IInteractiveEngineInterface self, float volume) {
        return 0;
    }

    /**
     * This and the AEC, AGC and ANS checks below answer false for any type, null included.
     */
    public static boolean isSceneSupported(IInteractiveEngineInterface self, BaseSceneType sceneType) {
        return false;
    }

    public static boolean isAecSupported(IInteractiveEngineInterface self, BaseAecType aecType) {
        return false;
    }

    public static boolean isAgcSupported(IInteractiveEngineInterface self, BaseAgcType agcType) {
        return false;

    }

    public static boolean isAnsSupported(IInteractiveEngineInterface self, BaseAnsType ansType) {
        return false;
    }

    public static int setAudioProfile(IInteractiveEngineInterface self, int profile) {
        return 0;
    }

    /**
     * Applies nothing and returns false for any params object, including null.
     */
    public static boolean applyAudioProcessing(IInteractiveEngineInterface self, BaseAudioProcessPar params) {
        return false;
    }

    public static int getMediaState(IInteractiveEngineInterface self) {
        return 0;
    }

    /**
     * Timestamp and server time below both come back as 0 rather than a clock reading.
     */
    public static long getTimestamp(IInteractiveEngineInterface self) {
        return 0;
    }

    public static long getServerTime(IInteractiveEngineInterface self) {
        return 0;
    }

    public static int getLastError(IInteractiveEngineInterface self) {
        return 0;
    }

    /**
     * Returns null, so calling startCapture or any other method on the result throws a
     * NullPointerException.
     */
    public static ScreenCaptureControllerInterface getScreenCaptureController(IInteractiveEngineInterface self) {
        return null;
    }

    public static float getCpuUsage(IInteractiveEngineInterface self) {
        return 0;
    }

    /**
     * Also null; the Context is not used to build a view.
     */
    public static LiveTextureView createTextureView(IInteractiveEngineInterface self, Context context) {
        return null;
    }

    /**
     * The only boolean here that answers true, so the engine looks initialized even though nothing
     * in this class sets anything up.
     */
    public static boolean isInitialized(IInteractiveEngineInterface self) {
        return true;
    }

    public static int getNetworkQuality(IInteractiveEngineInterface self) {
        return 0;
    }

    public static int getConnectionState(IInteractiveEngineInterface self) {
        return 0;
    }

    /**
     * Stays false even though isInitialized is true, so callers see an initialized but
     * disconnected engine.
     */
    public static boolean isConnected(IInteractiveEngineInterface self) {
        return false;
    }

    /**
     * The byte array is not read, so null or empty payloads return 0 just like real ones and
     * nothing is sent.
     */
    public static int sendRawData(IInteractiveEngineInterface self, byte[] message) {
        return 0;
    }

    public static int setAudioScenario(IInteractiveEngineInterface self, int scenario) {
        return 0;
    }

    public static int enableVideo(IInteractiveEngineInterface self) {
        return 0;
    }

    public static int setVolume(IInteractiveEngineInterface self, float volume) {
        return 0;
    }

    /**
     * streamId and localRtpPort are ignored; no port is opened and stopMediaStream below has no
     * stream to end.
     */
    public static int startMediaStream(IInteractiveEngineInterface self, long streamId, MediaContentType mediaContentType, int localRtpPort) {
        return 0;
    }

    public static int stopMediaStream(IInteractiveEngineInterface self, long streamId) {
        return 0;
    }

    public static int addPushStream(IInteractiveEngineInterface self, String pushStreamUrl) {
        return 0;
    }

    public static int removePushStream(IInteractiveEngineInterface self, String pushStreamUrl) {
        return 0;
    }

    public static int getSdkVersion(IInteractiveEngineInterface self) {
        return 0;
    }

    /**
     * None of the recording options are read, so no file is created at filepath and 0 comes back
     * for any rate or side value.
     */
    public static int startLocalRecording(IInteractiveEngineInterface self, String filepath, boolean enableAudio, boolean enableVideo, int videoRecordSide, int writeMaxBytePerSecond) {
        return 0;
    }

    public static int stopLocalRecording(IInteractiveEngineInterface self) {
        return 0;
    }

    public static int setBeautyLevel(IInteractiveEngineInterface self, int level) {
        return 0;
    }

    public static int setLiveMode(IInteractiveEngineInterface self, int liveMode) {
        return 0;
    }

    public static int setParameter(IInteractiveEngineInterface self, int value) {
        return 0;
    }

    public static int startEchoTest(IInteractiveEngineInterface self) {
        return 0;
    }

    public static int stopEchoTest(IInteractiveEngineInterface self) {
        return 0;
    }

    public static int setAudioEffect(IInteractiveEngineInterface self, int audioEffect) {
        return 0;
    }

    public static int setSoundConsole(IInteractiveEngineInterface self, LiveInteractiveConstant.SoundConsoleType soundConsole) {
        return 0;
    }

    /**
     * enable, token, appId and channelName are discarded, so a later join sees no updated
     * configuration.
     */
    public static void updateConfig(IInteractiveEngineInterface self, boolean enable, String token, String appId, String channelName) {

    }

    public static int setMusicTrack(IInteractiveEngineInterface self, LiveInteractiveConstant.MusicTrackType musicTrackType) {
        return 0;
    }

    public static int setCaptureVolume(IInteractiveEngineInterface self, int volume) {
        return 0;
    }

    public static int setMusicVolume(IInteractiveEngineInterface self, float volume) {
        return 0;
    }

    public static void setMicEnabled(IInteractiveEngineInterface self, boolean enabled) {

    }

    public static int setRemoteVolume(IInteractiveEngineInterface self, int volume) {
        return 0;
    }

    public static void setLanguage(IInteractiveEngineInterface self, String language) {

    }

    public static int enableNoiseSuppression(IInteractiveEngineInterface self, boolean enable) {
        return 0;
    }

    /**
     * The token is dropped; nothing here holds it for later requests.
     */
    public static void setToken(IInteractiveEngineInterface self, String token) {

    }

    /**
     * Every field of the event, from timestamp to message, is discarded without being logged or
     * queued.
     */
    public static void reportEvent(IInteractiveEngineInterface self, long timestamp, int errorCode, int eventSaveTime,  int eventType, String callTag, String eventMessage) {

    }

    public static void setLogLevel(IInteractiveEngineInterface self, int logLevel) {

    }

    public static int setAutoSubscribe(IInteractiveEngineInterface self, boolean autoSubscribe) {
        return 0;
    }

    /**
     * Empty body, so it is harmless to call before or after release.
     */
    public static void removeScheduler(IInteractiveEngineInterface self) {

    }
}
