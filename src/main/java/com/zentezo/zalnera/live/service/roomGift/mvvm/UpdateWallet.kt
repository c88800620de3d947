/*
 * Saves the new coin balance for the logged-in user, then posts a WalletChangeEvent on the default
 * EventBus. Because the save comes first, subscribers can read the new balance.
 */
package com.zentezo.zalnera.live.service.roomGift.mvvm

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.common.event.WalletChangeEvent
import com.zalnera.base.utils.LoginUserInfoUtil
import org.greenrobot.eventbus.EventBus

suspend fun updateWallet(coin: Int) {
    MethodTracer.i(14358)
    LoginUserInfoUtil.setCoin(coin)
    EventBus.getDefault().post(WalletChangeEvent())
    MethodTracer.o(14358)
}
