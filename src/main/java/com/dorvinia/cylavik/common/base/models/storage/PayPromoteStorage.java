package com.dorvinia.cylavik.common.base.models.storage;

import android.content.Context;

import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

/**
 * The pay promotions kept on the device, one for each jockey radio, promoting user and promoted
 * radio.
 */
public class PayPromoteStorage {

    private static final String PREFS_NAME = "pay_promote";

    private static final PayPromoteStorage INSTANCE = new PayPromoteStorage();

    public static PayPromoteStorage getInstance() {
        return INSTANCE;
    }

    public boolean isPayPromote(long jockeyRadioId, long promoteUserId, int promoteRadioId) {
        return ApplicationContext.getAppContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .contains(jockeyRadioId + "_" + promoteUserId + "_" + promoteRadioId);
    }
}
