/*
 * One entry in a ranking list: a user, a voice id and a description. It is built from the protocol
 * message or from explicit values, and it is Parcelable.
 */
package com.dorvinia.cylavik.common.base.models.bean.template;

import android.os.Parcel;
import android.os.Parcelable;

import com.dorvinia.cylavik.common.base.models.bean.SimpleUser;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

import me.drakeet.multitype.Item;

/**
 * 榜单item信息
 */
public class TemplateRankItem implements Parcelable, Item {
    public SimpleUser user;
    public long voiceId;//音频ID
    public String description;//描述

    /**
     * There is no null check here, so the message must be non-null. The user is wrapped in a new
     * SimpleUser built from the message's user.
     */
    public TemplateRankItem(LZModelsPtlbuf.templateRankItem templateRankItem) {
        user = new SimpleUser(templateRankItem.getUser());
        voiceId = templateRankItem.getVoiceId();
        description = templateRankItem.getDescription();
    }

    public TemplateRankItem(SimpleUser user, long voiceId, String description) {
        this.user = user;
        this.voiceId = voiceId;
        this.description = description;
    }

    @Override
    public String toString() {
        return "TemplateRankItem{" +
                "voiceId=" + voiceId +
                ", description=" + description +
                ", user=" + user +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The user is written as a nested Parcelable. The order user, voiceId, description must match
     * the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.user, flags);
        dest.writeLong(this.voiceId);
        dest.writeString(this.description);
    }

    protected TemplateRankItem(Parcel in) {
        // Passing SimpleUser's class loader lets the platform find its CREATOR when the user is
        // read back.
        this.user = in.readParcelable(SimpleUser.class.getClassLoader());
        this.voiceId = in.readLong();
        this.description = in.readString();
    }

    public static final Parcelable.Creator<TemplateRankItem> CREATOR = new Parcelable.Creator<TemplateRankItem>() {
        @Override
        public TemplateRankItem createFromParcel(Parcel source) {
            return new TemplateRankItem(source);
        }

        @Override
        public TemplateRankItem[] newArray(int size) {
            return new TemplateRankItem[size];
        }
    };
}
