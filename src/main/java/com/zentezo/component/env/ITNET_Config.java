package com.zentezo.component.env;

import com.zentezo.component.basetool.env.Component;
import com.zentezo.component.basetool.env.ServerEnv;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * The itnet component's env config, which Environments.readComponentConfigSync(context, "itnet") reads
 * (ITNetSvcProxy, PolicyTowerBridge). extra.appid is the business app id that ITNetConfManager gives
 * PBHelper; the "dispatchCenter" sub-component holds, for each env, the dispatch center's request URLs
 * (defaultReqResps) with the URL center's updates off, so those URLs are where op tasks
 * (POST &lt;url&gt;/op/&lt;op&gt;) and IDL calls (POST &lt;url&gt;/&lt;service&gt;/&lt;method&gt;) go.
 * The server address is a setting: the system property {@value #SERVER_SETTING} (one URL, or several
 * separated by commas), read each time the URLs are listed; unset, there are none.
 */
public class ITNET_Config {

    public static final String SERVER_SETTING = "itnet.server";

    public static final Component config;

    static {
        HashMap<String, Object> extra = new HashMap<>();
        extra.put("appid", "10919088");
        List<ServerEnv> envs = new ArrayList<>();
        for (String env : new String[]{"productEnv", "preEnv", "towerEnv"}) {
            HashMap<String, Object> dispatch = new HashMap<>();
            dispatch.put("enabled", false);
            dispatch.put("defaultReqResps", new ServerUrls());
            envs.add(new ServerEnv(env, null, dispatch));
        }
        Component dispatchCenter = new Component("1.0", "dispatchCenter", null, envs, null);
        config = new Component("1.0", "itnet", Collections.singletonList(dispatchCenter), null, extra);
    }

    /** The URLs that the setting names at the time they are read. */
    static final class ServerUrls extends AbstractList<String> {
        static List<String> current() {
            String value = System.getProperty(SERVER_SETTING, "").trim();
            return value.isEmpty() ? Collections.<String>emptyList() : Arrays.asList(value.split("\\s*,\\s*"));
        }

        @Override
        public String get(int index) {
            return current().get(index);
        }

        @Override
        public int size() {
            return current().size();
        }

        @Override
        public java.util.Iterator<String> iterator() {
            return current().iterator();
        }
    }
}
