/*
 * Identifies one message by its conversation identifier plus its message UID. Fields are filled by
 * setters or the two-argument constructor. The object crosses a Parcel as the conversation
 * identifier, written through ParcelUtils, followed by the UID as a plain string. The Parcel
 * constructor reads both back in that order, asking ParcelUtils for a ConversationIdentifier.
 */
package io.rong.imlib.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import io.rong.common.ParcelUtils;

public class MessageIdentifier implements Parcelable {
    private ConversationIdentifier identifier;
    private String messageUId;

    public MessageIdentifier() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public ConversationIdentifier getIdentifier() {
        return identifier;
    }

    public String getMessageUId() {
        return messageUId;
    }

    public void setIdentifier(ConversationIdentifier identifier) {
        this.identifier = identifier;
    }

    public void setMessageUId(String messageUId) {
        this.messageUId = messageUId;
    }

    @Override
    public String toString() {
        MethodTracer.i(150395);
        String uIntMessageFormatter = "MessageIdentifier{" +
                "identifier=" + identifier +
                ", messageUId='" + messageUId + '\'' +
                '}';
        MethodTracer.o(150395);
        return uIntMessageFormatter;
    }

    /**
     * Stores both references as given, with no null checks.
     */
    public MessageIdentifier(ConversationIdentifier identifier, String messageUId) {
        this.identifier = identifier;
        this.messageUId = messageUId;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        MethodTracer.i(150394);
        // The identifier goes first and is read back first in the Parcel constructor; moving the
        // UID ahead of it would break that pairing.
        ParcelUtils.writeToParcel(dest, this.identifier);
        dest.writeString(this.messageUId);
        MethodTracer.o(150394);
    }

    protected MessageIdentifier(Parcel in) {
        // Reads the nested identifier with ConversationIdentifier.class, matching the object
        // written first in writeToParcel.
        this.identifier = ParcelUtils.readFromParcel(in, ConversationIdentifier.class);
        this.messageUId = in.readString();
    }

    /**
     * createFromParcel routes through createFromParcelInternal to the protected Parcel
     * constructor; newArray returns an array of nulls of the given size.
     */
    public static final Creator<MessageIdentifier> CREATOR = new Creator<MessageIdentifier>() {
        public MessageIdentifier createFromParcelInternal(Parcel in) {
            MethodTracer.i(150391);
            MessageIdentifier messageIdentifier = new MessageIdentifier(in);
            MethodTracer.o(150391);
            return messageIdentifier;
        }

        public MessageIdentifier[] newArrayInternal(int size) {
            return new MessageIdentifier[size];
        }

        @Override
        public MessageIdentifier[] newArray(int size) {
            MethodTracer.i(150392);
            MessageIdentifier[] result = newArrayInternal(size);
            MethodTracer.o(150392);
            return result;
        }

        @Override
        public MessageIdentifier createFromParcel(Parcel in) {
            MethodTracer.i(150393);
            MessageIdentifier result = createFromParcelInternal(in);
            MethodTracer.o(150393);
            return result;
        }
    };
}
