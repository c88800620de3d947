package com.zentezo.zalnera.search.mvvm.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.zalnera.search.mvvm.repository.UserFansFollowSearchRepository
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel

/**
 * Searches a user's fans or follows by a word, page by page: each answer publishes its users
 * and the total count of matches; the next page continues from the answer's performance id.
 */
class UserFansFollowSearchViewModel : BaseV2ViewModel() {

    private val repository by lazy { UserFansFollowSearchRepository() }
    private val searchRelatedUserLiveData = MutableLiveData<Pair<List<ZalneRaBusiness.ppUserPlus>, Int>>()
    private var performanceId = ""

    var isLoading = false
        private set

    var isLastPage = false
        private set

    fun getSearchRelatedUserLiveData(): LiveData<Pair<List<ZalneRaBusiness.ppUserPlus>, Int>> =
        searchRelatedUserLiveData

    /** A fresh search starts again from the first page. */
    fun searchRelatedUser(userId: Long, relation: Int, content: String, isFresh: Boolean) {
        if (isFresh) {
            performanceId = ""
            isLastPage = false
        }
        isLoading = true
        fetch(repository.searchRelatedUsers(userId, relation, content, performanceId), { builder ->
            val response = builder.build()
            if (response.rcode == 0) {
                performanceId = response.performanceId
                isLastPage = response.isLastPage
                searchRelatedUserLiveData.value = Pair(response.usersList, response.totalCount)
            }
        }, complete = { isLoading = false })
    }
}
