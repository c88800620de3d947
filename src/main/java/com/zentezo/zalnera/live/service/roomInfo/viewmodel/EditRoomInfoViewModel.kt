/*
 * Backs the edit-room-info screen by turning repository calls into values that observers read
 * through LiveData. Each request method passes a repository call to the base class's launchRequest
 * or collectRequest helper, then publishes the successful response to one of four private
 * MutableLiveData fields, each exposed by a getter. The three collectRequest methods show any
 * prompt in the response before checking rcode, so the prompt appears even when the call fails.
 * Saving also updates the current user's cached live and the cached intro before it publishes.
 */
package com.zentezo.zalnera.live.service.roomInfo.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.google.protobuf.ByteString
import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.zalnera.live.service.roomInfo.mvvm.repository.EditRoomInfoRepository
import com.zentezo.zalnera.livebusiness.kotlin.startlive.bean.DynamicCoverInfo
import com.zalnera.base.ext.StringExt
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.dorvinia.cylavik.authentication.utils.PromptUtil
import com.zentezo.zalnera.live.service.common.datastore.LiveCache
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf
import com.dorvinia.cylavik.protocol.LZLivePtlbuf
import liveinfo.LiveIntroCache
import session.UserSession

class EditRoomInfoViewModel : BaseV2ViewModel() {

    private val mEditRoonInfoRepository by lazy { EditRoomInfoRepository() }

    private val myLivesLiveData : MutableLiveData<LZLivePtlbuf.ResponseMyLives> = MutableLiveData()

    private val saveLiveInfoLiveData : MutableLiveData<ZalneRaBusiness.ResponseLZPPSaveLiveInfo> = MutableLiveData()

    private val liveCoverStatusLiveData : MutableLiveData<LZLiveBusinessPtlbuf.ResponseMyLiveCoverStatus> = MutableLiveData()

    private val dynamicCoverInfoLiveData: MutableLiveData<DynamicCoverInfo> = MutableLiveData()

    /**
     * Publishes a result only on the success callback, where code 0 with data fills in the
     * server's values and any other case publishes the defaults; the error callback only logs.
     */
    fun getLatelyDynamicCover(liveId: Long?) {
        launchRequest({ mEditRoonInfoRepository.getLatelyDynamicCover(liveId) }, {
            // Defaults are an empty URL, dynamic cover not allowed, upload id 0 and status 0.
            val dynamicCoverInfo = DynamicCoverInfo("", false, 0L, 0)
            if (it.code == 0) {
                it.data?.let {
                    dynamicCoverInfo.apply {
                        dynamicCoverUrl = it.dynCoverUrl
                        canDynamicCover = it.canDynCover
                        uploadId = it.uploadId
                        auditStatus = it.reviewStatus
                    }
                }
            }
            dynamicCoverInfoLiveData.value = dynamicCoverInfo
            Logz.i(LOG_TAG, "getLatelyDynamicCover code == ${it.code}")
        }, {
            Logz.tag(LOG_TAG).e("getLatelyDynamicCover errCode = ${it.errCode}, errMsg = ${it.errMessage}, errType = ${it.errType}")
        })
    }

    val dynamicCoverInfo: LiveData<DynamicCoverInfo>
        get() = dynamicCoverInfoLiveData

    /**
     * Publishes only when rcode is 0, so a failed call leaves observers with their previous value,
     * because the other two callbacks are empty.
     */
    fun requestLiveCover() {
        collectRequest(mEditRoonInfoRepository.requestLiveCover(),{
            if (it.hasPrompt()) {
                PromptUtil.getInstance().showPrompt(it.prompt);
            }
            if (it.rcode == 0) {
                liveCoverStatus.postValue(it.build())
            }

        },{

        },{

        })
    }

    val liveCoverStatus: MutableLiveData<LZLiveBusinessPtlbuf.ResponseMyLiveCoverStatus>
        get() = liveCoverStatusLiveData

    /**
     * The id goes to the repository unchanged, and results are published only on rcode 0.
     */
    fun requestMyLiveInfo(id: Int) {
        collectRequest(mEditRoonInfoRepository.requestMyLiveInfo(id),{
            if (it.hasPrompt()) {
                PromptUtil.getInstance().showPrompt(it.prompt);
            }
            if (it.rcode == 0) {
                myLives.postValue(it.build())
            }

        },{

        },{

        })
    }
    val myLives: MutableLiveData<LZLivePtlbuf.ResponseMyLives>
        get() = myLivesLiveData

    fun requestSaveLiveInfo(
        liveId: Long,
        title: String?,
        intro: String?,
        coverStr: ByteString?,
        dynamicCoverUploadId: Long?
    ) {
        collectRequest(mEditRoonInfoRepository.requestSaveLiveInfo(liveId, title, intro, coverStr, dynamicCoverUploadId),{
            if (it.hasPrompt()) {
                PromptUtil.getInstance().showPrompt(it.prompt)
            }
            // The cache is updated before posting, so observers that react to the save already
            // find the cached live in sync.
            if (it.rcode == 0) {
                // Keep the cached live in sync with the saved title and intro
                val userId = UserSession.getInstance().getUserId()
                val live =
                    LiveCache.getInstance().getLive(userId)
                if (live != null) {
                    // Only a title that passes StringExt.isNotEmpty replaces the cached name; for
                    // example, saving just a new cover keeps the cached name and text.
                    if (StringExt.isNotEmpty(title)) {
                        live.name = title
                    }
                    if (StringExt.isNotEmpty(intro)) {
                        live.text = intro
                        // The intro cache is written only when a new intro was given.
                        LiveIntroCache.save(live.text)
                    }
                }
                // This is posted even when no cached live exists for the user.
                saveLiveInfo.postValue(it.build())
            }

        },{

        },{

        })
    }
    val saveLiveInfo: MutableLiveData<ZalneRaBusiness.ResponseLZPPSaveLiveInfo>
        get() = saveLiveInfoLiveData

    companion object {

        /**
         * Used as the Logz tag in getLatelyDynamicCover.
         */
        private const val LOG_TAG = "EditRoomInfoViewModel"
    }
}
