/*
 * Exposes a user's profile data to the UI by turning repository callbacks into LiveData: the gift
 * wall, the follow/unfollow result, the player media list and extended user info. Each request
 * method hands a callback to the repository and immediately returns one long-lived LiveData field.
 * The callback later writes the response into that same field, so observers attached once see
 * every later result. Most callbacks publish only when the response carries rcode 0, while the
 * user-info request publishes every response. Callers obtain an instance through getViewModel,
 * which scopes it to the activity.
 */
package com.zentezo.zalnera.user.mvvm.viewmodel

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProviders
import com.zentezo.component.tekiapm.tracer.block.BlockTracer
import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.zalnera.user.profile.bean.WallGift
import com.zentezo.zalnera.user.mvvm.component.UserProfileComponent
import com.zentezo.zalnera.user.profile.mvvm.repository.UserProfileRespository
import com.zalnera.base.utils.PPLogUtil
import com.zalnera.common.mvvm.viewmodel.BaseViewModel
import com.dorvinia.cylavik.authentication.utils.PromptUtil
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity
import com.zalnera.common.mvvm.life.NetResultCallback

/**
 * @desc 用户PP主页viewModel
 */
class UserProfileViewModel : BaseViewModel<UserProfileRespository>(), UserProfileComponent.IViewModel {

    companion object {
        /**
         * Returns the activity-scoped instance from ViewModelProviders, so repeated calls from the
         * same activity share one view model and its LiveData fields.
         */
        fun getViewModel(activity: BaseActivity): UserProfileViewModel {
            MethodTracer.i(92534)
            val model = ViewModelProviders.of(activity).get(UserProfileViewModel::class.java)
            MethodTracer.o(92534)
            return model
        }
    }

    /**
     * 用户PP主页提供的所有数据集合
     */
    var mUserRelationLiveData: MutableLiveData<List<ZalneRaBusiness.structPPUserRelationCard>> =
        MutableLiveData()
        set(value) {
            MethodTracer.i(89886)
            field = value
            MethodTracer.o(89886)
        }
    /**
     * Shared by every gift-list request regardless of type; the wrapper's type field tells
     * observers which request a value came from.
     */
    val requestGetWallGiftListResult: MutableLiveData<WallGiftWrapper> = MutableLiveData()
    /**
     * Holds true after a successful follow and false after a successful operation with any other
     * code.
     */
    private val requestPPFollowUserResult = MutableLiveData<Boolean>()
    var requestPPPlayerMediaList: MutableLiveData<ZalneRaBusiness.ResponsePPPlayerMediaList> =
        MutableLiveData()
        set(value) {
            // The media-list callback writes to whatever instance this property holds when the
            // response arrives, so swapping the instance leaves observers of the old one without
            // updates.
            MethodTracer.i(89887)
            field = value
            MethodTracer.o(89887)
        }
    var requestUserPlusInfoResult: MutableLiveData<ZalneRaBusiness.ResponsePPUserPlusInfo> =
        MutableLiveData()
        set(value) {
            MethodTracer.i(89888)
            field = value
            MethodTracer.o(89888)
        }

    override fun createRepository(): UserProfileRespository {
        MethodTracer.i(89889)
        val respository = UserProfileRespository()
        MethodTracer.o(89889)
        return respository
    }

    override fun requestGetWallGiftList(targetUserId: Long, type: Int): LiveData<WallGiftWrapper> {
        MethodTracer.i(89890)
        // If the repository is null no request is made, and the field is returned unchanged,
        // possibly still empty.
        val userProfileRepository = repository
        userProfileRepository?.fetchGetWallGiftList(
            targetUserId,
            type,
            object : NetResultCallback<ZalneRaBusiness.ResponseLZPPGetWallGiftList>() {
                override fun onResult(responseLZPPGetWallGiftList: ZalneRaBusiness.ResponseLZPPGetWallGiftList) {
                    MethodTracer.i(92539)
                    // Responses lacking rcode or with a non-zero rcode are dropped without
                    // notifying observers.
                    if (responseLZPPGetWallGiftList.hasRcode() && responseLZPPGetWallGiftList.rcode == 0) {
                        PPLogUtil.logTagged("UserProfileViewModel", "rcode == " + responseLZPPGetWallGiftList.rcode)
                        if (responseLZPPGetWallGiftList.giftsList != null) {
                            // 获取总数 如果有用giftTotal 返回 giftCount 没有giftTotal的时候 用giftCount 直接取giftList 的 count
                            val count: Int =
                                if (responseLZPPGetWallGiftList.hasGiftTotal()) responseLZPPGetWallGiftList.giftTotal else responseLZPPGetWallGiftList.giftsCount
                            // The total prefers giftTotal over the list size: with giftTotal 120
                            // and 20 gifts in the page, total is 120, and without giftTotal it is
                            // 20. Setting value assumes this callback runs on the main thread, as
                            // LiveData.setValue requires.
                            requestGetWallGiftListResult.value =
                                WallGiftWrapper(
                                    WallGift.from(responseLZPPGetWallGiftList.giftsList),
                                    count,
                                    type
                                )
                        }
                    }
                    MethodTracer.o(92539)
                }
            }
        )
        MethodTracer.o(89890)
        // The result arrives later through the callback, and the same instance is returned on
        // every call.
        return requestGetWallGiftListResult
    }

    override fun requestPPFollowUser(followOpr: Int, uid: Long): LiveData<Boolean> {
        MethodTracer.i(89893)
        val userProfileRepository = repository
        userProfileRepository?.fetchPPFollowUser(
            followOpr,
            uid,
            object : NetResultCallback<ZalneRaBusiness.ResponsePPFollowUser>() {
                override fun onResult(responsePPFollowUser: ZalneRaBusiness.ResponsePPFollowUser) {
                    MethodTracer.i(89902)
                    // The server prompt is shown before the rcode check, so it appears even when
                    // the operation fails.
                    if (responsePPFollowUser.hasPrompt()) {
                        PromptUtil.getInstance().showPrompt(responsePPFollowUser.prompt)
                    }
                    if (responsePPFollowUser.hasRcode()) {
                        if (responsePPFollowUser.rcode == 0) {
                            // followOpr 1 publishes true, and any other value, such as 2,
                            // publishes false. A missing or non-zero rcode publishes nothing.
                            requestPPFollowUserResult.value = followOpr == 1
                        }
                    }
                    MethodTracer.o(89902)
                }
            }
        )
        MethodTracer.o(89893)
        return requestPPFollowUserResult
    }

    override fun requestPPPlayerMediaList(uid: Long): LiveData<ZalneRaBusiness.ResponsePPPlayerMediaList> {
        MethodTracer.i(89891)
        val userProfileRepository = repository
        userProfileRepository?.fetchPlayerMediaList(
            uid,
            object : NetResultCallback<ZalneRaBusiness.ResponsePPPlayerMediaList>() {
                override fun onResult(responsePPPlayerMediaList: ZalneRaBusiness.ResponsePPPlayerMediaList) {
                    MethodTracer.i(84067)
                    // Only responses with rcode 0 reach observers; the rest are ignored.
                    if (responsePPPlayerMediaList.hasRcode() && responsePPPlayerMediaList.rcode == 0) requestPPPlayerMediaList.value =
                        responsePPPlayerMediaList
                    MethodTracer.o(84067)
                }
            }
        )
        MethodTracer.o(89891)
        return requestPPPlayerMediaList
    }

    override fun requestUserPlusInfo(
        uid: Long,
        scene: Int
    ): LiveData<ZalneRaBusiness.ResponsePPUserPlusInfo> {
        MethodTracer.i(89892)
        val userProfileRepository = repository
        userProfileRepository?.fetchUserPlusInfo(
            uid,
            scene,
            object : NetResultCallback<ZalneRaBusiness.ResponsePPUserPlusInfo>() {
                override fun onResult(responsePPUserPlusInfo: ZalneRaBusiness.ResponsePPUserPlusInfo) {
                    MethodTracer.i(92544)
                    if (responsePPUserPlusInfo.hasPrompt()) {
                        PromptUtil.getInstance().showPrompt(responsePPUserPlusInfo.prompt)
                    }
                    // Unlike the other requests, every response is published whatever its rcode,
                    // so observers must check it themselves.
                    requestUserPlusInfoResult.value = responsePPUserPlusInfo
                    MethodTracer.o(92544)
                }
            }
        )
        MethodTracer.o(89892)
        return requestUserPlusInfoResult
    }

    /**
     * gifts is built by WallGift.from from the response list, and total can exceed its size when
     * the server sends giftTotal.
     */
    class WallGiftWrapper(var gifts: List<WallGift>?, var total: Int, var type: Int)

}
