/*
 * Loads pages of a user's relation list from the repository and publishes them as
 * UserFansFollowBean lists through LiveData, optionally adding each user's online status.
 * performanceId is the paging cursor: it is cleared on refresh, sent with every request and
 * replaced only after a response with rcode 0. isLastPage and responseCode are set before any list
 * is posted, so observers can read them when the list arrives. Failed requests post an empty list
 * with responseCode -1.
 */
package com.zalnera.common.network.common.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.zalnera.common.ext.fetch
import com.zalnera.common.manager.PPUserOnlineStatusManager
import com.zalnera.common.network.common.repository.UserRelationRepository
import com.dorvinia.cylavik.common.base.models.bean.UserFansFollowBean
import com.dorvinia.cylavik.authentication.utils.PromptUtil

import java.util.ArrayList
import java.util.HashMap

class UserRelationViewModel : ViewModel() {

    companion object

    private val repository by lazy { UserRelationRepository() }
    private var performanceId: String = ""
    private val _userRelationLiveData by lazy { MutableLiveData<List<UserFansFollowBean>>() }

    private var pageToken: String = ""

    var isLastPage: Boolean = false
        private set

    var responseCode: Int = 0
        private set

    fun getUserRelationLiveData(): LiveData<List<UserFansFollowBean>> {
        return _userRelationLiveData
    }

    fun requestUserRelation(
        isRefresh: Boolean,
        targetUserId: Long,
        relation: Int,
        count: Int,
        showOnlineStatus: Boolean = false
    ) {
        // A refresh drops the cursor, so the request starts again from the first page.
        if (isRefresh) {
            performanceId = ""
        }
        fetch(
            repository.requestRelatedUserList(targetUserId, relation, count, performanceId),
            { resp ->
                if (resp.hasPrompt()) {
                    PromptUtil.getInstance().showPrompt(resp.prompt)
                }
                // The cursor only advances on rcode 0, so after a failed page the next call asks
                // for the same position again.
                if (resp.rcode == 0) {
                    performanceId = resp.performanceId
                }
                isLastPage = resp.isLastpage
                responseCode = resp.rcode
                if (!resp.usersList.isNullOrEmpty()) {
                    if (showOnlineStatus) {
                        // every user starts as status 1 until the online status arrives
                        val userOnlineStatusMap = HashMap<Long, Int>()
                        resp.usersList.forEach {
                            // The map keys remove duplicate ids. For example, users with ids 7, 7
                            // and 9 give a two-id status query, yet all three entries still get a
                            // bean below.
                            userOnlineStatusMap.put(it.user.userId, 1)
                        }
                        val list = userOnlineStatusMap.keys.toMutableList()
                        // In this branch the list is posted only inside this callback, after the
                        // status reply arrives, not when the page response arrives.
                        PPUserOnlineStatusManager.fetchUserOnlineStatus(list) { userStatusBean ->
                            userStatusBean.forEach {
                                userOnlineStatusMap.put(it.userId, it.status)
                            }
                            val followList = ArrayList<UserFansFollowBean>()
                            resp.usersList?.forEach { plus ->
                                val bean = UserFansFollowBean()
                                bean.setUserPlus(plus)
                                // Ids missing from the status reply keep the default status 1.
                                bean.onlineStatus = userOnlineStatusMap[plus.user.userId] ?: 1
                                followList.add(bean)
                            }
                            _userRelationLiveData.value = followList
                        }
                    } else {
                        val followList = ArrayList<UserFansFollowBean>()
                        resp.usersList?.forEach { plus ->
                            val bean = UserFansFollowBean()
                            bean.setUserPlus(plus)
                            followList.add(bean)
                        }
                        _userRelationLiveData.value = followList
                    }
                } else {
                    // A null or empty user list still posts an empty list, so observers always get
                    // an update for the request.
                    _userRelationLiveData.value = emptyList()
                }
            },
            {
                // The failure callback sets -1 so callers can tell it apart from a server rcode.
                responseCode = -1
                _userRelationLiveData.value = emptyList()
            }
        )
    }
}
