/*
 * Wraps the host's own live as a Parcelable holder built from one of three protocol shapes. Each
 * constructor fills only the fields its source carries and leaves the rest null. The pricing
 * getters all check isPayLive first, so a free live, or one without a LiveValue, reports zero.
 * Parceling carries live, pushStream, liveValue and livePrice in that order; callChannel is not
 * written, so a copy rebuilt from a Parcel has it null.
 */
package com.dorvinia.cylavik.livebusiness.mylive.models.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.zentezo.zalnera.ZalneRaBusiness;
import com.dordalio.protocol.liveroom.model.liveInfo;
import com.zalnera.common.bean.CallChannel;
import com.dorvinia.cylavik.common.base.models.bean.Stream;
import com.dorvinia.cylavik.common.base.models.bean.live.Live;
import com.dorvinia.cylavik.livebusiness.common.models.bean.LivePrice;
import com.dorvinia.cylavik.livebusiness.common.models.bean.LiveValue;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

public class MyLive implements Parcelable
{
    public CallChannel callChannel;
    public Live live;
    public Stream pushStream;
    public LiveValue liveValue;
    /** The live's price as the host saved it (the live info pages show it; set after a save). */
    public LivePrice livePrice;

    /**
     * Fills live, callChannel (only when that live carries one) and pushStream; liveValue and
     * livePrice stay null.
     */
    public MyLive(ZalneRaBusiness.structPPMyLive pPMyLive) {
        if (pPMyLive.hasLive()) {
            live = new Live();
            live.copyWithProtoBufLive(pPMyLive.getLive());
            if (pPMyLive.getLive() != null && pPMyLive.getLive().hasCallChannel()) {
                callChannel = new CallChannel(pPMyLive.getLive().getCallChannel());
            }
        }
        if (pPMyLive.hasPushStream()) {
            pushStream = new Stream();
            pushStream.copyWithProtoBufStream(pPMyLive.getPushStream());
        }
    }

    /**
     * Always creates live, even when liveinfo carries little; callChannel and pushStream are set
     * only when the source has them.
     */
    public MyLive(liveInfo liveinfo) {
        live = new Live();
        live.copyFromLiveInfo(liveinfo);
        if (liveinfo.callChannel != null)
            callChannel = new CallChannel(liveinfo.callChannel);
        if (liveinfo.pushStream != null) {
            pushStream = new Stream();
            pushStream.copyWithLiveStream(liveinfo.pushStream);
        }
    }

    public MyLive() {
    }

    /**
     * This shape yields live, pushStream and liveValue but never callChannel.
     */
    public MyLive(LZModelsPtlbuf.myLive myLive) {
        if (myLive.hasLive()) {
            live = new Live();
            live.copyWithProtoBufLive(myLive.getLive());
        }
        if (myLive.hasPushStream()) {
            pushStream = new Stream();
            pushStream.copyWithProtoBufStream(myLive.getPushStream());
        }
        if (myLive.hasLiveValue()) {
            liveValue = LiveValue.from(myLive.getLiveValue());
        }
    }

    /**
     * Reads must follow the exact order writeToParcel writes, since each value is read back by
     * position; swapping two lines would hand each field the other's data.
     */
    protected MyLive(Parcel in) {
        this.live = in.readParcelable(Live.class.getClassLoader());
        this.pushStream = in.readParcelable(Stream.class.getClassLoader());
        liveValue = in.readParcelable(LiveValue.class.getClassLoader());
        livePrice = in.readParcelable(LivePrice.class.getClassLoader());
    }

    public boolean isPayLive() {
        return live != null && live.isPayLive();
    }

    public boolean isDiscountEnable() {
        // True only for a paid live whose discountedMoney is above zero; zero or a negative amount
        // means no discount.
        return isPayLive() && liveValue != null && liveValue.discountedMoney > 0;
    }

    /**
     * For example, a paid live with money 100 returns 100, while the same live marked free returns
     * 0 whatever money holds.
     */
    public int getValue() {
        return isPayLive() && liveValue != null ? liveValue.money : 0;
    }

    public int getDiscount() {
        return isPayLive() && liveValue != null ? liveValue.discountedMoney : 0;
    }

    public static final Parcelable.Creator<MyLive> CREATOR = new Parcelable.Creator<MyLive>() {
        @Override
        public MyLive createFromParcel(Parcel source) {
            return new MyLive(source);
        }

        @Override
        public MyLive[] newArray(int size) {
            return new MyLive[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is what the Parcel constructor reads back, so it must stay in step with it.
        dest.writeParcelable(this.live, flags);
        dest.writeParcelable(this.pushStream, flags);
        dest.writeParcelable(this.liveValue, flags);
        dest.writeParcelable(this.livePrice, flags);
    }
}
