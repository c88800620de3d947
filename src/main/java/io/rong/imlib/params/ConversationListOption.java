/*
 * Holds a count, a start time and a topPriority flag, and carries them across a Parcel. Each
 * constructor sets the first one, two or three of these, in the order count, startTime,
 * topPriority. Fields it does not set stay at 0, 0 and false. writeToParcel writes them in that
 * same order, and the Parcel constructor must read them back in that order.
 */
package io.rong.imlib.params;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public class ConversationListOption implements Parcelable {
    public static final Parcelable.Creator<ConversationListOption> CREATOR;
    private int count;
    private long startTime;
    private boolean topPriority;

    public ConversationListOption() {
    }

    public ConversationListOption(int count) {
        this.count = count;
    }

    /**
     * For example, new ConversationListOption(20, 0L) leaves topPriority false.
     */
    public ConversationListOption(int count, long startTime) {
        this.count = count;
        this.startTime = startTime;
    }

    public ConversationListOption(int count, long startTime, boolean topPriority) {
        this.count = count;
        this.startTime = startTime;
        this.topPriority = topPriority;
    }

    protected ConversationListOption(Parcel in) {
        this.count = in.readInt();
        this.startTime = in.readLong();
        // topPriority travels as an int and is true only when the value read is exactly 1;
        // writeToParcel only ever writes 1 or 0.
        this.topPriority = in.readInt() == 1;
    }

    static {
        CREATOR = new Parcelable.Creator<ConversationListOption>() {
            @Override
            public ConversationListOption createFromParcel(Parcel in) {
                MethodTracer.i(150941);
                ConversationListOption conversationListOption = new ConversationListOption(in);
                MethodTracer.o(150941);
                return conversationListOption;
            }

            @Override
            public ConversationListOption[] newArray(int size) {
                return new ConversationListOption[size];
            }
        };
    }

    public int getCount() {
        return this.count;
    }

    public long getStartTime() {
        return this.startTime;
    }

    public boolean isTopPriority() {
        return this.topPriority;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setTopPriority(boolean topPriority) {
        this.topPriority = topPriority;
    }

    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        MethodTracer.i(150944);
        dest.writeInt(this.count);
        dest.writeLong(this.startTime);
        dest.writeInt(this.topPriority ? 1 : 0);
        MethodTracer.o(150944);
    }

    public String toString() {
        MethodTracer.i(150945);
        String str = "ConversationListOption{count=" + this.count + ", startTime=" + this.startTime + ", topPriority=" + this.topPriority + '}';
        MethodTracer.o(150945);
        return str;
    }
}
