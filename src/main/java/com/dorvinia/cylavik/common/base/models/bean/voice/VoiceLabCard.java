/*
 * Carries the display data of one voice lab card, copied from a LZModelsPtlbuf.voiceLabCard
 * message and passed between Android components as a Parcelable. All eight fields are strings, so
 * the Parcel format is eight readString or writeString calls in the same order on both sides.
 */
package com.dorvinia.cylavik.common.base.models.bean.voice;

import android.os.Parcel;
import android.os.Parcelable;

import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

public class VoiceLabCard implements Parcelable {
    public String coverUrl;     //封面
    public String coverDesc;    //展示类型icon，不传则无
    public String title;    //主标题
    public String subTitle; //副标题
    public String playCount;    //播放数
    public String laudCount;    //赞数
    public String action;
    public String reportData;   //上报数据
    
    /**
     * A null message yields a card with every field null. Otherwise each field is copied only when
     * set, so unset ones stay null rather than empty strings. Counts such as playCount are kept as
     * the server's text, not parsed as numbers.
     */
    public VoiceLabCard(LZModelsPtlbuf.voiceLabCard voiceLabCard) {
        if (voiceLabCard != null) {
            if (voiceLabCard.hasCoverUrl()) {
                coverUrl = voiceLabCard.getCoverUrl();
            }
            if (voiceLabCard.hasCoverDesc()) {
                coverDesc = voiceLabCard.getCoverDesc();
            }
            if (voiceLabCard.hasTitle()) {
                title = voiceLabCard.getTitle();
            }
            if (voiceLabCard.hasSubTitle()) {
                subTitle = voiceLabCard.getSubTitle();
            }
            if (voiceLabCard.hasPlayCount()) {
                playCount = voiceLabCard.getPlayCount();
            }
            if (voiceLabCard.hasLaudCount()) {
                laudCount = voiceLabCard.getLaudCount();
            }
            if (voiceLabCard.hasAction()) {
                action = voiceLabCard.getAction();
            }
            if (voiceLabCard.hasReportData()) {
                reportData = voiceLabCard.getReportData();
            }
        }
    }

    /**
     * Must read in the same order writeToParcel writes: coverUrl, coverDesc, title, subTitle,
     * playCount, laudCount, action, reportData.
     */
    protected VoiceLabCard(Parcel in) {
        coverUrl = in.readString();
        coverDesc = in.readString();
        title = in.readString();
        subTitle = in.readString();
        playCount = in.readString();
        laudCount = in.readString();
        action = in.readString();
        reportData = in.readString();
    }

    /**
     * Android uses this to rebuild cards from a Parcel and to size arrays of them when unparceling
     * a list.
     */
    public static final Creator<VoiceLabCard> CREATOR = new Creator<VoiceLabCard>() {
        @Override
        public VoiceLabCard createFromParcel(Parcel in) {
            return new VoiceLabCard(in);
        }

        @Override
        public VoiceLabCard[] newArray(int size) {
            return new VoiceLabCard[size];
        }
    };

    /**
     * Returns 0 because the card holds no file descriptors to flag.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(coverUrl);
        dest.writeString(coverDesc);
        dest.writeString(title);
        dest.writeString(subTitle);
        dest.writeString(playCount);
        dest.writeString(laudCount);
        dest.writeString(action);
        dest.writeString(reportData);
    }
    
}
