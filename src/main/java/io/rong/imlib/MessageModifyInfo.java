/*
 * Holds an edited message's content, a modification status and a timestamp, and carries them
 * across Android Parcel boundaries. writeToParcel writes four items in a fixed order: the
 * content's class name, the timestamp, the content and the status as an int. The Parcel
 * constructor reads them back in that same order and uses the class name to choose the content
 * type, so the two methods must change together. Status codes round-trip through
 * MessageModifyStatus, and a null or unrecognised status is treated as SUCCESS.
 */
package io.rong.imlib;

import android.os.Parcel;
import android.os.Parcelable;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import io.rong.common.ParcelUtils;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UnknownMessage;
import io.rong.push.common.RLog;

public class MessageModifyInfo implements Parcelable {
    private static final String TAG = "MessageModifyInfo";
    private MessageContent content;
    private MessageModifyStatus status;
    private long timestamp;

    @Override
    public int describeContents() {
        return 0;
    }

    public enum MessageModifyStatus {
        SUCCESS(0),
        UPDATING(1),
        FAILED(2);
        
        private final int value;

        /**
         * Each constant carries an explicit int code, so the value written to a Parcel does not
         * depend on the order the constants are declared in.
         */
        MessageModifyStatus(int value) {
            this.value = value;
        }

        /**
         * Finds a constant by scanning values() for a matching code; any code other than 0, 1 or 2
         * returns SUCCESS rather than null, e.g. setValue(7) gives SUCCESS.
         */
        public static MessageModifyStatus setValue(int value) {
            MethodTracer.i(144842);
            for (MessageModifyStatus modifyStatus : values()) {
                if (value == modifyStatus.getValue()) {
                    MethodTracer.o(144842);
                    return modifyStatus;
                }
            }
            MessageModifyStatus messageModifyStatus = SUCCESS;
            MethodTracer.o(144842);
            return messageModifyStatus;
        }

        public int getValue() {
            return this.value;
        }
    }

    public MessageModifyInfo(long timestamp, MessageContent content, MessageModifyStatus status) {
        this.timestamp = timestamp;
        this.content = content;
        this.status = status;
    }

    public MessageContent getContent() {
        return this.content;
    }

    /**
     * A null status, for example one passed to the constructor, is reported as SUCCESS; this also
     * keeps writeToParcel from calling getValue() on null.
     */
    public MessageModifyStatus getStatus() {
        MessageModifyStatus messageModifyStatus = this.status;
        if (messageModifyStatus == null) {
            return MessageModifyStatus.SUCCESS;
        }
        return messageModifyStatus;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public void setStatus(MessageModifyStatus status) {
        this.status = status;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        MethodTracer.i(144851);
        // The class name is written first so the reading side knows the concrete MessageContent
        // type before it reads the content; null content writes a null name.
        ParcelUtils.writeToParcel(dest, getContent() != null ? getContent().getClass().getName() : null);
        dest.writeLong(this.timestamp);
        ParcelUtils.writeToParcel(dest, getContent());
        dest.writeInt(getStatus().getValue());
        MethodTracer.o(144851);
    }

    /**
     * Reads the items in exactly the order writeToParcel wrote them: class name, timestamp,
     * content, then status.
     */
    protected MessageModifyInfo(Parcel in) {
        String className = ParcelUtils.readFromParcel(in);
        // UnknownMessage is the fallback type when the name is null or the class cannot be loaded;
        // both cases are logged rather than thrown.
        Class messageContent = UnknownMessage.class;
        if (className != null) {
            try {
                messageContent = Class.forName(className);
            } catch (ClassNotFoundException e) {
                RLog.e(TAG, "Message class catch exception :" + e);
            }
        } else {
            RLog.e(TAG, "ClassName is null! Illegal messageContent");
        }
        this.timestamp = in.readLong();
        this.content = (MessageContent) ParcelUtils.readFromParcel(in, messageContent);
        // An unrecognised status int becomes SUCCESS through setValue.
        this.status = MessageModifyStatus.setValue(in.readInt());
    }

    /**
     * Android looks up this public static CREATOR to rebuild instances; the overridden methods
     * delegate to the typed helpers above them.
     */
    public static final Parcelable.Creator<MessageModifyInfo> CREATOR = new Parcelable.Creator() {
        public MessageModifyInfo createInfoFromParcel(Parcel source) {
            MethodTracer.i(144836);
            MessageModifyInfo messageModifyInfo = new MessageModifyInfo(source);
            MethodTracer.o(144836);
            return messageModifyInfo;
        }

        public MessageModifyInfo[] newInfoArray(int size) {
            return new MessageModifyInfo[size];
        }

        @Override
        public Object createFromParcel(Parcel parcel) {
            MethodTracer.i(144838);
            MessageModifyInfo createFromParcel = createInfoFromParcel(parcel);
            MethodTracer.o(144838);
            return createFromParcel;
        }

        @Override
        public Object[] newArray(int size) {
            MethodTracer.i(144837);
            MessageModifyInfo[] newInfoArray = newInfoArray(size);
            MethodTracer.o(144837);
            return newInfoArray;
        }
    };
}
