/*
 * Supplies decoded 16-bit samples from two separate sources, background music and a sound effect,
 * each read through its own JNIFFmpegDecoder handle under its own lock object. A caller keeps
 * calling getMusicData and getEffectData with a short array. Each call returns the given offset
 * while samples are produced and 0 once the source is idle or has ended. When a source ends, its
 * playing flag is cleared and the listener is told. A one-cycle effect is counted in samples
 * against effectLimit, and at end of stream it is reopened from effectPath and read again. release
 * destroys both decoders.
 */
package com.dorvinia.cylavik.livebroadcast;

import android.os.Parcel;
import android.os.Parcelable;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.audio.AVLog;
import com.dorvinia.cylavik.record.recordutilities.JNIFFmpegDecoder;
import com.dorvinia.cylavik.utilities.StringUtils;

import java.io.File;

public class LiveBroadcastAudioData {

    private JNIFFmpegDecoder musicDecoder = null;
    private long musicHandle = 0;
    private String musicPath = null;
    private String effectPath = null;
    private JNIFFmpegDecoder.AudioType musicAudioType = null;
    private JNIFFmpegDecoder.AudioType effectAudioType = null;

    private JNIFFmpegDecoder effectDecoder = null;
    private long effectHandle = 0;

    private boolean musicPlaying = false;
    private boolean effectPlaying = false;
    private int bufferSize = 2048;
    /**
     * Zero-length arrays used as monitors: musicLock guards the music decoder and handle,
     * effectLock the effect ones, so the two sources are read and released independently of each
     * other.
     */
    private byte[] musicLock = new byte[0];
    private byte[] effectLock = new byte[0];
    private long musicPosition = 0;
    private long lastPosition = 0;
    private int musicUpdateCounter = 0;
    /**
     * With ONECYCLE, getEffectData counts samples against effectLimit and reopens the decoder at
     * end of stream; any other value simply ends the effect at end of stream.
     */
    private EffectPlayerType playerType = EffectPlayerType.STARTPOINT;
    /**
     * Sample budget for a ONECYCLE effect; effectCounter adds up each readFFSamples result. With
     * both left at 0, the first ONECYCLE read finishes the effect, since 0 + res >= 0 for any
     * non-negative res.
     */
    private long effectLimit = 0;
    private long effectCounter = 0;
    private LiveBroadcastEngine.LiveBroadcastAudioListener listener;

    /**
     * Clearing effectPlaying makes later getEffectData calls return 0 without touching the
     * decoder. It returns 0 so callers can return its result directly as the no-data value, and it
     * runs while getEffectData holds effectLock.
     */
    private int finishEffect() {
        MethodTracer.i(69107);
        this.effectPlaying = false;
        if (LiveBroadcastAudioData.this.listener != null) {
            AVLog.error("LiveBroadcastAudioData", "getEffectData onEffectPlayFinished ! ");
            listener.onEffectPlayFinished();
        }
        MethodTracer.o(69107);
        return 0;
    }

    /**
     * 读取音效数据
     */
    public int getEffectData(short[] data, int dataOffSet) {
        MethodTracer.i(69106);
        try {
            int res = 0;
            synchronized (effectLock) {
                if (effectPlaying && null != effectDecoder) {
                    // res is the count reported by the decoder; 0 or less is treated below as end
                    // of stream.
                    res = effectDecoder.readFFSamples(effectHandle, data, dataOffSet);

                    // 单次播放音效判断
                    if (playerType == EffectPlayerType.ONECYCLE) {
                        effectCounter += res;
                        // Example: limit 44100, counter 43000, res 2048 gives 45048, which reaches
                        // the limit, so this call returns 0 even though data was just filled.
                        if (LiveBroadcastAudioData.this.effectCounter >= LiveBroadcastAudioData.this.effectLimit) {
                            return finishEffect();
                        }
                    }

                    // 解码到末尾的情况
                    if (res <= 0) {
                        // 单次播放
                        if (this.playerType == EffectPlayerType.ONECYCLE) {
                            // 首先将原来的decoder销毁
                            if (null != effectDecoder) {
                                // The finished native handle is destroyed before a fresh decoder
                                // is opened on the same path, which restarts the effect from its
                                // beginning.
                                effectDecoder.decoderDestroy(effectHandle);
                                effectDecoder = null;
                            }

                            // 重新实例化一个decoder播放音效
                            if (!StringUtils.isEmpty(effectPath)) {
                                File f = new File(effectPath);
                                if (f.exists()) {
                                    this.effectDecoder = new JNIFFmpegDecoder();
                                    // The decoder is reopened with the same bufferSize and
                                    // effectAudioType.
                                    this.effectHandle = this.effectDecoder.initdecoder(this.effectPath, this.bufferSize, this.effectAudioType, 0);
                                }
                            }

                            // If effectPath is empty or the file is gone, the decoder stays null
                            // after the destroy above, res is 0 and the effect finishes.
                            res = effectDecoder != null ? effectDecoder.readFFSamples(effectHandle, data, dataOffSet) : 0;
                            if (res > 0) {
                                return dataOffSet;
                            }
                            return finishEffect();
                        } else {
                            return finishEffect();
                        }
                    }
                    // On success the caller's dataOffSet is returned, not the sample count res.
                    return dataOffSet;
                }
            }
            return 0;
        } finally {
            MethodTracer.o(69106);
        }
    }

    /**
     * 读取背景音数据
     */
    public int getMusicData(short[] data, int dataOffSet) {
        MethodTracer.i(69105);
        try {
            int res = 0;
            synchronized (musicLock) {
                if (musicPlaying && null != musicDecoder) {
                    // Within 200 units of the length, the track counts as ended: musicPosition is
                    // reset to 0, nothing is read and res stays 0, so the end branch below runs.
                    // Example: length 180000 and position 179900 leave 100, which is below 200.
                    if (musicDecoder.getLength(musicHandle) - musicDecoder.getPosition(musicHandle) < 200) {
                        musicPosition = 0;
                    } else {
                        musicPosition = musicDecoder.getPosition(musicHandle);
                        musicUpdateCounter++;
                        // Only every 20th read (counts 20, 40, 60 and so on) reports the position
                        // to the listener, which limits how often the callback fires.
                        if (musicUpdateCounter % 20 == 0) {
                            if (listener != null) {
                                listener.onUpdataMusicPosition(musicPosition);
                            }
                        }
                        res = musicDecoder.readFFSamples(musicHandle, data, dataOffSet);
                    }

                    // 解码到末尾的情况
                    if (res <= 0) {
                        AVLog.error("LiveBroadcastAudioData", "getMusicData resMusic <= 0");
                        this.musicPlaying = false;

                        if (listener != null) {
                            AVLog.error("LiveBroadcastAudioData", "getMusicData onMusicPlayFinished ! ");
                            listener.onMusicPlayFinished();
                        }
                        return 0;
                    }
                    return dataOffSet;
                }
            }
            return 0;
        } finally {
            MethodTracer.o(69105);
        }
    }

    /**
     * 释放数据
     */
    public void release() {
        // Nulling the decoder references is what makes later getMusicData and getEffectData calls
        // return 0; the long handle values are left unchanged.
        MethodTracer.i(69112);
        try {
            AVLog.error("LiveBroadcastAudioData", "release !");
            // Each decoder is destroyed while holding its own lock.
            synchronized (musicLock) {
                if (musicDecoder != null) {
                    musicDecoder.decoderDestroy(musicHandle);
                    musicDecoder = null;
                }
            }
            synchronized (effectLock) {
                if (effectDecoder != null) {
                    effectDecoder.decoderDestroy(effectHandle);
                    effectDecoder = null;
                }
            }
        } finally {
            MethodTracer.o(69112);
        }
    }

    /**
     * Parcels as its mValue. createFromParcel indexes values() by that int, which works because
     * each mValue equals its declaration position 0, 1 or 2.
     */
    public enum EffectPlayerType implements Parcelable {
        STARTPOINT(0), // 初始状态
        ONECYCLE(1),  // 播放一次
        unknown(2);// 无状态

        public static final Creator<EffectPlayerType> CREATOR = new Creator<EffectPlayerType>() {
            @Override
            public EffectPlayerType createFromParcel(Parcel in) {
                MethodTracer.i(68992);
                // A parcel int outside 0..2 throws ArrayIndexOutOfBoundsException here.
                EffectPlayerType cpt = EffectPlayerType.values()[in.readInt()];
                MethodTracer.o(68992);
                return cpt;
            }

            @Override
            public EffectPlayerType[] newArray(int size) {
                return new EffectPlayerType[size];
            }
        };
        private int mValue;

        EffectPlayerType(int nValue) {
            this.mValue = nValue;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int arg1) {
            MethodTracer.i(69015);
            dest.writeInt(mValue);
            MethodTracer.o(69015);
        }

    }

}
