/*
 * Carries query options for fetching conversations that contain robots: a timestamp, the
 * conversation types to include, a count and a top-priority flag. Instances are built empty,
 * filled through setters, then sent across a Parcel. writeToParcel emits the timestamp, the list
 * size, one ordinal per type, the count and a flag byte, and the Parcel constructor reads them
 * back in that exact order, so both sides must change together.
 */
package io.rong.imlib.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.util.ArrayList;
import java.util.List;

public class ConversationsContainingRobotsOption implements Parcelable {
    private long timestamp;
    /**
     * Starts null with the no-argument constructor; it must be set before writeToParcel, which
     * reads its size directly.
     */
    private List<Conversation.ConversationType> conversationTypes;
    private int count;
    private boolean topPriority;

    public ConversationsContainingRobotsOption() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public List<Conversation.ConversationType> getConversationTypes() {
        return conversationTypes;
    }

    public int getCount() {
        return count;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public boolean isTopPriority() {
        return topPriority;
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

    @Override
    public String toString() {
        MethodTracer.i(150113);
        String uIntMessageFormatter = "ConversationsContainingRobotsOption{" +
                "timestamp=" + timestamp +
                ", conversationTypes=" + conversationTypes +
                ", count=" + count +
                ", topPriority=" + topPriority +
                '}';
        MethodTracer.o(150113);
        return uIntMessageFormatter;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        MethodTracer.i(150114);
        dest.writeLong(this.timestamp);
        // The size written here tells the reader how many ordinal ints follow.
        dest.writeInt(this.conversationTypes.size());
        // Types are written by ordinal, read back through values()
        for (Conversation.ConversationType type : this.conversationTypes) {
            dest.writeInt(type.ordinal());
        }
        dest.writeInt(this.count);
        dest.writeByte((byte) (this.topPriority ? 1 : 0));
        MethodTracer.o(150114);
    }

    protected ConversationsContainingRobotsOption(Parcel in) {
        this.timestamp = in.readLong();
        int conversationTypesSize = in.readInt();
        this.conversationTypes = new ArrayList<>();
        // Because types travel as ordinals, inserting or reordering ConversationType constants
        // changes which type a parcel decodes to.
        Conversation.ConversationType[] types = Conversation.ConversationType.values();
        // The loop also stops once the parcel reports no data left, so a short parcel yields a
        // shorter list.
        for (int i = 0; i < conversationTypesSize && in.dataAvail() > 0; i++) {
            int ordinal = in.readInt();
            // Out-of-range ordinals are dropped rather than throwing: with size 3 and ordinals 1,
            // -1, 2, only the types at 1 and 2 are kept, so the list can be shorter than the
            // written size.
            if (ordinal >= 0 && ordinal < types.length) {
                this.conversationTypes.add(types[ordinal]);
            }
        }
        this.count = in.readInt();
        // Any non-zero byte reads as true, matching the 1 or 0 written for topPriority.
        this.topPriority = in.readByte() != 0;
    }

    /**
     * createFromParcel hands the parcel to createFromParcelInternal, which builds the object
     * through the protected Parcel constructor; newArray likewise goes through newArrayInternal.
     */
    public static final Parcelable.Creator<ConversationsContainingRobotsOption> CREATOR = new Parcelable.Creator<ConversationsContainingRobotsOption>() {
        public ConversationsContainingRobotsOption createFromParcelInternal(Parcel in) {
            MethodTracer.i(150110);
            ConversationsContainingRobotsOption conversationsContainingRobotsOption = new ConversationsContainingRobotsOption(in);
            MethodTracer.o(150110);
            return conversationsContainingRobotsOption;
        }

        public ConversationsContainingRobotsOption[] newArrayInternal(int size) {
            return new ConversationsContainingRobotsOption[size];
        }

        @Override
        public ConversationsContainingRobotsOption[] newArray(int size) {
            MethodTracer.i(150111);
            ConversationsContainingRobotsOption[] result = newArrayInternal(size);
            MethodTracer.o(150111);
            return result;
        }

        @Override
        public ConversationsContainingRobotsOption createFromParcel(Parcel in) {
            MethodTracer.i(150112);
            ConversationsContainingRobotsOption result = createFromParcelInternal(in);
            MethodTracer.o(150112);
            return result;
        }
    };
}
