/*
 * Fetches a player's chat card info and splits it into three LiveData holders: user info, live id
 * and introduction lines. On success any prompt is shown, and then, only when rcode is 0, each
 * part present in the response is published. Parts that are absent leave the previous values in
 * place.
 */
package com.zalnera.social.biz.chat.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.zalnera.social.biz.chat.mvvm.component.PlayerChatCardInfoComponent
import com.zalnera.social.biz.chat.mvvm.respository.PlayerChatCardInfoRepository
import com.dorvinia.cylavik.common.base.models.bean.SimpleUser
import com.dorvinia.cylavik.authentication.utils.PromptUtil

class PlayerChatCardInfoViewModel : BaseV2ViewModel(), PlayerChatCardInfoComponent.IViewModel {

    /**
     * Updated only from responses whose user status carries a live id.
     */
    private val liveIdData = MutableLiveData<Long>()
    private val userInfoData = MutableLiveData<SimpleUser>()
    private val introduceDescData = MutableLiveData<List<String>>()

    private val mRespository by lazy {
        PlayerChatCardInfoRepository()
    }

    override fun fetchPlayerChatCardInfo(userId: Long) {
        mRespository?.let { requieter ->
            fetch(requieter.requestPlayerChatCardInfo(userId), onSuccess = { sult ->
                if (sult.hasPrompt()) {
                    PromptUtil.getInstance().show(sult.prompt)
                }
                if (sult.rcode == 0) {
                    if (sult.hasUser()) {
                        getOnUserInfo().postValue(SimpleUser(sult.user))
                    }
                    // Both checks are needed because the live id is optional inside an optional
                    // status; without either one, this holder is left unchanged.
                    if (sult.hasPpUserStatus() && sult.ppUserStatus.hasLiveId()) {
                        getOnLiveId().postValue(sult.ppUserStatus.liveId)
                    }
                    // An empty description list is not published, so observers keep the last
                    // non-empty list.
                    if (sult.introduceDescCount > 0) {
                        getOnIntroduceDesc().value = sult.introduceDescList
                    }
                }
            })
        }
    }

    /**
     * Accessors hand out the mutable holders themselves, so callers can both observe them and
     * write to them.
     */
    fun getOnUserInfo(): MutableLiveData<SimpleUser> {
        return userInfoData
    }

    fun getOnLiveId(): MutableLiveData<Long> {
        return liveIdData
    }

    fun getOnIntroduceDesc(): MutableLiveData<List<String>> {
        return introduceDescData
    }

}
