/*
 * Opens the user module's UserPlusHomeActivity for one user; every constructor writes "user_id"
 * plus at most one extra option.
 */
package com.dorvinia.cylavik.common.base.router.module.host;

import android.content.Context;

import com.dorvinia.cylavik.common.base.router.module.AbsModuleIntent;

public class UserPlusHomeActivityIntent extends AbsModuleIntent {

    public UserPlusHomeActivityIntent(Context context, long userId) {
        super(context);
        extras.putLong("user_id", userId);
    }

    public UserPlusHomeActivityIntent(Context context, long userId, String source) {
        super(context);
        extras.putLong("user_id", userId);
        // "source" is stored as given, with no null or empty check.
        extras.putString("source", source);
    }

    public UserPlusHomeActivityIntent(Context context, long userId, boolean isSlideToTop) {
        super(context);
        // The flag goes in through putSerializable, as the flags in NotifyMsgActivityIntent do,
        // not through a boolean setter.
        extras.putLong("user_id", userId)
                .putSerializable("key_extra_tag_is_slide_to_top", isSlideToTop);
    }
    /**
     * Java picks this form for an int third argument, which is what startUserPlusHomeWithAction
     * passes. A boolean goes to the form above and a String to the source form.
     */
    public UserPlusHomeActivityIntent(Context context, long userId, int actionJump) {
        super(context);
        extras.putLong("user_id", userId)
                .putInt("actionJump", actionJump);
    }

    @Override
    protected String getModuleName() {
        return "user";
    }

    @Override
    protected String getActivityName() {
        return "UserPlusHomeActivity";
    }

}
