/*
 * Loads a live room's sign anchors page by page and publishes each page through
 * signAnchorsLiveData. requestSignAnchors resets the cursor and mode and then calls loadMore,
 * which sends the request through a lazily built client and keeps the returned cursor for the next
 * call. When online status was requested, a page is published only after a status lookup answers.
 * Empty or failed responses publish null, and isRefresh and isLastPage describe the latest
 * response.
 */
package com.zentezo.zalnera.live.service.roomMember.mvvm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.common.log.LiveRoomLogServiceProvider
import com.dordalio.protocol.liveroom.request.RequestGetIncomePlayers
import com.dordalio.protocol.liveroom.service.LiveRoomServiceClient
import com.zalnera.common.bean.CommonUserItemBean
import com.zalnera.common.manager.PPUserOnlineStatusManager
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.zalnera.idl.getIDLConfig

class LiveJockeySignAnchorsViewModel : BaseV2ViewModel() {

    /**
     * The client is built and configured only on first access, so a view model that never loads
     * never creates one.
     */
    private val liveRoomServiceClientLazy: Lazy<LiveRoomServiceClient> =
        lazy {
            val client = LiveRoomServiceClient()
            client.setConfig(getIDLConfig())
            client
        }

    private val liveRoomServiceClient: LiveRoomServiceClient
        get() = liveRoomServiceClientLazy.value

    private val _signAnchorsLiveData = MutableLiveData<List<CommonUserItemBean>>()

    val signAnchorsLiveData: LiveData<List<CommonUserItemBean>>
        get() = _signAnchorsLiveData

    private var lastPage = true
    private var _isRefresh = false
    val isLastPage: Boolean
        get() = lastPage

    val isRefresh: Boolean
        get() = _isRefresh

    private var showOnlineStatus = false
    private var performanceId: String? = null

    // 以 performanceId 作为游标分页拉取签约主播列表
    fun loadMore(userId: Long, liveId: Long) {
        idlFetch(
            {
                liveRoomServiceClient.getIncomePlayers(
                    RequestGetIncomePlayers(userId = userId, liveId = liveId, performanceId = performanceId)
                )
            },
            { response ->
                val data = response.data
                // A null data block or null flag gives false, so a missing flag counts as more
                // pages remaining.
                lastPage = data?.lastPage == true
                // Must run before performanceId is overwritten below, so it reports whether this
                // response answered a first-page request with a null or empty cursor.
                _isRefresh = performanceId.isNullOrEmpty()
                LiveRoomLogServiceProvider.userCard.i(
                    "getIncomePlayers response code = ${response.code}, userId = $userId, liveId = $liveId, _isRefresh = $_isRefresh, isLastPage = $lastPage，" +
                            " size = ${data?.players?.size}"
                )
                // A null returned cursor makes the next loadMore fetch from the start again and
                // report it as a refresh.
                performanceId = data?.performanceId
                val players = data?.players
                if (!players.isNullOrEmpty()) {
                    if (!showOnlineStatus) {
                        val list = mutableListOf<CommonUserItemBean>()
                        players.forEach {
                            list.add(CommonUserItemBean.parseFrom(it))
                        }
                        _signAnchorsLiveData.value = list
                    } else {
                        val userOnlineStatusMap = HashMap<Long, Int>()
                        players.forEach {
                            it.userId.let { id ->
                                if (id != null && id != 0L) {
                                    // Ids that the status reply omits keep 0 rather than the
                                    // fallback of 1 used below; only beans whose id never entered
                                    // the map get that fallback.
                                    userOnlineStatusMap[id] = 0
                                }
                            }
                        }
                        // Publishing happens inside this callback, so with online status on
                        // nothing is emitted until the lookup answers.
                        PPUserOnlineStatusManager.fetchUserOnlineStatus(userOnlineStatusMap.keys.toMutableList()) { userStatusBean ->
                            LiveRoomLogServiceProvider.userCard.i("requestPPUserStatusList response")
                            userStatusBean.forEach {
                                userOnlineStatusMap[it.userId] = it.status
                            }
                            val followList2: MutableList<CommonUserItemBean> = mutableListOf()
                            players.forEach {
                                val bean = CommonUserItemBean.parseFrom(it)
                                val status = userOnlineStatusMap[bean.userId]
                                // 未查到在线状态时默认为 1
                                bean.onlineStatus = status ?: 1
                                followList2.add(bean)
                            }
                            _signAnchorsLiveData.value = followList2
                        }
                    }
                } else {
                    // An empty or missing player list publishes null, the same value a failed
                    // request publishes.
                    _signAnchorsLiveData.value = null
                }
            },
            {
                // On failure the cursor and flags keep their earlier values, so a later loadMore
                // retries the same page.
                _signAnchorsLiveData.value = null
            }
        )
    }

    /**
     * showOnlineStatus persists across later loadMore calls, so every page after a call with true
     * also waits for a status lookup.
     */
    fun requestSignAnchors(userId: Long, liveId: Long, showOnlineStatus: Boolean = false) {
        _isRefresh = true
        performanceId = null
        this.showOnlineStatus = showOnlineStatus
        loadMore(userId, liveId)
    }

}
