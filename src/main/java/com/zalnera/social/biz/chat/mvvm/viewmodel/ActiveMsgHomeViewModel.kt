/*
 * Asks the repository to mark all messages as read and reports success through a Boolean LiveData.
 * onRequestSetAllMessageReaded shows a loading indicator, starts the request and returns the same
 * LiveData instance on every call. Callers therefore observe the result later, not at the moment
 * of return. Loading stops on both success and failure.
 */
package com.zalnera.social.biz.chat.mvvm.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.zalnera.social.biz.chat.mvvm.component.ActiveMsgHomeComponent
import com.zalnera.social.biz.chat.mvvm.respository.ActiveMsgHomeRespository
import com.dorvinia.cylavik.authentication.utils.PromptUtil

class ActiveMsgHomeViewModel : BaseV2ViewModel(), ActiveMsgHomeComponent.IActiveMsgHomeViewModel {

    private val repository: ActiveMsgHomeRespository by lazy {
        ActiveMsgHomeRespository()
    }

    /**
     * This is only ever set to true, so failures never emit false to observers.
     */
    private var messageReadedLiveData = MutableLiveData<Boolean>()

    /**
     * 消息页 全部消息设置已读
     */
    override fun onRequestSetAllMessageReaded(): LiveData<Boolean> {
        showLoading("")
        repository?.let { respository ->
            fetch(respository.fetchSetAllMessageReaded(), {
                stopLoading()
                if (it.hasPrompt()) {
                    PromptUtil.getInstance().showPrompt(it.prompt)
                }
                // Success needs an rcode that is present and equal to 0; any other response only
                // shows its prompt, if it has one.
                if (it.hasRcode() && it.rcode == 0) {
                    messageReadedLiveData.value = true
                }
            }, {
                stopLoading()
            })
        }
        return messageReadedLiveData
    }
}
