/*
 * Stand-in (RongCloud IM client, not served): the model class the app uses, with only the members
 * it calls.
 */
package io.rong.imlib.model;

import android.os.Parcel;

/**
 * Stand-in (RongCloud IM client, not served): the content of a message whose type the client does
 * not know; it carries nothing.
 */
public class UnknownMessage extends MessageContent {
    public static final Creator<UnknownMessage> CREATOR = new Creator<UnknownMessage>() {
        @Override
        public UnknownMessage createFromParcel(Parcel in) {
            return new UnknownMessage();
        }

        @Override
        public UnknownMessage[] newArray(int size) {
            return new UnknownMessage[size];
        }
    };

    /** An unknown type has no body of its own: it encodes to nothing. */
    @Override
    public byte[] encode() {
        return new byte[0];
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
