/*
 * Holds playback settings for an audio source: decoder handles, source path or URL, seek, start
 * and end points, looping and playing flags, volume, and cycle length and offset. It also defines
 * EffectPlayerType, which travels in a Parcel as its int value.
 */
package com.dorvinia.cylavik.socialcontact;

import android.os.Parcel;
import android.os.Parcelable;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.record.recordutilities.JNIFFmpegDecoder;

/**
 * 音频数据
 *
 */

public class SocialContactAudioData {
    private JNIFFmpegDecoder decoder = null;
    private long sampleOffset = 0;
    private String sourcePath = null;
    private String sourceUrl = null;
    private JNIFFmpegDecoder.AudioType audioType = null;
    private JNIFFmpegDecoder mixDecoder = null;
    private long seekPosition = 0;
    private boolean looping = false;
    private boolean playing = false;
    private int bufferSize = 2048;
    private byte[] readBuffer = new byte[0];
    private byte[] writeBuffer = new byte[0];
    private long startPoint = 0;
    private long endPoint = 0;
    private int volume = 0;
    private EffectPlayerType playerType = EffectPlayerType.STARTPOINT;
    private long cycleLength = 0;
    private long cycleOffset = 0;

    public enum EffectPlayerType implements Parcelable {
        /**
         * Each constant's value equals its ordinal, 0 to 2, and readFromParcel relies on that
         * match.
         */
        STARTPOINT(0), ONECYCLE(1), unknown(2);
        private int mValue;

        EffectPlayerType(int value) {
            mValue = value;
        }

        public static final Creator<EffectPlayerType> CREATOR = new Creator<EffectPlayerType>() {

            public EffectPlayerType readFromParcel(Parcel in) {
                MethodTracer.i(98183);
                // The int is used as an index into values(): ONECYCLE is written as 1 and read
                // back as values()[1], while a value outside 0 to 2 throws
                // ArrayIndexOutOfBoundsException.
                EffectPlayerType type = values()[in.readInt()];
                MethodTracer.o(98183);
                return type;
            }

            public EffectPlayerType[] createArray(int size) {
                return new EffectPlayerType[size];
            }

            // The framework-facing entry points delegate to the two helpers above and add only
            // tracer calls.
            @Override
            public EffectPlayerType createFromParcel(Parcel in) {
                MethodTracer.i(98185);
                EffectPlayerType type = readFromParcel(in);
                MethodTracer.o(98185);
                return type;
            }

            @Override
            public EffectPlayerType[] newArray(int size) {
                MethodTracer.i(98184);
                EffectPlayerType[] types = createArray(size);
                MethodTracer.o(98184);
                return types;
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            MethodTracer.i(98189);
            // Only mValue is written, so each entry takes exactly one int in the Parcel.
            out.writeInt(mValue);
            MethodTracer.o(98189);
        }
    }

}
