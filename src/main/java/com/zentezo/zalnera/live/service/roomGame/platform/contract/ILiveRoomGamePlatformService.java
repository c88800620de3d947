package com.zentezo.zalnera.live.service.roomGame.platform.contract;

import com.zentezo.zalnera.live.service.common.contract.ILiveBasePlatformServiceContract;
import com.zentezo.zalnera.live.service.roomGame.platform.vm.ILiveGameStageViewModel;
import com.zentezo.zalnera.live.service.roomGame.platform.vm.ILiveInteractGameViewModel;

import kotlin.Metadata;

@Metadata(d1 = "\0\u0012\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\bf\u0018\u00002\u00020\u00012\u00020\u00022\u00020\u0003\u00a8\u0006\u0004", d2 = {"Lcom/zentezo/zalnera/live/service/roomGame/platform/contract/ILiveRoomGamePlatformService;", "Lcom/zentezo/zalnera/live/service/common/contract/ILiveBasePlatformServiceContract;", "Lcom/zentezo/zalnera/live/service/roomGame/platform/vm/ILiveInteractGameViewModel;", "Lcom/zentezo/zalnera/live/service/roomGame/platform/vm/ILiveGameStageViewModel;", "live_release"}, k = 1, mv = {1, 5, 1}, xi = 48)
public interface ILiveRoomGamePlatformService extends ILiveBasePlatformServiceContract, ILiveInteractGameViewModel, ILiveGameStageViewModel {
}
