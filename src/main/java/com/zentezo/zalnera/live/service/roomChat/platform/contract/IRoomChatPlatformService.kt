/*
 * Merges the base platform contract with the bubble-effect, emotion and send-comment presenter
 * interfaces into the single type that the dispatcher implements and RoomChatPlatformService hands
 * out.
 */
package com.zentezo.zalnera.live.service.roomChat.platform.contract

import com.zentezo.zalnera.live.service.roomChat.platform.contract.presenter.ILiveBubbleEffectPresenter
import com.zentezo.zalnera.live.service.roomChat.platform.contract.presenter.ILiveEmotionsPresenter
import com.zentezo.zalnera.live.service.roomChat.platform.contract.presenter.ILiveSendCommentPresenter
import com.zalnera.component.contract.IBasePlatformServiceContract

interface IRoomChatPlatformService : IBasePlatformServiceContract,
    ILiveBubbleEffectPresenter,
    ILiveEmotionsPresenter,
    ILiveSendCommentPresenter
