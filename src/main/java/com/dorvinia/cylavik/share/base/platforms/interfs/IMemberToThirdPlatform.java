package com.dorvinia.cylavik.share.base.platforms.interfs;

import com.dorvinia.cylavik.share.base.platforms.PlatformRegistry;

/**
 * Factory that maps each PlatformRegistry.PlatformType to its ThirdPlatform implementation.
 */
public interface IMemberToThirdPlatform {

    /**
     * 实现方法中，根据指定的平台类型{@link PlatformRegistry.PlatformType}来实现对应的{@link ThirdPlatform}子类
     * @param platformType 平台类型
     * @return 对应的平台实例
     */
    ThirdPlatform newPlatform(PlatformRegistry.PlatformType platformType);

}
