package com.dorvinia.cylavik.utilities.audiomanager.interfaces.strategies;

/**
 * Strategy for multi-party calls, whose routing is switched explicitly per router value.
 */
public interface IMultiStrategy {
    /**
     * 切换call技术的路由
     * @param router BaseAudioRouterType
     * @return
     */
    int switchCallRouter(int router);
}
