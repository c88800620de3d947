/*
 * Declares the audio-manager operations that device strategies call: audio mode, Bluetooth SCO,
 * speakerphone, microphone mute, earpiece and Bluetooth-permission checks, and device listing. It
 * also exposes the underlying platform AudioManager and Context, and two queued-action entry
 * points.
 */
package com.dorvinia.cylavik.utilities.audiomanager.interfaces;

import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;

import com.dorvinia.cylavik.utilities.audiomanager.base.BaseAudioManager;

public interface IAudioManager {
    /**
     * 获取AudioManager
     *
     * @return
     */
    AudioManager obtainAudioManager();
    /**
     * 获取音频模式
     *
     * @return
     */
    int getMode();

    boolean isBluetoothScoOn();

    void setBluetoothScoOn(boolean on);

    void startBluetoothSco();

    void stopBluetoothSco();

    boolean isSpeakerphoneOn();

    void setSpeakerphone(boolean on);

    void setMicrophoneMute(boolean on);

    void setMode(int mode);

    boolean hasEarpiece();

    boolean hasBluetoothPermission();

    /**
     * 获取设备信息。
     *
     * @return
     */
    AudioDeviceInfo[] getDevices();

    /**
     * Both overloads take action types nested in BaseAudioManager. The generic one hands the
     * action's typed result back to the caller.
     */
    void actionInQueue(BaseAudioManager.Action action);

    <T> T actionInQueue(BaseAudioManager.ActionWithReturnValue<T> action);

    Context getContext();
}
