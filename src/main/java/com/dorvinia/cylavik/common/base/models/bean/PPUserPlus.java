/*
 * Models a user record that is built from the ZalneRaBusiness.ppUserPlus message and read through
 * the IAtUser accessors. The static copyFrom turns that message into a PPUserPlus, and toUserPlus
 * turns the same message into a UserPlus. The accessors read through the nested SimpleUser and its
 * portrait, and return null or an empty string when a link in that chain is missing. Parcel
 * support writes and reads only the waveband string, so CREATOR, writeToParcel and the protected
 * Parcel constructor must stay in step.
 */
package com.dorvinia.cylavik.common.base.models.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.ZalneRaBusiness;
import com.zalnera.base.widgets.span.IAtUser;

public class PPUserPlus implements Parcelable, IAtUser {
    /**
     * Each CREATOR method hands off to a helper in the same anonymous class; createFromParcel ends
     * in the Parcel constructor, so what that constructor reads must match what writeToParcel
     * writes.
     */
    public static final Parcelable.Creator<PPUserPlus> CREATOR = new Parcelable.Creator<PPUserPlus>() {
        public PPUserPlus createPPUserPlus(Parcel in) {
            MethodTracer.i(54825);
            PPUserPlus userPlus = new PPUserPlus(in);
            MethodTracer.o(54825);
            return userPlus;
        }

        public PPUserPlus[] newPPUserPlusArray(int size) {
            return new PPUserPlus[size];
        }

        @Override
        public PPUserPlus createFromParcel(Parcel in) {
            MethodTracer.i(54827);
            PPUserPlus userPlus = createPPUserPlus(in);
            MethodTracer.o(54827);
            return userPlus;
        }

        @Override
        public PPUserPlus[] newArray(int size) {
            MethodTracer.i(54826);
            PPUserPlus[] userPlusArr = newPPUserPlusArray(size);
            MethodTracer.o(54826);
            return userPlusArr;
        }
    };
    public boolean isOfficial;
    /**
     * These fields start as empty objects rather than null, so a new instance can be read through
     * user without null checks; copyFrom replaces them.
     */
    public UserPlusDetailProperty userPlusDetailProperty = new UserPlusDetailProperty();
    public UserPlusExProperty userPlusExProperty = new UserPlusExProperty();
    public SimpleUser user = new SimpleUser();

    public String waveband;

    public PPUserPlus() {
    }

    public static PPUserPlus copyFrom(ZalneRaBusiness.ppUserPlus src) {
        MethodTracer.i(54828);
        PPUserPlus dest = new PPUserPlus();
        dest.user = new SimpleUser(src.getUser());
        // Age comes from the message's ex property but is also copied onto the SimpleUser, and
        // only when both the property and its age are present; otherwise the age set by the
        // SimpleUser constructor stays.
        if (src.hasExProperty() && src.getExProperty().hasAge()) {
            dest.user.age = src.getExProperty().getAge();
        }
        dest.waveband = src.getBand();
        if (src.hasExProperty()) {
            dest.userPlusExProperty = UserPlusExProperty.copyFrom(src.getExProperty());
        }
        dest.isOfficial = src.getIsOfficial();
        MethodTracer.o(54828);
        return dest;
    }

    /**
     * Builds a UserPlus rather than a PPUserPlus and, unlike copyFrom, sets neither age nor
     * isOfficial; without an ex property the UserPlus keeps its own initial userPlusExProperty.
     */
    public static UserPlus toUserPlus(ZalneRaBusiness.ppUserPlus src) {
        MethodTracer.i(54829);
        UserPlus dest = new UserPlus();
        dest.user = new SimpleUser(src.getUser());
        dest.waveband = src.getBand();
        if (src.hasExProperty()) {
            dest.userPlusExProperty = UserPlusExProperty.copyFrom(src.getExProperty());
        }
        MethodTracer.o(54829);
        return dest;
    }

    public int describeContents() {
        return 0;
    }

    @Nullable
    public Long getId() {
        MethodTracer.i(54832);
        if (this.user != null) {
            Long l = this.user.userId;
            MethodTracer.o(54832);
            return l;
        }
        MethodTracer.o(54832);
        return null;
    }

    @Nullable
    public String getName() {
        if (this.user != null) {
            return this.user.name;
        }
        return null;
    }

    /**
     * Returns an empty string when user, portrait or original is null, but can still return null
     * when the file itself is null; getThumbFile follows the same chain through thumb.
     */
    public String getOriginalFile() {
        if (!(this.user == null || this.user.portrait == null || this.user.portrait.original == null)) {
            return this.user.portrait.original.file;
        }
        return "";
    }

    public String getThumbFile() {
        if (!(this.user == null || this.user.portrait == null || this.user.portrait.thumb == null)) {
            return this.user.portrait.thumb.file;
        }
        return "";
    }

    public String toString() {
        MethodTracer.i(54830);
        String str = "UserPlus{user=" + this.user.toString() + ", waveband='" + this.waveband + '\'' + '}';
        MethodTracer.o(54830);
        return str;
    }

    /**
     * Only waveband is written; user, the property objects and isOfficial are not, so an instance
     * read back through CREATOR has their initial values.
     */
    public void writeToParcel(Parcel dest, int flags) {
        MethodTracer.i(54831);
        dest.writeString(this.waveband);
        MethodTracer.o(54831);
    }

    /**
     * Reads back the single string that writeToParcel wrote; the field initializers have already
     * run, so user and the property objects are fresh empty ones.
     */
    protected PPUserPlus(Parcel in) {
        this.waveband = in.readString();
    }
}
