/*
 * Merges the base platform service contract and sing-sheet view model into one interface.
 */
package com.zentezo.zalnera.live.service.roomSing.contract

import com.zentezo.zalnera.live.service.roomSing.platform.vm.ILiveRoomSingSheetViewModel
import com.zalnera.component.contract.IBasePlatformServiceContract

interface IRoomSingPlatformService : IBasePlatformServiceContract, ILiveRoomSingSheetViewModel
