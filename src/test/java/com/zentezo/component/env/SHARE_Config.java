package com.zentezo.component.env;

import com.zentezo.component.basetool.env.Component;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

/**
 * Test fixture: the share component's env config as the app's build generated it (Environments reads
 * com.zentezo.component.env.SHARE_Config.config before assets/env/share.env). WeChat with a test
 * app id and the session and moments scenes.
 */
public class SHARE_Config {
    public static final Component config;

    static {
        HashMap<String, Object> wechat = new HashMap<>();
        wechat.put("appId", "wx-test-app");
        wechat.put("scene", new ArrayList<>(Arrays.asList("session", "moments")));
        config = new Component("1.0", "share",
                Collections.singletonList(new Component("1.0", "Wechat", null, null, wechat)), null, null);
    }
}
