/*
 * Fetches the accompany order for a target through the repository and publishes it as read-only
 * LiveData. getAccompanyOrder runs the request through idlFetch. On success it posts the
 * response's order info, which is null when the response has no data. On failure it posts null, so
 * observers see null for both a missing result and a failed one. Both outcomes are logged under
 * one tag.
 */
package com.zalnera.social.biz.chat.mvvm.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.dordalio.protocol.social.model.AccompanyOrderInfo
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.zalnera.social.biz.chat.mvvm.component.AccompanyOrderServiceComponent
import com.zalnera.social.biz.chat.mvvm.respository.AccompanyOrderServiceRepository
import com.dorvinia.cylavik.lzlogan.Logz

class AccompanyOrderServiceViewModel : BaseV2ViewModel(), AccompanyOrderServiceComponent.IModel {

    companion object {
    }

    private val repository: AccompanyOrderServiceRepository by lazy {
        AccompanyOrderServiceRepository()
    }

    /**
     * Only this class writes this holder; observers read it through accompanyOrderInfo.
     */
    private val accompanyOrderInfoLiveData = MutableLiveData<AccompanyOrderInfo>()

    val accompanyOrderInfo: LiveData<AccompanyOrderInfo>
        get() = accompanyOrderInfoLiveData


    override fun getAccompanyOrder(targetId: Long) {
        idlFetch({ repository.getAccompanyOrder(targetId) },
            {
                accompanyOrderInfoLiveData.value = it.data?.accompanyOrderInfo
                Logz.tag("accompany_im").i("getAccompanyOrder code == ${it.code}, accompanyOrderInfo == ${it.data?.accompanyOrderInfo ?: ""}")
            },
            {
                // Clearing the value on error means an order from an earlier request is not left
                // on display.
                accompanyOrderInfoLiveData.value = null
                Logz.tag("accompany_im").e("getAccompanyOrder errType = ${it.errType}, errCode = ${it.errCode}, errMsg = ${it.errMessage}")
            }
        )
    }
}
