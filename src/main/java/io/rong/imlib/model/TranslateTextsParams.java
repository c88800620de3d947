/*
 * Bundles a list of TranslateTextParam entries with a translation mode and carries them across a
 * Parcel. The mode defaults to MECHANICAL. The list is written first as a typed list, using each
 * entry's own writeToParcel, and the mode follows as its int value. The Parcel constructor reads
 * them back in that order through TranslateTextParam.CREATOR and TranslateMode.fromValue.
 */
package io.rong.imlib.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import io.rong.imlib.IRongCoreEnum;

import java.util.List;

public class TranslateTextsParams implements Parcelable {
    public static final Parcelable.Creator<TranslateTextsParams> CREATOR;
    private List<TranslateTextParam> list;
    /**
     * setMode can store null here, but writeToParcel writes MECHANICAL in its place, so a null
     * mode does not survive a round trip.
     */
    private IRongCoreEnum.TranslateMode mode = IRongCoreEnum.TranslateMode.MECHANICAL;

    public TranslateTextsParams() {
    }

    public TranslateTextsParams(List<TranslateTextParam> list) {
        this.list = list;
    }

    protected TranslateTextsParams(Parcel in) {
        this.list = in.createTypedArrayList(TranslateTextParam.CREATOR);
        this.mode = IRongCoreEnum.TranslateMode.fromValue(in.readInt());
    }

    static {
        CREATOR = new Parcelable.Creator<TranslateTextsParams>() {
            @Override
            public TranslateTextsParams createFromParcel(Parcel in) {
                MethodTracer.i(150633);
                TranslateTextsParams texts = new TranslateTextsParams(in);
                MethodTracer.o(150633);
                return texts;
            }

            @Override
            public TranslateTextsParams[] newArray(int size) {
                return new TranslateTextsParams[size];
            }
        };
    }

    public List<TranslateTextParam> getList() {
        return this.list;
    }

    public IRongCoreEnum.TranslateMode getMode() {
        return this.mode;
    }

    public void setList(List<TranslateTextParam> list) {
        this.list = list;
    }

    public void setMode(IRongCoreEnum.TranslateMode mode) {
        this.mode = mode;
    }

    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        MethodTracer.i(150636);
        // A null list is written as a null marker, and createTypedArrayList turns it back into
        // null rather than an empty list.
        dest.writeTypedList(this.list);
        IRongCoreEnum.TranslateMode tmpMode = this.mode;
        if (tmpMode == null) {
            tmpMode = IRongCoreEnum.TranslateMode.MECHANICAL;
        }
        dest.writeInt(tmpMode.getValue());
        MethodTracer.o(150636);
    }

    public String toString() {
        MethodTracer.i(150637);
        String str = "TranslateTextsParams{list=" + this.list + ", mode=" + this.mode + '}';
        MethodTracer.o(150637);
        return str;
    }
}
