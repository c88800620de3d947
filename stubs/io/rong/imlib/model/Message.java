/*
 * Stand-in (RongCloud IM client, not served): the model class the app uses, with only the members
 * it calls.
 */
package io.rong.imlib.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in (RongCloud IM client, not served): a message, here with its unique id only (no IM
 * server delivers messages in this build).
 */
public class Message implements Parcelable {
    private String UId;

    public Message() {
    }

    protected Message(Parcel in) {
        UId = in.readString();
    }

    public String getUId() {
        return UId;
    }

    public void setUId(String uId) {
        UId = uId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(UId);
    }

    public static final Creator<Message> CREATOR = new Creator<Message>() {
        @Override
        public Message createFromParcel(Parcel in) {
            return new Message(in);
        }

        @Override
        public Message[] newArray(int size) {
            return new Message[size];
        }
    };
}
