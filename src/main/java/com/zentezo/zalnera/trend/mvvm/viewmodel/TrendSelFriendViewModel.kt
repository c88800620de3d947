/*
 * Loads the followed-user list and user search results page by page through UserInfoRepository,
 * and publishes both into one shared LiveData. An observer of friendsLiveData therefore sees
 * whichever request finished last. The last TrendFriendsResult argument is 1 for the friends list
 * and 2 for search, so the observer can tell them apart. Each list keeps its own paging cursor,
 * which a refresh resets. Failures go to errorPageLiveData, but requestUserRelations reports
 * through a callback from the caller.
 */
package com.zentezo.zalnera.trend.mvvm.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.trend.bean.TrendFriendsResult
import com.zentezo.zalnera.trend.common.log.TrendLogServiceProvider
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.zalnera.common.network.user.repository.UserInfoRepository
import com.zalnera.base.utils.LoginUserInfoUtil
import com.dorvinia.cylavik.common.base.models.bean.PPUserPlus
import com.dorvinia.cylavik.authentication.utils.PromptUtil

import kotlinx.coroutines.Job

class TrendSelFriendViewModel : BaseV2ViewModel() {

    /**
     * Paging cursor for search results, sent on calls that are not refreshes; it is replaced only
     * when a successful response carries a cursor.
     */
    private var searchCursor = ""

    /**
     * Paging cursor for the friends list, taken from the response's performanceId; it stays
     * unchanged when a response lacks one.
     */
    private var friendsCursor = ""
    private var searchJob: Job? = null

    companion object {

    }

    /**
     * 仓库
     */
    private val repository by lazy { UserInfoRepository() }

    //关注用户列表 data
    private val friendsData by lazy { MutableLiveData<TrendFriendsResult>() }

    //页面错误数据 data
    private val errorPageData by lazy { MutableLiveData<Pair<String, Boolean>>() }

    val friendsLiveData: LiveData<TrendFriendsResult>
        get() {
            MethodTracer.i(37056)
            val data = friendsData
            MethodTracer.o(37056)
            return data
        }

    val errorPageLiveData: LiveData<Pair<String, Boolean>>
        get() {
            MethodTracer.i(37058)
            val data = errorPageData
            MethodTracer.o(37058)
            return data
        }

    /**
     * A refresh sends an empty cursor to start from the first page; otherwise the stored
     * friendsCursor continues from the last page loaded.
     */
    fun requestFriendsList(isRefresh: Boolean = true) {
        MethodTracer.i(37059)
        fetch(
            repository.requestTargetRelationUserListAsync(
                LoginUserInfoUtil.getUserId(), 3,
                20, if (isRefresh) "" else friendsCursor, 1
            ),
            { response ->
                MethodTracer.i(37036)
                // Any prompt in the response is shown before rcode is checked, so it appears for
                // both success and failure codes.
                response.prompt?.let { prompt ->
                    PromptUtil.getInstance().showPrompt(prompt)
                }
                when (response.rcode) {
                    0 -> {
                        if (response.hasPerformanceId()) {
                            friendsCursor = response.performanceId
                        }
                        // Each user is copied into PPUserPlus; a null user list still publishes an
                        // empty page.
                        val users = ArrayList<PPUserPlus>()
                        response.usersList?.run {
                            forEach {
                                users.add(PPUserPlus.copyFrom(it))
                            }
                        }

                        // Setting value rather than posting needs this callback to run on the main
                        // thread, as LiveData.setValue requires.
                        friendsData.value = TrendFriendsResult(isRefresh, response.isLastpage, users, 1)
                    }
                    else -> {
                        // The pair has an empty message, with true only when the prompt has both a
                        // type and a message (already shown above); a missing prompt gives false.
                        errorPageData.postValue("" to (response.prompt?.run { hasType() && hasMsg() } ?: false))
                        TrendLogServiceProvider.get().selFriendsLog.e("获取好友列表失败：rcode=${response.rcode}")
                    }
                }
                MethodTracer.o(37036)
            },
            { error ->
                MethodTracer.i(37039)
                // The message is the error's text, or "" when it has none, with false because no
                // server prompt was shown.
                errorPageData.postValue((error.errMessage ?: "") to false)
                TrendLogServiceProvider.get().selFriendsLog.e(error, "获取好友列表失败：errmsg=${error.errMessage}")
                MethodTracer.o(37039)
            }
        )
        MethodTracer.o(37059)
    }

    fun requestSearchUserList(isRefresh: Boolean = true, content: String) {
        MethodTracer.i(37061)
        // The previous search request is cancelled before a newer one is issued.
        searchJob?.cancel()
        val deferred = repository.searchUsers(
            2, if (isRefresh) "" else searchCursor, content
        )
        searchJob = deferred
        fetch(
            deferred,
            { response ->
                MethodTracer.i(37042)
                response.prompt?.let { prompt ->
                    PromptUtil.getInstance().showPrompt(prompt)
                }
                when (response.rcode) {
                    0 -> {
                        if (response.hasCursor()) {
                            searchCursor = response.cursor
                        }
                        val users = ArrayList<PPUserPlus>()
                        response.usersList?.run {
                            forEach {
                                users.add(PPUserPlus.copyFrom(it))
                            }
                        }

                        // Search reports its last page as an integer, so isLastPage == 1 turns it
                        // into the Boolean that TrendFriendsResult takes.
                        friendsData.value =
                            TrendFriendsResult(isRefresh, response.isLastPage == 1, users, 2)
                    }
                    else -> {
                        errorPageData.postValue("" to (response.prompt?.run { hasType() && hasMsg() } ?: false))
                        TrendLogServiceProvider.get().selFriendsLog.e("搜索好友失败：rcode=${response.rcode}")
                    }
                }
                MethodTracer.o(37042)
            },
            { error ->
                MethodTracer.i(37045)
                errorPageData.postValue((error.errMessage ?: "") to false)
                TrendLogServiceProvider.get().selFriendsLog.e(error, "搜索好友失败：errmsg=${error.errMessage}")
                MethodTracer.o(37045)
            }
        )
        MethodTracer.o(37061)
    }


    /**
     * Calls block with true or false on success and with null on any failure, so callers can tell
     * "not matched" from "unknown".
     */
    fun requestUserRelations(targetUserId: Long, block: (Boolean?) -> Unit) {
        MethodTracer.i(37063)
        fetch(repository.requestUserRelationAsync(LoginUserInfoUtil.getUserId(), 1, listOf(targetUserId)),
            { response ->
                MethodTracer.i(37048)
                if (response.rcode == 0) {
                    block(response.relationsList?.firstOrNull()?.run {
                        // True only when both low bits of flag are set: a flag of 7 gives 7 and 3
                        // = 3, so true; a flag of 1 gives 1, so false. A missing first relation
                        // also gives false.
                        flag.and(3).takeIf { it == 3L }?.let { true } ?: false
                    } ?: false)
                } else {
                    block(null)
                    TrendLogServiceProvider.get().selFriendsLog.e("获取关系失败：rcode=${response.rcode}")
                }
                MethodTracer.o(37048)
            },
            { error ->
                MethodTracer.i(37051)
                block(null)
                TrendLogServiceProvider.get().selFriendsLog.e(error, "获取关系失败：errmsg=${error.errMessage}")
                MethodTracer.o(37051)
            }
        )
        MethodTracer.o(37063)
    }

}
