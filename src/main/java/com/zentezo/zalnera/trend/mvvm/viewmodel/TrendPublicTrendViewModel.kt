/*
 * Publishes trend posts: any attached media is uploaded first through PPRomaUploadManager, the
 * returned upload paths are turned into upload infos, and the repository's publishTrend request is
 * sent through fetch. Observers get the outcome on postTrendResultLiveData, as a
 * TrendPostResultBean when the server answers or as null when an upload or the request fails.
 * uploadTasks is state shared by the upload callbacks. It is filled when tasks are created, read
 * to collect paths or to match progress events, and cancelled by onCleared or cancelVideoUpload.
 * Topics are loaded separately into topicLiveData, which falls back to an empty list on any error.
 */
package com.zentezo.zalnera.trend.mvvm.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zentezo.component.itnet.upload.common.UploadTask
import com.zentezo.component.itnet.upload.model.UploadStatus
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.zalnera.trend.bean.ITrendMedia
import com.zentezo.zalnera.trend.bean.TrendImage
import com.zentezo.zalnera.trend.bean.TrendInfoAnimRet
import com.zentezo.zalnera.trend.bean.TrendPostResultBean
import com.zentezo.zalnera.trend.bean.TrendShareActivitiesBean
import com.zentezo.zalnera.trend.bean.TrendTopicBean
import com.zentezo.zalnera.trend.bean.TrendVideo
import com.zentezo.zalnera.trend.bean.TrendVoice
import com.zentezo.zalnera.trend.mvvm.repository.TrendPublicTrendRepository
import com.zentezo.zalnera.trend.translate.TrendDataTranslate
import com.zentezo.zalnera.trend.utils.TrendUtil
import com.zalnera.base.widgets.span.IAtUser
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.zalnera.upload.PPRomaUploadManager
import com.dorvinia.cylavik.common.base.models.bean.CommonEffectInfo
import com.dorvinia.cylavik.authentication.utils.PromptUtil
import java.util.concurrent.CopyOnWriteArrayList

class TrendPublicTrendViewModel : BaseV2ViewModel() {

    /**
     * The repository is built on first use, through getTrendRepository, so a view model that never
     * makes a request never creates one.
     */
    private val repositoryLazy = lazy { TrendPublicTrendRepository() }

    private val topicListData = MutableLiveData<List<TrendTopicBean>>()
    var topicLiveData: LiveData<List<TrendTopicBean>> = topicListData

    /**
     * Copy-on-write lets forEach walk a snapshot while taskCreated adds entries or a cancel clears
     * them. Entries are nullable because they are stored exactly as the upload manager delivers
     * them.
     */
    private val uploadTasks = CopyOnWriteArrayList<UploadTask?>()

    private val postTrendResultData = MutableLiveData<TrendPostResultBean?>()
    /**
     * This is the same mutable instance as postTrendResultData, so anything holding it can also
     * post values.
     */
    val postTrendResultLiveData: MutableLiveData<TrendPostResultBean?> = postTrendResultData

    private fun getTrendRepository() : TrendPublicTrendRepository{
        var data: TrendPublicTrendRepository
        MethodTracer.i(36933)
        data = repositoryLazy.value
        MethodTracer.o(36933)
        return data
    }

    /**
     * 取消上传任务并移除回调
     */
    private fun cancelUploadTasks() {
        MethodTracer.i(36945)
        // Tasks already in SUCCESS are not cancelled, but the clear below still drops them from
        // the list, along with the rest.
        uploadTasks.forEach { task ->
            if (task != null && task.status != UploadStatus.SUCCESS) {
                val uploadManager = PPRomaUploadManager
                uploadManager.cancelTask(task.taskId)
                uploadManager.removeProgressObserver(task.taskId)
                uploadManager.removeStatusObserver(task.taskId)
            }
        }
        uploadTasks.clear()

        MethodTracer.o(36945)
    }

    /**
     * A null or empty input yields an empty list. A user with a null id is sent with id 0.
     */
    private fun toAtUserList(atUserList: List<IAtUser>?): List<ZalneRaBusiness.structPPAtUser> {
        MethodTracer.i(36949)
        val result = ArrayList<ZalneRaBusiness.structPPAtUser>()
        if (!atUserList.isNullOrEmpty()) {
            atUserList.forEach {
                result.add(
                    ZalneRaBusiness.structPPAtUser.newBuilder().apply {
                        setName(it.name)
                        setId(it.id ?: 0L)
                    }.build()
                )
            }
        }
        MethodTracer.o(36949)
        return result
    }

    private fun createUploadInfos(
        trendMediaList: List<ITrendMedia>?,
        urls: List<String>,
    ): List<ZalneRaBusiness.structPPUploadInfo> {
        MethodTracer.i(36948)
        val infos = ArrayList<ZalneRaBusiness.structPPUploadInfo>()
        // Each media is paired with the url at the same index, and getOrNull passes null when urls
        // is shorter. Media for which createUploadByMedia returns null is skipped, so the result
        // can be shorter than the input.
        trendMediaList?.forEachIndexed { index, media ->
            val info = TrendUtil.createUploadByMedia(media, urls.getOrNull(index))
            if (info != null) {
                infos.add(info)
            }
        }
        MethodTracer.o(36948)
        return infos
    }

    /**
     * 动态媒体类型 -> 上传资源类型
     */
    private fun mapMediaTypes(trendMediaList: List<ITrendMedia>?): List<Int> {
        MethodTracer.i(36947)
        val mediaTypes = ArrayList<Int>()
        trendMediaList?.forEach { media ->
            val mediaType = when (media.getTrendMediaType()) {
                0 -> 0
                1 -> 14
                2 -> 15
                else -> 0
            }
            mediaTypes.add(mediaType)
        }
        MethodTracer.o(36947)
        return mediaTypes
    }

    private fun extractMediaPaths(trendMediaList: List<ITrendMedia>?): List<String> {
        MethodTracer.i(36946)
        val result = ArrayList<String>()
        // A path is kept only when the cast to the class matching the type succeeds and the path
        // is non-null. Other types are dropped, so this list can be shorter than the one from
        // mapMediaTypes.
        trendMediaList?.forEach { media ->
            val path = when (media.getTrendMediaType()) {
                0 -> (media as? TrendImage)?.baseMedia?.path
                1 -> (media as? TrendVoice)?.voicePath
                2 -> (media as? TrendVideo)?.vedioPath
                else -> null
            }
            if (path != null) {
                result.add(path)
            }
        }
        MethodTracer.o(36946)
        return result
    }

    private fun parseJumpAnim(rsp: ZalneRaBusiness.ResponsePPPublicTrends): CommonEffectInfo? {
        MethodTracer.i(36952)
        // An effect is built only when the response carries jumpAnimUrl and its svgaUrl is
        // non-empty. Otherwise the animation result holds null.
        val result = if (rsp.hasJumpAnimUrl() && !rsp.jumpAnimUrl?.svgaUrl.isNullOrEmpty()) {
            CommonEffectInfo.copyFrom(rsp.jumpAnimUrl)
        } else null
        MethodTracer.o(36952)
        return result
    }

    private fun requestPostTrend(
        content: String?,
        uploadInfos: List<ZalneRaBusiness.structPPUploadInfo>,
        trendType: Int,
        originTrendId: Long?,
        atUserList: List<ZalneRaBusiness.structPPAtUser>,
        topicIds: List<Long>?,
        action: String?,
        shareActivitiesBean: TrendShareActivitiesBean?,
        commentSourceTrend: Boolean,
        njId: Long?,
    ) {
        MethodTracer.i(36950)
        // On success, any server prompt is shown first and then the result is posted. Success
        // means rcode == 0, and it.build() produces the response message that parseJumpAnim reads.
        fetch(
            getTrendRepository().publishTrend(
                content,
                uploadInfos,
                trendType,
                originTrendId,
                atUserList,
                topicIds,
                action,
                shareActivitiesBean,
                commentSourceTrend,
                njId
            ),
            {
                if (it.hasPrompt()) {
                    PromptUtil.getInstance().showPrompt(it.prompt)
                }
                postTrendResultData.postValue(
                    TrendPostResultBean(
                        it.rcode == 0,
                        it.trendId,
                        TrendInfoAnimRet(it.trendId, parseJumpAnim(it.build())),
                        it.reSelTopicId,
                        it.popUpLocation.toInt()
                    )
                )
            },
            {
                // A failed request posts null, the same signal that upload failures use.
                postTrendResultData.postValue(null)
            }
        )
        MethodTracer.o(36950)
    }

    private fun uploadMediaList(
        trendMediaList: List<ITrendMedia>,
        callback: (List<String>) -> Unit,
    ) {
        MethodTracer.i(36939)
        val mediaPaths = extractMediaPaths(trendMediaList)
        val mediaTypes = mapMediaTypes(trendMediaList)
        // For example, three media where one TrendImage has a null path give 2 paths against 3
        // types. The callback then gets an empty list, and no upload starts.
        if (mediaPaths.isEmpty() || mediaPaths.size != mediaTypes.size) {
            callback(emptyList())
            MethodTracer.o(36939)
            return
        }

        // Clearing before the new batch ensures the paths collected in onSuccess come only from
        // this batch's tasks.
        uploadTasks.clear()
        PPRomaUploadManager.commonUploadPatchDiff(
            mediaPaths,
            mediaTypes,
            prefix = "pptrendpost",
            taskCreated = {
                uploadTasks.addAll(it)
            },
            onSuccess = { state, completedCount, _, _, _ ->
                if (state && completedCount == trendMediaList.size) {
                    // Paths are gathered only when state is true and completedCount equals the
                    // number of media. They are taken in task order, and empty paths are skipped,
                    // so the list can come out shorter; sendTrend treats that as a failure.
                    val uploadPathArray = ArrayList<String>()
                    uploadTasks.forEach {
                        if (it?.uploadPath?.takeIf { path -> path.isNotEmpty() } != null) {
                            uploadPathArray.add(it.uploadPath)
                        }
                    }
                    callback(uploadPathArray)
                } else {
                    callback(emptyList())
                }
            }
        )
        MethodTracer.o(36939)
    }

    private fun uploadVideoTrend(
        trendVideo: TrendVideo?,
        onProgress: ((progress: Float) -> Unit)?,
        onResult: ((uploadPath: String?) -> Unit)?,
    ) {
        MethodTracer.i(36940)
        val videoPath = trendVideo?.vedioPath
        if (videoPath.isNullOrEmpty()) {
            onResult?.invoke(null)
            MethodTracer.o(36940)
            return
        }

        // Cancelling and clearing earlier tasks here leaves this video's task as the first entry,
        // which firstOrNull in the callbacks below relies on.
        cancelVideoUpload()
        PPRomaUploadManager.commonUpload(
            filePath = videoPath,
            businessType = 15,
            prefix = "pptrendpost",
            taskCreated = {
                it?.let { task -> uploadTasks.add(task) }
            },
            onProgress = { taskId, progress, total ->
                val currentTask = uploadTasks.firstOrNull()
                if (taskId == currentTask?.taskId) {
                    // Progress is reported as a fraction clamped to 0..1, so 512 of 2048 gives
                    // 0.25. A total of 0 or less reports 0.
                    onProgress?.invoke(
                        if (total > 0) (progress.toFloat() / total).coerceIn(0f, 1f) else 0f
                    )
                }
            },
            onChange = { taskId, status, _, _ ->
                val currentTask = uploadTasks.firstOrNull()
                if (currentTask != null && taskId == currentTask.taskId) {
                    // SUCCESS reports full progress, then passes the upload path, or null when
                    // that path is empty. FAIL, INVALID and CANCELED pass null, and other statuses
                    // are ignored.
                    when (status) {
                        UploadStatus.SUCCESS -> {
                            onProgress?.invoke(1f)
                            val uploadPath = currentTask.uploadPath
                            onResult?.invoke(
                                uploadPath.takeIf { it.isNotEmpty() }
                            )
                        }
                        UploadStatus.FAIL, UploadStatus.INVALID, UploadStatus.CANCELED -> {
                            onResult?.invoke(null)
                        }
                        else -> Unit
                    }
                }
            }
        )
        MethodTracer.o(36940)
    }

    override fun onCleared() {
        MethodTracer.i(36953)
        super.onCleared()
        // Unfinished uploads are cancelled and their observers removed when the view model is
        // cleared, so their callbacks stop arriving.
        cancelUploadTasks()
        MethodTracer.o(36953)
    }


    /**
     * Without media, the post is requested at once with no upload infos. With media, everything is
     * uploaded first and the post is sent from the upload callback.
     */
    fun sendTrend(
            trendType: Int,
            trendContent: String?,
            trendMediaList: List<ITrendMedia>?,
            topicIds: List<Long>?,
            shareAction: String?,
            shareActivitiesBean: TrendShareActivitiesBean?,
            originTrendId: Long? = null,
            commentSourceTrend: Boolean = false,
            atUserList: List<IAtUser>?,
            njId: Long? = 0
    ) {
        MethodTracer.i(36937)
        val atUsers = toAtUserList(atUserList)
        if (trendMediaList.isNullOrEmpty()) {
            requestPostTrend(
                trendContent,
                emptyList(),
                trendType,
                originTrendId,
                atUsers,
                topicIds,
                shareAction,
                shareActivitiesBean,
                commentSourceTrend,
                njId
            )
        } else {
            uploadMediaList(trendMediaList) { urls ->
                if (urls.isEmpty() || urls.size != trendMediaList.size) {
                    // Any count mismatch with the input media, such as a skipped path or an empty
                    // upload path, ends the send with a null result and no request.
                    postTrendResultData.postValue(null)
                } else {
                    // The urls arrive in task order, and createUploadInfos pairs them with media
                    // by index.
                    val uploadInfos = createUploadInfos(trendMediaList, urls)
                    requestPostTrend(
                        trendContent,
                        uploadInfos,
                        trendType,
                        originTrendId,
                        atUsers,
                        topicIds,
                        shareAction,
                        shareActivitiesBean,
                        commentSourceTrend,
                        njId
                    )
                }
            }
        }
        MethodTracer.o(36937)
    }

    fun sendVideoTrend(
            trendVideo: TrendVideo?,
            trendType: Int,
            trendContent: String?,
            topicIds: List<Long>?,
            shareAction: String?,
            shareActivitiesBean: TrendShareActivitiesBean?,
            originTrendId: Long? = null,
            commentSourceTrend: Boolean = false,
            atUserList: List<IAtUser>?,
            njId: Long? = 0,
            onProgress: ((progress: Float) -> Unit)? = null
    ) {
        MethodTracer.i(36943)
        // A missing video or an empty video path fails at once, before any upload starts.
        if (trendVideo == null || trendVideo.vedioPath.isEmpty()) {
            postTrendResultData.postValue(null)
            MethodTracer.o(36943)
            return
        }

        val atUsers = toAtUserList(atUserList)
        uploadVideoTrend(trendVideo, onProgress = onProgress) { uploadPath ->
            if (uploadPath.isNullOrEmpty()) {
                postTrendResultData.postValue(null)
                return@uploadVideoTrend
            }
            // When createUploadByMedia returns null, the post is still sent, with an empty upload
            // info list.
            val uploadInfo = TrendUtil.createUploadByMedia(trendVideo, uploadPath)
            requestPostTrend(
                trendContent,
                if (uploadInfo == null) emptyList() else listOf(uploadInfo),
                trendType,
                originTrendId,
                atUsers,
                topicIds,
                shareAction,
                shareActivitiesBean,
                commentSourceTrend,
                njId
            )
        }
        MethodTracer.o(36943)
    }

    /**
     * Despite its name, this cancels every unfinished task in uploadTasks, not only video ones.
     */
    fun cancelVideoUpload() {
        MethodTracer.i(36942)
        cancelUploadTasks()
        MethodTracer.o(36942)
    }

    /**
     * 获取动态话题
     */
    fun getTrendTopic(trendType: Int = 0) {
        MethodTracer.i(36935)
        // The topic list is set to the translated topics only when code is 0, and to an empty list
        // otherwise or on failure. It is assigned through value, which LiveData allows only on the
        // main thread, whereas post results go through postValue.
        idlFetch(
            {
                getTrendRepository().listTrendTopic2(trendType)
            },
            {
                if (it.code == 0) {
                    topicListData.value =
                        TrendDataTranslate.translateTopics(it.data?.trendTopics)
                } else {
                    topicListData.value = emptyList()
                }
            },
            {
                topicListData.value = emptyList()
            }
        )
        MethodTracer.o(36935)
    }
}
