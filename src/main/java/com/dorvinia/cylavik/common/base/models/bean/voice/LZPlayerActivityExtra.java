/*
 * Carries the parameters for opening the player screen: the voice and group ids, list order, list
 * type, entry source identifiers and display data such as title and cover. Instances are made
 * through the nested Builder, whose constructor takes the four values every launch needs and whose
 * chained setters fill the rest before build copies them across. The Parcel constructor and
 * writeToParcel serialize the same fields in the same order and types, so the object can be
 * written to an Android Parcel and rebuilt from it. Any field added later must be placed at the
 * same position in both methods.
 */
package com.dorvinia.cylavik.common.base.models.bean.voice;

import android.os.Parcel;
import android.os.Parcelable;

public class LZPlayerActivityExtra implements Parcelable {

    //播放音频id
    private long voiceId;
    //是否需要跳转到节目单详情页
    private boolean scrollToDetailPage;
    //用户id
    private long distUserId;
    //封面图url
    private String imageUrl;
    //音频标题
    private String title;
    //播放类型
    private int type;
    //播放列表类型
    private int playListType;
    //播放入口标识
    private int playSource;
    //播放子入口标识
    private int playSubSource;
    //是否反序
    private boolean isReverse;
    //电台id
    private long groupId;

    //播放入口子类型
    private String playSubType;

    // 音频播放数据来源类型
    private int voiceSourceType = -1;
    // 音频播放数据来源, 不同sourceType 传递不同的数据
    private String voiceSourceData = "";

    /**
     * Reads in exactly the order writeToParcel writes, so each value lands in the right field.
     * Booleans come back from a single byte where any nonzero value means true. Reordering or
     * skipping one read shifts every later field, so for example groupId would receive
     * voiceSourceType's bits.
     */
    protected LZPlayerActivityExtra(Parcel in) {
        voiceId = in.readLong();
        scrollToDetailPage = in.readByte() != 0;
        distUserId = in.readLong();
        imageUrl = in.readString();
        title = in.readString();
        type = in.readInt();
        playListType = in.readInt();
        playSource = in.readInt();
        playSubSource = in.readInt();
        isReverse = in.readByte() != 0;
        groupId = in.readLong();
        voiceSourceType = in.readInt();
        voiceSourceData = in.readString();
        playSubType = in.readString();
    }

    /**
     * Copies every builder value. The builder's defaults are "" for title, playSubType and
     * voiceSourceData and -1 for voiceSourceType, while imageUrl stays null unless its setter was
     * called.
     */
    private LZPlayerActivityExtra(Builder builder) {
        type = builder.type;
        voiceId = builder.voiceId;
        groupId = builder.groupId;
        isReverse = builder.isReverse;
        distUserId = builder.distUserId;
        title = builder.title;
        playListType = builder.playListType;
        playSource = builder.playSource;
        playSubSource = builder.playSubSource;
        scrollToDetailPage = builder.scrollToDetailPage;
        imageUrl = builder.imageUrl;
        playSubType = builder.playSubType;
        voiceSourceType = builder.voiceSourceType;
        voiceSourceData = builder.voiceSourceData;
    }

    public long getVoiceId() {
        return voiceId;
    }

    public boolean isScrollToDetailPage() {
        return scrollToDetailPage;
    }

    public long getDistUserId() {
        return distUserId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public int getPlayListType() {
        return playListType;
    }

    public int getPlaySource() {
        return playSource;
    }

    public int getPlaySubSource() {
        return playSubSource;
    }

    public boolean isReverse() {
        return isReverse;
    }

    public long getGroupId() {
        return groupId;
    }

    public String getPlaySubType() {
        return playSubType;
    }

    public int getVoiceSourceType() {
        return voiceSourceType;
    }

    public String getVoiceSourceData() {
        return voiceSourceData;
    }

    /**
     * The static factory the Android Parcelable mechanism uses to rebuild instances;
     * createFromParcel delegates to the Parcel constructor, and newArray only allocates an empty
     * typed array.
     */
    public static final Creator<LZPlayerActivityExtra> CREATOR = new Creator<LZPlayerActivityExtra>() {
        @Override
        public LZPlayerActivityExtra createFromParcel(Parcel in) {
            return new LZPlayerActivityExtra(in);
        }

        @Override
        public LZPlayerActivityExtra[] newArray(int size) {
            return new LZPlayerActivityExtra[size];
        }
    };

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is not used. Booleans are written as one byte, 1 or 0, and strings may be
     * null (for example imageUrl when never set), which Parcel.writeString accepts and readString
     * returns as null.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(voiceId);
        parcel.writeByte((byte) (scrollToDetailPage ? 1 : 0));
        parcel.writeLong(distUserId);
        parcel.writeString(imageUrl);
        parcel.writeString(title);
        parcel.writeInt(type);
        parcel.writeInt(playListType);
        parcel.writeInt(playSource);
        parcel.writeInt(playSubSource);
        parcel.writeByte((byte) (isReverse ? 1 : 0));
        parcel.writeLong(groupId);
        parcel.writeInt(voiceSourceType);
        parcel.writeString(voiceSourceData);
        parcel.writeString(playSubType);
    }

    /**
     * Collects launch parameters before build; the four required values come through the
     * constructor and every other setter returns this so calls can be chained in any order.
     */
    public static final class Builder {

        private long voiceId;
        private boolean scrollToDetailPage;
        private long distUserId;
        private String imageUrl;
        private String title = "";
        private int type;
        private int playListType;
        private int playSource;
        private int playSubSource;
        private boolean isReverse;
        private long groupId;
        private String playSubType = "";
        /**
         * Starts at -1, the same value the outer class uses, for a launch that never calls
         * voiceSourceType.
         */
        private int voiceSourceType = -1;
        private String voiceSourceData = "";

        /**
         * type, voiceId, groupId and isReverse have no setters, so they can only be fixed here.
         */
        public Builder(int type,
                       long voiceId,
                       long groupId,
                       boolean isReverse) {
            this.type = type;
            this.voiceId = voiceId;
            this.groupId = groupId;
            this.isReverse = isReverse;
        }

        public Builder distUserId(long distUserId) {
            this.distUserId = distUserId;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder playListType(int playListType) {
            this.playListType = playListType;
            return this;
        }

        public Builder playSource(int playSource) {
            this.playSource = playSource;
            return this;
        }

        public Builder playSubSource(int playSubSource) {
            this.playSubSource = playSubSource;
            return this;
        }

        public Builder isScrollToDetailPage(boolean scrollToDetailPage) {
            this.scrollToDetailPage = scrollToDetailPage;
            return this;
        }

        public Builder imageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public Builder playSubType(String playSubType) {
            this.playSubType = playSubType;
            return this;
        }

        public Builder voiceSourceType(int voiceSourceType) {
            this.voiceSourceType = voiceSourceType;
            return this;
        }

        public Builder voiceSourceData(String voiceSourceData) {
            this.voiceSourceData = voiceSourceData;
            return this;
        }

        /**
         * Each call creates a new instance from the builder's current values, so one builder can
         * produce several extras.
         */
        public LZPlayerActivityExtra build() {
            return new LZPlayerActivityExtra(this);
        }
    }
}
