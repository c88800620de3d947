package com.zentezo.component.env;

import com.zentezo.component.basetool.env.Component;
import com.zentezo.component.basetool.env.ServerEnv;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The update SDK's env config, which Environments.readComponentConfig(context, "fdog.env") reads
 * (FDogSdkManager.init, through FDogFlashConfigUtils): without it the update check that
 * FDogInitTask starts from the home screen never runs. extra.appId is the update service's app id
 * (a placeholder, since the code states none); each env's "configService" is the update service's
 * address, which is the app's server setting ({@link ITNET_Config#SERVER_SETTING}, its first URL),
 * read when the SDK takes it; unset, it is empty.
 */
public class FDOG_Config {
    public static final Component config;

    static {
        HashMap<String, Object> extra = new HashMap<>();
        extra.put("appId", "YOUR_FDOG_APP_ID");
        List<ServerEnv> envs = new ArrayList<>();
        for (String env : new String[]{"productEnv", "preEnv", "towerEnv"}) {
            HashMap<String, Object> service = new HashMap<>();
            service.put("configService", new ServerAddress());
            envs.add(new ServerEnv(env, null, service));
        }
        config = new Component("1.0", "fdog", null, envs, extra);
    }

    /** The first URL of the server setting at the time it is read (FDogFlashConfigUtils takes toString()). */
    static final class ServerAddress {
        @Override
        public String toString() {
            List<String> urls = ITNET_Config.ServerUrls.current();
            return urls.isEmpty() ? "" : urls.get(0);
        }
    }
}
