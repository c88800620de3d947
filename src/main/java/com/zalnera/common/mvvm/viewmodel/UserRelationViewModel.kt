/*
 * Loads pages of a user's relation list through UserRelationRepository, wraps each returned user
 * in a UserFansFollowBean and publishes the list through relationData. performanceId works as a
 * paging cursor: it is sent with each request and replaced from each response with rcode 0, so the
 * next call continues after the last page. isLastPage and rcode hold the latest response's values
 * for the caller to read. The second callback passed to launchWithResult sets rcode to -1 and
 * posts an empty list.
 */
package com.zalnera.common.mvvm.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.ZalneRaBusiness
import com.zalnera.common.ext.launchWithResult
import com.zalnera.common.manager.PPUserOnlineStatusManager
import com.dorvinia.cylavik.common.base.models.bean.UserFansFollowBean
import com.dorvinia.cylavik.authentication.utils.PromptUtil
import com.dorvinia.cylavik.common.netwoker.mvvm.repository.UserRelationRepository

class UserRelationViewModel : ViewModel() {

    companion object

    private val repository by lazy {
        MethodTracer.i(66539)
        UserRelationRepository().also { MethodTracer.o(66539) }
    }

    private val _userRelationLiveData by lazy {
        MethodTracer.i(66519)
        MutableLiveData<List<UserFansFollowBean>>().also { MethodTracer.o(66519) }
    }

    private var pageKey = ""
    private var performanceId = ""
    var isLastPage = false
        private set
    var rcode = 0
        private set

    /**
     * Exposes the mutable LiveData as read-only, so only this class can post lists.
     */
    val relationData: LiveData<List<UserFansFollowBean>>
        get() {
            MethodTracer.i(66718)
            val liveData = _userRelationLiveData
            MethodTracer.o(66718)
            return liveData
        }


    fun requestUserRelation(
        isRefresh: Boolean,
        targetUserId: Long,
        relation: Int,
        count: Int,
        showOnlineStatus: Boolean = false
    ) {
        MethodTracer.i(66719)
        // Refresh drops the stored cursor, so the request goes out with an empty one instead of
        // the last page's.
        if (isRefresh) {
            performanceId = ""
        }
        launchWithResult(
            repository.fetchRelatedUsers(targetUserId, relation, count, performanceId), { resp ->
            if (resp.hasPrompt()) {
                PromptUtil.getInstance().showPrompt(resp.getPrompt())
            }
            // The cursor only moves on rcode 0, so after a failed page the next call repeats the
            // same cursor.
            if (resp.rcode == 0) {
                performanceId = resp.performanceId
            }
            isLastPage = resp.isLastpage
            rcode = resp.rcode
            // A null or empty user list still posts an empty list, so observers get a value for
            // every response.
            if (!resp.usersList.isNullOrEmpty()) {
                if (showOnlineStatus) {
                    // 先默认全部为在线状态，查询到真实状态后再覆盖
                    val userOnlineStatusMap = HashMap<Long, Int>()
                    // Keying by userId means duplicate users are looked up once.
                    for (relatedUserWrapperBean in resp.usersList) {
                        userOnlineStatusMap[relatedUserWrapperBean.user.userId] = 1
                    }
                    val keySet = userOnlineStatusMap.keys
                    val userList = keySet.toList()
                    // The list is posted only when this lookup calls back, so with
                    // showOnlineStatus nothing is published until then.
                    PPUserOnlineStatusManager.fetchUserOnlineStatus(
                        userList
                    ) { userStatusBean ->
                        MethodTracer.i(66555)
                        for (bean in userStatusBean) {
                            userOnlineStatusMap[bean.userId] = bean.status
                        }
                        val userList = ArrayList<UserFansFollowBean>()
                        resp.usersList?.forEach { bean ->
                            val userFansFollowBean = UserFansFollowBean()
                            userFansFollowBean.setUserPlus(bean)
                            // Users missing from the status reply keep the default of 1 put in the
                            // map above.
                            userFansFollowBean.onlineStatus = userOnlineStatusMap[bean.user.userId] ?: 1
                            userList.add(userFansFollowBean)
                        }
                        // Each page replaces the LiveData value; earlier pages are not kept here.
                        _userRelationLiveData.value = userList
                        MethodTracer.o(66555)
                    }
                } else {
                    // onlineStatus is left unset here, so it keeps UserFansFollowBean's own
                    // default.
                    val userList = ArrayList<UserFansFollowBean>()
                    resp.usersList?.forEach { bean ->
                        val userFansFollowBean = UserFansFollowBean()
                        userFansFollowBean.setUserPlus(bean)
                        userList.add(userFansFollowBean)
                    }
                    _userRelationLiveData.value = userList
                }

            } else {
                _userRelationLiveData.value = emptyList()
            }
        }, {
            rcode = -1
            _userRelationLiveData.value = emptyList()
        })
        MethodTracer.o(66719)
    }
}
