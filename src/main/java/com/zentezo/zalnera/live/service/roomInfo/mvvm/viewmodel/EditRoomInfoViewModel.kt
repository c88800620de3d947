/*
 * Loads, edits and saves a live room's info, and uploads its cover image. Each request method
 * passes a repository call to the base class's fetch or idlFetch helper and publishes the result
 * through a LiveData that the screen observes. Successful responses also write into the shared
 * LiveCache and MyLiveCache singletons. A cover upload goes through PPRomaUploadManager, and the
 * created task is kept in uploadTask so that onCleared can cancel it if it has not succeeded.
 * Upload results are returned through the caller's block instead of a LiveData.
 */
package com.zentezo.zalnera.live.service.roomInfo.mvvm.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zentezo.component.itnet.upload.common.UploadTask
import com.zentezo.component.itnet.upload.model.UploadStatus
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.zalnera.live.service.common.datastore.LiveCache
import com.zentezo.zalnera.live.service.common.datastore.MyLiveCache
import com.zentezo.zalnera.live.service.common.utils.EditBulletinUtils
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper
import com.zentezo.zalnera.live.service.roomInfo.mvvm.repository.EditRoomInfoRepository
import com.zentezo.zalnera.livebusiness.kotlin.startlive.bean.DynamicCoverInfo
import com.zalnera.base.ext.isNotNull
import com.zalnera.common.bean.PPSimpleLiveInfo
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.zalnera.upload.PPRomaUploadManager
import com.dorvinia.cylavik.common.base.models.bean.live.Live
import com.dorvinia.cylavik.authentication.utils.PromptUtil
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf
import com.dorvinia.cylavik.protocol.LZLivePtlbuf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EditRoomInfoViewModel : BaseV2ViewModel() {

    companion object {
        private const val TAG = "EditRoomInfoViewModel"
    }

    /**
     * Created lazily, so no repository is built until the first request runs.
     */
    private val mEditRoomInfoRepository by lazy { EditRoomInfoRepository() }

    /**
     * Assigned by the taskCreated callback of the most recent upload; onChange compares against
     * its taskId, so events from an older upload are ignored.
     */
    private var uploadTask: UploadTask? = null

    val mMyLiveLiveData = MutableLiveData<LZLivePtlbuf.ResponseMyLives>()

    val mLiveLiveData = MutableLiveData<PPSimpleLiveInfo?>()

    val mSaveLiveData = MutableLiveData<ZalneRaBusiness.ResponseLZPPSaveLiveInfo>()

    val mLiveCoverStatusData = MutableLiveData<LZLiveBusinessPtlbuf.ResponseMyLiveCoverStatus>()

    /**
     * Kept private and exposed as read-only LiveData through the getter below.
     */
    private val dynamicCoverInfoLiveData = MutableLiveData<DynamicCoverInfo>()

    fun getDynamicCoverInfoLiveData(): LiveData<DynamicCoverInfo> = dynamicCoverInfoLiveData

    fun getLatelyDynamicCover(liveId: Long?) {
        MethodTracer.i(14563)
        idlFetch({
            mEditRoomInfoRepository.getLatelyDynamicCover(liveId)
        }, { response ->
            val dynamicCoverInfo = DynamicCoverInfo("", false, 0, 0)
            if (response.code == 0) {
                response.data?.let { responseLatelyUplaodDynamicCoverCards ->
                    dynamicCoverInfo.dynamicCoverUrl = responseLatelyUplaodDynamicCoverCards.dynCoverUrl
                    dynamicCoverInfo.canDynamicCover = responseLatelyUplaodDynamicCoverCards.canDynCover
                    dynamicCoverInfo.uploadId = responseLatelyUplaodDynamicCoverCards.uploadId
                    dynamicCoverInfo.auditStatus = responseLatelyUplaodDynamicCoverCards.reviewStatus
                }
            }
            dynamicCoverInfoLiveData.value = dynamicCoverInfo
            Logz.i(TAG, "getLatelyDynamicCover code == ${response.code}")
        }, {
            // The error path only logs, so observers of dynamicCoverInfoLiveData receive nothing
            // on failure.
            Logz.tag(TAG).e("getLatelyDynamicCover errCode = ${it.errCode}, errMsg = ${it.errMessage}, errType = ${it.errType}")
        })
        MethodTracer.o(14563)
    }

    /**
     * 获取直播间封面状态
     */
    fun requestLiveCover(){
        MethodTracer.i(14562)
        fetch(mEditRoomInfoRepository.requestLiveCover(), {
            // The prompt is shown whatever the rcode is, including on failure.
            if (it.hasPrompt()) {
                PromptUtil.getInstance().showPrompt(it.prompt)
            }
            if (it.rcode == 0) {
                // postValue delivers the value on the main thread, whichever thread runs this
                // callback.
                mLiveCoverStatusData.postValue(it.build())
            }
        })
        MethodTracer.o(14562)
    }

    /**
     * 获取当前直播间信息
     */
    fun requestLiveInfo(userId:Long){
        MethodTracer.i(14560)
        idlFetch({
            mEditRoomInfoRepository.requestLiveInfo(userId)
        }, { responseGetUserLive ->
            if (responseGetUserLive.code == 0) {
                // A missing data or simpLiveInfo counts as liveId 0. For example, a response with
                // code 0 but no simpLiveInfo reaches the else branch and emits null. Null is also
                // emitted on a non-zero code and on a request error.
                val liveId = responseGetUserLive.data?.simpLiveInfo?.liveId ?: 0L
                if (liveId > 0) {
                    responseGetUserLive.data?.simpLiveInfo?.let {
                        LiveCache.getInstance().updateSimpleLive(it)
                        mLiveLiveData.value = PPSimpleLiveInfo.translateTo(it)
                    }
                } else {
                    mLiveLiveData.value = null
                }
            } else {
                mLiveLiveData.value = null
            }
        }, {
            mLiveLiveData.value = null
        })
        MethodTracer.o(14560)
    }

    /**
     * 请求主播信息
     */
    fun requestMyLiveInfo(state:Int) {
        MethodTracer.i(14559)
        fetch(mEditRoomInfoRepository.requestMyLiveInfo(state), {
            if (it.hasPrompt()) {
                PromptUtil.getInstance().showPrompt(it.prompt)
            }
            if (it.rcode == 0) {
                // Each non-null entry is stored in MyLiveCache, and its embedded live is also
                // stored in LiveCache when present; null entries are skipped.
                if (it.myLivesCount > 0){
                    it.myLivesList?.forEach {
                        it?.let {
                            MyLiveCache.getInstance().putProtoMyLive(it)
                            if((it.hasLive())){
                                LiveCache.getInstance().putProtoLive(it.live)
                            }
                        }
                    }
                }
                // Posted whenever rcode is 0, even if the list is empty.
                mMyLiveLiveData.postValue(it.build())
            }
        })
        MethodTracer.o(14559)
    }

    fun requestSaveLiveInfo(liveId: Long, title: String?, intro: String?, dynamicCoverUploadId: Long?, brand: String?, coverUrl: String?) {
        MethodTracer.i(14561)
        fetch(mEditRoomInfoRepository.requestSaveLiveInfo(liveId, title, intro, dynamicCoverUploadId, brand, coverUrl), {
            if (it.hasPrompt()) {
                PromptUtil.getInstance().showPrompt(it.prompt)
            }
            if (it.rcode == 0) {
                // The cache update targets the live currently held by LivePlayerHelper, not the
                // liveId argument. If that live is not in LiveCache, no local state changes and
                // only the response is posted.
                val currentLiveId: Long =
                    LivePlayerHelper.getInstance().getLiveId()
                val live: Live? =
                    LiveCache.getInstance().getLive(currentLiveId)
                if (live != null) {
                    // A null title or intro leaves the cached value as it was; a non-null intro
                    // also replaces the bulletin through EditBulletinUtils.
                    if (title.isNotNull()) {
                        live.name = title
                    }
                    if (intro.isNotNull()) {
                        live.text = intro
                        EditBulletinUtils.setBulletin(intro)
                    }
                }
                mSaveLiveData.postValue(it.build())
            }
        })
        MethodTracer.o(14561)
    }

    override fun onCleared() {
        MethodTracer.i(14565)
        super.onCleared()
        uploadTask?.let {
            // Any task whose status is not SUCCESS is cancelled, so an in-flight upload stops when
            // the screen goes away.
            if (it.status != UploadStatus.SUCCESS) {
                PPRomaUploadManager.cancelTask(it.taskId)
            }
        }
        MethodTracer.o(14565)
    }


    fun uploadImageCover(
        path: String,
        block: (Boolean, String) -> Unit
    ) {
        MethodTracer.i(14564)
        // The loading indicator is stopped only in the terminal branches below; intermediate
        // statuses leave it visible.
        showLoading("")
        PPRomaUploadManager.commonUpload(
            filePath = path,
            businessType = 0,
            prefix = "livecover",
            taskCreated = {
                uploadTask = it
            },
            onChange = { taskId, status, code, message ->
                if (uploadTask?.taskId == taskId) {
                    when (status) {
                        UploadStatus.SUCCESS -> {
                            // stopLoading is moved to the main thread, but block is invoked
                            // directly on the thread that runs onChange.
                            viewModelScope.launch(Dispatchers.Main) {
                                stopLoading()
                            }
                            // Falls back to an empty path if uploadTask has no uploadPath.
                            block.invoke(true, uploadTask?.uploadPath ?: "")
                        }
                        // Any terminal failure reports false with an empty path; other statuses
                        // fall to the empty else branch and are ignored.
                        UploadStatus.CANCELED, UploadStatus.FAIL,UploadStatus.INVALID -> {
                            viewModelScope.launch(Dispatchers.Main) {
                                stopLoading()
                            }
                            block.invoke(false, "")
                        }
                        else -> {

                        }
                    }
                }
            }
        )
        MethodTracer.o(14564)
    }
}
