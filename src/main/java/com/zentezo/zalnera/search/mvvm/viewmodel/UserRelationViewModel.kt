/*
 * Holds one page of related users for a user, loaded through the repository and exposed as
 * read-only LiveData.
 */
package com.zentezo.zalnera.search.mvvm.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zentezo.zalnera.ZalneRaBusiness
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import userrelation.UserRelationRepository

class UserRelationViewModel : BaseV2ViewModel() {

    /**
     * Null means the last fetch failed or no fetch has finished yet.
     */
    private var relatedUsers = MutableLiveData<ZalneRaBusiness.ResponsePPRelatedUserList?>()
    private val mRepository: UserRelationRepository by lazy { UserRelationRepository() }

    fun fetchUserRelationList(userId: Long, page: Int, pageSize: Int, keyword: String?) {
        // Each call replaces the held value rather than adding to it. Success stores the built
        // response, and failure stores null.
        executeIO(
            mRepository.requestUserRelationList(userId, page, pageSize, keyword),
            { relatedUsers.value = it.build() },
            { relatedUsers.value = null }
        )
    }

    /**
     * Returned as LiveData, so only this view model can write to it.
     */
    fun getRelatedUsers(): LiveData<ZalneRaBusiness.ResponsePPRelatedUserList?> {
        return relatedUsers
    }

}
