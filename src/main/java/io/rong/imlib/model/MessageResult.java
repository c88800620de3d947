/*
 * Bundles the outcome of a message operation: a core error code, the message UID and the message
 * itself. Values are fixed at construction because no setters exist. Across a Parcel the code
 * travels as its integer value, followed by the UID and then the Message. The Parcel constructor
 * decodes them in that order and turns the integer back into a CoreErrorCode.
 */
package io.rong.imlib.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import io.rong.common.ParcelUtils;
import io.rong.imlib.IRongCoreEnum;

public class MessageResult implements Parcelable {
    private IRongCoreEnum.CoreErrorCode code;
    private String messageUId;
    private Message message;

    public MessageResult(IRongCoreEnum.CoreErrorCode code, String messageUId, Message message){
        this.code = code;
        this.messageUId = messageUId;
        this.message = message;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public IRongCoreEnum.CoreErrorCode getCode() {
        return code;
    }

    public Message getMessage() {
        return message;
    }

    public String getMessageUId() {
        return messageUId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        MethodTracer.i(150411);
        // code must be non-null here because getValue is called on it; it is passed as a boxed
        // Integer and read back with readIntFromParcel.
        ParcelUtils.writeToParcel(dest, Integer.valueOf(this.code.getValue()));
        ParcelUtils.writeToParcel(dest, this.messageUId);
        ParcelUtils.writeToParcel(dest, this.getMessage());
        MethodTracer.o(150411);
    }

    protected MessageResult(Parcel in) {
        // Uses CoreErrorCode.valueOf(int) to turn the stored integer back into a constant,
        // mirroring getValue on the write side.
        this.code = IRongCoreEnum.CoreErrorCode.valueOf(ParcelUtils.readIntFromParcel(in));
        this.messageUId = ParcelUtils.readFromParcel(in);
        // The message is read last with Message.class, matching its place after the UID in
        // writeToParcel.
        this.message = ParcelUtils.readFromParcel(in, Message.class);
    }

    public final static Creator<MessageResult> CREATOR = new Creator<MessageResult>() {
        public MessageResult createFromParcelInternal(Parcel in) {
            MethodTracer.i(150408);
            MessageResult messageResult = new MessageResult(in);
            MethodTracer.o(150408);
            return messageResult;
        }

        public MessageResult[] newArrayInternal(int size) {
            return new MessageResult[size];
        }

        @Override
        public MessageResult[] newArray(int size) {
            MethodTracer.i(150409);
            MessageResult[] result = newArrayInternal(size);
            MethodTracer.o(150409);
            return result;
        }

        @Override
        public MessageResult createFromParcel(Parcel in) {
            MethodTracer.i(150410);
            MessageResult result = createFromParcelInternal(in);
            MethodTracer.o(150410);
            return result;
        }
    };
}
