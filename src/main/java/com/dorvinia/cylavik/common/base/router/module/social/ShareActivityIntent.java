/*
 * Opens the social module's ShareActivity with a title and a link card string. Both are written as
 * given, with no empty checks.
 */
package com.dorvinia.cylavik.common.base.router.module.social;

import android.content.Context;

import com.dorvinia.cylavik.common.base.router.module.AbsModuleIntent;

public class ShareActivityIntent extends AbsModuleIntent {

    public ShareActivityIntent(Context context, String title, String linkCard) {
        super(context);
        extras.putString("title", title)
                .putString("link_card", linkCard);
    }

    @Override
    protected String getModuleName() {
        return "social";
    }

    @Override
    protected String getActivityName() {
        return "ShareActivity";
    }

}
