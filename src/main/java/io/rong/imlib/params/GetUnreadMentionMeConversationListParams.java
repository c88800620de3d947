/*
 * Holds query options: a list of conversation types, a topPriority flag, a timestamp and a count.
 * The only public constructor takes no arguments, so callers fill everything through setters.
 * count and timestamp default to 0 and topPriority to false. writeToParcel writes the types as a
 * size followed by ordinals, then the flag as a byte, the timestamp as a long and the count as an
 * int. The Parcel constructor reads them in the same order.
 */
package io.rong.imlib.params;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class GetUnreadMentionMeConversationListParams implements Parcelable {
    public static final Parcelable.Creator<GetUnreadMentionMeConversationListParams> CREATOR;
    /**
     * count is its own setting, not the number of conversation types; that number travels as a
     * separate size prefix.
     */
    private int count;
    private List<Conversation.ConversationType> conversationTypes;
    private long timestamp;
    private boolean topPriority;

    protected GetUnreadMentionMeConversationListParams(Parcel in) {
        // Each type is rebuilt by indexing ConversationType.values() with the ordinal that was
        // written, so both sides need the same order of enum constants. The list is always new,
        // and it is empty when the size read is 0.
        int len = in.readInt();
        this.conversationTypes = new ArrayList<>();
        for (int i = 0; i < len; i++) {
            int typeValue = in.readInt();
            this.conversationTypes.add(Conversation.ConversationType.values()[typeValue]);
        }
        // Any nonzero byte reads as true.
        this.topPriority = in.readByte() != 0;
        this.timestamp = in.readLong();
        this.count = in.readInt();
    }

    static {
        CREATOR = new Parcelable.Creator<GetUnreadMentionMeConversationListParams>() {
            @Override
            public GetUnreadMentionMeConversationListParams createFromParcel(Parcel in) {
                MethodTracer.i(150951);
                GetUnreadMentionMeConversationListParams getUnreadMentionMeConversationListParams = new GetUnreadMentionMeConversationListParams(in);
                MethodTracer.o(150951);
                return getUnreadMentionMeConversationListParams;
            }

            @Override
            public GetUnreadMentionMeConversationListParams[] newArray(int size) {
                return new GetUnreadMentionMeConversationListParams[size];
            }
        };
    }

    public GetUnreadMentionMeConversationListParams() {
    }

    public List<Conversation.ConversationType> getConversationTypes() {
        return this.conversationTypes;
    }

    public int getCount() {
        return this.count;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public boolean isTopPriority() {
        return this.topPriority;
    }

    public void setConversationTypes(List<Conversation.ConversationType> conversationTypes) {
        this.conversationTypes = conversationTypes;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setTopPriority(boolean topPriority) {
        this.topPriority = topPriority;
    }

    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        MethodTracer.i(150954);
        // conversationTypes must be set before writing, because size() is called on it directly. A
        // freshly constructed instance therefore needs setConversationTypes first.
        dest.writeInt(this.conversationTypes.size());
        for (Conversation.ConversationType type : this.conversationTypes) {
            dest.writeInt(type.ordinal());
        }
        dest.writeByte(this.topPriority ? (byte) 1 : (byte) 0);
        dest.writeLong(this.timestamp);
        dest.writeInt(this.count);
        MethodTracer.o(150954);
    }

    public String toString() {
        MethodTracer.i(150955);
        String str = "GetUnreadMentionMeConversationListParams{conversationTypes=" + this.conversationTypes + ", topPriority=" + this.topPriority + ", timestamp=" + this.timestamp + ", count=" + this.count + '}';
        MethodTracer.o(150955);
        return str;
    }
}
