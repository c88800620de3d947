/*
 * Backs the start-live profile screen by holding the screen's state in LiveData and posting
 * repository results into it. Requests go through the repository with `fetch` or `idlFetch`, and
 * their callbacks write into LiveData that the screen observes. Three values are derived from
 * other LiveData: input validity follows the title length, and the cover-review tip and avatar
 * follow the recent live info. An image upload keeps its `UploadTask` so status events can be
 * matched to it and `onCleared` can cancel it. `openLive` drives a progress dialog on the current
 * `StartLiveProfileActivity` and, once the request finishes, moves to the studio if a live id came
 * back.
 */
package com.zentezo.zalnera.live.service.roomStartLive.mvvm.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.zentezo.component.itnet.upload.common.UploadTask
import com.zentezo.component.itnet.upload.model.UploadStatus
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.zalnera.live.component.common.activity.MyLiveStudioActivity
import com.zentezo.zalnera.live.component.roomStartLive.activitys.StartLiveProfileActivity
import com.zentezo.zalnera.livebusiness.kotlin.startlive.bean.DynamicCoverInfo
import com.zentezo.zalnera.live.service.roomStartLive.bean.MyLiveCoverState
import com.zentezo.zalnera.livebusiness.kotlin.startlive.mvvm.component.StartLiveProfileComponent
import com.zentezo.zalnera.livebusiness.kotlin.startlive.mvvm.repository.StartLiveProfileRepository
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.zalnera.upload.PPRomaUploadManager
import com.dorvinia.cylavik.authentication.utils.PromptUtil
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity
import com.dorvinia.cylavik.common.managers.ActivityTaskManager
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.middleware.imagepicker.model.BaseMedia
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf

import io.reactivex.Observable
import io.reactivex.ObservableEmitter

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class StartLiveProfileViewModel : BaseV2ViewModel(), StartLiveProfileComponent.IViewModel {

    /**
     * Set by the task-created callback in `uploadImageCover`. The status callback compares against
     * it so only the latest task's events count. `onCleared` cancels it unless it reached SUCCESS.
     */
    private var uploadTask: UploadTask? = null

    // 开播封面图片绝对路径
    val mLiveCoverPicPath = MutableLiveData<String>()

    // 开播封面图片远程网络地址
    val mLiveCoverPicRemoteUrl = MutableLiveData<String>()

    // 直播间名字输入长度
    var mCurrentTitleInputLength = MutableLiveData<Int>()

    // 直播间公告输入长度
    var mCurrentAnnouncementInputLength = MutableLiveData<Int>()

    /**
     * Written only by `getLatelyDynamicCover`, which always sets a non-null `DynamicCoverInfo`,
     * falling back to defaults on a non-zero code.
     */
    private val dynamicCoverInfoLiveData = MutableLiveData<DynamicCoverInfo>()

    /**
     * True only when the delete response code is 0. A non-zero code or the error callback both
     * give false.
     */
    private val deleteDynamicCoverResultLiveData = MutableLiveData<Boolean>()

    // 输入的简介信息是否合法
    var mInputProfileIsValid = MediatorLiveData<Boolean>().apply {
        // Only the title length is a source, so the announcement length never affects validity.
        // `setInputProfileIsValid` can overwrite the value until the next title change recomputes
        // it.
        addSource(mCurrentTitleInputLength) {
            var isInputValid = checkValid()
            value = isInputValid
        }
    }

    // 正在直播的信息
    var mMyLiveingInfo = MutableLiveData<ZalneRaBusiness.ResponsePPMyLivesInfo>()

    // 最近开播的上一轮信息
    var mMyLiveRecentlyInfo = MutableLiveData<ZalneRaBusiness.ResponsePPMyLivesInfo>()

    // 是否显示封面审核状态的提示
    var mIsShowCoverAuditState = MediatorLiveData<Boolean>().apply {
        // A null bean or missing live info gives false rather than null.
        addSource(mMyLiveRecentlyInfo) { bean: ZalneRaBusiness.ResponsePPMyLivesInfo? ->
            this.value = bean?.liveInfo?.isShowThumbReviewingTips == true
        }
    }

    // 直播封面审核状态
    var mMyLiveCoverState = MutableLiveData<LZLiveBusinessPtlbuf.ResponseMyLiveCoverStatus>()

    /**
     * The constructor always yields an instance, so the `?.` calls on it in this class always run.
     */
    private val mRespository: StartLiveProfileRepository? by lazy { StartLiveProfileRepository() }

    val mUserAvatar = MediatorLiveData<String>().apply {
        // Prefers the live cover file and falls back to the portrait thumbnail only when the cover
        // is absent. If neither exists, the previous value is kept.
        addSource(mMyLiveRecentlyInfo) { myLiveInfo ->
            if (!myLiveInfo.hasLiveInfo() || !myLiveInfo.liveInfo.hasLive() || !myLiveInfo.liveInfo.live.hasCover()) {
                if (myLiveInfo.hasUserInfo() && myLiveInfo.userInfo.hasPortrait()) {
                    value = myLiveInfo.userInfo.portrait.thumb.file
                }
            } else {
                value = myLiveInfo.liveInfo.live.cover.file
            }
        }
    }

    /**
     * 请求我的直播信息
     *
     * @param status 1-直播中的数据 2-最近一次的数据
     */
    private fun requestPPMyLivesInfo(
            status: Int,
            onGetCallback: (ZalneRaBusiness.ResponsePPMyLivesInfo) -> Unit
    ) {
        // `fetch` hands back a response builder, and the callback receives the built response;
        // status 1 is the live-in-progress data and 2 the most recent round.
        mRespository?.run {
            fetch(requestPPMyLivesInfo(status)) { builder ->
                onGetCallback(builder.build())
            }
        }
    }

    /**
     * The title counts as valid once its length is above zero, e.g. null → 0 → false, 5 → true.
     */
    private fun checkValid(): Boolean {
        MethodTracer.i(16196)
        val result = (mCurrentTitleInputLength.value
                ?: 0) > 0
        MethodTracer.o(16196)
        return result
    }

    /**
     * Returns the foreground activity only when it is a `StartLiveProfileActivity`, so dialog and
     * navigation calls are skipped if the user has moved to another screen.
     */
    private fun getStartLiveActivity(): BaseActivity? {
        MethodTracer.i(16194)
        val baseActivity = ActivityTaskManager.instance.getCurrentActivity()
        val ret = if (baseActivity != null && baseActivity is StartLiveProfileActivity) {
            baseActivity as BaseActivity
        } else {
            null
        }
        MethodTracer.o(16194)
        return ret
    }

    override fun getUserAvatarUrl(): String {
        MethodTracer.i(16181)
        // Falls back to an empty string when the repository has no avatar URL.
        val userAvatarUrl = mRespository?.userAvatarUrl ?: ""
        MethodTracer.o(16181)
        return userAvatarUrl
    }

    override fun requestPPMyLiveInfoByIng(): LiveData<ZalneRaBusiness.ResponsePPMyLivesInfo> {
        MethodTracer.i(16182)
        // Returns the shared LiveData at once; the value arrives later through the callback, and
        // repeated calls reuse the same instance.
        requestPPMyLivesInfo(1) {
            mMyLiveingInfo.value = it
        }
        val result = mMyLiveingInfo
        MethodTracer.o(16182)
        return result
    }

    override fun requestPPMyLiveInfoByRecently(): LiveData<ZalneRaBusiness.ResponsePPMyLivesInfo> {
        MethodTracer.i(16183)
        requestPPMyLivesInfo(2) {
            mMyLiveRecentlyInfo.value = it
        }
        val result = mMyLiveRecentlyInfo
        MethodTracer.o(16183)
        return result
    }

    override fun fetchMyLiveCoverStatus(): LiveData<LZLiveBusinessPtlbuf.ResponseMyLiveCoverStatus> {
        MethodTracer.i(16185)
        mRespository?.run {
            // Shows the server prompt first when the response carries one, then posts the built
            // status for observers.
            fetch(fetchMyLiveCover()) { builder: LZLiveBusinessPtlbuf.ResponseMyLiveCoverStatus.Builder ->
                MethodTracer.i(16116)
                if (builder.hasPrompt()) {
                    PromptUtil.getInstance().showPrompt(builder.prompt)
                }
                mMyLiveCoverState.postValue(builder.build())
                MethodTracer.o(16116)
            }
        }
        val result = mMyLiveCoverState
        MethodTracer.o(16185)
        return result
    }

    override fun deleteDynamicCover(uploadId: Long) {
        MethodTracer.i(16189)
        mRespository?.let {
            // The first lambda issues the delete request, the second handles a response, and the
            // third handles an error.
            idlFetch(
                    { it.deleteDynamicCover(uploadId) }, { responseITResponse ->
                MethodTracer.i(16106)
                deleteDynamicCoverResultLiveData.value = responseITResponse.code == 0
                Logz.i("StartLiveProfileViewModel", "deleteDynamicCover code == ${responseITResponse.code}")
                MethodTracer.o(16106)
            }, { deleteDynamicCoverResultLiveData.value = false }
            )
        }
        MethodTracer.o(16189)
    }

    fun getDeleteDynamicCoverResultLiveData(): LiveData<Boolean> {
        return deleteDynamicCoverResultLiveData
    }

    override fun fetchLiveShareInfo(liveId: Long): Observable<LZLiveBusinessPtlbuf.ResponseLiveShareInfo> {
        MethodTracer.i(16186)

        // The Observable is cold: the share-info request starts on each subscription, not when
        // this method is called.
        var ret = Observable.create<LZLiveBusinessPtlbuf.ResponseLiveShareInfo> { emitter ->
            emitLiveShareInfo(liveId, emitter)
        }
        MethodTracer.o(16186)
        return ret
    }

    private fun emitLiveShareInfo(liveId: Long, emitter: ObservableEmitter<LZLiveBusinessPtlbuf.ResponseLiveShareInfo>) {
        MethodTracer.i(16197)
        // On success, emits exactly one item and then completes; on failure, it forwards the error
        // to `onError`.
        mRespository?.fetchLiveShareInfo(liveId, {
            emitter.onNext(it)
            emitter.onComplete()
        }, {
            emitter.onError(it)
        })
        MethodTracer.o(16197)
    }

    override fun onCleared() {
        MethodTracer.i(16195)
        super.onCleared()
        // Only unfinished or failed uploads are cancelled; a cover that finished uploading is left
        // alone.
        uploadTask?.apply {
            if (status != UploadStatus.SUCCESS) {
                PPRomaUploadManager.cancelTask(taskId)
            }
        }
        MethodTracer.o(16195)
    }

    override fun setInputProfileIsValid(isEnable: Boolean) {
        MethodTracer.i(16193)
        // Sets validity directly and bypasses `checkValid` until the title length changes again.
        mInputProfileIsValid.value = isEnable
        MethodTracer.o(16193)
    }

    override fun updateCurrentAnnouncementInputLength(newLength: Int) {
        MethodTracer.i(16192)
        mCurrentAnnouncementInputLength.value = newLength
        MethodTracer.o(16192)
    }

    override fun updateCurrentTitleInputLength(newLength: Int) {
        MethodTracer.i(16191)
        mCurrentTitleInputLength.value = newLength
        MethodTracer.o(16191)
    }

    override fun openLive(
            title: String,
            announcement: String,
            liveModeId: Int,
            dynamicUploadId: Long?,
            brand: String?,
            imageUrl: String?
    ) {
        MethodTracer.i(16190)
        // The `LongRef` carries the live id from the response callback to the final callback. It
        // stays 0 when the code is non-zero or `data` is missing.
        val openLiveId: Ref.LongRef = Ref.LongRef()
        mRespository?.let {
            // The dialog is shown before the request and is dismissed in either the error callback
            // or the final callback.
            getStartLiveActivity()?.showProgressDialog(0, null, true, null)
            idlFetch(
                    {
                        it.openLiveStudio(
                                title,
                                announcement,
                                liveModeId,
                                dynamicUploadId,
                                brand,
                                imageUrl
                        )
                    },
                    { response ->
                        if (response.code == 0) {
                            // A missing `data` leaves 0, which the final callback treats as no
                            // live to open.
                            openLiveId.element = response.data?.liveId ?: 0L
                        }
                    },
                    {
                        MethodTracer.i(16144)
                        getStartLiveActivity()?.dismissProgressDialog()
                        Logz.tag("StartLiveProfileViewModel")
                                .e("openLive errCode = ${it.errCode}, errMsg = ${it.errMessage}, errType = ${it.errType}")
                        MethodTracer.o(16144)
                    },
                    {
                        MethodTracer.i(16147)
                        getStartLiveActivity()?.apply {
                            dismissProgressDialog()
                            // For example, with liveId 123 the studio opens for 123 and this
                            // screen finishes; with 0, only the dialog is dismissed and the user
                            // stays here.
                            if (openLiveId.element > 0) {
                                MyLiveStudioActivity.startNormal(this, openLiveId.element)
                                finish()
                            }
                        }
                        MethodTracer.o(16147)
                    }
            )
        }
        MethodTracer.o(16190)
    }

    override fun uploadImageCover(chooseCoverMedia: BaseMedia) {
        MethodTracer.i(16187)
        showLoading("")
        // The task-created callback stores the task, and the status callback later filters events
        // by that task's id.
        PPRomaUploadManager.commonUpload2(
                chooseCoverMedia.path,
                null,
                0,
                null,
                null,
                null,
                "livecover",
                { task ->
                    MethodTracer.i(16161)
                    uploadTask = task
                    MethodTracer.o(16161)
                },
                null,
                { taskId, status, progress, message ->
                    MethodTracer.i(16171)
                    // Status events whose id differs from the stored task, such as a late event
                    // from an earlier upload, are ignored.
                    if (uploadTask?.taskId == taskId) {
                        when (status) {
                            UploadStatus.SUCCESS -> {
                                // Dismissing the loading indicator is launched in `viewModelScope`
                                // on the IO dispatcher, apart from the LiveData posts below.
                                viewModelScope.launch(Dispatchers.IO) {
                                    dismissLoading()
                                }
                                // The remote URL falls back to an empty string if the task has no
                                // upload path.
                                mLiveCoverPicRemoteUrl.postValue(uploadTask?.uploadPath ?: "")
                                mLiveCoverPicPath.postValue(chooseCoverMedia.path)

                                // Copies the existing cover status when there is one so its other
                                // fields survive, then overwrites only `status` with NO_COMMIT and
                                // forces the audit tip to show.
                                val builderStatus =
                                        mMyLiveCoverState.value?.let { LZLiveBusinessPtlbuf.ResponseMyLiveCoverStatus.newBuilder(it) }
                                                ?: LZLiveBusinessPtlbuf.ResponseMyLiveCoverStatus.newBuilder()
                                mIsShowCoverAuditState.postValue(true)
                                builderStatus.status = MyLiveCoverState.NO_COMMIT.code
                                mMyLiveCoverState.postValue(builderStatus.build())
                            }

                            // These states only dismiss loading and log; the cover LiveData keep
                            // their earlier values. Any other status does nothing here.
                            UploadStatus.INVALID,
                            UploadStatus.FAIL,
                            UploadStatus.CANCELED -> {
                                viewModelScope.launch(Dispatchers.IO) {
                                    dismissLoading()
                                }
                                Logz.tag("StartLiveProfileViewModel").e("开播封面罗马上传失败")
                            }
                        }
                    }
                    MethodTracer.o(16171)
                },
                false,
                null
        )
        MethodTracer.o(16187)
    }

    fun getDynamicCoverInfoLiveData(): LiveData<DynamicCoverInfo> {
        return dynamicCoverInfoLiveData
    }

    override fun getLatelyDynamicCover() {
        MethodTracer.i(16188)
        mRespository?.let {
            idlFetch(
                    { it.getLatelyDynamicCover() },
                    { response ->
                        MethodTracer.i(16123)
                        // Defaults are emitted when the code is non-zero or `data` is null, so
                        // observers still get a value; the empty error callback emits nothing.
                        var dynamicCoverInfo = DynamicCoverInfo("", false, 0L, 0)
                        if (response.code == 0) {
                            response.data?.let {
                                dynamicCoverInfo.dynamicCoverUrl = it.dynCoverUrl
                                dynamicCoverInfo.canDynamicCover = it.canDynCover
                                dynamicCoverInfo.uploadId = it.uploadId
                                dynamicCoverInfo.auditStatus = it.reviewStatus
                            }
                        }
                        dynamicCoverInfoLiveData.value = dynamicCoverInfo
                        Logz.i("StartLiveProfileViewModel", "getLatelyDynamicCover code == ${response.code}")
                        MethodTracer.o(16123)
                    },
                    { }
            )
        }
        MethodTracer.o(16188)
    }

    companion object
}
