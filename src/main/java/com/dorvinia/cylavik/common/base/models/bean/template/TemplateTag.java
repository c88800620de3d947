/*
 * A recording tab tag with an id, a colour, a name and a selection state. It is built from the
 * protocol message or from explicit values, and it is Parcelable.
 */
package com.dorvinia.cylavik.common.base.models.bean.template;

import android.os.Parcel;
import android.os.Parcelable;

import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

import me.drakeet.multitype.Item;

/**
 * 录制tab信息
 */
public class TemplateTag implements Parcelable, Item {
    /**
     * These are the values for state. A new tag starts at 0, which is STATE_UNSELECT.
     */
    public static final int STATE_UNSELECT = 0x00;
    public static final int STATE_SELECTED = 0x01;
    public static final int STATE_FIX = 0x02;

    public long tagId;
    public String color;
    public String name;

    /**
     * state is not written to the Parcel, so a tag rebuilt from a Parcel always has state 0.
     */
    public int state;

    public TemplateTag(long tagId, String color, String name) {
        this.tagId = tagId;
        this.color = color;
        this.name = name;
    }

    /**
     * A null message leaves the id at 0 and both colour and name null.
     */
    public TemplateTag(LZModelsPtlbuf.templateTag templateTag) {
        if (templateTag != null) {
            tagId = templateTag.getTagId();
            color = templateTag.getColor();
            name = templateTag.getName();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order tagId, color, name must match the Parcel constructor.
        dest.writeLong(this.tagId);
        dest.writeString(this.color);
        dest.writeString(this.name);
    }

    protected TemplateTag(Parcel in) {
        this.tagId = in.readLong();
        this.color = in.readString();
        this.name = in.readString();
    }

    public static final Creator<TemplateTag> CREATOR = new Creator<TemplateTag>() {
        @Override
        public TemplateTag createFromParcel(Parcel source) {
            return new TemplateTag(source);
        }

        @Override
        public TemplateTag[] newArray(int size) {
            return new TemplateTag[size];
        }
    };
}
