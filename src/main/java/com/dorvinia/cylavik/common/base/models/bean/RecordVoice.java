/*
 * Holds one recorded voice entry for a list: template and voice ids, the author's id, name and
 * portrait URL, like count, images, publish text, a display type and ranking fields. It can be
 * built from a protobuf recordVoice, from explicit values or from a Parcel, and it also implements
 * the multitype Item interface. writeToParcel and the Parcel constructor share one field order, so
 * the two must change together.
 */
package com.dorvinia.cylavik.common.base.models.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;
import com.dorvinia.cylavik.sdk.platformtools.Logger;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Item;

public class RecordVoice implements Parcelable, Item {
    public static final Creator<RecordVoice> CREATOR = new Creator<RecordVoice>() {
        @Override
        public RecordVoice createFromParcel(Parcel source) {
            return new RecordVoice(source);
        }

        @Override
        public RecordVoice[] newArray(int size) {
            return new RecordVoice[size];
        }
    };
    public static final int TYPE_GUEST_READ = 3;
    public static final int TYPE_GUIDE_READ = 2;
    public static final int TYPE_LEADER = 1;
    public static final int TYPE_MY_READ = 5;
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_NULL_LEADER = 4;
    private List<String> imagesList;
    private int laudCount;
    private String myRankDesc;
    private String portraitUrl;
    private String publishText;
    private long templateId;
    private long userId;
    private String userName;
    private int voiceDisplayType;
    private int voiceRank;
    private long voiceId;

    public RecordVoice() {
    }

    public RecordVoice(LZModelsPtlbuf.recordVoice recordVoice) {
        // Protobuf getters return default instances for unset sub-messages, so missing user or
        // voice data gives 0 or empty strings here rather than an exception.
        this.templateId = recordVoice.getTemplateId();
        this.voiceId = recordVoice.getUserVoice().getVoice().getVoiceId();
        this.userId = recordVoice.getUserVoice().getUser().getUser().getUserId();
        this.userName = recordVoice.getUserVoice().getUser().getUser().getName();
        // The base URL is followed directly by the thumbnail file name with no separator added.
        // For example, a base ending in / plus a.jpg gives .../a.jpg.
        this.portraitUrl = recordVoice.getUserVoice().getUser().getUser().getPortrait().getUrl() + recordVoice.getUserVoice().getUser().getUser().getPortrait().getThumb().getFile();
        this.laudCount = recordVoice.getUserVoice().getVoice().getExProperty().getLaudedCount();
        this.imagesList = new ArrayList<>();
        // Copies the repeated images field into a new mutable ArrayList, so later changes to
        // imagesList leave the message untouched.
        this.imagesList.addAll(recordVoice.getImagesList());
        // publishText is set only when the user voice, the voice and the detail property are all
        // non-null; otherwise it stays null.
        if (!(recordVoice.getUserVoice() == null || recordVoice.getUserVoice().getVoice() == null || recordVoice.getUserVoice().getVoice().getDetailProperty() == null)) {
            this.publishText = recordVoice.getUserVoice().getVoice().getDetailProperty().getText();
        }
        Logger.debug("bqtb " + toString());
    }

    public RecordVoice(long templateId, long voiceId, long userId, String userName, String portraitUrl, int laudCount, List<String> imagesList) {
        this.templateId = templateId;
        this.voiceId = voiceId;
        this.userId = userId;
        this.userName = userName;
        this.portraitUrl = portraitUrl;
        this.laudCount = laudCount;
        // The given list is stored as is, not copied. voiceDisplayType, voiceRank, publishText and
        // myRankDesc stay at their defaults.
        this.imagesList = imagesList;
    }

    public long getTemplateId() {
        return this.templateId;
    }

    public long getVoiceId() {
        return this.voiceId;
    }

    public long getUserId() {
        return this.userId;
    }

    public String getUserName() {
        return this.userName;
    }

    public String getPortraitUrl() {
        return this.portraitUrl;
    }

    public int getLaudCount() {
        return this.laudCount;
    }

    public List<String> getImagesList() {
        return this.imagesList;
    }

    public void setLaudCount(int laudCount) {
        this.laudCount = laudCount;
    }

    public int getVoiceDisplayType() {
        return this.voiceDisplayType;
    }

    public void setVoiceDisplayType(int voiceDisplayType) {
        this.voiceDisplayType = voiceDisplayType;
    }

    public int getVoiceRank() {
        return this.voiceRank;
    }

    public void setVoiceRank(int voiceRank) {
        this.voiceRank = voiceRank;
    }

    public String getPublishText() {
        return this.publishText;
    }

    public void setPublishText(String publishText) {
        this.publishText = publishText;
    }

    public String getMyRankDesc() {
        return this.myRankDesc;
    }

    public void setMyRankDesc(String myRankDesc) {
        this.myRankDesc = myRankDesc;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the Parcel constructor: templateId, voiceId, userId, userName,
        // portraitUrl, laudCount, imagesList, voiceDisplayType, publishText, voiceRank,
        // myRankDesc.
        dest.writeLong(this.templateId);
        dest.writeLong(this.voiceId);
        dest.writeLong(this.userId);
        dest.writeString(this.userName);
        dest.writeString(this.portraitUrl);
        dest.writeInt(this.laudCount);
        // A null list is written in a form that createStringArrayList reads back as null.
        dest.writeStringList(this.imagesList);
        dest.writeInt(this.voiceDisplayType);
        dest.writeString(this.publishText);
        dest.writeInt(this.voiceRank);
        dest.writeString(this.myRankDesc);
    }

    protected RecordVoice(Parcel in) {
        this.templateId = in.readLong();
        this.voiceId = in.readLong();
        this.userId = in.readLong();
        this.userName = in.readString();
        this.portraitUrl = in.readString();
        this.laudCount = in.readInt();
        this.imagesList = in.createStringArrayList();
        this.voiceDisplayType = in.readInt();
        this.publishText = in.readString();
        this.voiceRank = in.readInt();
        this.myRankDesc = in.readString();
    }
}
