/*
 * Models a user profile that can be filled from several server shapes: a ppUserPlus wrapper with
 * optional extra properties, a full protobuf user, a simple protobuf user, a SimpleUser bean or a
 * JSON object. The protobuf copy methods overwrite a field only when its has-check is true, so
 * repeated calls merge data into the same instance. fromSimpleUser and parseJson first look the id
 * up in UserStorage and change that stored instance in place. constellation turns a birthday into
 * a name from a string array resource, getLocation builds a place string, and equals compares the
 * profile fields, the portrait by its JSON form.
 */
package com.dorvinia.cylavik.common.base.models.bean;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.ZalneRaBusiness;
import com.zalnera.base.utils.LtGsonUtil;
import com.dorvinia.cylavik.common.R;
import com.dorvinia.cylavik.common.base.models.bean.live.LiveIconText;
import com.dorvinia.cylavik.common.base.models.db.UserStorage;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class User {
    public static final int GENDER_MALE = 0;
    public static final int GENDER_FEMALE = 1;
    public static final int GENDER_NONE = -1;
    public static final int GENDER_CONFIG_SET = 1;
    public static final int GENDER_CONFIG_UNSET = 0;
    public static final int SHOW_REGISTER_SWITCH = 1; // 开启注册时间显示
    public static final int HIDE_REGISTER_SWITCH = 2; // 关闭注册时间显示
    public static final int BIZ_ROLE_PLAYER = 1;

    public String name;
    public long id;
    public int gender;
    public int genderConfig;

    // 头像
    public Photo portrait;
    // 用户上的标示电台或用户
    public List<Long> radio;
    public List<LZModelsPtlbuf.radio> radioList;
    public @Nullable LiveIconText nameTextConfig;
    // 是否更新过头像
    public int userStamp;

    public int age; // 年龄
    /**
     * Read as milliseconds since the epoch, because constellation passes it straight to new Date.
     */
    public long birthday;// 生日
    public String constellation;// 星座
    public String country;//国家
    public String province;//省份
    public String city;//城市
    public String signature;//签名
    public boolean isNews;//新人标签
    public int registerDays;//注册天数
    /**
     * Stores the server value as given; the constants SHOW_REGISTER_SWITCH and
     * HIDE_REGISTER_SWITCH name the values 1 and 2.
     */
    public int showRegisterSwitch;
    public String timbre;//用户音色
    public String persona;//用户设置

    /**
     * Merges a ppUserPlus into this instance and returns this, so calls can be chained. id is
     * always overwritten, but every other field changes only when the message has it, so absent
     * fields keep their earlier values.
     */
    public User copyUserFromPbPPUserPlus(ZalneRaBusiness.ppUserPlus pbUserPlus) {
        MethodTracer.i(54896);
        LZModelsPtlbuf.simpleUser user = pbUserPlus.getUser();
        id = user.getUserId();
        if (user.hasName()) {
            name = user.getName();
        }
        if (user.hasGenderConfig()) {
            genderConfig = user.getGenderConfig();
        }
        if (user.hasGender()) {
            gender = user.getGender();
        }
        if (user.hasPortrait()) {
            portrait = new Photo(user.getPortrait());
        }
        if (user.hasNameIconText()) {
            nameTextConfig = LiveIconText.copyFrom(user.getNameIconText());
        }
        // The extra property block is optional; without it only id, name, gender, genderConfig,
        // portrait and nameTextConfig can change.
        if (pbUserPlus.hasExProperty()) {
            ZalneRaBusiness.ppUserPlusExProperty property = pbUserPlus.getExProperty();
            if (property.hasAge()) {
                age = property.getAge();
            }
            if (property.hasBirthday()) {
                birthday = property.getBirthday();
                // Here the constellation is computed locally from the birthday, while
                // copyWithProtoBufUser takes the server's constellation field instead.
                constellation = constellation(birthday);
            }
            if (property.hasCity()) {
                city = property.getCity();
            }
            if (property.hasCountry()) {
                country = property.getCountry();
            }
            if (property.hasProvince()) {
                province = property.getProvince();
            }
            if (property.hasSignature()) {
                signature = property.getSignature();
            }
            if (property.hasIsNew()) {
                isNews = property.getIsNew();
            }
            if (property.hasRegisterDays()) {
                registerDays = property.getRegisterDays();
            }
            if (property.hasShowRegisterSwitch()) {
                showRegisterSwitch = property.getShowRegisterSwitch();
            }
            if (property.hasVoice()) {
                timbre = property.getVoice();
            }
            if (property.hasUserSetting()) {
                persona = property.getUserSetting();
            }
        }
        MethodTracer.o(54896);
        return this;
    }

    /**
     * Overwrites id, name and gender unconditionally and merges the optional fields. Unlike the
     * ppUserPlus path it also sets radio, radioList and userStamp, but it leaves genderConfig,
     * nameTextConfig and the register, voice and setting fields alone.
     */
    public void copyWithProtoBufUser(LZModelsPtlbuf.user pbUser) {
        MethodTracer.i(54895);
        id = pbUser.getId();
        name = pbUser.getName();
        gender = pbUser.getGender();
        if (pbUser.hasPortrait()) {
            portrait = new Photo(pbUser.getPortrait());
        }

        radioList = pbUser.getRadiosList();
        // When radios are present, radio holds only the first radio's id, e.g. radios with ids 7
        // and 9 give radio = [7]; otherwise radio takes the extra radio id list as given.
        if (radioList != null && radioList.size() > 0) {
            radio = new ArrayList<>();
            radio.add(radioList.get(0).getId());
        } else {
            radio = pbUser.getExRadiosIdList();
        }
        if (pbUser.hasUserStamp()) {
            userStamp = pbUser.getUserStamp();
        }

        if (pbUser.hasAge()) {
            age = pbUser.getAge();
        }
        if (pbUser.hasBirthday()) {
            birthday = pbUser.getBirthday();
        }
        if (pbUser.hasCity()) {
            city = pbUser.getCity();
        }
        if (pbUser.hasCountry()) {
            country = pbUser.getCountry();
        }
        if (pbUser.hasProvince()) {
            province = pbUser.getProvince();
        }
        if (pbUser.hasConstellation()) {
            constellation = pbUser.getConstellation();
        }
        if (pbUser.hasSignature()) {
            signature = pbUser.getSignature();
        }

        MethodTracer.o(54895);
    }


    //把simple转换成user
    public static User createUserFromPbSimpleUser(LZModelsPtlbuf.simpleUser pbSimpleUser) {
        MethodTracer.i(54897);
        User user = new User();
        user.id = pbSimpleUser.getUserId();
        if (pbSimpleUser.hasName()) {
            user.name = pbSimpleUser.getName();
        }
        if (pbSimpleUser.hasGender()) {
            user.gender = pbSimpleUser.getGender();
        }
        if (pbSimpleUser.hasPortrait()) {
            user.portrait = new Photo(pbSimpleUser.getPortrait());
        }
        MethodTracer.o(54897);
        return user;
    }

    /**
     * Maps a birthday to one of twelve entries of R.array.constellations, using the default time
     * zone of Calendar.getInstance. Index 0 starts on January 20 and each later index covers the
     * next range, ending with index 11 for December 22 to January 19. The ranges cover every day
     * once, so exactly one of the separate if checks matches. For example, 4 August gives month 8,
     * day 4, which falls in the seventh range, so the result is index 6. Any exception, such as a
     * missing resource or an array shorter than twelve, is caught and the method returns "".
     */
    public String constellation(long birthday) {
        MethodTracer.i(54902);
        String value = "";
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date(birthday));
            // Calendar.MONTH counts from 0, so 1 is added to compare against calendar months 1 to
            // 12.
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            String[] constellations = ApplicationContext.getAppContext().getResources().getStringArray(R.array.constellations);
            if (month == 1 && day >= 20 || month == 2 && day <= 18) {
                value = constellations[0];
            }
            if (month == 2 && day >= 19 || month == 3 && day <= 20) {
                value = constellations[1];
            }
            if (month == 3 && day >= 21 || month == 4 && day <= 19) {
                value = constellations[2];
            }
            if (month == 4 && day >= 20 || month == 5 && day <= 20) {
                value = constellations[3];
            }
            if (month == 5 && day >= 21 || month == 6 && day <= 21) {
                value = constellations[4];
            }
            if (month == 6 && day >= 22 || month == 7 && day <= 22) {
                value = constellations[5];
            }
            if (month == 7 && day >= 23 || month == 8 && day <= 22) {
                value = constellations[6];
            }
            if (month == 8 && day >= 23 || month == 9 && day <= 22) {
                value = constellations[7];
            }
            if (month == 9 && day >= 23 || month == 10 && day <= 23) {
                value = constellations[8];
            }
            if (month == 10 && day >= 24 || month == 11 && day <= 22) {
                value = constellations[9];
            }
            if (month == 11 && day >= 23 || month == 12 && day <= 21) {
                value = constellations[10];
            }
            if (month == 12 && day >= 22 || month == 1 && day <= 19) {
                value = constellations[11];
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        MethodTracer.o(54902);
        return value;
    }

    /**
     * Embeds the id in a fixed prefix, e.g. id 42 gives "updateContributionUserKeyId=42".
     */
    public static String contributionNotificationKey(long id) {
        MethodTracer.i(54901);
        String key = String.format("updateContributionUserKeyId=%d", id);
        MethodTracer.o(54901);
        return key;
    }

    /**
     * Reuses the User that UserStorage holds for this id, so the name, portrait and gender written
     * here change that shared object for everyone who holds it. If none is stored, a new User with
     * only the id set is made. simpleUser must not be null.
     */
    public static User fromSimpleUser(SimpleUser simpleUser) {
        MethodTracer.i(54898);
        long userId = simpleUser.userId;
        User user = UserStorage.getInstance().getUser(userId);
        if (user == null) {
            user = new User();
            user.id = userId;
        }
        user.name = simpleUser.name;
        user.portrait = simpleUser.portrait;
        user.gender = simpleUser.gender;

        MethodTracer.o(54898);
        return user;
    }

    /**
     * Returns null when "id" is missing or not positive, e.g. {"name":"a"} or {"id":0}. Otherwise
     * it updates the stored or new User in place, overwriting only the keys that are present. A
     * value of the wrong type throws JSONException.
     */
    public static User parseJson(JSONObject obj) throws JSONException {
        MethodTracer.i(54899);
        long id = 0;
        if (obj.has("id")) {
            id = obj.getLong("id");
        }
        if (id <= 0) {
            // Each early return calls MethodTracer.o first, so every MethodTracer.i still gets its
            // matching exit call.
            MethodTracer.o(54899);
            return null;
        }

        User user = UserStorage.getInstance().getUser(id);
        if (user == null) {
            user = new User();
            user.id = id;
        }

        if (obj.has("name")) {
            user.name = obj.getString("name");
        }

        if (obj.has("gender")) {
            user.gender = obj.getInt("gender");
        }

        if (obj.has("portrait")) {
            // "portrait" must hold a JSON object; any other value there, including a JSON null,
            // makes getJSONObject throw.
            JSONObject pObj = obj.getJSONObject("portrait");
            user.portrait = Photo.parseJson(pObj);

        }
        MethodTracer.o(54899);
        return user;
    }

    /**
     * Returns "" when there is no country, and the country alone when it differs from the
     * localized R.string.china text. For that country it returns the city alone, the province
     * alone, "province city" joined by a space (e.g. "A" and "B" give "A B"), or "" when both are
     * empty.
     */
    public String getLocation() {
        MethodTracer.i(54900);
        if (TextUtils.isEmpty(country)) {
            MethodTracer.o(54900);
            return "";
        }
        if (!ApplicationContext.getAppContext().getString(R.string.china).equals(country)) {
            MethodTracer.o(54900);
            return country;
        }

       // 国家为中国
        if (TextUtils.isEmpty(province) && !TextUtils.isEmpty(city)) {
            MethodTracer.o(54900);
            return city;
        } else if (!TextUtils.isEmpty(province) && TextUtils.isEmpty(city)) {
            MethodTracer.o(54900);
            return province;
        } else if (!TextUtils.isEmpty(province) && !TextUtils.isEmpty(city)) {
            String location = province + " " + city;
            MethodTracer.o(54900);
            return location;
        }
        MethodTracer.o(54900);
        return "";
    }

    /**
     * Assigns every field from otherUser by reference, so portrait, nameTextConfig, radio and
     * radioList end up shared with otherUser rather than duplicated. otherUser must not be null.
     */
    public void copyUser(User otherUser) {
            id = otherUser.id;
            name = otherUser.name;
            genderConfig = otherUser.genderConfig;
            gender = otherUser.gender;
            portrait = otherUser.portrait;
            nameTextConfig = otherUser.nameTextConfig;
            age = otherUser.age;
            birthday = otherUser.birthday;
            constellation = otherUser.constellation;

            city = otherUser.city;
            country = otherUser.country;
            province = otherUser.province;
            signature = otherUser.signature;
            isNews = otherUser.isNews;
            registerDays = otherUser.registerDays;
            showRegisterSwitch = otherUser.showRegisterSwitch;
            timbre = otherUser.timbre;
            persona = otherUser.persona;

            radio = otherUser.radio;

            radioList = otherUser.radioList;

            userStamp = otherUser.userStamp;
    }

    /**
     * 获取用户的头像的image信息
     *
     * @return 用户的头像地址
     */
    public String getImage() {
        // Returns the thumbnail file path, or "" when the portrait, its thumb or the file is null.
        if (portrait != null && portrait.thumb != null && portrait.thumb.file != null) {
            return portrait.thumb.file;
        } else {
            return "";
        }
    }

    @Override
    public boolean equals(Object o) {
        MethodTracer.i(54903);
        if (this == o) {
            MethodTracer.o(54903);
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            MethodTracer.o(54903);
            return false;
        }
        User user = (User) o;
        if (id != user.id) {
            MethodTracer.o(54903);
            return false;
        }
        if (gender != user.gender) {
            MethodTracer.o(54903);
            return false;
        }
        if (genderConfig != user.genderConfig) {
            MethodTracer.o(54903);
            return false;
        }
        if (userStamp != user.userStamp) {
            MethodTracer.o(54903);
            return false;
        }
        if (birthday != user.birthday) {
            MethodTracer.o(54903);
            return false;
        }
        if (age != user.age) {
            MethodTracer.o(54903);
            return false;
        }
        if (!Objects.equals(name, user.name)) {
            MethodTracer.o(54903);
            return false;
        }
        if (! LtGsonUtil.toJson3(user.portrait).equals(LtGsonUtil.toJson3(portrait))) {
            MethodTracer.o(54903);
            return false;
        }
        if (!Objects.equals(radio, user.radio)) {
            MethodTracer.o(54903);
            return false;
        }
        if (!Objects.equals(constellation, user.constellation)) {
            MethodTracer.o(54903);
            return false;
        }

        if (!Objects.equals(country, user.country)) {
            MethodTracer.o(54903);
            return false;
        }
        if (!Objects.equals(province, user.province)) {
            MethodTracer.o(54903);
            return false;
        }

        if (!Objects.equals(city, user.city)) {
            MethodTracer.o(54903);
            return false;
        }
        if (!Objects.equals(signature, user.signature)) {
            MethodTracer.o(54903);
            return false;
        }
        if (!Objects.equals(timbre, user.timbre)) {
            MethodTracer.o(54903);
            return false;
        }
        if (!Objects.equals(persona, user.persona)) {
            MethodTracer.o(54903);
            return false;
        }
        MethodTracer.o(54903);
        return true;
    }

    @Override
    public int hashCode() {
        MethodTracer.i(54904);
        int i = Objects.hash(id, name, gender, genderConfig, portrait, radio, userStamp, birthday, age, constellation,
                country, province, city, signature, timbre, persona);
        MethodTracer.o(54904);
        return i;
    }
}
