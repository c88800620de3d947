/*
 * Holds a live room's price and discounted price. from() copies the values out of the protocol
 * livePrice message, and the Parcelable methods carry them between Android components.
 */
package com.dorvinia.cylavik.livebusiness.common.models.bean;

import android.os.Parcel;
import android.os.Parcelable;
import androidx.annotation.Nullable;

import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

/**
 * 直播间对应的连麦价格
 */

public class LivePrice implements Parcelable {

    public long liveId;//直播间id
    public int money;//连麦价格
    public int discountedMoney;//折扣价

    public LivePrice() {

    }

    /**
     * Returns null for a null message rather than an empty object, so callers must check the
     * result.
     */
    @Nullable
    public static LivePrice from(LZModelsPtlbuf.livePrice price) {
        LivePrice livePrice = null;

        if (price != null) {
            livePrice = new LivePrice();
            livePrice.liveId = price.getLiveId();
            livePrice.money = price.getMoney();
            livePrice.discountedMoney = price.getDiscountedMoney();
        }

        return livePrice;
    }

    /**
     * Reads in exactly the order writeToParcel writes: the long liveId, then money, then
     * discountedMoney; changing one side without the other scrambles the values.
     */
    protected LivePrice(Parcel in) {
        liveId = in.readLong();
        money = in.readInt();
        discountedMoney = in.readInt();
    }

    @Override
    public int describeContents() {
        // Zero declares that no special objects, such as file descriptors, are in the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(liveId);
        dest.writeInt(money);
        dest.writeInt(discountedMoney);
    }

    /**
     * Android uses this creator to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<LivePrice> CREATOR = new Creator<LivePrice>() {
        @Override
        public LivePrice createFromParcel(Parcel in) {
            return new LivePrice(in);
        }

        @Override
        public LivePrice[] newArray(int size) {
            return new LivePrice[size];
        }
    };
}
