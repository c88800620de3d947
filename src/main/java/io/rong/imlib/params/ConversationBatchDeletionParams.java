/*
 * Carries a batch of conversation identifiers and two flags, deleteRemotely and deleteMessages,
 * across a Parcel. Both flags stay false unless the three-argument constructor or the setters
 * change them. writeToParcel writes the identifier list, then deleteRemotely, then deleteMessages,
 * one byte for each flag. The Parcel constructor must read in exactly that order, which is not the
 * order the fields are declared in.
 */
package io.rong.imlib.params;

import android.os.Parcel;
import android.os.Parcelable;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import io.rong.imlib.model.ConversationIdentifier;

import java.util.List;

public class ConversationBatchDeletionParams implements Parcelable {
    public static final Parcelable.Creator<ConversationBatchDeletionParams> CREATOR;
    private boolean deleteMessages;
    private boolean deleteRemotely;
    private List<ConversationIdentifier> identifiers;

    /**
     * Each ConversationIdentifier is read through its own CREATOR. The two flag reads must stay in
     * the writer's order, or deleteRemotely and deleteMessages swap.
     */
    protected ConversationBatchDeletionParams(Parcel in) {
        this.identifiers = in.createTypedArrayList(ConversationIdentifier.CREATOR);
        // Any nonzero byte reads as true; the writer only ever sends 1 or 0.
        this.deleteRemotely = in.readByte() != 0;
        this.deleteMessages = in.readByte() != 0;
    }

    static {
        CREATOR = new Parcelable.Creator<ConversationBatchDeletionParams>() {
            @Override
            public ConversationBatchDeletionParams createFromParcel(Parcel in) {
                MethodTracer.i(150931);
                ConversationBatchDeletionParams conversationBatchDeletionParams = new ConversationBatchDeletionParams(in);
                MethodTracer.o(150931);
                return conversationBatchDeletionParams;
            }

            @Override
            public ConversationBatchDeletionParams[] newArray(int size) {
                return new ConversationBatchDeletionParams[size];
            }
        };
    }

    public ConversationBatchDeletionParams() {
    }

    public ConversationBatchDeletionParams(List<ConversationIdentifier> identifiers) {
        this.identifiers = identifiers;
    }

    /**
     * deleteRemotely comes before deleteMessages here, the same order as in the parcel.
     */
    public ConversationBatchDeletionParams(List<ConversationIdentifier> identifiers, boolean deleteRemotely, boolean deleteMessages) {
        this.identifiers = identifiers;
        this.deleteRemotely = deleteRemotely;
        this.deleteMessages = deleteMessages;
    }

    public List<ConversationIdentifier> getIdentifiers() {
        return this.identifiers;
    }

    public boolean isDeleteMessages() {
        return this.deleteMessages;
    }

    public boolean isDeleteRemotely() {
        return this.deleteRemotely;
    }

    public void setDeleteMessages(boolean deleteMessages) {
        this.deleteMessages = deleteMessages;
    }

    public void setDeleteRemotely(boolean deleteRemotely) {
        this.deleteRemotely = deleteRemotely;
    }

    public void setIdentifiers(List<ConversationIdentifier> identifiers) {
        this.identifiers = identifiers;
    }

    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        MethodTracer.i(150934);
        // A null identifiers list is written as a null marker and read back as null, not as an
        // empty list.
        dest.writeTypedList(this.identifiers);
        dest.writeByte(this.deleteRemotely ? (byte) 1 : (byte) 0);
        dest.writeByte(this.deleteMessages ? (byte) 1 : (byte) 0);
        MethodTracer.o(150934);
    }

    public String toString() {
        MethodTracer.i(150935);
        String str = "ConversationBatchDeletionParams{identifiers=" + this.identifiers + ", deleteRemotely=" + this.deleteRemotely + ", deleteMessages=" + this.deleteMessages + '}';
        MethodTracer.o(150935);
        return str;
    }
}
