package com.zentezo.zalnera.live.service.roomChat.platform.contract;

import com.zentezo.zalnera.live.service.common.contract.ILiveBasePlatformServiceContract;
import com.zentezo.zalnera.live.service.roomChat.platform.contract.presenter.ILiveBubbleEffectPresenter;
import com.zentezo.zalnera.live.service.roomChat.platform.contract.presenter.ILiveEmotionsPresenter;
import com.zentezo.zalnera.live.service.roomChat.platform.contract.presenter.ILiveSendCommentPresenter;

import kotlin.Metadata;

@Metadata(d1 = "\0\u0016\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\bf\u0018\u00002\u00020\u00012\u00020\u00022\u00020\u00032\u00020\u0004\u00a8\u0006\u0005", d2 = {"Lcom/zentezo/zalnera/live/service/roomChat/platform/contract/ILiveRoomChatPlatformService;", "Lcom/zentezo/zalnera/live/service/common/contract/ILiveBasePlatformServiceContract;", "Lcom/zentezo/zalnera/live/service/roomChat/platform/contract/presenter/ILiveBubbleEffectPresenter;", "Lcom/zentezo/zalnera/live/service/roomChat/platform/contract/presenter/ILiveEmotionsPresenter;", "Lcom/zentezo/zalnera/live/service/roomChat/platform/contract/presenter/ILiveSendCommentPresenter;", "live_release"}, k = 1, mv = {1, 5, 1}, xi = 48)
public interface ILiveRoomChatPlatformService extends ILiveBasePlatformServiceContract, ILiveBubbleEffectPresenter, ILiveEmotionsPresenter, ILiveSendCommentPresenter {
}
