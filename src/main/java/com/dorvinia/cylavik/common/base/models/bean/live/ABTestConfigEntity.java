package com.dorvinia.cylavik.common.base.models.bean.live;

/**
 * The "ABTestConfig" section of the server config, as ServerConfig parses it with Gson.
 */
public class ABTestConfigEntity {
    /** The live end guide's test: devices whose bucket (0..99) is below testBoundary are in it. */
    public LiveEndGuide liveEndGuide;

    public static class LiveEndGuide {
        public int testBoundary;
    }
}
