/*
 * Parcelable bean for a program made from a template, holding the template id, cover, label class,
 * label id and TemplateRecordData. The public constructor fixes both label fields to the constants
 * below and writes the device manufacturer, model and speaker setting into the data. writeToParcel
 * and the Parcel constructor must keep the same order: templateId, cover, labelClassId, labelId,
 * then data.
 */
package com.dorvinia.cylavik.common.base.models.bean;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.sdk.platformtools.Logger;

public class DefaultProgramProperty implements Parcelable {
    /**
     * 模板id
     */
    public long templateId;
    /**
     * 封面
     */
    public String cover;
    /**
     * Used by the Android parcel system to rebuild instances through the protected Parcel
     * constructor.
     */
    public static final Creator<DefaultProgramProperty> CREATOR = new Creator<DefaultProgramProperty>() {
        @Override
        public DefaultProgramProperty createFromParcel(Parcel source) {
            MethodTracer.i(107665);
            DefaultProgramProperty property = new DefaultProgramProperty(source);
            MethodTracer.o(107665);
            return property;
        }

        @Override
        public DefaultProgramProperty[] newArray(int size) {
            return new DefaultProgramProperty[size];
        }
    };
    /**
     * Every instance built by the public constructor gets these two label values; the parcel path
     * restores whatever was written instead.
     */
    public static final long LABEL_ID_ARTICLE = 24229808361177776L;
    public static final long LABEL_CLASSID_EMOTION = 24229794402533424L;

    public long labelClassId;
    public long labelId;
    public TemplateRecordData data;

    public DefaultProgramProperty(long templateId, String cover, int useSpeakers, TemplateRecordData data) {
        this.templateId = templateId;
        this.cover = cover;
        this.data = data;
        labelClassId = LABEL_CLASSID_EMOTION;
        labelId = LABEL_ID_ARTICLE;
        // When data is null, no device fields are set and the data stays null; writeParcelable and
        // readParcelable carry a null through the parcel.
        if (data != null) {
            data.brand = Build.MANUFACTURER;
            data.unitType = Build.MODEL;
            data.useSpeaker = useSpeakers;
        }
        this.data = data;
        Logger.debug("bqtb  " + this.toString());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        MethodTracer.i(107246);
        dest.writeLong(this.templateId);
        dest.writeString(this.cover);
        dest.writeLong(this.labelClassId);
        dest.writeLong(this.labelId);
        dest.writeParcelable(this.data, flags);
        MethodTracer.o(107246);
    }

    /**
     * Reads in exactly the order writeToParcel writes; adding or moving a field on one side
     * without the other shifts every later value.
     */
    protected DefaultProgramProperty(Parcel in) {
        this.templateId = in.readLong();
        this.cover = in.readString();
        this.labelClassId = in.readLong();
        this.labelId = in.readLong();
        this.data = in.readParcelable(TemplateRecordData.class.getClassLoader());
    }
}
