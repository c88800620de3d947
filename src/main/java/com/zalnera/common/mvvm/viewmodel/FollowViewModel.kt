/*
 * A view model that follows or unfollows a target user and publishes the resulting relation code
 * through followStateLiveData. follow and cancelFollow refuse the logged-in user's own id, then
 * call changeFollowState with operation 1 or 2. On success that method posts the server's
 * relation, shows a prompt or toast, and hands off to updateLocalData, which writes storage,
 * adjusts counters and posts EventBus events on the IO dispatcher. getFollowState records the
 * queried id, saves the fetched relations and posts 1 or 0; the relation-refresh event recomputes
 * that flag for the same stored id. The instance is registered with EventBus from construction
 * until onCleared.
 */
package com.zalnera.common.mvvm.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.dorvinia.cylavik.common.base.events.FollowEvent
import com.dorvinia.cylavik.common.base.events.QueryRelationShipSuccessEvent
import com.dorvinia.cylavik.common.base.events.live.LiveSubscribeSuccessEvent
import com.dorvinia.cylavik.common.base.models.bean.UsersRelation
import com.dorvinia.cylavik.common.base.models.db.UserPlusExPropertyStorage
import com.dorvinia.cylavik.common.base.models.db.UsersRelationStorage
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.authentication.utils.PromptUtil
import com.dorvinia.cylavik.common.base.utils.ShowUtils
import com.dorvinia.cylavik.commonbusiness.base.utils.UserUtil
import com.dorvinia.cylavik.common.managers.ActivityTaskManager
import com.dorvinia.cylavik.commonbusiness.R
import com.dorvinia.cylavik.lzlogan.Logz
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FollowViewModel : BaseV2ViewModel(), IFollowComponent.IFollowViewModel {

    private val repository = FollowRepository()

    /**
     * Set only by getFollowState, not by follow or cancelFollow; the refresh handler reads it, so
     * before any getFollowState call it checks id 0.
     */
    private var targetUserId: Long = 0

    private var firstLoad = true

    /**
     * Holds 1 or 0 from queries, the server relation after a successful change, or -1 after a
     * failed one; background code uses postValue, the main-thread handler assigns value directly.
     */
    private val followStateData = MutableLiveData<Int>()

    init {
        // Paired with unregister in onCleared so EventBus stops holding and calling this instance
        // once it is cleared.
        EventBus.getDefault().register(this)
    }

    private fun changeFollowState(targetUserId: Long, operation: Int, scene: Int, liveId: Long = 0) {
        MethodTracer.i(65835)
        Logz.tag("FollowViewModel").i("changeFollowState operation = $operation, targetUserId = $targetUserId, scene = $scene, liveId = $liveId")
        // The first lambda handles a response by its rcode; the second handles a request error and
        // shows a toast by errCode without posting, so observers keep the previous state.
        fetch(repository.fetChangeFollowStateAsync(targetUserId, operation, scene, liveId,), {
            MethodTracer.i(65540)
            var newRelation = it.userRelation
            Logz.tag("FollowViewModel").i("changeFollowState result targetUserId = $targetUserId, code = ${it.rcode}, new relation = ${newRelation}")
            if (it.rcode == 0) {
                // The relation is posted before any prompt or toast; a prompt in the response
                // takes the place of the local success toast.
                followStateData.postValue(newRelation)
                if (it.hasPrompt()) {
                    PromptUtil.getInstance().showPrompt(it.prompt)
                } else {
                    ActivityTaskManager.instance.getCurrentActivity()?.let { activity ->
                        if (newRelation == 0) {
                            ShowUtils.showToastRes(activity, R.string.cancel_follow_success)
                        } else {
                            ShowUtils.showToastRes(activity, R.string.follow_success)
                        }
                    }
                }
                ModuleServiceUtil.LiveService.liveCommonModuleService.liveFollowGuideStartTimer()
                // Local storage and counters change only on this success path, never after a
                // nonzero rcode or an error.
                updateLocalData(targetUserId, operation, newRelation)
            } else {
                // On a nonzero rcode the posted state is forced to -1; the local data is left as
                // it was.
                newRelation = -1
                followStateData.postValue(newRelation)
                if (it.hasPrompt()) {
                    PromptUtil.getInstance().showPrompt(it.prompt)
                } else {
                    ActivityTaskManager.instance.getCurrentActivity()?.let { activity ->
                        ShowUtils.showToastByCode(activity, it.rcode)
                    }
                }
            }
            MethodTracer.o(65540)
        }, {
            MethodTracer.i(65578)
            Logz.tag("FollowViewModel").e(it)
            ActivityTaskManager.instance.getCurrentActivity()?.let { activity ->
                ShowUtils.showToastByCode(activity, it.errCode)
            }
            MethodTracer.o(65578)
        })
        MethodTracer.o(65835)
    }

    // 更新本地数据库查询
    private fun updateLocalData(targetUserId: Long, operation: Int, relation: Int) {
        MethodTracer.i(65837)
        // Storage writes run on the IO dispatcher, so both events below are posted from that
        // background thread.
        viewModelScope.launch(Dispatchers.IO) {
            MethodTracer.i(65781)
            val storage = UserPlusExPropertyStorage.getInstance()
            val property = storage.getProperty(targetUserId)
            val userId = LoginUserInfoUtil.getUserId()
            // Operation 1 raises the target's fansCount, for example 10 to 11, and sets
            // conversation type 6; any other operation lowers it and sets type 7; the relation
            // record is saved the same way in both branches.
            if (operation == 1) {
                UsersRelationStorage.getInstance().saveRelation(UsersRelation.mergeFlag(userId, targetUserId, relation.toLong()))
                //本地粉丝数量++
                if (property != null) property.fansCount++
                ModuleServiceUtil.SocialService.socialModuleDBService.updateConversationMessageType(targetUserId, 6)
            } else {
                UsersRelationStorage.getInstance().saveRelation(UsersRelation.mergeFlag(userId, targetUserId, relation.toLong()))
                //本地粉丝数量--
                if (property != null) property.fansCount--
                ModuleServiceUtil.SocialService.socialModuleDBService.updateConversationMessageType(targetUserId, 7)
            }
            // The property is saved back only when storage returned one; with no stored property
            // the fan count is left untouched.
            property?.let { storage.saveProperty(it) }
            //更新 当前用户关注总数
            var follows = LoginUserInfoUtil.getSessionValue(69, 0)
            if (operation == 1) follows++ else follows--
            LoginUserInfoUtil.saveSessionValue(69, follows)
            // The event's boolean is true only for operation 1, and the server relation is
            // attached through apply before posting.
            EventBus.getDefault().post(FollowEvent(targetUserId, operation == 1).apply {
                this.newRelationFlag = relation
            })
            EventBus.getDefault().post(LiveSubscribeSuccessEvent(targetUserId, operation))
            MethodTracer.o(65781)
        }
        MethodTracer.o(65837)
    }

    // 关注
    override fun follow(targetUserId: Long, scene: Int, liveId: Long) {
        MethodTracer.i(65833)
        // The self-check returns before any request, so followStateData and local data stay
        // unchanged.
        if (targetUserId == LoginUserInfoUtil.getUserId()) {
            ActivityTaskManager.instance.getCurrentActivity()?.let { activity ->
                ShowUtils.showToast(activity, "不能关注自己")
            }
            MethodTracer.o(65833)
            return
        }
        // The liveId given to follow and cancelFollow is forwarded to changeFollowState.
        changeFollowState(targetUserId, 1, scene, liveId)
        MethodTracer.o(65833)
    }

    // 取消关注
    override fun cancelFollow(targetUserId: Long, scene: Int, liveId: Long) {
        MethodTracer.i(65834)
        if (targetUserId == LoginUserInfoUtil.getUserId()) {
            ActivityTaskManager.instance.getCurrentActivity()?.let { activity ->
                ShowUtils.showToast(activity, "不能取关自己")
            }
            MethodTracer.o(65834)
            return
        }
        // Operation 2 sends updateLocalData down its decrement branch.
        changeFollowState(targetUserId, 2, scene, liveId)
        MethodTracer.o(65834)
    }

    override val followStateLiveData: LiveData<Int>
        get() = followStateData

    override fun getFollowState(targetUserId: Long) {
        MethodTracer.i(65832)
        this.targetUserId = targetUserId
        // A failed query is only logged, leaving the last posted state in place.
        fetch(repository.fetGetFollowStateAsync(targetUserId), {
            MethodTracer.i(65665)
            viewModelScope.launch(Dispatchers.IO) {
                MethodTracer.i(65628)
                // The relations are saved first and the follow check runs afterwards within the
                // same IO coroutine.
                UsersRelationStorage.getInstance().saveRelations(it.relationsList)
                if (UserUtil.isFollowedUser(targetUserId)) {
                    followStateData.postValue(1)
                } else {
                    followStateData.postValue(0)
                }
                MethodTracer.o(65628)
            }
            MethodTracer.o(65665)
        }, {
            MethodTracer.i(65710)
            Logz.tag("FollowViewModel").e(it)
            MethodTracer.o(65710)
        })
        MethodTracer.o(65832)
    }

    /**
     * Unregistering here ends the registration made in init.
     */
    override fun onCleared() {
        MethodTracer.i(65838)
        super.onCleared()
        EventBus.getDefault().unregister(this)
        MethodTracer.o(65838)
    }

    /**
     * 监听到好友关系刷新， 保证界面状态显示正常
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onQueryRelationShipSuccessEvent(event: QueryRelationShipSuccessEvent?) {
        MethodTracer.i(65839)
        // Uses the id stored by the last getFollowState call, not the id of a follow or cancel
        // request.
        if (UserUtil.isFollowedUser(targetUserId)) {
            followStateData.value = 1
        } else {
            followStateData.value = 0
        }
        MethodTracer.o(65839)
    }

    /**
     * Only relation codes 1 and 3 count as following; for example 2 or -1 return false.
     */
    fun isFollowRelation(relation: Int): Boolean {
        return when (relation) {
            1, 3 -> true
            else -> false
        }
    }

    companion object
}
