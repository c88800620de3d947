/*
 * Keeps the state of a start-live profile screen in LiveData and runs its network calls through
 * the repository held by the base class. A title length feeds the input-valid flag, and the most
 * recent live info feeds the cover-audit flag and the avatar URL. Cover status is replaced both by
 * server fetches and by covers the user picks locally. openLive shows a progress dialog on the top
 * StartLiveProfileActivity, records the opened live id, and on completion opens the studio and
 * finishes that screen. Most requests do nothing when the repository is null.
 */
package com.zentezo.zalnera.livebusiness.kotlin.startlive.mvvm.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.zalnera.livebusiness.kotlin.common.enums.MyLiveCoverState
import com.zentezo.zalnera.livebusiness.kotlin.startlive.bean.DynamicCoverInfo
import com.zentezo.zalnera.livebusiness.kotlin.startlive.mvvm.component.StartLiveProfileComponent
import com.zentezo.zalnera.livebusiness.kotlin.startlive.mvvm.repository.StartLiveProfileRepository
import com.zentezo.zalnera.live.component.roomStartLive.activitys.StartLiveProfileActivity
import com.zalnera.common.ext.fetch
import com.zalnera.common.mvvm.repository.BaseRespository
import com.zalnera.common.mvvm.viewmodel.BaseViewModel
import com.dorvinia.cylavik.authentication.utils.PromptUtil
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity
import com.dorvinia.cylavik.common.managers.ActivityTaskManager
import com.zentezo.zalnera.live.component.common.activity.MyLiveStudioActivity
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.middleware.imagepicker.model.BaseMedia
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import kotlin.jvm.internal.Ref

/**
 * The generic argument fixes the repository type that createRepository returns and that
 * updateLiveCover casts to.
 */
class StartLiveProfileViewModel :
    BaseViewModel<StartLiveProfileRepository>(),
    StartLiveProfileComponent.IViewModel {

    /**
     * 直播封面
     */
    private val coverName: MutableLiveData<String> = MutableLiveData()

    /**
     * 直播封面byte数据
     */
    private val coverBytes: MutableLiveData<ByteArray> = MutableLiveData()

    /**
     * 标题输入长度
     */
    private var titleLength: MutableLiveData<Int> = MutableLiveData()

    /**
     * 公告输入长度
     */
    private var announcementLength: MutableLiveData<Int> = MutableLiveData()

    /**
     * 静态封面动态封面
     */
    private val dynamicCoverInfo: MutableLiveData<DynamicCoverInfo> = MutableLiveData()

    /**
     * 删除动态封面结果
     */
    private val deleteResult: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * 输入信息是否有效
     */
    private var inputProfileValid: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        // The flag is derived again on every title length change, for example 3 gives true and 0
        // gives false. Any value set through setInputProfileIsValid is overwritten by the next
        // length update.
        addSource(titleLength, Observer {
            value = isTitleEntered(this@StartLiveProfileViewModel)
        })
    }

    /**
     * 进入时最新开播中的直播信息
     */
    private var ingLiveInfo: MutableLiveData<ZalneRaBusiness.ResponsePPMyLivesInfo?> =
        MutableLiveData()

    /**
     * 进入时最新非开播中的直播信息
     */
    private var recentLiveInfo: MutableLiveData<ZalneRaBusiness.ResponsePPMyLivesInfo?> =
        MutableLiveData()

    /**
     * 是否显示封面审核状态
     */
    private var showCoverAuditState: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        // The flag is true only for a non-null info that has a current session. updateLiveCover
        // later posts true whatever the info says.
        addSource(recentLiveInfo, Observer {
            value = it != null && it.hasNowSession()
        })
    }

    /**
     * 直播封面状态
     */
    private var coverStatus: MutableLiveData<LZLiveBusinessPtlbuf.ResponseMyLiveCoverStatus> =
        MutableLiveData()

    /**
     * 用户头像url
     */
    private val userAvatar = MediatorLiveData<String>().apply {
        addSource(recentLiveInfo, Observer {
            // A null info, a missing user or an empty avatar all fall back to the repository's
            // avatar URL, which is "" when there is no repository.
            value = if (it?.user?.avatar?.isNotEmpty() == true) it.user.avatar else getUserAvatarUrl()
        })
    }

    /**
     * 获取StartLiveProfileActivity
     */
    internal val activity: BaseActivity?
        get() = getStartLiveProfileActivity()

    /**
     * Returns null whenever another activity is on top, so dialog, navigation and finish calls are
     * then skipped without error.
     */
    private fun getStartLiveProfileActivity(): BaseActivity? =
        ActivityTaskManager.instance.getTopActivity().let {
            if (it is StartLiveProfileActivity) it else null
        }

    /**
     * 根据直播状态请求直播信息
     * @param status 直播状态，1 开播中，2 最新一场直播
     */
    private fun requestPPMyLivesInfo(status: Int, onGetCallback: (ZalneRaBusiness.ResponsePPMyLivesInfo) -> Unit) {
        // Every request helper does nothing when the repository is null, so no callback fires and
        // the LiveData keeps its old value.
        val repository = repository
        repository?.let {
            // Only the success path is handled, so a failed request leaves the target LiveData
            // unchanged.
            fetch(repository.requestPPMyLivesInfo(status),
                success = { responsePPMyLivesInfo ->
                    onGetCallback(responsePPMyLivesInfo.build())
                })
        }
    }

    /**
     * Each call builds a new StartLiveProfileRepository through createRepository instead of
     * returning the repository property.
     */
    fun getRepository(): BaseRespository = createRepository()

    override fun deleteDynamicCover(uploadId: Long) {
        val repository = repository
        repository?.let {
            // deleteResult becomes true only for code 0. Any other code, or an error callback,
            // posts false.
            idlFetch({ repository.deleteDynamicCover(uploadId)!! },
                onResponse = {
                    deleteResult.value = it.code == 0
                    Logz.i("StartLiveProfileViewModel", "deleteDynamicCover code == ${it.code}")
                },
                onError = {
                    deleteResult.value = false
                })
        }
    }

    /**
     * The Observable is cold, so each subscription starts its own share-info request.
     */
    override fun fetchLiveShareInfo(liveId: Long): Observable<LZLiveBusinessPtlbuf.ResponseLiveShareInfo> =
        Observable.create {
            emitLiveShareInfo(this, liveId, it)
        }

    /**
     * The LiveData is returned at once and filled later by postValue. A prompt carried in the
     * response is shown before the status is posted.
     */
    override fun fetchMyLiveCoverStatus(): LiveData<LZLiveBusinessPtlbuf.ResponseMyLiveCoverStatus> {
        val repository = repository
        repository?.let {
            fetch(repository.fetchMyLiveCover(), success = {
                if (it.hasPrompt()) {
                    PromptUtil.getInstance().showPrompt(it.prompt)
                }
                getMyLiveCoverStatusData().postValue(it.build())
            })
        }
        return coverStatus
    }

    override fun getLatelyDynamicCover() {
        val repository = repository
        repository?.let {
            // A default DynamicCoverInfo ("", false, 0, 0) is published when the code is non-zero
            // or data is null. The error callback leaves the old value in place.
            idlFetch(
                { repository.getLatelyDynamicCover()!! },
                onResponse = {
                    val dynamicCoverInfo = DynamicCoverInfo("", false, 0, 0)
                    if (it.code == 0 && it.data != null) {
                        // All four fields are copied only together, and only from a code-0
                        // response that has data.
                        dynamicCoverInfo.dynamicCoverUrl = it.data?.dynCoverUrl
                        dynamicCoverInfo.canDynamicCover = it.data?.canDynCover
                        dynamicCoverInfo.uploadId = it.data?.uploadId
                        dynamicCoverInfo.auditStatus = it.data?.reviewStatus
                    }
                    this@StartLiveProfileViewModel.dynamicCoverInfo.value = dynamicCoverInfo
                    Logz.i("StartLiveProfileViewModel", "getLatelyDynamicCover code == ${it.code}")
                },
                onError = {
                })
        }
    }

    override fun getUserAvatarUrl(): String {
        val repository = repository
        // Returns an empty string rather than null when no repository exists.
        return repository?.getUserAvatarUrl() ?: ""
    }

    fun getDynamicCoverInfoLiveData(): LiveData<DynamicCoverInfo> {
        return dynamicCoverInfo
    }

    override fun openLive(
        image: ByteArray?,
        title: String,
        announcement: String,
        liveModeId: Int,
        dynamicUploadId: Long?,
        brand: String?,
    ) {
        // Set by handleOpenLiveResponse (which also caches the opened live) and read in
        // onComplete. It stays 0 unless an answer with code 0 carries a live id, so the studio is
        // opened only after a successful open.
        val liveId = Ref.LongRef() //直播id
        val repository = repository
        repository?.let {
            // The dialog is shown before the request starts and dismissed again in both onError
            // and onComplete.
            getStartLiveProfileActivity()?.showProgressDialog(0, null, true, null)
            idlFetch({
                repository.openLive(image, title, announcement, liveModeId, dynamicUploadId, brand)!!
            }, onResponse = {
                //开播成功后的处理
                handleOpenLiveResponse(it, liveId)
            }, onError = {
                getStartLiveProfileActivity()?.dismissProgressDialog()
                Logz.tag("StartLiveProfileViewModel")
                    .e("openLive errCode = ${it.errCode}, errMsg = ${it.errMessage}, errType = ${it.errType}")
            }, onComplete = {
                getStartLiveProfileActivity()?.apply {
                    dismissProgressDialog()
                    // A live id of 0 means no successful open, so the screen stays and only the
                    // dialog closes.
                    if (liveId.element > 0) {
                        MyLiveStudioActivity.startNormal(this, liveId.element)
                        finish()
                    }
                }
            })
        }
    }

    fun getAnnouncementLengthData(): MutableLiveData<Int> {
        return announcementLength
    }

    fun getTitleLengthData(): MutableLiveData<Int> {
        return titleLength
    }

    fun getInputProfileValidData(): MediatorLiveData<Boolean> {
        return inputProfileValid
    }

    override fun requestPPMyLiveInfoByIng(): LiveData<ZalneRaBusiness.ResponsePPMyLivesInfo?> {
        // Status 1 asks for the live that is currently broadcasting. The result is set with value,
        // which LiveData accepts only on the main thread.
        requestPPMyLivesInfo(1) {
            getIngLiveInfoData().value = it
        }
        return ingLiveInfo
    }

    override fun requestPPMyLiveInfoByRecently(): LiveData<ZalneRaBusiness.ResponsePPMyLivesInfo?> {
        // Status 2 asks for the latest live. Setting recentLiveInfo also triggers
        // showCoverAuditState and userAvatar through their sources.
        requestPPMyLivesInfo(2) {
            getRecentLiveInfoData().value = it
        }
        return recentLiveInfo
    }

    fun getShowCoverAuditStateData(): MediatorLiveData<Boolean> {
        return showCoverAuditState
    }

    /**
     * Overrides the title-derived flag directly until the next title length change.
     */
    override fun setInputProfileIsValid(isEnable: Boolean) {
        inputProfileValid.value = isEnable
    }

    fun getCoverBytesData(): MutableLiveData<ByteArray> {
        return coverBytes
    }

    fun getCoverNameData(): MutableLiveData<String> {
        return coverName
    }

    override fun updateCurrentAnnouncementInputLength(newLength: Int) {
        announcementLength.value = newLength
    }

    override fun updateCurrentTitleInputLength(newLength: Int) {
        titleLength.value = newLength
    }

    override fun updateLiveCover(chooseCoverMedia: BaseMedia):
            Observable<Boolean> = Observable.just(chooseCoverMedia)
        .flatMap {
            // With no repository, the subscriber gets a NullPointerException instead of an
            // Observable that never emits.
            if (repository == null) {
                Observable.error<ByteArray>(NullPointerException("Repository为null"))
            } else {
                // One byte array is emitted per cacheLiveCover callback. This source never calls
                // onComplete.
                Observable.create<ByteArray> { emitter ->
                    val repository = repository as StartLiveProfileRepository?
                    repository?.cacheLiveCover(it) { coverBytes ->
                        emitter.onNext(coverBytes)
                    }
                }
            }
        }
        .map {
            // postValue is used because map may run off the main thread.
            getCoverBytesData().postValue(it)
            getCoverNameData().postValue(chooseCoverMedia.getPath())
            // The existing status is copied so that its other fields survive and only status
            // changes. With no status yet, an empty builder is used. For example, a cached status
            // keeps its fields and gets the NO_COMMIT code.
            val currentStatus = getMyLiveCoverStatusData().value
            (if (currentStatus != null) {
                LZLiveBusinessPtlbuf.ResponseMyLiveCoverStatus.newBuilder(currentStatus)
            } else {
                LZLiveBusinessPtlbuf.ResponseMyLiveCoverStatus.newBuilder()
            }).apply {
                // Showing the audit state is forced on, because a newly picked cover is treated as
                // not yet committed.
                getShowCoverAuditStateData().postValue(true)
                setStatus(MyLiveCoverState.NO_COMMIT.code)
                getMyLiveCoverStatusData().postValue(build())
            }
            // Each cached cover maps to one true for the caller.
            true
        }

    fun getMyLiveCoverStatusData(): MutableLiveData<LZLiveBusinessPtlbuf.ResponseMyLiveCoverStatus> {
        return coverStatus
    }

    fun getRecentLiveInfoData(): MutableLiveData<ZalneRaBusiness.ResponsePPMyLivesInfo?> {
        return recentLiveInfo
    }

    fun getIngLiveInfoData(): MutableLiveData<ZalneRaBusiness.ResponsePPMyLivesInfo?> {
        return ingLiveInfo
    }

    fun getUserAvatarData(): MediatorLiveData<String> {
        return userAvatar
    }

    override fun createRepository(): StartLiveProfileRepository = StartLiveProfileRepository()

    companion object {

        // ?: binds tighter than >, so a null length counts as 0. For example, null gives 0 > 0,
        // which is false, and 5 gives true.
        internal fun isTitleEntered(model: StartLiveProfileViewModel) =
            model.titleLength.value?:0 > 0

        // The view model is passed in explicitly, so the companion can reach its repository. A
        // null repository means no callback and no emission.
        private inline fun emitLiveShareInfo(model: StartLiveProfileViewModel, liveId: Long, emitter: ObservableEmitter<LZLiveBusinessPtlbuf.ResponseLiveShareInfo>) {
            model.repository?.fetchLiveShareInfo(liveId, {
            // An rcode of 0 means success. Any other rcode goes to the server error branch.
            if (it.rcode == 0) {
                // The error is raised when the response has no info or that info has no live
                // cover. Only a response with info and a cover is emitted.
                if (!it.hasShareInfo() || !it.shareInfo.hasLiveCover()) {
                    emitter.onError(NullPointerException("ResponseLiveShareInfo is null"))
                } else {
                    emitter.onNext(it)
                }
            } else {
                emitter.onError(RuntimeException("server error"))
            }
        }, {
            // The second callback is the failure path. It ends the stream with an error whose
            // message names a parse failure.
            emitter.onError(NullPointerException("使用LZLiveBusinessPtlbuf.ResponseLiveShareInfo.parseFrom(bytes)获取数据失败"))
        })
    }
}
}
