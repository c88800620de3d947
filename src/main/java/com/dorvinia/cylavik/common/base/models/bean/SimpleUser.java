/*
 * A lightweight user model built from many sources: several protobuf and protocol model types,
 * JSON, a database cursor, a stored User, or raw values. It can be written back to JSON or a
 * Parcel. Identity is userId alone: equals and hashCode look only at it, so two instances with the
 * same id but different names are equal. Every constructor first installs an empty Photo portrait
 * and zero popularity, then copies only the fields its source provides.
 */
package com.dorvinia.cylavik.common.base.models.bean;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.ZalneRaBusiness;
import com.dordalio.protocol.liveroom.model.structLZSimpleUser;
import com.dorvinia.cylavik.common.base.models.bean.live.LiveIconText;
import com.dorvinia.cylavik.common.base.models.db.UserStorage;
import com.dorvinia.cylavik.common.base.utils.TextUtils;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Item;

import org.json.JSONException;
import org.json.JSONObject;

public class SimpleUser implements Parcelable, Item {

    public long             userId;
    public String           name;
    public Photo portrait;
    /**
     * Raw avatar string from the protocol SimpleUser source; the portrait is rebuilt from it in
     * those paths.
     */
    public String           avator;
    public int              gender;
    public int              genderConfig;
    public String           band;
    public String           city;
    @Nullable
    public LiveIconText nameTextConfig;
    public String           persona;  //个性

    public String           signature;  //个性签名
    public String           timbre;   //声音标签
    public String           country;
    public String           province;
    public long             popularityValue;

    /**
     * Static and not final, and nothing in this class assigns it, so it reads 0 unless code
     * elsewhere sets it.
     */
    public static int GENDER_MALE;

    @Nullable
    public List<BadgeImage> userLabels; // 用户标签类型
    public boolean isNew;  //是否新人
    public int age;


    public SimpleUser() {
        this.portrait = new Photo();
        popularityValue = 0;
    }


    /**
     * Reads in the exact order writeToParcel writes (long userId, string name, int gender), so
     * both sides must change together; every other field comes back at its default.
     */
    protected SimpleUser(Parcel in) {
        this.portrait = new Photo();
        popularityValue = 0;
        userId = in.readLong();
        name = in.readString();

        gender = in.readInt();

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        MethodTracer.i(54864);
        // Only these three fields are parceled; portrait, labels, nameTextConfig and the rest are
        // lost across a Parcel round trip.
        dest.writeLong(userId);
        dest.writeString(name);
        dest.writeInt(gender);
        MethodTracer.o(54864);
    }

    public static final Creator<SimpleUser> CREATOR = new Creator<SimpleUser>() {
        @Override
        public SimpleUser createFromParcel(Parcel in) {
            MethodTracer.i(54850);
            SimpleUser simpleUser = new SimpleUser(in);
            MethodTracer.o(54850);
            return simpleUser;
        }

        @Override
        public SimpleUser[] newArray(int size) {
            MethodTracer.i(54851);
            SimpleUser[] simpleUsers = new SimpleUser[size];
            MethodTracer.o(54851);
            return simpleUsers;
        }
    };

    @Override
    public boolean equals(Object obj) {
        MethodTracer.i(54854);
        // Because this compares getClass rather than using instanceof, a subclass instance never
        // equals a plain SimpleUser with the same id.
        if (null == obj || obj.getClass() != this.getClass()) {
            MethodTracer.o(54854);
            return false;
        }
        boolean result = userId == ((SimpleUser) obj).userId;
        MethodTracer.o(54854);
        return result;
    }

    @Override
    public int hashCode() {
        MethodTracer.i(54853);
        // Hashes only userId, matching equals, so equal users always share a hash code.
        int result = Long.valueOf(userId).hashCode();
        MethodTracer.o(54853);
        return result;
    }

    /**
     * Accepts either userId or id; when both exist, id wins because it is read second, so
     * {"userId":1,"id":2} gives userId 2. Any parse error is logged, and fields read before it are
     * kept.
     */
    public SimpleUser(JSONObject jsonObject) {
        this.portrait = new Photo();
        popularityValue = 0;
        try {
            if (jsonObject.has("userId")) {
                userId = jsonObject.getLong("userId");
            }
            if(jsonObject.has("id")){
                userId = jsonObject.getLong("id");
            }
            if (jsonObject.has("name")) {
                name = jsonObject.getString("name");
            }
            if (jsonObject.has("portrait")) {
                portrait = Photo.parseJson(jsonObject.getJSONObject("portrait"));
            }
            if (jsonObject.has("gender")) {
                gender = jsonObject.getInt("gender");
            }

        } catch (Exception e) {
            Logz.e(e);
        }
    }

    public JSONObject toJson() {
        MethodTracer.i(54861);
        JSONObject jsonObject = new JSONObject();
        try {
            // userId is written as a string, which parseJson expects because it reads it with
            // getString and then Long.parseLong.
            jsonObject.put("userId", String.valueOf(userId));
            jsonObject.put("name", name);
            // Gender is not written, so a toJson then parseJson round trip leaves gender 0.
            jsonObject.put("portrait", portrait.toJson());
        } catch (JSONException e) {
            Logz.e(e);
        }
        MethodTracer.o(54861);
        return jsonObject;
    }

    public static SimpleUser parseJson(JSONObject jsonObject) {
        MethodTracer.i(54860);
        SimpleUser user = new SimpleUser();
        try {
            if (jsonObject.has("userId")) {
                String userId = jsonObject.getString("userId");
                // A userId string rejected by TextUtils.isNullOrEmpty is skipped and stays 0. A
                // non-numeric one makes parseLong throw; the catch logs it and skips name,
                // portrait and gender.
                if (!TextUtils.isNullOrEmpty(userId)) {
                    user.userId = Long.parseLong(userId);
                }
            }
            if (jsonObject.has("name")) {
                user.name = jsonObject.getString("name");
            }
            if (jsonObject.has("portrait")) {
                user.portrait = Photo.parseJson(jsonObject.getJSONObject("portrait"));
            }
            if (jsonObject.has("gender")) {
                user.gender = jsonObject.getInt("gender");
            }

        } catch (Exception e) {
            Logz.e(e);
        }
        MethodTracer.o(54860);
        return user;
    }

    public String getImage() {
        MethodTracer.i(54862);
        // Returns an empty string rather than null when there is no portrait; otherwise the thumb
        // url comes from the Photo.
        if (portrait != null) {
            String url = portrait.getThumbUrl();
            MethodTracer.o(54862);
            return url;
        } else {
            MethodTracer.o(54862);
            return "";
        }
    }

    public SimpleUser(User user) {
        this.portrait = new Photo();
        popularityValue = 0;
        // A null user leaves the defaults set above. Otherwise the portrait object is shared with
        // the User, not copied.
        if (user != null) {
            this.userId = user.id;
            this.name = user.name;
            this.portrait = user.portrait;
            this.gender = user.gender;
            this.genderConfig = user.genderConfig;
        }
    }

    public SimpleUser(long userId) {
        // Looks up the stored User through UserStorage and copies it through the User constructor;
        // a null lookup leaves every field, including userId, at its default.
        this(UserStorage.getInstance().getUser(userId));
    }

    public SimpleUser(long userId, String name, Photo avatar, int gender) {
        this.portrait = new Photo();
        popularityValue = 0;
        this.userId = userId;
        this.name = name;
        // The given avatar replaces the empty Photo, so passing null leaves portrait null.
        this.portrait = avatar;
        this.gender = gender;
    }

    /**
     * Copies only the fields the message marks present; the portrait is wrapped in a new Photo.
     */
    public SimpleUser(LZModelsPtlbuf.simpleUser simpleUser) {
        this.portrait = new Photo();
        popularityValue = 0;
        if (simpleUser.hasUserId()) {
            this.userId = simpleUser.getUserId();
        }
        if (simpleUser.hasName()) {
            this.name = simpleUser.getName();
        }

        if (simpleUser.hasPortrait()) {
            this.portrait = new Photo(simpleUser.getPortrait());
        }

        if (simpleUser.hasGender()) {
            this.gender = simpleUser.getGender();
        }
        if (simpleUser.hasGenderConfig()) {
            this.genderConfig = simpleUser.getGenderConfig();
        }
        if (simpleUser.hasNameIconText()) {
            this.nameTextConfig = LiveIconText.copyFrom(simpleUser.getNameIconText());
        }
    }

    public SimpleUser(ZalneRaBusiness.structPPSimpleUser pPSimpleUser) {
        this.portrait = new Photo();
        popularityValue = 0;
        if (pPSimpleUser.hasUserId()) {
            this.userId = pPSimpleUser.getUserId();
        }
        if (pPSimpleUser.hasName()) {
            this.name = pPSimpleUser.getName();
        }

        if (pPSimpleUser.hasPortrait()) {
            this.portrait = new Photo(pPSimpleUser.getPortrait());
        }

        if (pPSimpleUser.hasGender()) {
            this.gender = pPSimpleUser.getGender();
        }

        if (pPSimpleUser.hasGenderConfig()) {
            this.genderConfig = pPSimpleUser.getGenderConfig();
        }

        if (pPSimpleUser.hasAge()) {
            this.age = pPSimpleUser.getAge();
        }

        if (pPSimpleUser.hasSignature()) {
            this.signature = pPSimpleUser.getSignature();
        }

        if (pPSimpleUser.hasIsNew()) {
            this.isNew = pPSimpleUser.getIsNew();
        }

        // The source's voice maps to timbre and its userSetting to persona, as in the other
        // protocol constructors.
        if (pPSimpleUser.hasVoice()) {
            this.timbre = pPSimpleUser.getVoice();
        }

        if (pPSimpleUser.hasUserSetting()) {
            this.persona = pPSimpleUser.getUserSetting();
        }

        if (pPSimpleUser.hasCountry()) {
            this.country = pPSimpleUser.getCountry();
        }
        if (pPSimpleUser.hasProvince()) {
            this.province = pPSimpleUser.getProvince();
        }
        if (pPSimpleUser.hasCity()) {
            this.city = pPSimpleUser.getCity();
        }

        if (pPSimpleUser.hasNameIconText()) {
            this.nameTextConfig = LiveIconText.copyFrom(pPSimpleUser.getNameIconText());
        }

        // The list is created only when there is at least one label, so users with none have null
        // rather than an empty list.
        if(pPSimpleUser.getUserLabelsCount()>0){
            userLabels = new ArrayList<>();
            for(LZModelsPtlbuf.badgeImage image: pPSimpleUser.getUserLabelsList()){
                userLabels.add(new BadgeImage(image));
            }
        }
    }

    /**
     * Boxed numbers are unboxed only when non-null. The string fields, including name and avatar,
     * are assigned even when they are null.
     */
    public SimpleUser(com.dordalio.protocol.user.model.SimpleUser simpleUser) {
        portrait = new Photo();
        popularityValue = 0;
        if (simpleUser == null) {
            return;
        }

        if (simpleUser.userId != null) {
            this.userId = simpleUser.userId;
        }

        this.name = simpleUser.name;

        if (simpleUser.gender != null) {
            this.gender = simpleUser.gender;
        }

        if (simpleUser.age != null) {
            this.age = simpleUser.age;
        }

        if (simpleUser.genderConfig != null) {
            this.genderConfig = simpleUser.genderConfig;
        }

        this.signature = simpleUser.signature;

        this.timbre = simpleUser.voice;

        this.persona = simpleUser.userSetting;

        this.country = simpleUser.country;
        this.province = simpleUser.province;

        this.city = simpleUser.city;

        this.avator = simpleUser.avatar;
        // The portrait is always rebuilt from the avatar string here, replacing the empty Photo,
        // even when the avatar is null.
        this.portrait = new Photo(this.avator);

    }

    /**
     * Every field is null-checked, so missing values keep their defaults; name and genderConfig
     * are not read from this source.
     */
    public SimpleUser(structLZSimpleUser lzSimpleUser) {
        this.portrait = new Photo();
        popularityValue = 0;
        if (lzSimpleUser == null) {
            return;
        }

        if (lzSimpleUser.userId != null) {
            this.userId = lzSimpleUser.userId;
        }

        if (lzSimpleUser.gender != null) {
            this.gender = lzSimpleUser.gender;
        }

        if (lzSimpleUser.age != null) {
            this.age = lzSimpleUser.age;
        }

        if (lzSimpleUser.signature != null) {
            this.signature = lzSimpleUser.signature;
        }

        if (lzSimpleUser.voice != null) {
            this.timbre = lzSimpleUser.voice;
        }

        if (lzSimpleUser.userSetting != null) {
            this.persona = lzSimpleUser.userSetting;
        }

        if (lzSimpleUser.country != null) {
            this.country = lzSimpleUser.country;
        }
        if (lzSimpleUser.province != null) {
            this.province = lzSimpleUser.province;
        }

        if (lzSimpleUser.city != null) {
            this.city = lzSimpleUser.city;
        }


        if (lzSimpleUser.portrait != null) {
            this.portrait = new Photo(lzSimpleUser.portrait);
        }

        if (lzSimpleUser.userId != null) {
            this.userId = lzSimpleUser.userId;
        }
        if (lzSimpleUser.isNew != null) {
            this.isNew = lzSimpleUser.isNew;
        }

    }

    /**
     * Requires a non-null argument with non-null userId, gender and genderConfig, because those
     * are unboxed without checks, unlike the constructor taking the same type. It also copies band
     * and nameTextConfig.
     */
    public static SimpleUser fromUser(com.dordalio.protocol.user.model.SimpleUser simpleUser) {
        MethodTracer.i(54857);
        SimpleUser user = new SimpleUser();
        user.userId = simpleUser.userId;
        user.name = simpleUser.name;
        user.portrait = new Photo(simpleUser.avatar);
        user.avator = simpleUser.avatar;
        user.gender = simpleUser.gender;
        user.genderConfig = simpleUser.genderConfig;
        user.band = simpleUser.band;
        user.city = simpleUser.city;
        user.nameTextConfig = LiveIconText.copyFrom(simpleUser.nameIconText);
        MethodTracer.o(54857);
        return user;
    }

    /**
     * Reads userId, name, portrait, gender and genderConfig without presence checks, so absent
     * fields take the protobuf defaults; only nameIconText is guarded.
     */
    public static SimpleUser fromUser(LZModelsPtlbuf.simpleUser simpleUser) {
        MethodTracer.i(54858);
        SimpleUser user = new SimpleUser();
        user.userId = simpleUser.getUserId();
        user.name = simpleUser.getName();
        user.portrait = new Photo(simpleUser.getPortrait());
        user.gender = simpleUser.getGender();
        user.genderConfig = simpleUser.getGenderConfig();
        if (simpleUser.hasNameIconText()) {
            user.nameTextConfig = LiveIconText.copyFrom(simpleUser.getNameIconText());
        }
        MethodTracer.o(54858);
        return user;
    }

    /**
     * Shares the User's portrait object and copies only id, name, portrait and gender;
     * genderConfig is not taken, unlike the User constructor.
     */
    public static SimpleUser fromUser(User simpleUser) {
        MethodTracer.i(54859);
        SimpleUser user = new SimpleUser();
        user.userId = simpleUser.id;
        user.name = simpleUser.name;
        user.portrait = simpleUser.portrait;
        user.gender = simpleUser.gender;
        MethodTracer.o(54859);
        return user;
    }
    
    /**
     * The cursor must be positioned on a row holding id, name, gender and the six ptr_ columns,
     * which fill the thumb and original file, width and height of a fresh Photo.
     */
    public static SimpleUser fromCursor(Cursor cursor) {
        MethodTracer.i(54856);
        SimpleUser user = new SimpleUser();
        user.portrait = new Photo();
        user.userId = cursor.getLong(cursor.getColumnIndex("id"));
        user.name = cursor.getString(cursor.getColumnIndex("name"));
        user.gender = cursor.getInt(cursor.getColumnIndex("gender"));
        user.portrait.thumb.file = cursor.getString(cursor.getColumnIndex("ptr_t_f"));
        user.portrait.thumb.width = cursor.getInt(cursor.getColumnIndex("ptr_t_w"));
        user.portrait.thumb.height = cursor.getInt(cursor.getColumnIndex("ptr_t_h"));
        user.portrait.original.file = cursor.getString(cursor.getColumnIndex("ptr_o_f"));
        user.portrait.original.width = cursor.getInt(cursor.getColumnIndex("ptr_o_w"));
        user.portrait.original.height = cursor.getInt(cursor.getColumnIndex("ptr_o_h"));
        MethodTracer.o(54856);
        return user;
    }


    /**
     * Makes a shallow copy of ten fields; portrait is shared with this object. genderConfig,
     * avator, band, city, country, province, nameTextConfig and userLabels are not copied. The
     * copy keeps userId, so it equals this object.
     */
    public SimpleUser copyFromSimpleUser() {
        MethodTracer.i(54855);
        SimpleUser simpleUser = new SimpleUser();
        simpleUser.name = name;
        simpleUser.isNew = isNew;
        simpleUser.age = age;
        simpleUser.persona = persona;
        simpleUser.portrait = portrait;
        simpleUser.timbre = timbre;
        simpleUser.gender = gender;
        simpleUser.signature = signature;
        simpleUser.userId = userId;
        simpleUser.popularityValue = popularityValue;
        MethodTracer.o(54855);
        return simpleUser;
    }

    @Override
    public String toString() {
        MethodTracer.i(54863);
        // Shows only userId, name, portrait and gender; the portrait appears through its own
        // toString.
        String toString = "SimpleUser{" +
                "userId=" + userId +
                ", name='" + name + '\'' +
                ", portrait=" + portrait +
                ", gender=" + gender +
                '}';
        MethodTracer.o(54863);
        return toString;
    }
}
