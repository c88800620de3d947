package com.zentezo.component.env;

import com.zentezo.component.basetool.env.Component;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * The share component's env config, which Environments.readComponentConfigSync(context, "share.env")
 * reads (ShareProxyProvider.loadProxy and getPlatformConfig). One sub-component per platform that the
 * app shares to: "Wechat" with the session, moments and favorite scenes (WeiXinShareInject) and "QQ"
 * with the qq and qzone scenes (QQShareInject, QZoneShareInject). FlashConfig loads a platform only
 * when its "appId" extra is set; the app ids are placeholders, since the code states none.
 */
public class SHARE_Config {
    public static final Component config;

    static {
        List<Component> platforms = new ArrayList<>();
        platforms.add(platform("Wechat", "YOUR_WECHAT_APP_ID", "session", "moments", "favorite"));
        platforms.add(platform("QQ", "YOUR_QQ_APP_ID", "qq", "qzone"));
        config = new Component("1.0", "share", platforms, null, null);
    }

    private static Component platform(String name, String appId, String... scenes) {
        HashMap<String, Object> extra = new HashMap<>();
        extra.put("appId", appId);
        extra.put("scene", new ArrayList<>(Arrays.asList(scenes)));
        return new Component("1.0", name, null, null, extra);
    }
}
