/*
 * Requests a user's gift wall list through the repository and publishes the result as LiveData. A
 * request sends the user id and type to the repository, and the deferred reply goes to the base
 * class's fetch along with a callback. Only a reply with rcode 0 and a gift list fills the shared
 * holder. Every call returns that same holder, so observers see whichever result arrived most
 * recently.
 */
package com.zentezo.zalnera.user.profile.mvvm.viewmodel

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.zentezo.zalnera.user.profile.bean.WallGift
import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.zalnera.user.profile.mvvm.repository.UserProfileRepository
import com.zalnera.base.utils.PPLogUtil
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import kotlinx.coroutines.Deferred

@StabilityInferred(parameters = 0)
class UserProfileViewModel : BaseV2ViewModel() {

    /**
     * The repository is built on the first request, through the getter below.
     */
    private val repositoryLazy = lazy { UserProfileRepository() }
    private val repository: UserProfileRepository
        get() = repositoryLazy.value

    /**
     * One holder serves all calls, and each result carries its requested type so observers can
     * tell results apart.
     */
    private var wallGiftResult = MutableLiveData<WallGiftWrapper>()
    val requestGetWallGiftListResult: MutableLiveData<WallGiftWrapper>
        get() = wallGiftResult

    fun requestGetWallGiftList(
        targetUserId: Long,
        type: Int
    ): LiveData<WallGiftWrapper> {
        @Suppress("UNCHECKED_CAST")
        val reply = repository.fetchGetWallGiftList(targetUserId, type) as Deferred<ZalneRaBusiness.ResponseLZPPGetWallGiftList.Builder>
        fetch(reply, {
            // Any other rcode, or a missing rcode, emits nothing and keeps the previous value.
            if (it.hasRcode() && it.rcode == 0) {
                PPLogUtil.logTagged("UserProfileViewModel", "rcode == ${it.rcode}")
                if (it.giftsList != null) {
                    // The total falls back to the list size when no gift total is set, so five
                    // gifts with no giftTotal give a total of 5.
                    wallGiftResult.value = WallGiftWrapper(
                        wallGifts = WallGift.from(it.giftsList),
                        total = if (it.hasGiftTotal()) it.giftTotal else it.giftsCount,
                        type = type
                    )
                }
            }
        })
        // This returns at once, and the value arrives later when the callback runs.
        return wallGiftResult
    }

    class WallGiftWrapper(
        val wallGifts: List<WallGift>?,
        val total: Int,
        val type: Int
    )
}
