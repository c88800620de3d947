package com.dorvinia.cylavik.common.base.models.bean.live;

import android.os.Parcel;
import android.os.Parcelable;

import com.dorvinia.cylavik.common.base.models.bean.Photo;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

/**
 * A live room as the live module caches it; parcelable, as my-live screens hand it on.
 */
public class Live implements Parcelable {
    /** The room's id. */
    public long id;
    /** The room's cover. */
    public Photo image;
    /** The user id of the room's host. */
    public long jockey;
    /** The room's name. */
    public String name;
    /** The room's state, as the live pushes and the synced properties give it. */
    public int state;
    /** The room's text, as its host wrote it. */
    public String text;
    /**
     * The text of the say-hi bubble that the room shows over its host's seat; the room's say-hi
     * bubble and the studio read it, and no message that this cache takes carries it yet.
     */
    public String heartSpaceBubbleText;
    /** The room's listeners in all, as the synced properties give it. */
    public int totalListeners;
    /** The live's start and end time, as the protocol room and the synced properties give them. */
    public long startTime;
    public long endTime;
    /**
     * The room's type: 1 a pay live (the room screen lets no one slide out of it); no message that
     * this cache takes carries it yet.
     */
    public int type;

    /** Takes the fields of the IDL room info; absent ones keep their values. */
    public void copyFromLiveInfo(com.dordalio.protocol.liveroom.model.liveInfo info) {
        id = info.liveId;
        if (info.name != null) {
            name = info.name;
        }
        if (info.text != null) {
            text = info.text;
        }
        if (info.image != null) {
            image = new Photo(info.image);
        }
        if (info.jockey != null) {
            jockey = info.jockey;
        }
        if (info.state != null) {
            state = info.state;
        }
    }

    /** Takes the fields the protocol room carries; absent ones keep their values. */
    public void copyWithProtoBufLive(LZModelsPtlbuf.live live) {
        if (live.hasId()) {
            id = live.getId();
        }
        if (live.hasName()) {
            name = live.getName();
        }
        if (live.hasImage()) {
            image = new Photo(live.getImage());
        }
        if (live.hasJockey()) {
            jockey = live.getJockey();
        }
        if (live.hasState()) {
            state = live.getState();
        }
        if (live.hasText()) {
            text = live.getText();
        }
        if (live.hasStartTime()) {
            startTime = live.getStartTime();
        }
        if (live.hasEndTime()) {
            endTime = live.getEndTime();
        }
    }

    public Live() {
    }

    protected Live(Parcel in) {
        id = in.readLong();
        image = (Photo) in.readSerializable();
        jockey = in.readLong();
        name = in.readString();
        state = in.readInt();
        text = in.readString();
        heartSpaceBubbleText = in.readString();
        totalListeners = in.readInt();
        startTime = in.readLong();
        endTime = in.readLong();
        type = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeSerializable(image);
        dest.writeLong(jockey);
        dest.writeString(name);
        dest.writeInt(state);
        dest.writeString(text);
        dest.writeString(heartSpaceBubbleText);
        dest.writeInt(totalListeners);
        dest.writeLong(startTime);
        dest.writeLong(endTime);
        dest.writeInt(type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<Live> CREATOR = new Parcelable.Creator<Live>() {
        @Override
        public Live createFromParcel(Parcel source) {
            return new Live(source);
        }

        @Override
        public Live[] newArray(int size) {
            return new Live[size];
        }
    };
}
