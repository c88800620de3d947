/*
 * Loads pages of users banned in a live room and lifts a ban on one user, publishing each outcome
 * through read-only LiveData that wraps private mutable holders. Both requests go through a
 * repository that is created lazily on first use. A page response updates the list and the
 * end-of-list flag together, while an unban response becomes a single true/false flag. Prompts the
 * server sends back are shown in both paths. The caller's onComplete is handed on as idlFetch's
 * completion callback.
 */
package com.zentezo.zalnera.live.service.roomToolbar.mvvm.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zentezo.zalnera.live.service.roomToolbar.bean.LiveBanUserInfo
import com.zentezo.zalnera.live.service.roomToolbar.mvvm.components.LiveManagerBanUserListComponent
import com.zentezo.zalnera.live.service.roomToolbar.mvvm.respository.LiveManagerBanUserListRepository
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.dorvinia.cylavik.authentication.utils.PromptUtil
import com.dorvinia.cylavik.lzlogan.Logz

class LiveManagerBanUserListViewModel : BaseV2ViewModel(),
    LiveManagerBanUserListComponent.ILiveManagerBanUserListViewModel {

    private val mRepository by lazy {
        LiveManagerBanUserListRepository()
    }

    private val _liveBanUserListLiveData = MutableLiveData<List<LiveBanUserInfo>?>()

    private val _isEndPageLiveData = MutableLiveData<Boolean>()

    private val _freeBannerUserResultLiveData = MutableLiveData<Boolean>()

    val freeBannerUserResultLiveData: LiveData<Boolean>
        get() = _freeBannerUserResultLiveData

    val isEndPageLiveData: LiveData<Boolean>
        get() = _isEndPageLiveData

    val liveBanUserListLiveData: LiveData<List<LiveBanUserInfo>?>
        get() = _liveBanUserListLiveData

    override fun requestLiveRoomBanUserList(liveId: Long, pageNumber: Int, onComplete: () -> Unit) {
        // The list and the end flag are posted only when code is 0. Any other code leaves the last
        // posted list in place, though a prompt in the response is still shown.
        idlFetch(onRequest = { mRepository.fetchLiveRoomBanUserList(liveId, pageNumber) }, onResponse = {
            if (it.code == 0) {
                _liveBanUserListLiveData.postValue(LiveBanUserInfo.createBanUserList(it?.data?.banUsers))
                // A missing isEnd counts as false, so observers treat the page as not the last
                // one.
                _isEndPageLiveData.postValue(it?.data?.isEnd ?: false)
                Logz.tag("LiveManagerBanUserListViewModel").i(
                    "isEnd == ${it?.data?.isEnd ?: false}"
                )
            }
            it.data?.prompt?.let {
                PromptUtil.getInstance().showIdlPrompt(it)
            }
            Logz.tag("LiveManagerBanUserListViewModel").i(
                "code == ${it.code}"
            )
        }, onError = {
            Logz.tag("LiveManagerBanUserListViewModel").e(
                "errCode = ${it.errCode}, errMsg = ${it.errMessage}"
            )
        }, onComplete = {
            onComplete()
        })
    }

    override fun requestFreeBannedUser(targetRadioId: Long, targetType: Int, userId: Long) {
        // A nonzero rcode and an error both post false, so observers get the same failure value
        // whichever way the unban fails.
        fetch(block = mRepository.requestFreeBannedUser(targetRadioId, targetType, userId),
            success = {
                if (it.rcode == 0) {
                    _freeBannerUserResultLiveData.postValue(true)
                } else {
                    _freeBannerUserResultLiveData.postValue(false)
                }
                it.prompt?.let {
                    PromptUtil.getInstance().showPrompt(it)
                }
                Logz.tag("LiveManagerBanUserListViewModel").i(
                    "rcode = ${it.rcode}"
                )
            },
            error = {
                _freeBannerUserResultLiveData.postValue(false)
                Logz.tag("LiveManagerBanUserListViewModel").e(it)
            })
    }

    companion object
}
