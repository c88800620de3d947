/*
 * Declares the contract for an active-message home screen. The view model exposes marking all
 * messages read as a LiveData result, and the repository performs the request and reports through
 * a NetResultCallback.
 */
package com.zentezo.zalnera.socialbusiness.kotlin.message.mvvm.component

import androidx.lifecycle.LiveData
import com.zentezo.zalnera.ZalneRaBusiness
import com.zalnera.common.mvvm.life.NetResultCallback

interface ActiveMsgHomeComponent {
    interface IActiveMsgHomeViewModel {
        fun onRequestSetAllMessageReaded(): LiveData<Boolean>
    }

    interface IActiveMsgHomeRespository {
        fun fetchSetAllMessageReaded(callback: NetResultCallback<ZalneRaBusiness.ResponsePPSetMessageReaded>)
    }
}
