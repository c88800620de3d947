/*
 * Carries template recording data (score, device brand and model, speaker use and flip points)
 * between Android components as a Parcelable. The public constructor fills only flipPoint; callers
 * assign the other fields directly.
 */
package com.dorvinia.cylavik.common.base.models.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 *  用于模板录制的一些数据
 */
public class TemplateRecordData implements Parcelable {


    /**
     * 主唱得分
     */
    public String score;


    /**
     * 品牌
     */
    public String brand;
    /**
     * 手机型号
     */
    public String unitType;

    /**
     * 0:不使用 1:使用
     */
    public int useSpeaker;

    /**
     * 模板其他部分的翻转点
     */
    public ArrayList<Long> flipPoint = new ArrayList<>();

    /**
     * Boxes each long of flip into flipPoint in order. A null or empty array leaves the list empty
     * rather than null.
     */
    public TemplateRecordData(long[] flip) {
        if (flip != null && flip.length > 0){
            for (long flipValue : flip) {
                flipPoint.add(flipValue);
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {dest.writeString(this.score);
        dest.writeString(this.brand);
        dest.writeString(this.unitType);
        dest.writeInt(this.useSpeaker);
        dest.writeList(this.flipPoint);
    }

    protected TemplateRecordData(Parcel in) {
        this.score = in.readString();
        this.brand = in.readString();
        this.unitType = in.readString();
        this.useSpeaker = in.readInt();
        this.flipPoint = in.readArrayList(null);
    }

    public static final Creator<TemplateRecordData> CREATOR = new Creator<TemplateRecordData>() {
        @Override
        public TemplateRecordData createFromParcel(Parcel source) {
            return new TemplateRecordData(source);
        }

        @Override
        public TemplateRecordData[] newArray(int size) {
            return new TemplateRecordData[size];
        }
    };
}
