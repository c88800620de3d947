/*
 * Live player contract with a playing check and teardown, not extending IBaseService.
 */
package com.dorvinia.cylavik.common.base.router.provider.host;

public interface ILiveEngineService {
    boolean isPlay();
    void destroyLivePlayer(boolean isHostServer);
}
