package com.zentezo.zalnera.user.profile.ui.activity;

import com.dorvinia.cylavik.common.base.models.bean.User;

/**
 * Picks the user an edit of the change-info screen builds on (declared nowhere; written from
 * `UserProfileChangeUserInfoActivity.getNewUser`): the latest pending edit when there is one, else the
 * last confirmed user, so successive edits build on one another.
 */
final class EditUserSelector {

    private EditUserSelector() {
    }

    static User select(User latest, User base) {
        return latest != null ? latest : base;
    }
}
