package com.zalnera.common.bean;

import com.zalnera.base.utils.LoginUserInfoUtil;
import com.dorvinia.cylavik.common.base.models.bean.BadgeImage;
import com.dorvinia.cylavik.common.base.models.bean.SimpleUser;
import com.dorvinia.cylavik.common.base.models.bean.live.LiveIconText;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A user as a live room shows one: id, name, portrait URL, gender (0 male, else female), age,
 * the badges shown beside the name and the name's text style.
 */
public class LiveUser implements Serializable {
    public long id;
    public String name;
    public String portrait;
    public int gender;
    public int age;
    public long radioId;
    public List<BadgeImage> icons;
    public LiveIconText nameTextConfig;

    public LiveUser() {
    }

    public LiveUser(long id) {
        this.id = id;
    }

    /** A live user from a simple user: its id, name, gender, name style and portrait's original image. */
    public LiveUser(SimpleUser user) {
        this.id = user.userId;
        this.name = user.name;
        this.gender = user.gender;
        this.nameTextConfig = user.nameTextConfig;
        if (user.portrait != null && user.portrait.original != null) {
            this.portrait = user.portrait.original.file;
        }
    }

    /** A copy of other; the badge list is copied, its badges are shared. */
    public LiveUser(LiveUser other) {
        this.id = other.id;
        this.name = other.name;
        this.portrait = other.portrait;
        this.gender = other.gender;
        this.age = other.age;
        this.radioId = other.radioId;
        this.icons = other.icons == null ? null : new ArrayList<>(other.icons);
        this.nameTextConfig = other.nameTextConfig;
    }

    public boolean isMale() {
        return gender == 0;
    }

    public static LiveUser copyFrom(LiveUser user) {
        return user == null ? null : new LiveUser(user);
    }

    /** Whether userId is the signed-in user (never when no one is signed in). */
    public static boolean isLoginUser(long userId) {
        return LoginUserInfoUtil.isCurrentUser(userId);
    }

    /** The signed-in user from the session: id, name, portrait and gender. */
    public static LiveUser loginLiveUser() {
        LiveUser user = new LiveUser(LoginUserInfoUtil.getUserId());
        user.name = LoginUserInfoUtil.getSessionName();
        user.portrait = LoginUserInfoUtil.getPortraitUrl();
        Integer gender = LoginUserInfoUtil.INSTANCE.getGender();
        if (gender != null) {
            user.gender = gender;
        }
        return user;
    }
}
