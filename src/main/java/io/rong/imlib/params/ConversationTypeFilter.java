/*
 * Pairs one conversation type with an optional channel id and carries the pair across a Parcel.
 * Unlike the list-based filters, the type travels as its own getValue() code rather than its
 * ordinal. The reader turns that code back into a type through ConversationType.setValue. The
 * channel id follows the type as a plain string and may be null.
 */
package io.rong.imlib.params;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import io.rong.common.ParcelUtils;
import io.rong.imlib.model.Conversation;

public class ConversationTypeFilter implements Parcelable {
    public static final Parcelable.Creator<ConversationTypeFilter> CREATOR;
    private String channelId;
    private Conversation.ConversationType type;

    public ConversationTypeFilter() {
    }

    public ConversationTypeFilter(Conversation.ConversationType type) {
        this.type = type;
    }

    public ConversationTypeFilter(Conversation.ConversationType type, String channelId) {
        this.type = type;
        this.channelId = channelId;
    }

    protected ConversationTypeFilter(Parcel in) {
        // Reads the int through ParcelUtils.readIntFromParcel before the string, matching
        // writeToParcel's order.
        this.type = Conversation.ConversationType.setValue(ParcelUtils.readIntFromParcel(in));
        this.channelId = in.readString();
    }

    static {
        CREATOR = new Parcelable.Creator<ConversationTypeFilter>() {
            @Override
            public ConversationTypeFilter createFromParcel(Parcel in) {
                MethodTracer.i(150946);
                ConversationTypeFilter conversationTypeFilter = new ConversationTypeFilter(in);
                MethodTracer.o(150946);
                return conversationTypeFilter;
            }

            @Override
            public ConversationTypeFilter[] newArray(int size) {
                return new ConversationTypeFilter[size];
            }
        };
    }

    public String getChannelId() {
        return this.channelId;
    }

    public Conversation.ConversationType getType() {
        return this.type;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setType(Conversation.ConversationType type) {
        this.type = type;
    }

    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        MethodTracer.i(150949);
        // type must be set before writing, because getValue() is called on it directly. The
        // one-argument and no-argument constructors leave channelId null, which writeString
        // accepts.
        dest.writeInt(this.type.getValue());
        dest.writeString(this.channelId);
        MethodTracer.o(150949);
    }

    public String toString() {
        MethodTracer.i(150950);
        String str = "ConversationTypeFilter{type=" + this.type + ", channelId='" + this.channelId + "'}";
        MethodTracer.o(150950);
        return str;
    }
}
