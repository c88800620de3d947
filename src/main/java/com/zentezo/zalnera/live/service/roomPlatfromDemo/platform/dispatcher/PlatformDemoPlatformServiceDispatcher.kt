/*
 * Implements the platform-demo service contract on top of the platform dispatcher base class,
 * passing the page source given at construction to the base constructor and also keeping it as a
 * private field.
 */
package com.zentezo.zalnera.live.service.roomPlatfromDemo.platform.dispatcher

import android.content.Context
import com.zentezo.zalnera.live.service.roomPlatfromDemo.platform.contract.IPlatfromDemoPlatformService
import com.zalnera.component.define.PageSource
import com.zalnera.component.dispatcher.BasePlatformServiceDispatcher

class PlatformDemoPlatformServiceDispatcher constructor(private val livePageSource: PageSource) : BasePlatformServiceDispatcher(livePageSource),  IPlatfromDemoPlatformService{


    override fun init(context: Context?) {

    }

    override fun onStartLogic() {

    }

    override fun onStopLogic() {

    }

    override fun guestDoLikeMoment(operation: Int, targetUserId: Long) {

    }
}
