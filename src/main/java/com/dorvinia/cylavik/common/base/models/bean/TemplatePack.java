/*
 * Carries one template's id, timestamp, music URL and image URL list. It can be built empty, from
 * explicit values or from a protocol message, or rebuilt from a Parcel through CREATOR.
 * writeToParcel and the Parcel constructor must keep the same field order for the round trip to
 * work.
 */
package com.dorvinia.cylavik.common.base.models.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;
import com.dorvinia.cylavik.sdk.platformtools.Logger;

import java.util.ArrayList;
import java.util.Arrays;

public class TemplatePack implements Parcelable {
    public long templateId;      //模版 id
    public long timeStamp;
    public String musicUrl;      //配乐的url
    /**
     * Starts as an empty list so the protocol constructor can append to it; the setter and the
     * four-argument constructor replace the reference instead, and toString needs it to be
     * non-null.
     */
    public ArrayList<String> imageUrls = new ArrayList<>(); //模版图片的url

    public ArrayList<String> getImageUrls() {
        return imageUrls;
    }

    public String getMusicUrl() {
        return musicUrl;
    }

    public long getTemplateId() {
        return templateId;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setImageUrls(ArrayList<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    public void setMusicUrl(String musicUrl) {
        this.musicUrl = musicUrl;
    }

    public void setTemplateId(long templateId) {
        this.templateId = templateId;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    @Override
    public String toString() {
        MethodTracer.i(113362);
        String string = "模板资源TemplatePack{" +
                "templateId=" + templateId +
                ", timeStamp=" + timeStamp +
                ", musicUrl='" + musicUrl + '\'' +
                ", imageUrls=" + Arrays.toString(imageUrls.toArray()) +
                '}';
        MethodTracer.o(113362);
        return string;
    }

    public TemplatePack() {

    }

    public TemplatePack(long templateId, long timeStamp, String musicUrl, ArrayList<String> imageUrls) {
        this.templateId = templateId;
        this.timeStamp = timeStamp;
        this.musicUrl = musicUrl;
        this.imageUrls = imageUrls;
    }


    /**
     * Reads fields in exactly the order writeToParcel writes them: two longs, a string, then the
     * string list.
     */
    protected TemplatePack(Parcel in) {
        templateId = in.readLong();
        timeStamp = in.readLong();
        musicUrl = in.readString();
        imageUrls = in.createStringArrayList();
    }

    /**
     * Lets Android rebuild instances and arrays when unparcelling; newArray returns an array of
     * nulls of the given size.
     */
    public static final Creator<TemplatePack> CREATOR = new Creator<TemplatePack>() {
        @Override
        public TemplatePack createFromParcel(Parcel in) {
            MethodTracer.i(111459);
            TemplatePack templatePack = new TemplatePack(in);
            MethodTracer.o(111459);
            return templatePack;
        }

        @Override
        public TemplatePack[] newArray(int size) {
            MethodTracer.i(111460);
            TemplatePack[] templatePacks = new TemplatePack[size];
            MethodTracer.o(111460);
            return templatePacks;
        }
    };

    @Override
    public int describeContents() {
        // Zero because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        MethodTracer.i(113363);
        dest.writeLong(templateId);
        dest.writeLong(timeStamp);
        dest.writeString(musicUrl);
        dest.writeStringList(imageUrls);
        MethodTracer.o(113363);
    }

    /**
     * A null message leaves the defaults: id and timestamp 0, musicUrl null and images empty.
     * Otherwise the image URLs are appended to the initial empty list and the result is logged
     * through toString.
     */
    public TemplatePack(LZModelsPtlbuf.templatePack templatePack) {
        if (templatePack == null) {
            return;
        }
        this.templateId = templatePack.getTemplateId();
        this.timeStamp = templatePack.getTimeStamp();
        this.musicUrl = templatePack.getMusicUrl();
        this.imageUrls.addAll(templatePack.getImagesList());
        Logger.info("bqtb "+this.toString());
    }
}
