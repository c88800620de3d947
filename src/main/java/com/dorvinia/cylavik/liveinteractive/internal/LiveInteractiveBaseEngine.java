/*
 * Declares the audio engine contract for interactive live sessions on top of
 * LiveInteractiveBaseKtvEngine. Subclasses must implement status and error queries, echo, gain and
 * noise processing, channel join and leave, roles, media muting and volume. The room, media
 * source, view and volume setters are empty defaults, so a subclass that ignores them needs no
 * code. getThirdDeviceStrategy returns null and setOption returns false. Speakerphone routing is
 * the only shared behaviour, done through the system audio service reached via ApplicationContext.
 */
package com.dorvinia.cylavik.liveinteractive.internal;

import android.content.Context;
import android.media.AudioManager;

import com.dorvinia.cylavik.audio.ApplicationContext;
import com.dorvinia.cylavik.audio.BaseAecType;
import com.dorvinia.cylavik.audio.BaseAgcType;
import com.dorvinia.cylavik.audio.BaseAnsType;
import com.dorvinia.cylavik.audio.BaseAudioDumpType;
import com.dorvinia.cylavik.audio.BaseAudioModeType;
import com.dorvinia.cylavik.audio.BaseKTVRoleType;
import com.dorvinia.cylavik.audio.BaseRoleType;
import com.dorvinia.cylavik.audio.BaseSceneType;
import com.dorvinia.cylavik.audio.BaseThirdDeviceStrategy;
import com.dorvinia.cylavik.audio.LiveInteractiveBaseKtvEngine;
import com.dorvinia.cylavik.audio.LiveTextureView;
import com.dorvinia.cylavik.audio.MediaContentType;
import com.dorvinia.cylavik.audio.MediaSource;
import com.dorvinia.cylavik.audio.MediaType;
import com.dorvinia.cylavik.liveinteractive.utils.LiveInteractiveInfo;
import com.dorvinia.cylavik.liveinteractive.utils.msg.LiveInteractiveMsg;

public abstract class LiveInteractiveBaseEngine extends LiveInteractiveBaseKtvEngine {

    public abstract int getStatus();

    public abstract int getLastError();

    public abstract boolean setAecType(BaseAecType aecType);

    public abstract boolean setAgcType(BaseAgcType agcType, float targetLeveldBOv);

    public abstract boolean setAnsType(BaseAnsType ansType);

    public abstract int getAudioStatus();

    public abstract void setInteractiveInfo(LiveInteractiveInfo info);

    public abstract void setLogLevel(int logLevel);

    public abstract void muteMedia(MediaType mediaType, MediaContentType mediaContentType, boolean mute);

    public abstract void setMicMuted(boolean muted);

    public abstract void enableMedia(MediaType mediaType, MediaContentType mediaContentType, boolean enable);

    public abstract void setRemoteMedia(long uid, MediaType mediaType, MediaContentType mediaContentType, boolean remove);

    public abstract int getMediaCount();

    /**
     * Empty by default, so an engine that does not override it ignores the channel id.
     */
    public void setChannelId(String channelId) {
    }

    public abstract int getChannelCount();

    public abstract int adjustVolume(int volume);

    public abstract boolean setAudioMode(BaseAudioModeType audioType, boolean enableBgm, boolean enableEncrypt);

    public abstract int setRole(BaseRoleType baseRoleType);

    public abstract int setKtvRole(BaseKTVRoleType ktvType);

    public abstract void setScene(BaseSceneType scene);

    public abstract int joinChannel(String channelType, boolean noice, boolean enableTransmission, int clientRole, int sampleRate);

    public abstract int leaveChannel();

    public abstract int setFilePath(String iv, String key);

    public abstract int setPlayMode(int playMode);

    public abstract int setRecordMode(int recordMode);

    public abstract void renewToken(String token);

    public abstract int setRemoteVolume(long uuid, MediaContentType mediaContentType, int volume);

    public abstract boolean enableAudioDump(long duration, String path, boolean enable, int size, String dumpName, BaseAudioDumpType dumpType);

    public LiveInteractiveBaseEngine() {
    }

    public void setRoomId(String url) {

    }

    public void setMicVolume(float micVolume) {

    }

    public void setPlayVolume(float playVolume) {

    }

    /**
     * The four media source methods below are empty, so sources passed to an engine that does not
     * override them are dropped without error.
     */
    public void addMediaSource(MediaSource data) {

    }

    public void addMediaSources(MediaSource[] list) {

    }

    public void removeMediaSource(MediaSource mediaSource) {

    }

    public void removeMediaSources(MediaSource[] list) {

    }

    /**
     * Both view setters are empty defaults, so no view is bound unless a subclass overrides them.
     */
    public void setRemoteView(long uid, MediaContentType mediaContentType, LiveTextureView liveTextureView) {

    }

    public void setVideoView(LiveTextureView liveTextureView) {

    }

    /**
     * Routes playback to the speaker (true) or away from it (false) through the system audio
     * manager; an engine that routes its own audio overrides this.
     */
    public void setEnableSpeakerphone(boolean enabled) {
        // getSystemService may return null, which is why the result is checked before use.
        AudioManager audioManager = (AudioManager) ApplicationContext.getContext().getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            audioManager.setSpeakerphoneOn(enabled);
        }
    }

    /**
     * Null means no external device strategy, so callers must check for it before use.
     */
    public BaseThirdDeviceStrategy getThirdDeviceStrategy() {
        return null;
    }

    /**
     * Returns false for every key, so an option counts as not applied unless a subclass handles
     * it.
     */
    public boolean setOption(int key, String value) {
        return false;
    }

    /**
     * Messages and synchronisation data are ignored here; subclasses override these hooks to react
     * to them.
     */
    public void onMessage(LiveInteractiveMsg msg) {

    }

    public void onSynchronData(byte[] data) {

    }
}
