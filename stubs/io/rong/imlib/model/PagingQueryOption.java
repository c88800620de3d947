/*
 * Stand-in (RongCloud IM client, not served): the model class the app uses, with only the members
 * it calls.
 */
package io.rong.imlib.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in (RongCloud IM client, not served): the paging part of a query (page token, page size,
 * order). The order value is 1 for ascending, 0 for descending.
 */
public abstract class PagingQueryOption implements Parcelable {
    private String pageToken;
    private int count;
    private boolean ascending;

    public PagingQueryOption() {
    }

    public PagingQueryOption(String pageToken, int count, boolean ascending) {
        this.pageToken = pageToken;
        this.count = count;
        this.ascending = ascending;
    }

    protected PagingQueryOption(Parcel in) {
        pageToken = in.readString();
        count = in.readInt();
        ascending = in.readByte() != 0;
    }

    public String getPageToken() {
        return pageToken;
    }

    public int getCount() {
        return count;
    }

    public boolean isAscending() {
        return ascending;
    }

    public int getOrderValue() {
        return ascending ? 1 : 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pageToken);
        dest.writeInt(count);
        dest.writeByte((byte) (ascending ? 1 : 0));
    }
}
