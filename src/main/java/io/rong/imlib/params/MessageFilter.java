/*
 * Holds two string lists, sender ids and object names, and carries them across a Parcel.
 * writeToParcel writes senderIds and then objectNames with writeStringList. The Parcel constructor
 * reads them back with createStringArrayList in the same order; swapping the order on either side
 * would exchange the two lists.
 */
package io.rong.imlib.params;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.util.List;

public class MessageFilter implements Parcelable {
    public static final Parcelable.Creator<MessageFilter> CREATOR;
    private List<String> objectNames;
    private List<String> senderIds;

    public MessageFilter() {
    }

    /**
     * Either list may be null; writeStringList accepts null, and the reader restores it as null.
     */
    public MessageFilter(List<String> senderIds, List<String> objectNames) {
        this.senderIds = senderIds;
        this.objectNames = objectNames;
    }

    protected MessageFilter(Parcel in) {
        // Read order must match the write order in writeToParcel: senderIds first, then
        // objectNames.
        this.senderIds = in.createStringArrayList();
        this.objectNames = in.createStringArrayList();
    }

    static {
        CREATOR = new Parcelable.Creator<MessageFilter>() {
            @Override
            public MessageFilter createFromParcel(Parcel in) {
                MethodTracer.i(150956);
                MessageFilter messageFilter = new MessageFilter(in);
                MethodTracer.o(150956);
                return messageFilter;
            }

            @Override
            public MessageFilter[] newArray(int size) {
                return new MessageFilter[size];
            }
        };
    }

    public List<String> getObjectNames() {
        return this.objectNames;
    }

    public List<String> getSenderIds() {
        return this.senderIds;
    }

    public void setObjectNames(List<String> objectNames) {
        this.objectNames = objectNames;
    }

    public void setSenderIds(List<String> senderIds) {
        this.senderIds = senderIds;
    }

    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        MethodTracer.i(150959);
        dest.writeStringList(this.senderIds);
        dest.writeStringList(this.objectNames);
        MethodTracer.o(150959);
    }

    public String toString() {
        MethodTracer.i(150960);
        String str = "MessageFilter{senderIds=" + this.senderIds + ", objectNames=" + this.objectNames + '}';
        MethodTracer.o(150960);
        return str;
    }
}
