/*
 * Reads the distribution channel string through WalleChannelReader and splits it on ':' into a
 * channel name and an id, falling back to built-in defaults. The two getters parse on their own,
 * so every call re-reads the channel; Const keeps the results from class load.
 */
package com.dorvinia.cylavik.sdk.platformtools;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.meituan.android.walle.WalleChannelReader;

public class ChannelUtil {

    private static String defaultChannelName = "CylaVik";
    private static String defaultChannelId = "b0711e19f69b32f06af36ec1ae5aee3c";
    // 当渠道信息获取不对时 默认这个渠道
    private static String defaultChannelInfo = defaultChannelName + ":" + defaultChannelId;

    /**
     * 获取市场名
     */
    public static String getChannelName() {
        MethodTracer.i(67596);
        // 获取市场
        String markettext = WalleChannelReader.getChannel(ApplicationContext.getAppContext());

        // A null, empty or colon-free value is swapped for the default "name:id" pair before
        // splitting.
        if (TextUtils.isNullOrEmpty(markettext) || !markettext.contains(":")) {
            markettext = defaultChannelInfo;
        }
        String[] markets = markettext.split(":");

        // Only an exact two-part split is used. "a:b:c" gives three parts and "a:" gives one,
        // since split drops trailing empty strings, so both fall back to the default; ":b" gives
        // an empty name.
        if (markets.length == 2) {
            Ln.debug("getMarket channel name=%s", markets[0]);
            String name = markets[0];
            MethodTracer.o(67596);
            return name;
        } else {
            String name = defaultChannelName;
            MethodTracer.o(67596);
            return name;
        }
    }

    /**
     * 获取市场ID
     */
    public static String getChannelId() {
        MethodTracer.i(67597);
        // 获取市场
        String markettext = WalleChannelReader.getChannel(ApplicationContext.getAppContext());
        if (TextUtils.isNullOrEmpty(markettext) || !markettext.contains(":")) {
            markettext = defaultChannelInfo;
        }
        String[] markets = markettext.split(":");

        if (markets.length == 2) {
            Ln.debug("getMarket channel id=%s", markets[1]);
            String string = markets[1];
            MethodTracer.o(67597);
            return string;
        } else {
            String string = defaultChannelId;
            MethodTracer.o(67597);
            return string;
        }
    }
}
