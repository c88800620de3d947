/*
 * Reads the channel that Walle stored in the APK as a "name:id" spec and splits it into its two
 * parts, falling back to a default spec that setChannelSpec can replace.
 */
package com.dorvinia.cylavik.common.base.utils;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.meituan.android.walle.WalleChannelReader;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

/**
 * 渠道工具
 */

public class PPChannelUtil {

    private static String defaultChannelName = "ppyuewan";//默认渠道名字
    private static String defaultChannelId = "YOUR_CHANNEL_ID";//默认渠道号
    private static String defaultChannelSpec = defaultChannelName + ":" + defaultChannelId;//默认渠道名字与渠道号

    public static String getChannelName() {
        MethodTracer.i(55572);
        String channelName;
        String channelSpec = WalleChannelReader.getChannel(ApplicationContext.getAppContext());
        // A missing spec or one without a colon uses the fallback; e.g. "store:42" gives name
        // "store" and id "42".
        if (TextUtils.isEmptyOrNull(channelSpec) || !channelSpec.contains(":")) {
            channelSpec = defaultChannelSpec;
        }
        String[] channelInfo = channelSpec.split(":");
        // Any count but two, such as "a:b:c", or "store:" where split drops the trailing empty
        // part, gives the hard-coded default rather than a part of the spec.
        if (channelInfo.length == 2) {
            Logz.d("getMarket channel name=%s", channelInfo[0]);
            channelName = channelInfo[0];
        } else {
            channelName = defaultChannelName;
        }
        MethodTracer.o(55572);
        return channelName;
    }

    public static String getChannelId() {
        MethodTracer.i(55573);
        String channelId;
        String channelSpec = WalleChannelReader.getChannel(ApplicationContext.getAppContext());
        if (TextUtils.isEmptyOrNull(channelSpec) || !channelSpec.contains(":")) {
            channelSpec = defaultChannelSpec;
        }
        String[] channelInfo = channelSpec.split(":");
        if (channelInfo.length == 2) {
            Logz.d("getMarket channel id=%s", channelInfo[1]);
            channelId = channelInfo[1];
        } else {
            channelId = defaultChannelId;
        }
        MethodTracer.o(55573);
        return channelId;
    }


    /**
     * Replaces only the fallback, which is read only when Walle returns nothing usable; the value
     * is not checked.
     */
    public static void setChannelSpec(String specString) {
        defaultChannelSpec = specString;
    }
}
