/*
 * Turns sound-level callbacks into speaker volume lists for a listener. Remote levels arrive keyed
 * by stream id, and which callback is used depends on the role: audience takes mixer levels,
 * broadcaster takes remote levels. Each remote batch replaces the stored remote list. Captured
 * levels update one local entry, which only counts once setLocalUid gives it a nonzero uid.
 * notifyVolumeIndication builds an array with the remote entries first and a copy of the local
 * entry last, then passes it to the listener. Mute flags force the reported volumes to zero.
 */
package com.dorvinia.cylavik.rtczego;

import android.text.TextUtils;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.audio.AudioSpeakerInfo;
import com.dorvinia.cylavik.audio.BaseRoleType;
import com.dorvinia.cylavik.audio.IRtcEngineListener;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.rtczego.KTVApi.KTVApi;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AudioVolumeHandler {
    /**
     * Starts as broadcaster, so remote-level callbacks are handled until setRoleType changes it.
     * reset restores this value.
     */
    private BaseRoleType roleType = BaseRoleType.broadcaster;
    private List<AudioSpeakerInfo> speakerInfos = new ArrayList<>();
    private AudioSpeakerInfo localSpeakerInfo = new AudioSpeakerInfo();
    private IRtcEngineListener listener;
    private boolean localMuted = false;
    private boolean remoteMuted = false;

    /**
     * Maps a level onto a curve with its knee at level 40 and volume 70. Worked values: 20 gives
     * 35, 40 gives 70, 70 gives (30/60)*30+70 = 85, and 100 gives 100. Input is not clamped.
     */
    private float toVolume(float level) {
        float minLevel = 70.f;
        if (level <= 40.f) {
            return level / 40.f * minLevel;
        }
        return (level - 40.f) / (100.f - 40.f) * (100.f - minLevel) + minLevel;
    }

    public void onCapturedSoundLevelUpdate(float level) {
        MethodTracer.i(32653);
        Logz.tag("AudioVolumeHandler").d("onCapturedSoundLevelUpdate soundLevel:" + level);
        // A zero uid means setLocalUid has not been called, or reset cleared it, so the captured
        // level is dropped and no notification is sent.
        if (0 == localSpeakerInfo.userId) {
            Logz.tag("AudioVolumeHandler").e("onCapturedSoundLevelUpdate without uid");
            MethodTracer.o(32653);
            return;
        }
        localSpeakerInfo.volume = (int) toVolume(level);
        // The volume is computed first and then zeroed when muted.
        if (localMuted) {
            localSpeakerInfo.volume = 0;
        }
        notifyVolumeIndication();
        MethodTracer.o(32653);
    }

    public void setLocalMuted(boolean isMuted) {
        this.localMuted = isMuted;
    }

    public void setRemoteMuted(boolean isMuted) {
        this.remoteMuted = isMuted;
    }

    private void notifyVolumeIndication() {
        MethodTracer.i(32657);
        // Local mute also drops the local entry from the array entirely, so it is not only
        // reported as zero.
        boolean hasLocalVolume = this.localSpeakerInfo.userId != 0 && !this.localMuted;
        if (null != listener && (!speakerInfos.isEmpty() || hasLocalVolume)) {
            int sz = speakerInfos.size();
            if (hasLocalVolume) {
                sz += 1;
            }
            // The array is sized for the remote entries plus one slot for the local entry. The
            // remote entries are copied in first, and the local entry goes into the last slot.
            AudioSpeakerInfo[] volumes = new AudioSpeakerInfo[sz];
            speakerInfos.toArray(volumes);
            if (hasLocalVolume) {
                // A fresh copy is passed, so the listener never holds the live localSpeakerInfo
                // object.
                AudioSpeakerInfo local = new AudioSpeakerInfo();
                local.userId = this.localSpeakerInfo.userId;
                local.volume = this.localSpeakerInfo.volume;
                volumes[sz - 1] = local;
            }
            Logz.tag("AudioVolumeHandler").d("onAudioVolumeIndication:" + Arrays.toString(volumes));
            listener.onAudioVolumeIndication(volumes, 100);
        }
        MethodTracer.o(32657);
    }

    private void handleRemoteSoundLevels(HashMap<String, Float> soundLevels) {
        MethodTracer.i(32656);
        // Clearing first means each batch fully replaces the previous remote speakers, even when
        // the batch turns out empty.
        speakerInfos.clear();
        Iterator<String> iterator = soundLevels.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            Logz.tag("AudioVolumeHandler").d("handleRemoteSoundLevel streamid:" + key + " level:" + soundLevels.get(key));
            if (key.isEmpty()) {
                continue;
            }
            // Keys whose first underscore-separated part is "mix" are skipped and never become
            // speaker entries.
            String[] split = key.split("_");
            int sz = split.length;
            if (sz >= 1 && split[0].equals("mix")) {
                continue;
            }
            AudioSpeakerInfo info = new AudioSpeakerInfo();
            String uidString = KTVApi.getUserIdFromStreamId(key);
            // The uid must parse as a long; a non-numeric result throws NumberFormatException and
            // aborts the rest of the batch.
            info.userId = Long.parseLong(uidString);
            info.volume = (int) toVolume(soundLevels.get(key));
            if (this.remoteMuted) {
                info.volume = 0;
            }
            Logz.tag("AudioVolumeHandler").d("handleRemoteSoundLevel uid:" + info.userId + " volume:" + info.volume);
            speakerInfos.add(info);
        }
        // The listener is only notified when at least one remote entry survived the filters.
        if (!speakerInfos.isEmpty()) {
            notifyVolumeIndication();
        }
        MethodTracer.o(32656);
    }

    public void onAutoMixerSoundLevelUpdate(HashMap<String, Float> soundLevels) {
        MethodTracer.i(32654);
        Logz.tag("AudioVolumeHandler").d("onAutoMixerSoundLevelUpdate soundLevels:" + soundLevels);
        // Only the audience role uses mixer levels; for a broadcaster the batch is ignored.
        if (this.roleType == BaseRoleType.audience) {
            // 移除无效id数据
            for (Iterator<Map.Entry<String, Float>> it = soundLevels.entrySet().iterator(); it.hasNext();) {
                Map.Entry<String, Float> entry = it.next();
                if (TextUtils.isEmpty(entry.getKey())) {
                    it.remove();
                }
            }
            handleRemoteSoundLevels(soundLevels);
        }
        MethodTracer.o(32654);
    }

    public void onRemoteSoundLevelUpdate(HashMap<String, Float> soundLevels) {
        MethodTracer.i(32655);
        Logz.tag("AudioVolumeHandler").d("onRemoteSoundLevelUpdate soundLevels:" + soundLevels);
        // Only the broadcaster role uses this callback; for an audience the batch is ignored.
        if (this.roleType == BaseRoleType.broadcaster) {
            handleRemoteSoundLevels(soundLevels);
        }
        MethodTracer.o(32655);
    }

    public void setRoleType(BaseRoleType roleType) {
        this.roleType = roleType;
    }

    /**
     * Restores the defaults and clears both the local uid and the remote list, but the listener is
     * kept.
     */
    public void reset() {
        MethodTracer.i(32652);
        this.roleType = BaseRoleType.broadcaster;
        this.localMuted = false;
        this.remoteMuted = false;
        this.speakerInfos.clear();
        this.localSpeakerInfo.userId = 0;
        this.localSpeakerInfo.volume = 0;
        MethodTracer.o(32652);
    }

    public void setListener(IRtcEngineListener listener) {
        this.listener = listener;
    }

    public void setLocalUid(long uid) {
        this.localSpeakerInfo.userId = uid;
    }
}
