/*
 * Merges the base platform-service contract with MyFunDoLikeMomentComponent's presenter interface
 * and adds no members.
 */
package com.zentezo.zalnera.live.service.roomPlatfromDemo.platform.contract

import com.zentezo.zalnera.live.service.roomSeat.mvp.contract.MyFunDoLikeMomentComponent
import com.zalnera.component.contract.IBasePlatformServiceContract

interface IPlatfromDemoPlatformService : IBasePlatformServiceContract, MyFunDoLikeMomentComponent.IPresenter
