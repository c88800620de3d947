/*
 * Joins the base platform contract and five room-info feature contracts (room info, anchor exit,
 * VIP user list, similar room cards and topic) into one type with no members of its own;
 * RoomInfoPlatformServiceDispatcher implements it by routing each feature to a wrapper.
 */
package com.zentezo.zalnera.live.service.roomInfo.platform.contract

import com.zentezo.zalnera.live.service.roomInfo.mvvm.contract.ILiveRoomVipUserListContract
import com.zentezo.zalnera.live.service.roomInfo.mvvm.contract.IRoomInfoContract
import com.zentezo.zalnera.live.service.roomInfo.mvvm.contract.ISimilarLiveRoomCardsContract
import com.zentezo.zalnera.live.service.roomInfo.platform.contract.scene.IAnchorExitLiveRoomSceneContract
import com.zentezo.zalnera.live.service.roomInfo.platform.contract.scene.IRoomInfoTopicContract
import com.zalnera.component.contract.IBasePlatformServiceContract

interface IRoomInfoPlatformService : IBasePlatformServiceContract, IRoomInfoContract, IAnchorExitLiveRoomSceneContract, ILiveRoomVipUserListContract,
        ISimilarLiveRoomCardsContract, IRoomInfoTopicContract
