package com.zentezo.zalnera.livebusiness.kotlin.common.voice.handlers;

import com.dorvinia.cylavik.audio.AudioSpeakerInfo;

import org.jetbrains.annotations.NotNull;

import kotlin.Metadata;

@Metadata(mv = {1, 5, 1}, k = 1, xi = 48, d1 = {"\u0000(\n\u0002\u0018\u0002\n\u0002\u0010\u0000\n\u0000\n\u0002\u0010\u0002\n\u0000\n\u0002\u0010\u0011\n\u0002\u0018\u0002\n\u0000\n\u0002\u0010\b\n\u0002\b\u0007\n\u0002\u0010\u000b\n\u0000\bf\u0018\u00002\u00020\u0001J%\u0010\u0002\u001a\u00020\u00032\u000e\u0010\u0004\u001a\n\u0012\u0006\b\u0001\u0012\u00020\u00060\u00052\u0006\u0010\u0007\u001a\u00020\bH&\u00a2\u0006\u0002\u0010\tJ\b\u0010\n\u001a\u00020\u0003H&J\b\u0010\u000b\u001a\u00020\u0003H&J\b\u0010\f\u001a\u00020\u0003H&J\u0018\u0010\r\u001a\u00020\u00032\u0006\u0010\u000e\u001a\u00020\b2\u0006\u0010\u000f\u001a\u00020\u0010H&\u00a8\u0006\u0011"}, d2 = {"Lcom/zentezo/zalnera/livebusiness/kotlin/common/voice/handlers/OnLinkerTalking;", "", "onAudioVolumeIndication", "", "audioVolumeInfos", "", "Lcom/dorvinia/cylavik/audio/AudioSpeakerInfo;", "totalVolume", "", "([Lcom/dorvinia/cylavik/audio/AudioSpeakerInfo;I)V", "onConnectionInterrupt", "onJoinChannelSuccess", "onLeaveChannelSuccess", "onMuteMic", "uid", "isMute", "", "live_release"})
public interface OnLinkerTalking {
    public void onJoinChannelSuccess();
    
    public void onLeaveChannelSuccess();
    
    public void onAudioVolumeIndication(@NotNull()
    AudioSpeakerInfo[] audioVolumeInfos, int totalVolume);
    
    public void onConnectionInterrupt();
    
    public void onMuteMic(int uid, boolean isMute);
}
