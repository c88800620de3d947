/*
 * Sets up the Logz logger at startup. Debug mode follows ApplicationUtils.enabled, and the logger
 * is initialised with a device id and PPConst.appKey. When a stored login exists, the user id and
 * wave value are attached, and the device id is then set explicitly. Finally Ln logging is
 * switched on, including release logs.
 */
package com.zentezo.zalnera;

import android.content.Context;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.base.utils.DeviceIdUtil;
import com.zalnera.common.disk.datastore.LoginUserDataStoreServiceProvider;
import com.dorvinia.cylavik.common.base.utils.PPConst;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationUtils;
import com.dorvinia.cylavik.sdk.platformtools.Ln;

public class LoganTask {
    public void initLogan(Context context) {
        MethodTracer.i(495);
        Logz.setDebug(ApplicationUtils.enabled);
        Logz.init(context, String.valueOf(10919088), DeviceIdUtil.getDeviceId(), PPConst.appKey);
        LoginUserDataStoreServiceProvider provider = LoginUserDataStoreServiceProvider.INSTANCE;
        long userId = provider.getLoginUserId();
        // Only a positive stored user id is attached; with zero or a negative id the logger gets
        // neither a user id nor a biz value.
        if (userId > 0) {
            String wave = provider.getLoginUserWave();
            Logz.setUserId(userId);
            Logz.setBizld(wave);
        }
        Logz.setDeviceId(DeviceIdUtil.getDeviceId());
        // Ln logs at every level (and at info and above) regardless of the enabled flag passed to
        // the logger above.
        Ln.getConfig().setEnabled(true);
        Ln.getConfig().setReleaseLogEnabled(true);
        MethodTracer.o(495);
    }
}
