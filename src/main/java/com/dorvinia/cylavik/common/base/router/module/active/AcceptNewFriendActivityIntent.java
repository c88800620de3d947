package com.dorvinia.cylavik.common.base.router.module.active;

import android.content.Context;

import com.dorvinia.cylavik.common.base.router.module.AbsModuleIntent;

/**
 * Routes to the host module's AcceptNewFriendActivity with no extras.
 */
public class AcceptNewFriendActivityIntent extends AbsModuleIntent {

    public AcceptNewFriendActivityIntent(Context context) {
        super(context);
    }

    @Override
    protected String getModuleName() {
        // Module name is the URI host part and also the name passed to loadModuleService.
        return "host";
    }

    @Override
    protected String getActivityName() {
        return "AcceptNewFriendActivity";
    }

}
