package com.dorvinia.cylavik.common.base.models.bean.live;

import android.os.Parcel;
import android.os.Parcelable;

import com.dorvinia.cylavik.common.base.models.bean.Photo;
import com.dorvinia.cylavik.common.base.models.bean.Stream;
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
    /** Whether listening to the room is paid for. */
    public boolean payLive;
    /** The room's page that a share links to. */
    public String shareUrl;
    /** The room's low-quality play stream. */
    public Stream lowStream;
    /** The room's listeners in all, as the synced properties give it. */
    public int totalListeners;
    /** The live's start and end time, as the protocol room and the synced properties give them. */
    public long startTime;
    public long endTime;
    /**
     * The room's tags as its host chose them (the live info pages show the first); no message
     * that this cache takes carries them yet.
     */
    public java.util.ArrayList<com.dorvinia.cylavik.livebusiness.mylive.bean.LiveTag> tags;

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
        if (info.lowStream != null) {
            lowStream = new Stream();
            lowStream.copyWithLiveStream(info.lowStream);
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
        if (live.hasIsPayLive()) {
            payLive = live.getIsPayLive();
        }
        if (live.hasShareUrl()) {
            shareUrl = live.getShareUrl();
        }
        if (live.hasLowStream()) {
            lowStream = new Stream();
            lowStream.copyWithProtoBufStream(live.getLowStream());
        }
    }

    public boolean isPayLive() {
        return payLive;
    }

    /** The url of the low-quality stream, null when the room has none. */
    public String getLowStreamFile() {
        return lowStream != null ? lowStream.url : null;
    }

    /** The url of the cover's original image, null when the room has no cover. */
    public String getCover() {
        return image != null ? image.getOriginUrl() : null;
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
        payLive = in.readByte() != 0;
        shareUrl = in.readString();
        lowStream = in.readParcelable(Stream.class.getClassLoader());
        totalListeners = in.readInt();
        startTime = in.readLong();
        endTime = in.readLong();
        tags = (java.util.ArrayList<com.dorvinia.cylavik.livebusiness.mylive.bean.LiveTag>) in.readSerializable();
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
        dest.writeByte((byte) (payLive ? 1 : 0));
        dest.writeString(shareUrl);
        dest.writeParcelable(lowStream, flags);
        dest.writeInt(totalListeners);
        dest.writeLong(startTime);
        dest.writeLong(endTime);
        dest.writeSerializable(tags);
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
