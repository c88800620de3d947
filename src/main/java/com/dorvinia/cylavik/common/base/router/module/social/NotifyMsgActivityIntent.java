package com.dorvinia.cylavik.common.base.router.module.social;

import android.content.Context;

import com.dorvinia.cylavik.common.base.router.module.AbsModuleIntent;

public class NotifyMsgActivityIntent extends AbsModuleIntent {

    public NotifyMsgActivityIntent(Context context, int currentPager, boolean hasRendered, boolean fromNotification) {
        super(context);

        // Both flags go in through putSerializable while the page index uses putInt; these keys
        // must match what the screen reads.
        extras.putInt("current_pager", currentPager)
                .putSerializable("has_rendered", hasRendered)
                .putSerializable("from_notification", fromNotification);
    }

    @Override
    protected String getModuleName() {
        return "voice";
    }

    @Override
    protected String getActivityName() {
        return "NotifyMsgActivity";
    }

}
