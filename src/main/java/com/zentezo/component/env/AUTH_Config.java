package com.zentezo.component.env;

import com.zentezo.component.basetool.env.Component;
import com.zentezo.component.basetool.env.ServerEnv;

import java.util.AbstractList;
import java.util.Collections;
import java.util.List;

/**
 * The auth component's env config, which Environments.readComponentConfig(context, "auth") reads
 * (LzAuthManager.init). For each env its serverHost becomes HttpUtils.HOST, the auth server of the
 * code-send, authentication and country-code requests; the "mushroom" sub-component's serverHost is
 * the URL MushRoom fetches its keys from. Being a sub-component list, it is also what
 * AuthProxyProvider.loadProxy reads the platform sub-components from (none here: a sub-component
 * without extra registers no platform, and the third-party platforms' SDKs are not in the build).
 * The server address is a setting: the system property {@value #SERVER_SETTING}, read each time a host
 * is asked for; unset, there is no host (HttpUtils.HOST stays as it is and no MushRoom is built).
 */
public class AUTH_Config {

    public static final String SERVER_SETTING = "auth.server";

    /** The key service's path on the auth server (the code names none; the stand-in answers it). */
    static final String MUSHROOM_PATH = "/api/mushroom/keys";

    private static final String[] ENVS = {"productEnv", "preEnv", "towerEnv"};

    public static final Component config;

    static {
        Component mushroom = new Component("1.0", "mushroom", null, new ServerHosts(MUSHROOM_PATH), null);
        config = new Component("1.0", "auth", Collections.singletonList(mushroom), new ServerHosts(""), null);
    }

    /** One ServerEnv an env, its host the setting (plus a path) at the time it is read. */
    static final class ServerHosts extends AbstractList<ServerEnv> {
        private final String path;

        ServerHosts(String path) {
            this.path = path;
        }

        @Override
        public ServerEnv get(int index) {
            String server = System.getProperty(SERVER_SETTING, "").trim();
            return new ServerEnv(ENVS[index], server.isEmpty() ? null : server + path, null);
        }

        @Override
        public int size() {
            return ENVS.length;
        }
    }
}
