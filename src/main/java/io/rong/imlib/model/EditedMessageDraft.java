/*
 * Pairs a message UID with draft text for an edited message. Values come from the two-argument
 * constructor or from setters. The object travels through a Parcel as two strings, messageUId then
 * content, which the protected Parcel constructor reads back in that order.
 */
package io.rong.imlib.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public class EditedMessageDraft implements Parcelable {
    /**
     * No constructor checks it, so it may be null; Parcel.writeString and readString carry null
     * through unchanged.
     */
    private String messageUId;
    private String content;

    public EditedMessageDraft() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getContent() {
        return content;
    }

    public String getMessageUId() {
        return messageUId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setMessageUId(String messageUId) {
        this.messageUId = messageUId;
    }

    @Override
    public String toString() {
        MethodTracer.i(150146);
        // Both values are wrapped in single quotes, so a null field prints as 'null' inside
        // quotes.
        String uIntMessageFormatter = "EditedMessageDraft{" +
                "messageUId='" + messageUId + '\'' +
                ", content='" + content + '\'' +
                '}';
        MethodTracer.o(150146);
        return uIntMessageFormatter;
    }

    public EditedMessageDraft(String messageUId, String content) {
        this.messageUId = messageUId;
        this.content = content;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        MethodTracer.i(150145);
        // Order must match the Parcel constructor: messageUId first, then content; changing either
        // side alone exchanges the two fields.
        dest.writeString(this.messageUId);
        dest.writeString(this.content);
        MethodTracer.o(150145);
    }

    protected EditedMessageDraft(Parcel in) {
        this.messageUId = in.readString();
        this.content = in.readString();
    }

    /**
     * createFromParcel goes through createFromParcelInternal to the protected constructor;
     * newArray only allocates an empty array of the requested size.
     */
    public static final Parcelable.Creator<EditedMessageDraft> CREATOR = new Parcelable.Creator<EditedMessageDraft>() {
        public EditedMessageDraft createFromParcelInternal(Parcel in) {
            MethodTracer.i(150142);
            EditedMessageDraft editedMessageDraft = new EditedMessageDraft(in);
            MethodTracer.o(150142);
            return editedMessageDraft;
        }

        public EditedMessageDraft[] newArrayInternal(int size) {
            return new EditedMessageDraft[size];
        }

        @Override
        public EditedMessageDraft[] newArray(int size) {
            MethodTracer.i(150143);
            EditedMessageDraft[] result = newArrayInternal(size);
            MethodTracer.o(150143);
            return result;
        }

        @Override
        public EditedMessageDraft createFromParcel(Parcel in) {
            MethodTracer.i(150144);
            EditedMessageDraft result = createFromParcelInternal(in);
            MethodTracer.o(150144);
            return result;
        }
    };
}
