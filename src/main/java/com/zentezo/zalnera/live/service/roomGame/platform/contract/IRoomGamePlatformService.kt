package com.zentezo.zalnera.live.service.roomGame.platform.contract

import com.zentezo.zalnera.live.service.roomGame.platform.vm.ILiveGameStageViewModel
import com.zentezo.zalnera.live.service.roomGame.platform.vm.ILiveInteractGameViewModel
import com.zalnera.component.contract.IBasePlatformServiceContract

/**
 * for : 互动游戏模块 - 平台服务接口
 */
interface IRoomGamePlatformService : IBasePlatformServiceContract,
    ILiveInteractGameViewModel,
    ILiveGameStageViewModel {

}
