/*
 * Opens the social module's PrivateChatActivity with a user id and, in one form, where the chat
 * was opened from.
 */
package com.dorvinia.cylavik.common.base.router.module.social;

import android.content.Context;

import com.dorvinia.cylavik.common.base.router.module.AbsModuleIntent;

public class PrivateChatActivityIntent extends AbsModuleIntent {

    public PrivateChatActivityIntent(Context context, long userId) {
        super(context);
        extras.putLong("key_user_id", userId);
    }

    /**
     * "key_page_from" is written as given, with no null or empty check.
     */
    public PrivateChatActivityIntent(Context context, long userId, String fromWhere) {
        super(context);
        extras.putLong("key_user_id", userId);
        extras.putString("key_page_from", fromWhere);
    }

    @Override
    protected String getModuleName() {
        return "social";
    }

    @Override
    protected String getActivityName() {
        return "PrivateChatActivity";

    }

}
