/*
 * Loads avatar widgets for one or several users, serving cached widgets first and fetching the
 * rest from the decorate service. Both getAvatarWidget overloads publish into one shared LiveData,
 * so each call replaces whatever an earlier call emitted. Fetched widgets are stamped with the
 * server time and written into AvatarWidgetCacheManager before being emitted. Every MethodTracer.i
 * call is matched by an o call with the same number on each exit path.
 */
package com.zalnera.common.network.common.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dordalio.protocol.assets.request.RequestGetUserWidget
import com.dordalio.protocol.assets.service.DecorateServiceClient
import com.zalnera.common.manager.AvatarWidgetCacheManager
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.zalnera.common.utils.LaunchTimer
import com.zalnera.idl.getIDLConfig
import com.dorvinia.cylavik.common.base.models.bean.social.ChatRoomUserWidget

class AvatarWidgetViewModel : BaseV2ViewModel() {
    /**
     * The client is built and configured only on first use by a request.
     */
    private val mService by lazy {
        MethodTracer.i(47791)
        DecorateServiceClient().apply {
            setConfig(getIDLConfig())
        }.also {
            MethodTracer.o(47791)
        }
    }
    /**
     * 头像挂件列表
     */
    private val avatarWidgets = MutableLiveData<List<ChatRoomUserWidget>>()

    /**
     * 从头像挂件缓存中获取挂件数据
     *
     * @param userId 用户id
     */
    private fun getCachedWidget(userId: Long): ChatRoomUserWidget? {
        MethodTracer.i(47808)
        return AvatarWidgetCacheManager.getWidget(userId).also {
            MethodTracer.o(47808)
        }
    }

    /**
     * 请求头像挂件数据
     *
     * @param userIds 用户id
     */
    private fun requestAvatarWidget(
        userIds: List<Long>,
        avatarWidgetsCache: MutableList<ChatRoomUserWidget>? = null
    ) {
        MethodTracer.i(47809)
        idlFetch({
            MethodTracer.i(47793)
            mService.getUsersWidget(RequestGetUserWidget(null, userIds)).also {
                MethodTracer.o(47793)
            }
        }, { response ->
            MethodTracer.i(47797)
            val list: MutableList<ChatRoomUserWidget> = mutableListOf()
            response.data?.userWidgets?.forEach {
                ChatRoomUserWidget.copyFrom(it).apply {
                    addTime = LaunchTimer.getCurrentServerTime()
                    AvatarWidgetCacheManager.putWidget(userId, this)
                }.let { chatRoomUserWidget -> list.add(chatRoomUserWidget) }
            }
            // In the multi-user path, the cached widgets come first and the fetched ones are
            // appended, so users [1,2,3] with only 1 cached emit [w1, w2, w3].
            if (avatarWidgetsCache.isNullOrEmpty()) {
                avatarWidgets.value = list
            } else {
                avatarWidgetsCache.addAll(list)
                avatarWidgets.value = avatarWidgetsCache
            }
            MethodTracer.o(47797)
        }, {
            MethodTracer.i(47800)
            // On failure an empty list is emitted, which also drops any cached widgets that were
            // passed in.
            avatarWidgets.value = ArrayList()
            MethodTracer.o(47800)
        })
        MethodTracer.o(47809)
    }

    /**
     * 清除头像挂件缓存
     */
    fun clearCache() {
        MethodTracer.i(47804)
        AvatarWidgetCacheManager.clear()
        MethodTracer.o(47804)
    }

    /**
     * 获取单个头像挂件数据，优先从缓存中获取，没有便从服务器端获取
     *
     * @param userId 用户id
     * @param needRefresh 缓存命中后是否仍从服务器端刷新
     */
    fun getAvatarWidget(userId: Long, needRefresh: Boolean = false) {
        MethodTracer.i(47805)
        // A zero id is ignored here and emits nothing, but the list overload does not make this
        // check.
        if (userId == 0L) {
            MethodTracer.o(47805)
            return
        }
        val chatRoomUserWidget = getCachedWidget(userId)
        if (chatRoomUserWidget != null) {
            avatarWidgets.value = arrayListOf(chatRoomUserWidget)
            // With needRefresh, the cached widget is shown at once and then replaced by the
            // server's list, which may be empty.
            if (!needRefresh) {
                MethodTracer.o(47805)
                return
            }
        }
        requestAvatarWidget(listOf(userId))
        MethodTracer.o(47805)
    }

    /**
     * 头像挂件列表
     */
    fun getAvatarWidgetsLiveData(): LiveData<List<ChatRoomUserWidget>> {
        return avatarWidgets
    }

    /**
     * 获取多个用户的头像挂件数据，遍历用户列表，从缓存中获取头像挂件数据，若缓存中没有，
     * 则从远端服务器获取
     *
     * @param userIds 用户id
     */
    fun getAvatarWidget(userIds: List<Long>) {
        MethodTracer.i(47807)
        val uncachedUsers: MutableList<Long> = java.util.ArrayList()
        val cachedWidgets: MutableList<ChatRoomUserWidget> = java.util.ArrayList()
        for (userId in userIds) {
            val userWidget = getCachedWidget(userId)
            if (userWidget != null) {
                cachedWidgets.add(userWidget)
            } else {
                uncachedUsers.add(userId)
            }
        }
        // The request covers only the uncached ids, and the cached widgets ride along to be
        // merged.
        if (uncachedUsers.isNotEmpty()) { //有部分用户缓存没有数据，需要从远端请求
            requestAvatarWidget(uncachedUsers, cachedWidgets)
        } else if (cachedWidgets.isNotEmpty()) { //全部的数据都被缓存了
            // If userIds is empty, neither branch runs and nothing is emitted.
            avatarWidgets.postValue(cachedWidgets)
        }
        MethodTracer.o(47807)
    }
}
