package com.zentezo.zalnera.live.service.roomGame.platform.contract

import com.zentezo.zalnera.live.service.roomGame.platform.vm.ILivePalaceGameViewOperationModel

/**
 * for :  后台互动游戏界面事件交互服务
 */
interface ILiveRoomPalaceOperationService : ILivePalaceGameViewOperationModel
