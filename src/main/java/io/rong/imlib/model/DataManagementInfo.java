/*
 * Holds a display name and a portrait URI, set through setters after the no-argument constructor.
 * Both strings are written to a Parcel through ParcelUtils, name first, and the Parcel constructor
 * reads them back in the same order when the CREATOR rebuilds an instance.
 */
package io.rong.imlib.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import io.rong.common.ParcelUtils;

public class DataManagementInfo implements Parcelable {

    private String name;
    private String portraitUri;

    public DataManagementInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getName() {
        return name;
    }

    public String getPortraitUri() {
        return portraitUri;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPortraitUri(String portraitUri) {
        this.portraitUri = portraitUri;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        MethodTracer.i(150123);
        // Write order is name, then portraitUri; the Parcel constructor must read in this same
        // order or the two values swap.
        ParcelUtils.writeToParcel(dest, name);
        ParcelUtils.writeToParcel(dest, portraitUri);
        MethodTracer.o(150123);
    }

    /**
     * Reads with ParcelUtils to mirror the writes in writeToParcel, so the two sides stay paired.
     */
    protected DataManagementInfo(Parcel in) {
        this.name = ParcelUtils.readFromParcel(in);
        this.portraitUri = ParcelUtils.readFromParcel(in);
    }

    /**
     * Rebuilds instances from a Parcel: createFromParcel delegates to createFromParcelInternal,
     * which calls the protected Parcel constructor.
     */
    public final static Creator<DataManagementInfo> CREATOR = new Creator<DataManagementInfo>() {
        public DataManagementInfo createFromParcelInternal(Parcel in) {
            MethodTracer.i(150120);
            DataManagementInfo dataManagementInfo = new DataManagementInfo(in);
            MethodTracer.o(150120);
            return dataManagementInfo;
        }

        public DataManagementInfo[] newArrayInternal(int size) {
            return new DataManagementInfo[size];
        }

        @Override
        public DataManagementInfo[] newArray(int size) {
            MethodTracer.i(150121);
            DataManagementInfo[] result = newArrayInternal(size);
            MethodTracer.o(150121);
            return result;
        }

        @Override
        public DataManagementInfo createFromParcel(Parcel in) {
            MethodTracer.i(150122);
            DataManagementInfo result = createFromParcelInternal(in);
            MethodTracer.o(150122);
            return result;
        }
    };
}
