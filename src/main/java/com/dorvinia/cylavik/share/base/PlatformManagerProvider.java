package com.dorvinia.cylavik.share.base;

import com.dorvinia.cylavik.share.base.platforms.interfs.IThirdPlatformManager;

/**
 * Gives the share module's views and callbacks the app's platform manager (written from its
 * callers: the platform logo row and the WeChat entry screen, which call it under both names).
 * The app sets the manager once; until then there is none (null).
 */
public class PlatformManagerProvider {

    private static volatile IThirdPlatformManager platformManager;

    public static void setPlatformManager(IThirdPlatformManager manager) {
        platformManager = manager;
    }

    public static IThirdPlatformManager getPlatformManager() {
        return platformManager;
    }

    public static IThirdPlatformManager getManager() {
        return platformManager;
    }
}
