package com.zentezo.component.env;

import com.zentezo.component.basetool.env.Component;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The push component's env config, which Environments.readComponentConfigSync(context, "push.env")
 * reads (PushProxyProvider.loadProxy, through PushSdkManager.init). One sub-component per vendor
 * channel whose proxy the app carries, with the extras that FlashConfig requires before it injects
 * that proxy: xiaomi (the channel LZPushManager always adds), huawei, honor, oppo, vivo and meizu.
 * The values are placeholders, since the code states none.
 */
public class PUSH_Config {
    public static final Component config;

    static {
        List<Component> channels = new ArrayList<>();
        channels.add(channel("xiaomi", "appId", "YOUR_XIAOMI_APP_ID", "appKey", "YOUR_XIAOMI_APP_KEY"));
        channels.add(channel("huawei", "appId", "YOUR_HUAWEI_APP_ID"));
        channels.add(channel("honor", "appId", "YOUR_HONOR_APP_ID"));
        channels.add(channel("oppo", "appKey", "YOUR_OPPO_APP_KEY", "appSecret", "YOUR_OPPO_APP_SECRET"));
        channels.add(channel("vivo", "appId", "YOUR_VIVO_APP_ID", "appKey", "YOUR_VIVO_APP_KEY"));
        channels.add(channel("meizu", "appId", "YOUR_MEIZU_APP_ID", "appKey", "YOUR_MEIZU_APP_KEY"));
        config = new Component("1.0", "push", channels, null, null);
    }

    private static Component channel(String name, String... keyValues) {
        HashMap<String, Object> extra = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            extra.put(keyValues[i], keyValues[i + 1]);
        }
        return new Component("1.0", name, null, null, extra);
    }
}
