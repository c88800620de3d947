/*
 * Recording template data that can be built from the protocol message or from explicit values, and
 * carried in an Android Parcel. The message constructor picks a tag name and a tag colour.
 * writeToParcel and the Parcel constructor must handle the fields in the same order.
 */
package com.dorvinia.cylavik.common.base.models.bean.template;

import android.os.Parcel;
import android.os.Parcelable;

import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;
import com.dorvinia.cylavik.sdk.platformtools.Logger;

import me.drakeet.multitype.Item;

/**
 * 录音模板信息
 */
public class RecordTemplate implements Parcelable, Item {
    public long templateId;
    public String cover;
    public String title;
    public String describe;
    public String joinCount;
    public String duration;
    public String templateTag;//录音模板标签
    public String tagColor;

    /**
     * This constructor sets tag name and colour to empty strings. In the message constructor, a
     * missing colour leaves tagColor null instead.
     */
    public RecordTemplate(long templateId, String cover, String title, String describe, String joinCount, String duration) {
        this.templateId = templateId;
        this.cover = cover;
        this.title = title;
        this.describe = describe;
        this.joinCount = joinCount;
        this.duration = duration;
        this.templateTag = "";
        this.tagColor = "";
    }

    /**
     * With a null message, every field keeps its default of 0 or null.
     */
    public RecordTemplate(LZModelsPtlbuf.recordTemplate recordTemplate) {
        if (recordTemplate != null) {
            templateId = recordTemplate.getTemplateId();
            cover = recordTemplate.getCover();
            title = recordTemplate.getTitle();
            describe = recordTemplate.getDescribe();
            joinCount = recordTemplate.getJoinCount();
            duration = recordTemplate.getDuration();
            // The structured tag's name is preferred. If that tag is null or its name is null or
            // empty, the message's plain tag string is used; for example, name "" with tag "x"
            // gives "x".
            if (recordTemplate.getTemplateTag()!=null&&!StringUtils.isNullOrEmpty(recordTemplate.getTemplateTag().getName())){
                templateTag = recordTemplate.getTemplateTag().getName();
            }else{
                templateTag = recordTemplate.getTag();
            }
            // tagColor is set only when the colour is non-empty; otherwise it stays null.
            if (!StringUtils.isNullOrEmpty(recordTemplate.getTemplateTag().getColor())){
                tagColor = recordTemplate.getTemplateTag().getColor();
            }
            // The filled object is logged through toString.
            Logger.log("bqtb  "+toString());

        }
    }

    @Override
    public String toString() {
        return "录音模板RecordTemplate{" +
                "templateId=" + templateId +
                ", title='" + title + '\'' +
                ", joinCount=" + joinCount +
                ", duration=" + duration +
                ", cover='" + cover + '\'' +
                ", describe='" + describe + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * templateTag and tagColor are both written, so a parcelled copy keeps its tag colour.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order must match the Parcel constructor exactly. Each read takes the next
        // value, so adding, removing or moving a field in only one place shifts every later field.
        dest.writeLong(this.templateId);
        dest.writeString(this.cover);
        dest.writeString(this.title);
        dest.writeString(this.describe);
        dest.writeString(this.joinCount);
        dest.writeString(this.duration);
        dest.writeString(this.templateTag);
        dest.writeString(this.tagColor);
    }

    /**
     * The platform rebuilds instances through CREATOR, which delegates to the Parcel constructor.
     */
    public static final Creator<RecordTemplate> CREATOR = new Creator<RecordTemplate>() {
        @Override
        public RecordTemplate createFromParcel(Parcel source) {
            return new RecordTemplate(source);
        }

        @Override
        public RecordTemplate[] newArray(int size) {
            return new RecordTemplate[size];
        }
    };

    /**
     * Fields are read in the order writeToParcel writes them: id, cover, title, describe, join
     * count, duration, tag, then colour.
     */
    protected RecordTemplate(Parcel in) {
        this.templateId = in.readLong();
        this.cover = in.readString();
        this.title = in.readString();
        this.describe = in.readString();
        this.joinCount = in.readString();
        this.duration = in.readString();
        this.templateTag = in.readString();
        this.tagColor = in.readString();
    }
}
