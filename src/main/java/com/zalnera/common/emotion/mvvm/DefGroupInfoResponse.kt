/*
 * Handles the server reply for official emoji groups: a success code with a version above
 * curVersion leads to mapping groups on an IO coroutine, replacing or clearing the cache, and
 * posting them with the cached favourite and recent groups.
 */
package com.zalnera.common.emotion.mvvm

import androidx.lifecycle.viewModelScope
import com.zentezo.itnet.lthrift.service.ITResponse
import com.dordalio.protocol.liveroom.response.ResponseGroupEmotionInfo
import com.zalnera.common.emotion.bean.EmojiGroupInfo
import com.zalnera.common.emotion.bean.EmojiInfo
import com.zalnera.common.emotion.manager.EmojiCacheManager
import com.zalnera.common.log.PPCommonLogServiceProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 拉取定义组请求的服务端返回处理
 *
 * @param curVersion 当前版本，用于处理过时的异步数据更新
 */
internal suspend fun EmojiViewModel.handleDefGroupInfoResponse(
    curVersion: Int,
    response: ITResponse<ResponseGroupEmotionInfo>,
) {
    if (response.code == 0) {
        val newVersion = response.data?.version ?: 0
        val groups = response.data?.emotionGroups
        PPCommonLogServiceProvider.get().commonEmoji.i("官方表情组版本，newVersion=$newVersion，curVersion=$curVersion，groupCount: ${groups?.size}")
        // Set before the version check, so a reply with an unchanged version still counts as a
        // fetch.
        lastFetchTime = System.currentTimeMillis()
        // For example, curVersion 5 with newVersion 5, or with a null data block (version 0),
        // returns without touching the cache.
        if (curVersion >= newVersion) {
            return
        }
        // The suspend function returns without waiting for this coroutine, so the cache is not yet
        // updated on return.
        viewModelScope.launch(Dispatchers.IO) {
            val newEmojiGroupInfos = groups?.map {
                // A null groupId becomes 0, null expressions become an empty list, and every group
                // is stamped with newVersion.
                EmojiGroupInfo(
                    it.groupId ?: 0L,
                    it.groupIcon,
                    it.expressions?.map { emoji ->
                        EmojiInfo.from(
                            emoji,
                            1
                        )
                    } ?: emptyList(),
                    it.groupName,
                    newVersion
                )
            }
            if (!newEmojiGroupInfos.isNullOrEmpty()) {
                EmojiCacheManager.instance.updateDefEmojiCache(newVersion, newEmojiGroupInfos)
                postEmojiGroupInfoLiveData(
                    newEmojiGroupInfos,
                    EmojiCacheManager.instance.favGroupInfo,
                    EmojiCacheManager.instance.latelyGroupInfo
                )
            } else {
                // An empty or missing group list clears the cache and posts no group data.
                EmojiCacheManager.instance.clearDefEmojiCache()
            }
            forceUpdateLatelyEmojiType(EmojiCacheManager.instance.favEmojiList)
        }
    }
}
