/*
 * Describes a filter made of conversation types, target ids and channel ids, and carries it across
 * a Parcel. The conversation types are stored as a count followed by each type's ordinal, and the
 * two string lists follow in a fixed order. The Parcel constructor reverses this by indexing
 * ConversationType.values() with each ordinal, so the writer and the reader must see the same
 * order of enum constants.
 */
package io.rong.imlib.params;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class ConversationFilter implements Parcelable {
    public static final Parcelable.Creator<ConversationFilter> CREATOR;
    private List<String> channelIds;
    private List<Conversation.ConversationType> conversationTypes;
    private List<String> targetIds;

    public ConversationFilter() {
    }

    /**
     * Always builds a fresh ArrayList, so a count of 0 yields an empty list rather than null.
     * Reads must follow the write order: types, targetIds, channelIds.
     */
    protected ConversationFilter(Parcel in) {
        int len = in.readInt();
        this.conversationTypes = new ArrayList<>();
        for (int i = 0; i < len; i++) {
            int typeValue = in.readInt();
            // An ordinal outside the range of values() throws ArrayIndexOutOfBoundsException here.
            this.conversationTypes.add(Conversation.ConversationType.values()[typeValue]);
        }
        this.targetIds = in.createStringArrayList();
        this.channelIds = in.createStringArrayList();
    }

    static {
        CREATOR = new Parcelable.Creator<ConversationFilter>() {
            @Override
            public ConversationFilter createFromParcel(Parcel in) {
                MethodTracer.i(150936);
                ConversationFilter conversationFilter = new ConversationFilter(in);
                MethodTracer.o(150936);
                return conversationFilter;
            }

            @Override
            public ConversationFilter[] newArray(int size) {
                return new ConversationFilter[size];
            }
        };
    }

    public List<String> getChannelIds() {
        return this.channelIds;
    }

    public List<Conversation.ConversationType> getConversationTypes() {
        return this.conversationTypes;
    }

    public List<String> getTargetIds() {
        return this.targetIds;
    }

    public void setChannelIds(List<String> channelIds) {
        this.channelIds = channelIds;
    }

    public void setConversationTypes(List<Conversation.ConversationType> conversationTypes) {
        this.conversationTypes = conversationTypes;
    }

    public void setTargetIds(List<String> targetIds) {
        this.targetIds = targetIds;
    }

    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        MethodTracer.i(150939);
        // conversationTypes must be set before writing, because size() is called on it directly.
        // The two id lists may be null and come back null.
        dest.writeInt(this.conversationTypes.size());
        for (Conversation.ConversationType type : this.conversationTypes) {
            dest.writeInt(type.ordinal());
        }
        dest.writeStringList(this.targetIds);
        dest.writeStringList(this.channelIds);
        MethodTracer.o(150939);
    }

    public String toString() {
        MethodTracer.i(150940);
        String str = "ConversationFilter{conversationTypes=" + this.conversationTypes + ", targetIds=" + this.targetIds + ", channelIds=" + this.channelIds + '}';
        MethodTracer.o(150940);
        return str;
    }
}
