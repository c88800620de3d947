/*
 * Manages the current user's follow relation to other users: it asks a repository for the relation
 * to one user, sends follow and cancel requests, and publishes the resulting relation value
 * through a LiveData. Each request goes through fetch with a success lambda and a failure lambda.
 * A successful change posts the relation, shows a server prompt or a toast, and updates storage,
 * session counters and EventBus subscribers on an IO coroutine. The instance registers with
 * EventBus when created and unregisters in onCleared. While registered, it re-reads the follow
 * state of the user last passed to getFollowState whenever relations are reported as queried.
 */
package com.zalnera.common.network.common.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zentezo.zalnera.ZalneRaBusiness
import com.zalnera.base.ext.toastShort
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.zalnera.common.network.common.component.IFollowComponent
import com.zalnera.common.network.common.repository.FollowRepository
import com.zalnera.base.utils.LoginUserInfoUtil
import com.dorvinia.cylavik.common.base.events.FollowEvent
import com.dorvinia.cylavik.common.base.events.QueryRelationShipSuccessEvent
import com.dorvinia.cylavik.common.base.events.live.LiveSubscribeSuccessEvent
import com.dorvinia.cylavik.common.base.models.bean.UsersRelation
import com.dorvinia.cylavik.common.base.models.db.UserPlusExPropertyStorage
import com.dorvinia.cylavik.common.base.models.db.UsersRelationStorage
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.authentication.utils.PromptUtil
import com.dorvinia.cylavik.common.base.utils.ShowUtils
import com.dorvinia.cylavik.common.managers.ActivityTaskManager
import com.dorvinia.cylavik.commonbusiness.R
import com.dorvinia.cylavik.commonbusiness.base.utils.UserUtil
import com.dorvinia.cylavik.lzlogan.Logz
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FollowViewModel : BaseV2ViewModel(), IFollowComponent.IFollowViewModel {

    companion object

    /**
     * Set only by getFollowState, so the event handler checks this user, and checks user 0 until
     * the first call.
     */
    private var currentTargetUserId: Long = 0
    /**
     * getFollowState and the event handler write only 1 or 0, while changeFollowState writes the
     * server relation, the stored flag, or -1 when no stored relation exists.
     */
    private val followStateData = MutableLiveData<Int?>()
    private val repository = FollowRepository()
    private var toastEnabled = true

    init {
        // Pairs with the unregister in onCleared, which stops a cleared view model from receiving
        // further events.
        EventBus.getDefault().register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onQueryRelationShipSuccessEvent(event: QueryRelationShipSuccessEvent?) {
        // Delivered on the main thread, so the value is set directly instead of posted.
        followStateData.value = if (UserUtil.isFollowedUser(currentTargetUserId)) 1 else 0
    }

    override fun getFollowState(targetUserId: Long) {
        currentTargetUserId = targetUserId
        // Relations are saved before the state is computed, so isFollowedUser runs after the new
        // relations are stored; postValue is needed because this runs on IO, and failures are only
        // logged, leaving the LiveData unchanged.
        fetch(repository.fetGetFollowStateAsync(targetUserId), { relations ->
            viewModelScope.launch(Dispatchers.IO) {
                UsersRelationStorage.getInstance().saveRelations(relations.relationsList)
                val followState = if (UserUtil.isFollowedUser(targetUserId)) 1 else 0
                followStateData.postValue(followState)
            }
        }, {
            Logz.tag("FollowViewModel").e(it)
        })
    }

    override fun follow(targetUserId: Long, scene: Int, liveId: Long) {
        // Requests about oneself are rejected locally with a toast and never reach the repository.
        if (targetUserId == LoginUserInfoUtil.getUserId()) {
            R.string.common_can_not_follow_self_tip.toastShort()
            return
        }
        // Operation 1 is follow and 2 is cancel, matching the branches in updateLocalData.
        changeFollowState(targetUserId, 1, scene, liveId)
    }

    override fun cancelFollow(targetUserId: Long, scene: Int, liveId: Long) {
        if (targetUserId == LoginUserInfoUtil.getUserId()) {
            R.string.common_can_not_cancel_follow_self_tip.toastShort()
            return
        }
        changeFollowState(targetUserId, 2, scene, liveId)
    }

    /**
     * Operations 3 and 4 are passed through unchanged and only affect the counters in
     * updateLocalData. When a callback is given, the LiveData is left alone and the callback
     * receives the built response, or null if the request itself failed.
     */
    fun changeFollowState(
        targetUserId: Long,
        operation: Int,
        scene: Int = -1,
        liveId: Long = 0,
        callback: ((ZalneRaBusiness.ResponsePPFollowUser?) -> Unit)? = null
    ) {
        Logz.tag("FollowViewModel").i(
            "changeFollowState operation = $operation, targetUserId = $targetUserId, scene = $scene, liveId = $liveId"
        )
        fetch(repository.fetChangeFollowStateAsync(targetUserId, operation, scene, liveId), {
            var relation = it.userRelation
            Logz.tag("FollowViewModel").i(
                "changeFollowState result targetUserId = $targetUserId, code = ${it.rcode}, new relation = $relation"
            )
            if (it.rcode == 0) {
                if (callback == null) {
                    // On rcode 0 the relation from the server is published as returned.
                    followStateData.postValue(relation)
                }
                // A server prompt takes precedence and is shown even when toasts are disabled.
                if (it.hasPrompt()) {
                    PromptUtil.getInstance().showPrompt(it.prompt)
                } else if (toastEnabled) {
                    ActivityTaskManager.instance.findTopAliveActivity()?.let { activity ->
                        if (relation == 0) {
                            ShowUtils.showToastResIfValid(activity, R.string.cancel_follow_success)
                        } else {
                            ShowUtils.showToastResIfValid(activity, R.string.follow_success)
                        }
                    }
                }
                // True for follow and cancel, false for operations 3 and 4.
                if (operation == 1 || operation == 2) {
                    ModuleServiceUtil.LiveService.liveCommonModuleService.liveFollowGuideStartTimer()
                }
                // Local storage and counters change only when rcode is 0.
                updateLocalData(targetUserId, operation, relation)
            } else {
                if (callback == null) {
                    // On a non-zero rcode the stored flag is published so the UI falls back to the
                    // last known relation, or -1 when nothing is stored.
                    val usersRelation = UsersRelationStorage.getInstance().getRelation(LoginUserInfoUtil.getUserId(), targetUserId)
                    relation = usersRelation?.flag?.toInt() ?: -1
                    followStateData.postValue(relation)
                }
                if (it.hasPrompt()) {
                    PromptUtil.getInstance().showPrompt(it.prompt)
                } else if (toastEnabled) {
                    ActivityTaskManager.instance.findTopAliveActivity()?.let { activity ->
                        ShowUtils.showToastByCode(activity, it.rcode)
                    }
                }
            }
            // Reached for both rcode branches, after the prompts and storage work have been
            // started.
            callback?.invoke(it.build())
        }, {
            Logz.tag("FollowViewModel").e(it)
            if (toastEnabled) {
                ActivityTaskManager.instance.findTopAliveActivity()?.let { activity ->
                    ShowUtils.showToastByCode(activity, it.errCode)
                }
            }
            // A transport failure gives the callback null, while the LiveData keeps its previous
            // value.
            callback?.invoke(null)
        })
    }

    /**
     * Runs on the Dispatchers.IO coroutine, so the storage writes, counter updates and event
     * posts finish after the success callback has returned. Subscribers to FollowEvent or
     * LiveSubscribeSuccessEvent must not assume they run on the main thread.
     */
    private fun updateLocalData(targetUserId: Long, operation: Int, relation: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            // Combines the current user, the target and the new relation into one record, so the
            // stored relation matches the server's answer.
            val mergeFlag = UsersRelation.mergeFlag(LoginUserInfoUtil.getUserId(), targetUserId, relation.toLong())
            UsersRelationStorage.getInstance().saveRelation(mergeFlag)
            when (operation) {
                1, 2 -> {
                    val follow = operation == 1
                    // Follow writes conversation message type 6, and cancel writes 7.
                    val messageType = if (follow) 6 else 7
                    ModuleServiceUtil.SocialService.socialModuleDBService.updateConversationMessageType(targetUserId, messageType)
                    EventBus.getDefault().post(FollowEvent(targetUserId, follow).apply {
                        value = relation
                    })
                    EventBus.getDefault().post(LiveSubscribeSuccessEvent(targetUserId, operation))
                    // The fan count changes only when a cached property exists; for example, 10
                    // becomes 11 on a follow and 9 on a cancel.
                    val property = UserPlusExPropertyStorage.getInstance().getProperty(targetUserId)
                    if (property != null) {
                        if (follow) {
                            property.fansCount++
                        } else {
                            property.fansCount--
                        }
                        UserPlusExPropertyStorage.getInstance().saveProperty(property)
                    }
                    // Session key 69 is read, adjusted by one and written back; for example, 5
                    // becomes 6 after a follow.
                    var localFollow = LoginUserInfoUtil.getSessionValue<Int>(69, 0)
                    if (follow) {
                        localFollow++
                    } else {
                        localFollow--
                    }
                    LoginUserInfoUtil.setSessionValue(69, localFollow)
                }
                3, 4 -> {
                    // Both operations decrement key 68 by one without a lower bound; for example,
                    // 0 becomes -1.
                    val friend = LoginUserInfoUtil.getSessionValue<Int>(68, 0) - 1
                    LoginUserInfoUtil.setSessionValue(68, friend)
                    if (operation == 4) {
                        // Operation 4 also decrements key 69, the same counter that follow and
                        // cancel change.
                        val bestFriend = LoginUserInfoUtil.getSessionValue<Int>(69, 0) - 1
                        LoginUserInfoUtil.setSessionValue(69, bestFriend)
                    }
                }
            }
        }
    }

    override val followStateLiveData: LiveData<Int?>
        get() = followStateData

    fun isFollowed(relation: Int): Boolean {
        // Relations 1 and 3 count as followed, while 0, 2 and -1 do not.
        return relation == 1 || relation == 3
    }

    /**
     * Returns the same instance for chaining; it silences toasts only, not server prompts.
     */
    fun enableToast(enable: Boolean): FollowViewModel {
        toastEnabled = enable
        return this
    }

    override fun onCleared() {
        super.onCleared()
        EventBus.getDefault().unregister(this)
    }
}
