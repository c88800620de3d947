/*
 * Saves and reads one bulletin text under a fixed preference key through LiveSharePreferencesUtil.
 * Each save overwrites the previous one, so getBulletin returns the text last saved.
 */
package com.dorvinia.cylavik.livebusiness.mylive.base.utils;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.service.common.utils.LiveSharePreferencesUtil;

public class EditBulletinUtils {
    public static void saveBulletin(String desc) {
        MethodTracer.i(114892);
        LiveSharePreferencesUtil.putString2("KEY_BULLETIN", desc);

        MethodTracer.o(114892);
    }

    public static String getBulletin() {
        MethodTracer.i(114891);
        String value = LiveSharePreferencesUtil.getString2("KEY_BULLETIN");
        MethodTracer.o(114891);
        return value;
    }
}
