package com.zentezo.component.env;

import com.zentezo.component.basetool.env.Component;

import java.util.Collections;
import java.util.HashMap;

/**
 * Test fixture: the push component's env config as the app's build generated it (Environments reads
 * com.zentezo.component.env.PUSH_Config.config before assets/env/push.env). One channel, Huawei,
 * with a test app id, so PushProxyProvider loads the Huawei proxy (its SDK is a stand-in).
 */
public class PUSH_Config {
    public static final Component config;

    static {
        HashMap<String, Object> huawei = new HashMap<>();
        huawei.put("appId", "test-hms-app");
        config = new Component("1.0", "push",
                Collections.singletonList(new Component("1.0", "huawei", null, null, huawei)), null, null);
    }
}
