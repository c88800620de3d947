/*
 * Loads the followed-user list through the repository and publishes it as LiveData for observers.
 * Repeat requests are throttled to one per 30 seconds. A successful response is mapped to
 * LiveFollowUser items, while an error code or a failed call posts null instead.
 */
package com.zalnera.social.biz.chat.mvvm.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.zalnera.social.biz.chat.mvvm.respository.SocialFollowUserBarRepository
import com.dorvinia.cylavik.common.base.models.bean.LiveFollowUser
import com.dorvinia.cylavik.authentication.utils.PromptUtil

/**
 *关注好友
 */

class SocialFollowUserBarViewModel : BaseV2ViewModel() {
    private val mRepository: SocialFollowUserBarRepository by lazy {
        SocialFollowUserBarRepository()
    }

    private val _followUserLiveData: MutableLiveData<List<LiveFollowUser>> by lazy {
        MutableLiveData<List<LiveFollowUser>>()
    }

    // 最后一次请求时间
    private var lastRequestTime: Int = 0
    // 请求时间间隔，30秒
    private val requestIntervalMs = 30 * 1000L

    fun getFollowUserLiveData(): LiveData<List<LiveFollowUser>> {
        return _followUserLiveData
    }

    /**
     * 请求关注好友列表
     */
    fun requestFollowUser() {
        //间隔少于30秒，不再重复请求
        if (System.currentTimeMillis() / 1000 - lastRequestTime < requestIntervalMs / 1000) {
            // The check works in whole seconds, and lastRequestTime starts at 0, so the first call
            // always passes. A call 29 seconds after the last one returns here, and one at 30
            // seconds goes on.
            return
        }

        // The time is stamped before the fetch, so a request that fails still blocks retries for
        // 30 seconds.
        lastRequestTime = (System.currentTimeMillis() / 1000).toInt()
        fetch(mRepository.fetchFollowUsers(), {
            it.prompt?.let { prompt ->
                PromptUtil.getInstance().showPrompt(prompt)
            }
            if (it.hasRcode() && it.rcode == 0) {
                _followUserLiveData.value = it.usersList?.map {
                    LiveFollowUser.parse(it)
                }
            } else {
                _followUserLiveData.value = null
            }
        }, {
            _followUserLiveData.value = null
        })

    }
}
