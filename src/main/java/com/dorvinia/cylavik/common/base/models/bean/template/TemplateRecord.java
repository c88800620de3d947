/*
 * A user's recording made with a template, built from the protocol message. recordData is parsed
 * with Gson from a JSON string in the message. The whole object, including the nested user and
 * record data, can be carried in a Parcel.
 */
package com.dorvinia.cylavik.common.base.models.bean.template;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dorvinia.cylavik.common.base.models.bean.SimpleUser;
import com.dorvinia.cylavik.common.base.models.bean.TemplateRecordData;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;
import com.dorvinia.cylavik.sdk.platformtools.Logger;

/**
 * 个人模板录音信息
 */
@NBSInstrumented
public class TemplateRecord implements Parcelable {
    public SimpleUser user;
    public long voiceId;//音频ID
    public String voiceUrl;//音频URL
    public String description;//描述
    public String title;
    public String imageUrl;
    public TemplateRecordData recordData;

    public TemplateRecord(LZModelsPtlbuf.templateRecord templateRecord) {
        // A null message leaves every field at its default of 0 or null.
        if (templateRecord != null) {
            user = new SimpleUser(templateRecord.getUser());
            voiceId = templateRecord.getVoiceId();
            description = templateRecord.getDescription();
            voiceUrl = templateRecord.getVoiceUrl();
            title = templateRecord.getTitle();
            imageUrl = templateRecord.getImageUrl();
            Logger.log("bqtb  录音信息："+templateRecord.getRecordData());
            // Any parse failure is caught and its stack trace printed. recordData then stays null
            // while the other fields keep their values, so callers must handle a null recordData.
            try {
                Gson gson = new Gson();
                String dataString = templateRecord.getRecordData();
                recordData = gson.fromJson(dataString, TemplateRecordData.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Logger.log("bqtb "+toString());
        }
    }

    @Override
    public String toString() {
        return "个人模板录音信息TemplateRecord{" +
                "user=" + user +
                ", voiceId=" + voiceId +
                ", voiceUrl='" + voiceUrl + '\'' +
                ", description='" + description + '\'' +
                ", recordData=" + recordData +
                '}';
    }

    /**
     * With this constructor, title and imageUrl stay null.
     */
    public TemplateRecord(SimpleUser user, long voiceId, String voiceUrl, String description, TemplateRecordData data) {
        this.user = user;
        this.voiceId = voiceId;
        this.voiceUrl = voiceUrl;
        this.description = description;
        this.recordData = data;

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Nested objects go through writeParcelable. The order user, voiceId, voiceUrl,
        // description, title, imageUrl, recordData must match the Parcel constructor.
        dest.writeParcelable(this.user, flags);
        dest.writeLong(this.voiceId);
        dest.writeString(this.voiceUrl);
        dest.writeString(this.description);
        dest.writeString(this.title);
        dest.writeString(this.imageUrl);
        dest.writeParcelable(this.recordData, flags);
    }

    protected TemplateRecord(Parcel in) {
        this.user = in.readParcelable(SimpleUser.class.getClassLoader());
        this.voiceId = in.readLong();
        this.voiceUrl = in.readString();
        this.description = in.readString();
        this.title = in.readString();
        this.imageUrl = in.readString();
        // The class loader lets TemplateRecordData's CREATOR be found. A null written by
        // writeParcelable reads back as null.
        this.recordData = in.readParcelable(TemplateRecordData.class.getClassLoader());
    }

    public static final Creator<TemplateRecord> CREATOR = new Creator<TemplateRecord>() {
        @Override
        public TemplateRecord createFromParcel(Parcel source) {
            return new TemplateRecord(source);
        }

        @Override
        public TemplateRecord[] newArray(int size) {
            return new TemplateRecord[size];
        }
    };
}
