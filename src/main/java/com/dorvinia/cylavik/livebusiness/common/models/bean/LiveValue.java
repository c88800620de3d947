/*
 * Holds a paid live's price and discounted price, filled either from the protocol's liveValue by
 * from() or back from a Parcel. The Parcel constructor reads the two ints in the same order
 * writeToParcel writes them, money first and then discountedMoney, so the two methods must change
 * together.
 */
package com.dorvinia.cylavik.livebusiness.common.models.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

/**
 * A paid live's price data, as the host's own live carries it: the price and the discounted price.
 */
public class LiveValue implements Parcelable {

    public int money;
    public int discountedMoney;

    public LiveValue() {
    }

    public static LiveValue from(LZModelsPtlbuf.liveValue value) {
        LiveValue liveValue = new LiveValue();
        liveValue.money = value.getMoney();
        liveValue.discountedMoney = value.getDiscountedMoney();
        return liveValue;
    }

    /**
     * The read order must match writeToParcel exactly: swapping either side would silently swap
     * the price and the discounted price.
     */
    protected LiveValue(Parcel in) {
        money = in.readInt();
        discountedMoney = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(money);
        dest.writeInt(discountedMoney);
    }

    public static final Creator<LiveValue> CREATOR = new Creator<LiveValue>() {
        @Override
        public LiveValue createFromParcel(Parcel in) {
            return new LiveValue(in);
        }

        @Override
        public LiveValue[] newArray(int size) {
            return new LiveValue[size];
        }
    };
}
