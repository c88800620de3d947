/*
 * Wraps a user together with radio id, waveband, auth type, song, extended and detail properties,
 * privacy settings and a mini-game switch. It is built from one of two wire messages. Each
 * copyFrom overload starts from a fresh instance and fills only the fields its message carries,
 * handing the nested property messages to UserPlusExProperty and UserPlusDetailProperty. Only
 * radioId and waveband go through the Parcelable path; the other fields of a parcel-built instance
 * keep their field initializers.
 */
package com.dorvinia.cylavik.common.base.models.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.ZalneRaBusiness;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

import java.util.ArrayList;
import java.util.List;

/**
 * 扩展用户信息
 */
public class UserPlus implements Parcelable {

    public SimpleUser user = new SimpleUser();
    public long radioId;
    public String waveband;
    public int auType;//认证类型
    public ZalneRaBusiness.structSong song;
    public UserPlusExProperty userPlusExProperty = new UserPlusExProperty();
    public UserPlusDetailProperty userPlusDetailProperty = new UserPlusDetailProperty();
    public List<ZalneRaBusiness.structPPUserSetting> userSettings = new ArrayList<>();
    public boolean miniGameRecordTabSwitch;//小游戏战绩开关

    /**
     * Fills user, radioId and waveband, and sets each property object only when its sub-message is
     * present; otherwise the default empty object stays. auType, song, userSettings and the switch
     * keep their defaults.
     */
    public static UserPlus copyFrom(LZModelsPtlbuf.userPlus userPlus) {
        MethodTracer.i(54918);
        UserPlus o = new UserPlus();
        o.user = new SimpleUser(userPlus.getUser());
        o.radioId = userPlus.getRadioId();
        o.waveband = userPlus.getWaveband();
        if (userPlus.hasExProperty()) {
            // Goes through the storage-backed overload, so the returned object may be a shared
            // stored instance rather than a new one.
            o.userPlusExProperty = UserPlusExProperty.copyFrom(userPlus.getExProperty());
        }
        if (userPlus.hasDetailProperty()) {
            o.userPlusDetailProperty = UserPlusDetailProperty.copyFrom(userPlus.getDetailProperty());
        }
        MethodTracer.o(54918);
        return o;
    }

    /**
     * Walks user, portrait and original in turn and returns an empty string as soon as one link is
     * null, so callers need no checks on the chain.
     */
    public String getOriginalFile() {
        if (user != null && user.portrait != null && user.portrait.original != null) {
            return user.portrait.original.file;
        }
        return "";
    }

    public String getThumbFile() {
        if (user != null && user.portrait != null && user.portrait.thumb != null) {
            return user.portrait.thumb.file;
        }
        return "";
    }

    public UserPlus() {

    }

    @Override
    public String toString() {
        MethodTracer.i(54920);
        String outString = "UserPlus{"
                + "user="
                + user.toString()
                + ", radioId="
                + radioId
                + ", waveband='"
                + waveband
                + '\''
                + '}';
        MethodTracer.o(54920);
        return outString;
    }

    /**
     * Reads the band field into waveband and copies every privacy setting in message order.
     * auType, song and the switch are set only when present. radioId stays 0 and
     * userPlusDetailProperty stays its empty default.
     */
    public static UserPlus copyFrom(ZalneRaBusiness.ppUserPlus userPlus) {
        MethodTracer.i(54919);
        UserPlus o = new UserPlus();
        o.user = new SimpleUser(userPlus.getUser());
        o.waveband = userPlus.getBand();
        if (userPlus.hasExProperty()) {
            // This overload always yields a new property object, never a stored one.
            o.userPlusExProperty = UserPlusExProperty.copyFrom(userPlus.getExProperty());
        }
        if (userPlus.getPrivacyPropertyCount() > 0) {
            for (int i = 0; i < userPlus.getPrivacyPropertyCount(); i++) {
                o.userSettings.add(userPlus.getPrivacyProperty(i));
            }
        }
        if (userPlus.hasAuType()) {
            o.auType = userPlus.getAuType();
        }
        if (userPlus.hasStructSong()) {
            o.song = userPlus.getStructSong();
        }
        if (userPlus.hasDisplaySmallGameBattle()) {
            o.miniGameRecordTabSwitch = userPlus.getDisplaySmallGameBattle();
        }
        MethodTracer.o(54919);
        return o;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes radioId and then waveband; the Parcel constructor must read them in this same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        MethodTracer.i(54921);
        dest.writeLong(this.radioId);
        dest.writeString(this.waveband);
        MethodTracer.o(54921);
    }

    protected UserPlus(Parcel in) {
        this.radioId = in.readLong();
        this.waveband = in.readString();
    }

    /**
     * createFromParcel goes through readFromParcel to the Parcel constructor; newArray returns a
     * typed UserPlus array under the raw Object[] signature.
     */
    public static final Creator<UserPlus> CREATOR = new Creator() {

        @Override
        public Object[] newArray(int size) {
            MethodTracer.i(54916);
            UserPlus[] userPluses = newUserPlusArray(size);
            MethodTracer.o(54916);
            return userPluses;
        }

        public UserPlus readFromParcel(Parcel source) {
            MethodTracer.i(54915);
            UserPlus userPlus = new UserPlus(source);
            MethodTracer.o(54915);
            return userPlus;
        }

        @Override
        public Object createFromParcel(Parcel source) {
            MethodTracer.i(54917);
            UserPlus userPlus = readFromParcel(source);
            MethodTracer.o(54917);
            return userPlus;
        }

        public UserPlus[] newUserPlusArray(int size) {
            return new UserPlus[size];
        }
    };
}
