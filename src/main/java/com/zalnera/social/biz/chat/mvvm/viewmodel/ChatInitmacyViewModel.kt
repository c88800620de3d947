/*
 * Requests a rank list through the repository, collects the entries' avatar strings and posts a
 * ChatInitmacyResult to mChatInitmacyLiveData. Observers get a result from either the second or
 * third lambda given to idlFetch.
 */
package com.zalnera.social.biz.chat.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData

import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.zalnera.social.biz.chat.models.bean.ChatInitmacyResult
import com.zalnera.social.biz.chat.mvvm.respository.ChatInimacyRespository
import com.dorvinia.cylavik.authentication.utils.PromptUtil

/**
 * 聊天界面 + 亲密度
 */
class ChatInitmacyViewModel : BaseV2ViewModel() {

    /**
     * 聊天界面 + 亲密度
     */
    var mChatInitmacyLiveData: MutableLiveData<ChatInitmacyResult> = MutableLiveData()

    /**
     * 聊天界面 亲密度仓库
     */
    private val chatInimacyRespositoryLazy = lazy {
        // Built on first access, so the repository exists only once a request is made.
        ChatInimacyRespository()
    }

    /**
     * 聊天界面 亲密度仓库
     */
    private val chatInimacyRespository by chatInimacyRespositoryLazy


    /**
     * CP排行榜
     */
    fun requestGrowRelationRank() {
        // Any prompt in the response is shown before the code is checked.
        idlFetch({ chatInimacyRespository.requestPPTimeLimitLoveCard() },
                { it ->
                    it.data?.prompt?.let { prompt ->
                        PromptUtil.getInstance().showIdlPrompt(prompt)
                    }
                    val imageList = ArrayList<String>()
                    // Avatars are gathered only when code is 0; null avatars are skipped.
                    if (it.code == 0) {
                        if (!it.data?.rankList.isNullOrEmpty()) {
                            it.data?.rankList?.forEach {
                                it.relationUserAvator?.let { image ->
                                    imageList.add(image)
                                }
                            }
                        }
                    }
                    // The flag is true only if at least one avatar was kept, e.g. three entries
                    // with one null avatar give two images and true.
                    mChatInitmacyLiveData.postValue(ChatInitmacyResult(!imageList.isNullOrEmpty(), it.data?.rankH5Url, imageList))
                }, {
            // Posts false, a null URL and an empty list.
            mChatInitmacyLiveData.postValue(ChatInitmacyResult(false, null, ArrayList<String>()))
        }, {
        })
    }

}
