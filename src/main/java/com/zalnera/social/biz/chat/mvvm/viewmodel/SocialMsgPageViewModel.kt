/*
 * Fetches the message page carousel through idlFetch and publishes its contents and action as a
 * pair in LiveData for the page to observe.
 */
package com.zalnera.social.biz.chat.mvvm.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dordalio.protocol.content.request.RequestGetMsgPageCarousel
import com.dordalio.protocol.content.service.UserContentServiceClient
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.zalnera.idl.getIDLConfig

/**
 * @description: 消息页面
 */
class SocialMsgPageViewModel : BaseV2ViewModel() {

    /**
     * Built on first use, with the IDL config set before any request.
     */
    private val mClient: UserContentServiceClient by lazy {
        UserContentServiceClient().apply {
            setConfig(getIDLConfig())
        }
    }

    private val _msgFeedbackEntranceLiveData: MutableLiveData<Pair<List<String>, String>> by lazy {
        MutableLiveData<Pair<List<String>, String>>()
    }

    fun getMsgFeedbackEntrance() {
        idlFetch({
            val req = RequestGetMsgPageCarousel()
            return@idlFetch mClient.getMsgPageCarousel(req)
        }, {
            // Only a zero code updates observers; missing data becomes an empty list and action.
            if (it.code == 0) {
                _msgFeedbackEntranceLiveData.value = Pair(it.data?.contents ?: ArrayList(), it.data?.action ?: "")
            }
        })
    }

    /**
     * Typed as LiveData so callers can observe but not set it.
     */
    fun getMsgFeedbackEntranceLiveData(): LiveData<Pair<List<String>, String>> {
        return _msgFeedbackEntranceLiveData
    }

}
