/*
 * Carries one speaker's user id, volume and nickname across Android Parcel boundaries.
 * writeToParcel and the Parcel constructor must keep the same field order, because a Parcel is
 * read back strictly in sequence.
 */
package com.dorvinia.cylavik.audio;

import android.os.Parcel;
import android.os.Parcelable;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public class AudioSpeakerInfo implements Parcelable
{
    public long userId;
    public int volume;
    public String nickname;

    public AudioSpeakerInfo() {}

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        MethodTracer.i(68510);
        // Order is long, int, String; the protected constructor reads in this same order, so
        // reordering either side alone shifts every later field.
        dest.writeLong(userId);
        dest.writeInt(volume);
        dest.writeString(nickname);
        MethodTracer.o(68510);
    }

    /**
     * Used only through CREATOR; a null nickname comes back as null because writeString and
     * readString pass null through.
     */
    protected AudioSpeakerInfo(Parcel in)
    {
        this.userId = in.readLong();
        this.volume = in.readInt();
        this.nickname = in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild instances, so it must stay public,
     * static and named CREATOR.
     */
    public static final Creator<AudioSpeakerInfo> CREATOR = new Creator<AudioSpeakerInfo>()
    {
        @Override
        public AudioSpeakerInfo createFromParcel(Parcel source)
        {
            MethodTracer.i(68485);
            AudioSpeakerInfo audioSpeakerInfo = new AudioSpeakerInfo(source);
            MethodTracer.o(68485);
            return audioSpeakerInfo;
        }

        @Override
        public AudioSpeakerInfo[] newArray(int size)
        {
            MethodTracer.i(68486);
            AudioSpeakerInfo[] audioSpeakerInfos = new AudioSpeakerInfo[size];
            MethodTracer.o(68486);
            return audioSpeakerInfos;
        }
    };
}
