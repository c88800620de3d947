package com.dorvinia.cylavik.livebusiness.common.utils;

import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

/**
 * Texts of the older live info pages that no other class holds. (The other members its callers
 * name stand in `LiveUtils`: login, result codes, the cover file, the immersive window, the
 * spring, the duration text; those calls point there.)
 */
public class ErrorCodeChecker {

    /** The line under the live info page's "save the live" switch: what the switch does. */
    public static String getSaveLiveHint() {
        return ApplicationContext.getAppContext().getString(R.string.live_info_save_live_hint);
    }
}
