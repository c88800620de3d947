/*
 * Profile-home view model that requests a user's profile data, live status, media list, target
 * info and gender-popup status, and publishes each answer into its own LiveData. Callback-style
 * repository calls are adapted to CompletableDeferred by `deferred` so the base `fetch` can await
 * them. A successful user-plus answer is published, its tags are copied into `userTags`, and it is
 * handed to `doLocalUserAction`. That method stores the answer on the IO dispatcher and, for the
 * logged-in user's own profile, writes name, portraits, levels and counts into session values.
 * `getUserHomePageInfo` reads the last published user-plus answer, so its gender value depends on
 * `requestUserPlusInfo` having succeeded first.
 */
package com.zentezo.zalnera.user.profile.mvvm.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.zalnera.ZalneRaBusiness.ResponsePPPlayerMediaList
import com.zentezo.zalnera.ZalneRaBusiness.ResponsePPUserPlusInfo
import com.zentezo.zalnera.ZalneRaBusiness.ResponsePPUserTargetInfo
import com.zentezo.zalnera.user.profile.disk.UserMMKVUtils
import com.zentezo.zalnera.user.profile.mvvm.contract.UserInfoHomeComponent
import com.zentezo.zalnera.user.profile.mvvm.repository.UserInfoHomeRespository
import com.zalnera.base.db.ComSessionDBConstant
import com.zalnera.base.ext.isNotNull
import com.zalnera.common.bean.PlayerCommonMedia
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.zalnera.base.utils.LoginUserInfoUtil
import com.dorvinia.cylavik.common.base.models.bean.LiveFollowUser
import com.dorvinia.cylavik.common.base.models.bean.UsersRelation
import com.dorvinia.cylavik.common.base.models.bean.social.UserRelationIntimacy
import com.dorvinia.cylavik.common.base.models.db.UserPlusStorage
import com.dorvinia.cylavik.common.base.models.db.UsersRelationStorage
import com.dorvinia.cylavik.authentication.utils.PromptUtil
import com.dorvinia.cylavik.common.base.utils.TextUtils
import com.dorvinia.cylavik.lzlogan.Logz
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import observer.ResultCallback

class UserInfoHomeViewModel : BaseV2ViewModel(), UserInfoHomeComponent.IViewModel {
    private val tag = UserInfoHomeViewModel::class.java.simpleName
    /**
     * The repository is built only on the first read of `mRepository`, not when the view model is
     * created.
     */
    private val repository: Lazy<UserInfoHomeRespository> = lazy { UserInfoHomeRespository() }
    private val mRepository: UserInfoHomeRespository
        get() {
            return repository.value
        }

    /** A repository request in callback form as the Deferred `fetch` awaits; no answer counts as a failure. */
    private fun <T : Any> deferred(request: (ResultCallback<T>) -> Unit) = CompletableDeferred<T>().also {
        request(object : ResultCallback<T> {
            override fun onResponse(result: T?) {
                // CompletableDeferred ignores any completion after the first, so only the first
                // callback decides the outcome.
                if (result != null) it.complete(result) else it.completeExceptionally(IllegalStateException("no answer"))
            }

            override fun onError(e: Throwable) {
                it.completeExceptionally(e)
            }
        })
    }

    var requestUserPlusInfoResult: MutableLiveData<ResponsePPUserPlusInfo.Builder> = MutableLiveData<ResponsePPUserPlusInfo.Builder>()

    var requestUserTargetInfoResult: MutableLiveData<ResponsePPUserTargetInfo> = MutableLiveData<ResponsePPUserTargetInfo>()

    private val liveUserDoing: MutableLiveData<LiveFollowUser> = MutableLiveData<LiveFollowUser>()

    var requestPPPlayerMediaList: MutableLiveData<ResponsePPPlayerMediaList> = MutableLiveData<ResponsePPPlayerMediaList>()

    /**
     * `getListCount` adds this to `userMusicWorkCount`, so callers that set it change the combined
     * count.
     */
    var mPlaylistCount = 0
    private var userMusicWorkCount = 0

    private val _showGenderChangeLiveData = MutableLiveData<Int>()  //  性别弹窗-设置性别后性别展示
    val showGenderChangeLiveData: LiveData<Int>
        get() = _showGenderChangeLiveData

    var mUserRelationIntimacyLiveData = MutableLiveData<UserRelationIntimacy>()

    fun getListCount(): Int {
        return mPlaylistCount + userMusicWorkCount
    }

    fun getUserHomePageInfo(userId: Long) {
        // Returns early for any profile other than the logged-in user's, and once the popup is
        // marked shown. For example, viewing another user's page sends no request.
        if (userId != LoginUserInfoUtil.getUserId() || UserMMKVUtils.hasShownGenderChange(userId)) return
        idlFetch(
            {
                mRepository.getUserHomePageInfo(userId)
            },
            {
                Logz.tag(tag).d("getUserHomePageInfo userId = $userId, code = ${it.code}, genderPopStatus = ${it.data?.genderPopStatus}")
                it.data?.genderPopStatus?.let { genderPopStatus ->
                    if (genderPopStatus == 3) {
                        // This reads the last user-plus answer. If none has arrived yet, the value
                        // is null, genderConfig is not 1, and -1 is published.
                        if (requestUserPlusInfoResult.value?.userPlus?.user?.genderConfig == 1) {
                            _showGenderChangeLiveData.value = requestUserPlusInfoResult.value?.userPlus?.user?.gender
                        } else {
                            _showGenderChangeLiveData.value = -1
                        }
                    } else if (genderPopStatus == 1) { // 已展示过
                        // After status 1 is stored, later calls stop at the early return. Statuses
                        // other than 1 and 3 change nothing.
                        UserMMKVUtils.setShownGenderChange(userId)
                    }
                }
            }
        )
    }

    /**
     * The same LiveData is returned at once and filled later. A failure or a non-zero rcode leaves
     * its earlier value in place.
     */
    override fun requestLiveUserDoing(uid: Long): LiveData<LiveFollowUser> {
        fetch(
            deferred { mRepository.fetchLiveUserDoing(uid, it) },
            {
                // Only rcode 0 with a non-empty list is used, and only the first entry is parsed
                // and published.
                if (it.isNotNull() && it.hasRcode() && it.rcode == 0) {
                    if (it.livefollowuserListCount > 0 && it.livefollowuserListList != null) {
                        liveUserDoing.setValue(LiveFollowUser.parse(it.livefollowuserListList[0]))
                    }
                }
            }
        )
        return liveUserDoing
    }

    /**
     * No success handler is given, so nothing is published here; the answer only completes the
     * Deferred.
     */
    override fun requestPPPlayerMediaDel(media: PlayerCommonMedia) {
        // The repository shows the answer's prompt.
        fetch(deferred { mRepository.requestPPPlayerMediaDel(media, it) })
    }

    /**
     * Returns the shared LiveData immediately, and only rcode 0 answers replace its value.
     */
    fun requestPPPlayerMediaList(uid: Long): LiveData<ResponsePPPlayerMediaList> {
        fetch(
            deferred { mRepository.fetchPlayerMediaList(uid, it) },
            success = {
                if (it.isNotNull() && it.hasRcode() && it.rcode == 0) {
                    requestPPPlayerMediaList.value = it
                }
            }
        )
        return requestPPPlayerMediaList
    }

    override fun requestUserPlusInfo(uid: Long, scene: Int) {
        // The repository's return value is passed to `fetch` directly. Success publishes the
        // builder whatever its rcode, and an error publishes null so observers can tell a failure.
        fetch(mRepository.fetchUserPlusInfo(uid, scene), success = {
            if (it.hasPrompt() && it.rcode != 1 && it.rcode != 2 && it.rcode != 5 && it.rcode != 6 && it.rcode != 3 && it.rcode != 4 && it.rcode != 7 && it.rcode != 8) {
                // A prompt is shown only when rcode lies outside 1–8. For example, rcode 0 with a
                // prompt shows it, while rcode 4 suppresses it.
                PromptUtil.getInstance().showPrompt(it.prompt)
            }
            if (it.hasUserPlus() && it.userPlus.hasExProperty()) {
                // ppUserPlus of the tree's protocol carries no playlistCount / userMusicWorkCount: the counts stay
                // as they were (0 until the message has them).
                // The tags are cleared first so a repeated request replaces the list rather than
                // appending duplicates.
                userTags.clear()
                userTags.addAll(it.userPlus.exProperty.userTagsList)
            }
            requestUserPlusInfoResult.value = it
            mUserRelationIntimacyLiveData.value = UserRelationIntimacy.parseFrom(it.growRelationInfo, it.showGrowRelationInfo)
            doLocalUserAction(it)
        }, error = {
            requestUserPlusInfoResult.value = null
        })
    }

    override fun requestUserTargetInfo(uid: Long): LiveData<ResponsePPUserTargetInfo> {
        fetch(deferred { mRepository.fetchUserTargetInfo(uid, it) }, success = {
            if (it.hasRcode() && it.rcode == 0) {
                // Only rcode 0 is published (the repository has stored the target's user by then), so an
                // error response never replaces the target info.
                requestUserTargetInfoResult.value = it
            }
        })
        return requestUserTargetInfoResult
    }

    /**
     * Filled only by `requestUserPlusInfo` when the answer has an exProperty. Otherwise the
     * previous tags stay.
     */
    var userTags = mutableListOf<ZalneRaBusiness.structPPUserTag>()

    private fun doLocalUserAction(pbResp: ResponsePPUserPlusInfo.Builder) {
        // Storage and session writes run on the IO dispatcher in viewModelScope, after the answer
        // has already been published, so observers may see it before it is stored.
        viewModelScope.launch(Dispatchers.IO) {
            UserPlusStorage.getInstance().saveZalneRaUserPlus(pbResp.userPlus)
            // The relation is saved only when the answer has one, so an earlier stored relation
            // survives answers without it.
            if (pbResp.hasRelation()) {
                UsersRelationStorage.getInstance().saveRelation(UsersRelation.copyFrom(pbResp.relation))
            }
            // Session values are written only when the answer describes the logged-in user.
            if (pbResp.hasUserPlus() && pbResp.userPlus.hasUser() && pbResp.userPlus.user.userId == LoginUserInfoUtil.getUserId()) {
                LoginUserInfoUtil.saveSessionValue(70, pbResp.userPlus.band)

                LoginUserInfoUtil.saveSessionValue(2, pbResp.userPlus.user.name)
                val user = pbResp.userPlus.user
                val host = user.portrait.url
                val smallThumbFile = user.portrait.thumb.file
                val largeThumbFile = user.portrait.original.file
                // A portrait URL is host plus file name, e.g. "h/" and "a.jpg" give "h/a.jpg". It
                // is saved only when both parts are non-empty, so a missing part keeps the older
                // stored value.
                if (!TextUtils.isNullOrEmpty(host) && !TextUtils.isNullOrEmpty(smallThumbFile)) {
                    val smallPtPortrait = String.format("%s%s", host, smallThumbFile)
                    LoginUserInfoUtil.saveSessionValue(4, smallPtPortrait)
                }
                if (!TextUtils.isNullOrEmpty(host) && !TextUtils.isNullOrEmpty(largeThumbFile)) {
                    val largePtPortrait = String.format("%s%s", host, largeThumbFile)
                    LoginUserInfoUtil.saveSessionValue(7, largePtPortrait)
                }
                if (pbResp.userPlus.hasExProperty()) {
                    val exProperty = pbResp.userPlus.exProperty
                    // Maps each level type to its session key. Types received below are removed,
                    // and the keys left are reset. For example, receiving only type 1 resets
                    // TOP_CONSUMPTION_LEVEL; receiving no levels resets both.
                    val ks = mutableMapOf(1 to ComSessionDBConstant.TOP_GIFT_LEVEL, 3 to ComSessionDBConstant.TOP_CONSUMPTION_LEVEL)
                    if (pbResp.hasUserLevels()) {
                        pbResp.userLevels.levelsList?.let { userLevelsList ->
                            for (userLevel in userLevelsList) {
                                ks.remove(userLevel.type)
                                if (userLevel.type == 1) {
                                    LoginUserInfoUtil.saveSessionValue(ComSessionDBConstant.TOP_GIFT_LEVEL, userLevel.level)
                                    // A null cover is stored as an empty string, so the session
                                    // never holds null for it.
                                    LoginUserInfoUtil.saveSessionValue(ComSessionDBConstant.TOP_GIFT_COVER, userLevel.cover ?: "")
                                }
                                if (userLevel.type == 3) {
                                    LoginUserInfoUtil.saveSessionValue(ComSessionDBConstant.TOP_CONSUMPTION_LEVEL, userLevel.level)
                                    LoginUserInfoUtil.saveSessionValue(ComSessionDBConstant.TOP_CONSUMPTION_COVER, userLevel.cover ?: "")
                                }
                            }
                        }
                    }
                    // 未下发的等级类型重置为 0
                    for (key in ks.values) {
                        LoginUserInfoUtil.saveSessionValue(key, 0)
                    }

                    // These three counts are written every time. The optional fields below are
                    // written only when present, so absent ones keep their previous session
                    // values.
                    LoginUserInfoUtil.saveSessionValue(ComSessionDBConstant.REWARD_COUNT, exProperty.rewardCount)
                    LoginUserInfoUtil.saveSessionValue(68, exProperty.fansCount)
                    LoginUserInfoUtil.saveSessionValue(69, exProperty.followCount)
                    if (exProperty.hasCrossCount()) {
                        LoginUserInfoUtil.saveSessionValue(1000, exProperty.crossCount)
                    }
                    if (exProperty.hasBizRole()) {
                        LoginUserInfoUtil.saveSessionValue(1001, exProperty.bizRole)
                    }
                    if (exProperty.hasRegisterDays()) {
                        LoginUserInfoUtil.saveSessionValue(1003, exProperty.registerDays)
                    }
                    if (exProperty.hasShowRegisterSwitch()) {
                        LoginUserInfoUtil.saveSessionValue(1005, exProperty.showRegisterSwitch)
                    }
                    if (exProperty.hasCustomCount()) {
                        LoginUserInfoUtil.saveSessionValue(1004, exProperty.customCount)
                    }
                    exProperty.hasRegisterDays()
                }
            }
        }
    }
}
