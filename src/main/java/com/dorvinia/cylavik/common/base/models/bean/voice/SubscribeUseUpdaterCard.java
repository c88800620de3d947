/*
 * Holds one subscription-update card for display and moves it between three forms. It is filled
 * from a LZModelsPtlbuf.subcribeUserCard message, sent across Android components as a Parcelable,
 * and stored or restored as a JSON string through Gson. The protobuf constructor sets only the
 * content fields, leaving isClicked, position and timestamp at their defaults for the caller to
 * set later. writeToParcel and the Parcel constructor must keep the same field order, since a
 * Parcel is read back strictly in the order it was written.
 */
package com.dorvinia.cylavik.common.base.models.bean.voice;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dorvinia.cylavik.common.base.models.bean.SimpleUser;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;
import com.dorvinia.cylavik.sdk.platformtools.Logger;

@NBSInstrumented
public class SubscribeUseUpdaterCard implements Parcelable {
    public SimpleUser user;
    public String coverUrl;
    public String title;
    public String description;
    public String updateCount;
    public long voiceId;
    public String reportData;
    public boolean isClicked = false;   //是否点击过
    /**
     * Defaults to -1 rather than 0, and only the Parcel constructor changes it.
     */
    public int position = -1;
    public long timestamp;

    public SubscribeUseUpdaterCard() {

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, with voiceId last although it
     * is declared earlier; reordering either side alone would shift every later value.
     */
    protected SubscribeUseUpdaterCard(Parcel in) {
        user = in.readParcelable(SimpleUser.class.getClassLoader());
        coverUrl = in.readString();
        title = in.readString();
        description = in.readString();
        updateCount = in.readString();
        reportData = in.readString();
        isClicked = in.readByte() != 0;
        position = in.readInt();
        timestamp = in.readLong();
        voiceId = in.readLong();
    }

    public SubscribeUseUpdaterCard(SimpleUser user, String coverUrl, String title, String description, String updateCount, String reportData) {
        this.user = user;
        this.coverUrl = coverUrl;
        this.title = title;
        this.description = description;
        this.updateCount = updateCount;
        this.reportData = reportData;
    }

    /**
     * Copies each field only when the message reports it as set, so absent strings stay null
     * instead of the empty default a protobuf getter returns. The message itself must be non-null
     * because it is dereferenced at once.
     */
    public SubscribeUseUpdaterCard(LZModelsPtlbuf.subcribeUserCard subcribeUserCard) {
        if (subcribeUserCard.hasUser()) {
            user = new SimpleUser(subcribeUserCard.getUser());
        }
        if (subcribeUserCard.hasCoverUrl()) {
            coverUrl = subcribeUserCard.getCoverUrl();
        }
        if (subcribeUserCard.hasTitle()) {
            title = subcribeUserCard.getTitle();
        }
        if (subcribeUserCard.hasDescription()) {
            description = subcribeUserCard.getDescription();
        }
        if (subcribeUserCard.hasUpdateCount()) {
            updateCount = subcribeUserCard.getUpdateCount();
        }
        if (subcribeUserCard.hasReportData()) {
            reportData = subcribeUserCard.getReportData();
        }
        voiceId = subcribeUserCard.hasVoiceId() ? subcribeUserCard.getVoiceId() : 0;
    }

    public String toJson() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    /**
     * Returns null when the text is not valid JSON for this class, after logging the
     * JsonSyntaxException, so callers must check the result.
     */
    public static SubscribeUseUpdaterCard fromJson(String json) {
        SubscribeUseUpdaterCard card = null;
        try {
            Gson gson = new Gson();
            card = gson.fromJson(json, SubscribeUseUpdaterCard.class);
        } catch (JsonSyntaxException e) {
            Logger.error(e);
        }
        return card;
    }

    public static final Creator<SubscribeUseUpdaterCard> CREATOR = new Creator<SubscribeUseUpdaterCard>() {
        @Override
        public SubscribeUseUpdaterCard createFromParcel(Parcel in) {
            return new SubscribeUseUpdaterCard(in);
        }

        @Override
        public SubscribeUseUpdaterCard[] newArray(int size) {
            return new SubscribeUseUpdaterCard[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(user, flags);
        dest.writeString(coverUrl);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(updateCount);
        dest.writeString(reportData);
        dest.writeByte((byte) (isClicked ? 1 : 0));
        dest.writeInt(position);
        dest.writeLong(timestamp);
        dest.writeLong(voiceId);
    }
}
