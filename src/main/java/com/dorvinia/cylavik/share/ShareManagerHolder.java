package com.dorvinia.cylavik.share;

import com.dorvinia.cylavik.share.base.PlatformManagerProvider;
import com.dorvinia.cylavik.share.base.platforms.interfs.IThirdPlatformManager;

/**
 * The share module's screens' way to the platform manager (written from the share edit page); the
 * manager is the one set on {@link PlatformManagerProvider}.
 */
public class ShareManagerHolder {

    public static IThirdPlatformManager getPlatformManager() {
        return PlatformManagerProvider.getPlatformManager();
    }
}
