/*
 * Records an online flag for one platform together with its update time. All three fields are set
 * once, by the public constructor or the Parcel constructor, and are exposed only through getters.
 * On a Parcel the online flag, update time and platform code are written in that order, which
 * differs from the field order. The Parcel constructor reads them back the same way and decodes
 * the code with Platform.valueOf.
 */
package io.rong.imlib.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public class PlatformOnlineStatus implements Parcelable {
    private boolean isOnline;
    private Platform platform;
    /**
     * Kept as a long exactly as given; the code neither checks nor converts its unit.
     */
    private long updateTime;

    public PlatformOnlineStatus(boolean isOnline, Platform platform, long updateTime) {
        this.isOnline = isOnline;
        this.platform = platform;
        this.updateTime = updateTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Platform getPlatform() {
        return platform;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public boolean isOnline() {
        return isOnline;
    }

    @Override
    public String toString() {
        MethodTracer.i(150433);
        String uIntMessageFormatter = "PlatformOnlineStatus{" +
                "isOnline=" + isOnline +
                ", platform=" + platform +
                ", updateTime=" + updateTime +
                '}';
        MethodTracer.o(150433);
        return uIntMessageFormatter;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        MethodTracer.i(150432);
        // Stored as 1 or 0; the reader treats any non-zero byte as online.
        dest.writeByte((byte) (this.isOnline ? 1 : 0));
        dest.writeLong(this.updateTime);
        // platform must be non-null here because getValue is called on it.
        dest.writeInt(this.platform.getValue());
        MethodTracer.o(150432);
    }

    protected PlatformOnlineStatus(Parcel in) {
        this.isOnline = in.readByte() != 0;
        this.updateTime = in.readLong();
        // Any code that matches no constant decodes to Platform_Other, so the decoded platform is
        // never null.
        this.platform = Platform.valueOf(in.readInt());
    }

    /**
     * createFromParcel delegates to createFromParcelInternal, which calls the protected Parcel
     * constructor.
     */
    public static final Creator<PlatformOnlineStatus> CREATOR = new Creator<PlatformOnlineStatus>() {
        public PlatformOnlineStatus createFromParcelInternal(Parcel in) {
            MethodTracer.i(150429);
            PlatformOnlineStatus platformOnlineStatus = new PlatformOnlineStatus(in);
            MethodTracer.o(150429);
            return platformOnlineStatus;
        }

        public PlatformOnlineStatus[] newArrayInternal(int size) {
            return new PlatformOnlineStatus[size];
        }

        @Override
        public PlatformOnlineStatus[] newArray(int size) {
            MethodTracer.i(150430);
            PlatformOnlineStatus[] result = newArrayInternal(size);
            MethodTracer.o(150430);
            return result;
        }

        @Override
        public PlatformOnlineStatus createFromParcel(Parcel in) {
            MethodTracer.i(150431);
            PlatformOnlineStatus result = createFromParcelInternal(in);
            MethodTracer.o(150431);
            return result;
        }
    };
}
