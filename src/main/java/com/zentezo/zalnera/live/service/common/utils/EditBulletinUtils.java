/*
 * Saves and reads one bulletin string under the preference key "KEY_BULLETIN" through
 * LiveSharePreferencesUtil; each set overwrites the previous value.
 */
package com.zentezo.zalnera.live.service.common.utils;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public class EditBulletinUtils {

    public static String getBulletin() {
        MethodTracer.i(20128);
        String bulletin = LiveSharePreferencesUtil.getString2("KEY_BULLETIN");
        MethodTracer.o(20128);
        return bulletin;
    }

    public static void setBulletin(String bulletin) {
        MethodTracer.i(20129);
        LiveSharePreferencesUtil.putString2("KEY_BULLETIN", bulletin);
        MethodTracer.o(20129);
    }
}
