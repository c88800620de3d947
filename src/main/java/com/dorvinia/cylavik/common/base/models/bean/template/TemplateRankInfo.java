/*
 * Header of a ranking list: title, id, description and dialog text. It can be built from the
 * protocol message or from explicit values. Because it is Parcelable, the write order and the
 * Parcel constructor's read order must match.
 */
package com.dorvinia.cylavik.common.base.models.bean.template;

import android.os.Parcel;
import android.os.Parcelable;

import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;
import com.dorvinia.cylavik.sdk.platformtools.Logger;

/**
 * 榜单信息
 */
public class TemplateRankInfo implements Parcelable {
    public String title;//榜单标题
    public String exId;//榜单id
    public String description;//榜单功能说明
    public String dialogInfo;

    /**
     * A null message leaves all four fields null. Otherwise each field is copied and the result is
     * logged.
     */
    public TemplateRankInfo(LZModelsPtlbuf.templateRankInfo templateRankInfo) {
        if (templateRankInfo != null) {
            title = templateRankInfo.getTitle();
            exId = templateRankInfo.getExId();
            description = templateRankInfo.getDescription();
            dialogInfo = templateRankInfo.getDialogInfo();
            Logger.log("bqtb "+toString());
        }
    }

    /**
     * With this constructor, dialogInfo stays null.
     */
    public TemplateRankInfo(String title, String exId, String description) {
        this.title = title;
        this.exId = exId;
        this.description = description;
    }

    @Override
    public String toString() {
        return "榜单信息TemplateRankInfo{" +
                "title='" + title + '\'' +
                ", exId='" + exId + '\'' +
                ", description='" + description + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in the order title, exId, description, dialogInfo. The Parcel
        // constructor must read them in that order, or values land in the wrong fields.
        dest.writeString(this.title);
        dest.writeString(this.exId);
        dest.writeString(this.description);
        dest.writeString(this.dialogInfo);
    }

    protected TemplateRankInfo(Parcel in) {
        this.title = in.readString();
        this.exId = in.readString();
        this.description = in.readString();
        this.dialogInfo = in.readString();
    }

    public static final Parcelable.Creator<TemplateRankInfo> CREATOR = new Parcelable.Creator<TemplateRankInfo>() {
        @Override
        public TemplateRankInfo createFromParcel(Parcel source) {
            return new TemplateRankInfo(source);
        }

        @Override
        public TemplateRankInfo[] newArray(int size) {
            return new TemplateRankInfo[size];
        }
    };
}
