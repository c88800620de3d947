/*
 * Pairs a view-model method that exposes its outcome as LiveData<Boolean> with a repository method
 * that returns a Deferred response builder, which ActiveMsgHomeRespository implements.
 */
package com.zalnera.social.biz.chat.mvvm.component

import androidx.lifecycle.LiveData

import com.zentezo.zalnera.ZalneRaBusiness

import kotlinx.coroutines.Deferred

interface ActiveMsgHomeComponent {
    interface IActiveMsgHomeViewModel{
        fun onRequestSetAllMessageReaded(): LiveData<Boolean>
    }
    interface IActiveMsgHomeRespository {
        fun fetchSetAllMessageReaded() : Deferred<ZalneRaBusiness.ResponsePPSetMessageReaded.Builder>
    }
}
