/*
 * Tracks whether the current user follows a target user and exposes it as LiveData holding 1 for
 * following, 0 for not, and -1 after a failed change. getFollowState fetches relations, saves them
 * to UserRelationsStorage and derives the flag through RelationUtils. follow and cancelFollow
 * share changeFollowState with operation codes 1 and 2. An EventBus subscription, registered in
 * init and removed in onCleared, recomputes the flag whenever a relationship query succeeds.
 */
package com.zalnera.voicecall.match.mvvm.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zalnera.base.ext.getString
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.zalnera.voicecall.R
import com.dorvinia.cylavik.common.base.events.QueryRelationShipSuccessEvent
import com.dorvinia.cylavik.common.base.models.storage.UserRelationsStorage
import com.dorvinia.cylavik.authentication.utils.PromptUtil
import com.dorvinia.cylavik.common.base.utils.RelationUtils
import com.dorvinia.cylavik.lzlogan.Logz
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FollowViewModel : BaseV2ViewModel(), IFollowComponent.IFollowViewModel {
    private val followStateLiveData = MutableLiveData<Int>()

    private val repository = FollowRepository()

    /**
     * Only getFollowState sets this. The event handler reads it, so an event arriving before any
     * query checks user 0.
     */
    private var targetUserId: Long = 0

    init {
        EventBus.getDefault().register(this)
    }

    /**
     * @param targetUserId 要关注用户id
     * @param scene 动作发生场景
     */
    override fun follow(targetUserId: Long, scene: Int) {
        changeFollowState(targetUserId, 1, scene)
    }

    override fun getFollowState(targetUserId: Long, scene: Int) {
        this.targetUserId = targetUserId
        // The response list replaces stored relations first, because isFollowing reads from that
        // storage rather than from the response.
        request(repository.fetGetFollowStateAsync(targetUserId, 1), {
            UserRelationsStorage.getInstance().saveRelations(it.relationsList)
            val isFollow = RelationUtils.isFollowing(targetUserId)
            followStateLiveData.value = if (isFollow) {
                1
            } else {
                0
            }

        }, {
            Logz.e(it)
        })
    }

    override fun getFollowStateLiveData(): LiveData<Int> {
        return followStateLiveData
    }

    /**
     * @param targetUserId 要取关的用户id
     * @param scene 动作发生场景
     */
    override fun cancelFollow(targetUserId: Long, scene: Int) {
        changeFollowState(targetUserId, 2, scene)
    }


    override fun onCleared() {
        super.onCleared()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread, so value can be set directly. The event's content is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onQueryRelationShipSuccessEvent(event: QueryRelationShipSuccessEvent?) {
        val isFollow = RelationUtils.isFollowing(targetUserId)
        followStateLiveData.value = if (isFollow) {
            1
        } else {
            0
        }
    }

    private fun changeFollowState(targetUserId: Long, operation: Int, scene: Int) {
        // With rcode 0, the server's userRelation is posted unchanged, and 0 selects the unfollow
        // toast. Any other rcode shows the server prompt or a generic toast, then posts -1.
        request(repository.fetChangeFollowStateAsync(targetUserId, operation, scene), {
            if (it.rcode == 0) {
                followStateLiveData.postValue(it.userRelation)
                if (it.userRelation == 0) {
                    showToast(getString(R.string.cancel_follow_success))
                } else {
                    showToast(getString(R.string.follow_success))
                }
            } else {
                // The lambda can suspend, so the UI work is switched to Main. postValue below
                // works from any thread.
                withContext(Dispatchers.Main) {
                    if (it.hasPrompt()) {
                        PromptUtil.getInstance().showPrompt(it.prompt)
                    } else {
                        showToast("操作失败，请稍后重试")
                    }
                }
                followStateLiveData.postValue(-1)
            }
        })
    }
}
