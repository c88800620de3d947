package com.dorvinia.cylavik.common.base.router.module.active;

import android.content.Context;

import com.dorvinia.cylavik.common.base.router.module.AbsModuleIntent;

/**
 * Routes to the host module's TrendMsgActivity and passes no extras.
 */
public class TrendMsgActivityIntent extends AbsModuleIntent {

    public TrendMsgActivityIntent(Context context) {
        super(context);
    }

    @Override
    protected String getModuleName() {
        return "host";
    }

    @Override
    protected String getActivityName() {
        return "TrendMsgActivity";
    }

}
