/*
 * Declares the contracts for the gift-naming setting: the view model starts the request from a
 * show flag, and the repository suspends and returns a response that can be null.
 */
package com.zentezo.zalnera.user.setting.main.mvvm.contract

import com.zentezo.itnet.lthrift.service.ITResponse
import com.dordalio.protocol.common.response.ResponseShowSendGiftNamed

interface ISettingComponent {

    interface ISettingViewModel {
        fun requestSetShowGiftNaming(show: Boolean)
    }

    interface ISettingRepository {

        suspend fun requestSetShowGiftNaming(show: Boolean): ITResponse<ResponseShowSendGiftNamed>?
    }
}
