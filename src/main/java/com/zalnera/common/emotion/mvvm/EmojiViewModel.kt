/*
 * Runs the emoji panel's data. It first posts the default, favorite and recent emoji groups held
 * in EmojiCacheManager, then refreshes each group from the server through mEmojiRepository and
 * idlFetch. Each refresh compares the server's version or update time with the cached one, and
 * only on a mismatch does it write the cache and post to LiveData. Favorites are added either from
 * an existing BizImage or by compressing, copying and uploading picked images one at a time, after
 * which the favorite list is fetched again. lastFetchTime limits the default-group refresh to once
 * every five minutes, and isFavFetching stops favorite fetches from overlapping.
 */
package com.zalnera.common.emotion.mvvm

import android.net.Uri
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.bumptech.glide.Glide
import com.dorvinia.cylavik.sdk.platformtools.ConnectivityUtils
import com.zalnera.base.ext.getString
import com.zalnera.base.utils.safeToast.SafeToast
import com.zalnera.common.emotion.bean.EmojiGroupInfo
import com.zalnera.common.emotion.bean.EmojiInfo
import com.zalnera.common.emotion.bean.EmojiOption
import com.zalnera.common.emotion.manager.EmojiCacheManager
import com.zalnera.common.emotion.utils.compressImages
import com.zalnera.common.emotion.utils.getEmotionCountLimit
import com.zalnera.common.emotion.utils.isNetImage
import com.zalnera.common.emotion.utils.upload
import com.zalnera.common.emotion.mvvm.addFavEmoji as requestAddFavEmoji
import com.zalnera.common.log.PPCommonLogServiceProvider
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.dorvinia.cylavik.common.base.models.bean.BizImage
import com.dorvinia.cylavik.common.base.models.bean.DetailImage
import com.dorvinia.cylavik.common.base.utils.FileUtils
import com.dorvinia.cylavik.common.base.utils.PPResUtil
import com.dorvinia.cylavik.commonbusiness.R as commonbusinessR
import com.dorvinia.cylavik.middleware.imagepicker.model.BaseMedia
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import java.io.File
import java.net.URI
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The group and hot LiveData carry full lists, while the favorite and recent "changed" LiveData
 * carry only a version number, so observers reread getFavEmojiList or getLatelyEmojiList when
 * those fire.
 */
class EmojiViewModel : BaseV2ViewModel() {

    companion object

    /**
     * The repository is created on first use and is internal, so other code in the same module can
     * reach it too.
     */
    internal val mEmojiRepository by lazy { EmojiRepository() }

    private val _emojiGroupInfoLiveData by lazy { MutableLiveData<List<EmojiGroupInfo>>() }

    /**
     * Holds the favorite version rather than the list, and a new value tells observers to reload
     * favorites from the cache.
     */
    private val _favListChangedLiveData by lazy { MutableLiveData<Long>() }

    /**
     * Carries a single add or delete as an option, an item and a version, so the UI can patch one
     * entry instead of rebuilding the list.
     */
    private val _favItemChangedLiveData by lazy { MutableLiveData<EmojiOption>() }

    private val _hotEmojiListLiveData by lazy { MutableLiveData<List<EmojiInfo>>() }

    /**
     * Same pattern as the favorite version stream, but for the recently used list.
     */
    private val _latelyListChangedLiveData by lazy { MutableLiveData<Long>() }

    // 每5分钟进行一次套餐更新
    private var lastFetchTime = 0L

    //是否远程请求收藏表情
    private var isFavFetching = false

    /**
     * 获取服务器自定表情套餐列表
     */
    private fun fetchDefGroupInfoByNet() {
        // defVersion is turned into an Int because groupEmotionInfo2 takes one, and the comparison
        // below widens it back to Long.
        val curVersion = EmojiCacheManager.instance.defVersion.toInt()
        idlFetch({
            mEmojiRepository.groupEmotionInfo2(curVersion)
        }, { response ->
            if (response.code == 0) {
                // The timestamp is set on every code-0 response, even when the version matches, so
                // the five-minute throttle restarts after each successful check.
                lastFetchTime = System.currentTimeMillis()
                // A missing version becomes 0. For example, if the cache holds 3 and the server
                // returns 5, the groups are rebuilt; if the server returns 3, nothing is posted
                // and the cached groups already shown stay.
                val versionInt = response.data?.version?.toLong() ?: 0L
                if (versionInt != curVersion.toLong()) {
                    // mapNotNull drops any group for which EmojiGroupInfo.from returns null.
                    val emojiGroupInfoList = response.data?.emotionGroups?.mapNotNull {
                        EmojiGroupInfo.from(versionInt, it)
                    } ?: emptyList()
                    val cacheManager = EmojiCacheManager.instance
                    // The new default groups are posted together with the current favorite and
                    // recent groups, and they are not written into EmojiCacheManager here.
                    postEmojiGroupInfoLiveData(emojiGroupInfoList, cacheManager.favGroupInfo, cacheManager.latelyGroupInfo)
                }
            }
        })
    }

    /**
     * 获取收藏表情列表
     */
    private fun fetchFavGroupInfoByNet() {
        // 正在请求收藏列表
        if (isFavFetching) return
        // The flag is raised before the request and cleared only in onComplete, so a second call
        // while one is in flight returns at once.
        isFavFetching = true
        val curVersion = EmojiCacheManager.instance.favVersion
        // 开始获取收藏列表
        idlFetch({
            // The cached favorite version is sent along, and the reply's lastEmotionUpdateTime is
            // the value compared below.
            mEmojiRepository.getDiyEmotionList2(curVersion)
        }, { response ->
            if (response.code == 0) {
                // 服务器返回的最新版本，用于本地记录
                val versionInt = response.data?.lastEmotionUpdateTime ?: 0L
                // For example, if the server returns the same update time as the cache, the cache,
                // the recent types and the LiveData are all left untouched.
                if (versionInt != curVersion) {
                    // Null entries are dropped, and each favorite is built with type 2, the same
                    // type addFavEmoji uses for a single new favorite.
                    val emojiList = response.data?.diyEmotionList
                        ?.filterNotNull()
                        ?.map { EmojiInfo.from(it, 2) }
                        ?.toMutableList()
                        ?: mutableListOf()
                    // false is passed as the third argument, as addFavEmoji does, whereas
                    // updateFavEmoji passes true only for a delete.
                    EmojiCacheManager.instance.updateFavEmojiCache(versionInt, emojiList, false)
                    // This runs after the favorite cache is written, so recent items take the
                    // types from the list just received.
                    forceUpdateLatelyEmojiType(emojiList)
                    // postValue can be called from any thread, and observers then read the
                    // refreshed favorites through getFavEmojiList.
                    _favListChangedLiveData.postValue(versionInt)
                }
            }
        }, onComplete = {
            isFavFetching = false
        })
    }

    /**
     * 获取最近使用表情
     */
    private fun fetchLatelyEmotionListByNet() {
        // 请求最近表情列表
        val curVersion = EmojiCacheManager.instance.latelyVersion
        // No version is sent for recent emojis, and the whole list comes back and is compared by
        // its lastEmotionUpdateTime.
        idlFetch({
            mEmojiRepository.latelyEmotionList2()
        }, { response ->
            if (response.code == 0) {
                val versionInt = response.data?.lastEmotionUpdateTime ?: 0L
                if (versionInt != curVersion) {
                    // Every recent entry is tagged EMOTION_TYPE_DEF and isLatelyUsed, and a
                    // favorite's real type is copied back only when forceUpdateLatelyEmojiType
                    // runs after a favorites fetch.
                    val emojiList = response.data?.emotionList
                        ?.map { EmojiInfo.from(it, EmojiInfo.EMOTION_TYPE_DEF).apply { isLatelyUsed = true } }
                        ?.toMutableList()
                        ?: mutableListOf()
                    //请求完成强制刷新
                    EmojiCacheManager.instance.updateLatelyEmojiCache(versionInt, emojiList, true)
                    // The recent cache is written before the version is posted, so observers that
                    // reload on this value see the new list.
                    _latelyListChangedLiveData.postValue(versionInt)
                }
            }
        }, { })
    }

    /**
     * Copies each favorite's type onto the recent item with the same emotionId, changing the
     * objects taken from latelyEmojiList in place, then rewrites the recent cache under the
     * unchanged latelyVersion. For example, a recent item with id 7 and type EMOTION_TYPE_DEF
     * becomes type 2 if the favorites list holds id 7 with type 2.
     */
    private fun forceUpdateLatelyEmojiType(emojiList: List<EmojiInfo>) {
        // 用传入列表中同一表情的类型更新最近使用表情的类型
        val latelyList = EmojiCacheManager.instance.latelyEmojiList.filter { it.isLatelyUsed }
        // Each recent item is matched by a linear search through emojiList, and the first match
        // wins.
        latelyList.forEach { latelyInfo ->
            emojiList.find { latelyInfo.emotionId == it.emotionId }?.let {
                latelyInfo.type = it.type
            }
        }
        // 更新最近使用表情临时缓存
        latelyList.takeIf { it.isNotEmpty() }?.let { correctLatelyList ->
            EmojiCacheManager.instance.updateLatelyEmojiCache(EmojiCacheManager.instance.latelyVersion, correctLatelyList, true)
        }
    }

    /**
     * 将表情图片转为本地文件，然后上传业务图片服务器
     * @param imagePath String 用户选择的表情图片
     * @param listener Function2<Boolean, DetailImage, Unit> 拷贝和上传的回调
     */
    internal fun copyUpload(imagePath: String, listener: (Boolean, DetailImage) -> Unit) {
        // runCatching covers both the blocking download and the path parsing, so a failed download
        // or a malformed file URI both end in listener(false).
        val result = kotlin.runCatching {
            if (isNetImage(imagePath)) {
                //远程图片先下载到本地再返回
                downloadImageFile(imagePath)
            } else {
                if (imagePath.startsWith("file://", true)) {
                    File(URI.create(imagePath))
                } else {
                    File(imagePath)
                }
            }
        }
        // On failure the listener gets false and an empty DetailImage, and no upload is attempted.
        result.exceptionOrNull()?.let {
            it.printStackTrace()
            listener.invoke(false, DetailImage())
            PPCommonLogServiceProvider.get().commonEmoji.e(it, "拷贝收藏失败，path=$imagePath")
            // 有异常不再进行拷贝图片
            return
        }
        // The url is set only when the upload reports ok, so on failure the listener also gets an
        // empty DetailImage.
        result.getOrThrow().let { file ->
            upload(file.path) { ok: Boolean, url: String ->
                listener(ok, DetailImage().apply { if (ok) this.url = url })
            }
        }
    }

    /**
     * Glide's submit().get() blocks the calling thread until the file is ready, and copyUpload
     * does not switch threads itself, so its callers here run it inside Dispatchers.Default
     * coroutines.
     */
    private fun downloadImageFile(imageUrl: String): File {
        val oriSuffix = Uri.parse(imageUrl).path?.substringAfterLast(".", "")
        val downloadFile = Glide.with(ApplicationContext.getAppContext()).download(imageUrl).submit().get()
        val parent = downloadFile.parent
        // If the downloaded file's name does not already end with that suffix, a copy named
        // name.suffix is made in the same folder, so cache file x becomes x.gif; otherwise the
        // downloaded file is returned.
        return if (!oriSuffix.isNullOrEmpty() && downloadFile.exists() && !downloadFile.name.endsWith(oriSuffix) && parent != null) {
            val newFile = File(parent, "${downloadFile.name}.$oriSuffix")
            // An existing copy is reused and is not overwritten.
            if (!newFile.exists()) {
                FileUtils.copyFile(downloadFile, newFile)
            }
            newFile
        } else {
            downloadFile
        }
    }

    /**
     * Prepends one combined recent-plus-favorite group to the default groups and posts the result,
     * then reposts the favorite and recent versions when they differ from what those LiveData
     * currently hold.
     */
    private fun postEmojiGroupInfoLiveData(
        emojiGroupInfoList: List<EmojiGroupInfo>,
        favGroupInfo: EmojiGroupInfo,
        latelyGroupInfo: EmojiGroupInfo
    ) {
        // Recent items come first, then favorites, and the combined group carries the favorite
        // group's version.
        val recentAndFav = mutableListOf(
            EmojiGroupInfo(
                groupId = -999,
                groupIconUrl = "",
                expressions = latelyGroupInfo.expressions + favGroupInfo.expressions,
                groupName = "收藏表情",
                groupVersion = favGroupInfo.groupVersion
            )
        )

        _emojiGroupInfoLiveData.postValue(recentAndFav + emojiGroupInfoList)

        val favEmojiCurMd5 = EmojiCacheManager.instance.favVersion
        // value reflects only values already delivered, so a version posted but not yet dispatched
        // can make this comparison post it again.
        if (favEmojiCurMd5 != _favListChangedLiveData.value) {
            _favListChangedLiveData.postValue(favEmojiCurMd5)
        }

        val latelyCurMd5 = EmojiCacheManager.instance.latelyVersion
        if (latelyCurMd5 != _latelyListChangedLiveData.value) {
            _latelyListChangedLiveData.postValue(latelyCurMd5)
        }
    }

    /**
     * 获取官方热门表情列表
     */
    fun fetchConfigHotEmojiList() {
        // A response with any code is mapped, and a missing data list becomes an empty list; the
        // error path also sets an empty list. setValue is used, which LiveData allows only on the
        // main thread.
        idlFetch({
            mEmojiRepository.configHotEmotions2()
        }, { response ->
            _hotEmojiListLiveData.value = response.data?.configEmotions?.map {
                // Hot emojis are built with type 1.
                EmojiInfo.from(it, 1)
            } ?: emptyList()
            PPCommonLogServiceProvider.get().commonEmoji.i("获取官方热门表情, code = ${response.code}")
        }, {
            _hotEmojiListLiveData.value = emptyList()
            PPCommonLogServiceProvider.get().commonEmoji
                .e("获取官方热门表情, errCode = ${it.errCode}, errType = ${it.errType}, errMsg = ${it.errMessage}")
        })
    }

    /**
     * 使用远程请求更新收藏表情
     * @param option Int
     * @param id Long
     */
    fun updateFavEmoji(option: Int, id: Long) {
        // 请求更新收藏表情的信息
        idlFetch({
            // The option and the emotion id are sent, and the reply carries the new favorite
            // update time.
            mEmojiRepository.updateDiyEmotion2(option, id)
        }, { response ->
            if (response.code == 0) {
                val newVersion = response.data?.lastEmotionUpdateTime ?: 0L
                val curVersion = EmojiCacheManager.instance.favVersion
                // If the version did not change, the UI and cache are left alone and only the log
                // line below runs.
                if (curVersion != newVersion) {
                    // Only the emotionId is filled in, which is enough to identify the item for
                    // the UI event and the cache update.
                    val emojiInfo = EmojiInfo().apply { this.emotionId = id }
                    // 通知刷新UI
                    notifyEmojiDataChanged(option, emojiInfo, newVersion)
                    // 异步缓存表情数据
                    viewModelScope.launch(Dispatchers.Default) {
                        // The delete flag is true only when the option equals
                        // EMOTION_OPTION_DELETE.
                        EmojiCacheManager.instance.updateFavEmojiCache(
                            newVersion, mutableListOf(emojiInfo),
                            option == EmojiOption.EMOTION_OPTION_DELETE
                        )
                    }
                }
                PPCommonLogServiceProvider.get().commonEmoji
                    .i("updateFavEmoji >>> 自定义表情版本更新，newVersion=$newVersion，curVersion=$curVersion")
            } else {
                val msg = response.msg
                // The toast and error log appear only when the message is empty or starts with
                // "code:", and any other server message shows nothing here.
                if (msg.isNullOrEmpty() || msg.startsWith(prefix = "code:")) {
                    SafeToast.show(ApplicationContext.getAppContext(), commonbusinessR.string.common_emoji_update_fail.getString(), Toast.LENGTH_SHORT)
                    PPCommonLogServiceProvider.get().commonEmoji
                        .e("updateFavEmoji error >>> options=$option,emotionId=$id,code=${response.code},msg=${response.msg}")
                }
            }
        },
            {
                SafeToast.show(ApplicationContext.getAppContext(), commonbusinessR.string.common_emoji_update_fail.getString(), Toast.LENGTH_SHORT)
                PPCommonLogServiceProvider.get().commonEmoji.e("更新收藏表情 >>> 更新收藏表情接口请求失败：options=$option,emotionId=$id,errCode=${it.errCode},errType=${it.errType},errMsg=${it.errMessage}")
            })
    }

    /**
     * 上传本地图片到个人收藏
     * @param list List<BaseMedia>
     * @param block 回调是否成功
     */
    fun uploadEmojiToFav(list: List<BaseMedia>, block: (isOk: Boolean) -> Unit) {
        // Without a network the user sees a toast and block gets false before any compression
        // starts.
        if (!ConnectivityUtils.isNetworkAvailable(ApplicationContext.getAppContext())) {
            SafeToast.show(ApplicationContext.getAppContext(), commonbusinessR.string.screen_top_message_network_lost.getString(), Toast.LENGTH_SHORT)
            block(false)
            return
        }
        // Only whether the cache is already full is checked here, and the size of the batch is not
        // compared with the remaining room.
        if (EmojiCacheManager.instance.isCacheFull()) {
            SafeToast.show(ApplicationContext.getAppContext(), PPResUtil.getString4(commonbusinessR.string.common_emoji_count_limit_tips, getEmotionCountLimit()), Toast.LENGTH_SHORT)
            block(false)
            return
        }
        compressImages(list) {
            viewModelScope.launch(Dispatchers.Default) {
                var successCount = 0
                val failUploads = mutableListOf<BaseMedia>()
                // 逐张上传，等待每张图片的上传结果
                for (media in list) {
                    // The callback is turned into a suspension, so each upload starts only after
                    // the previous listener has fired; if a listener never fires, the loop stays
                    // suspended.
                    val isOk = suspendCancellableCoroutine<Boolean> { continuation ->
                        copyUpload(media.path) { ok, _ -> continuation.resume(ok) }
                    }
                    if (isOk) {
                        successCount++
                    } else {
                        failUploads.add(media)
                    }
                }
                // The result toast and the log run once, after every image has been tried.
                showResultTips(successCount, failUploads.size)
                reportLog(successCount, failUploads.size, failUploads)
                if (successCount > 0) {
                    // Favorites are fetched again only if at least one upload succeeded, and that
                    // fetch is skipped if one is already in flight.
                    fetchFavGroupInfoByNet()
                }
                // block is called on the Default dispatcher thread, not the main thread.
                block(successCount > 0)
            }
        }
    }

    /**
     * 先展示本地缓存的表情，再从网络更新
     */
    fun fetchEmojiGroupInfo() {
        // 先取出本地的表情
        viewModelScope.launch(Dispatchers.Default) {
            val cacheManager = EmojiCacheManager.instance
            val defEmojiList = cacheManager.defEmojiList
            val favGroupInfo = cacheManager.favGroupInfo
            val latelyGroupInfo = cacheManager.latelyGroupInfo
            // The cached groups are read off the main thread and sent with postValue, so the UI
            // shows local data before any network reply.
            postEmojiGroupInfoLiveData(defEmojiList, favGroupInfo, latelyGroupInfo)

            fetchEmojiGroupInfoWithTimebase()
        }
    }

    /**
     * Favorites and recent emojis are always fetched, and only the default groups are throttled.
     * lastFetchTime starts at 0, so the first call always fetches them, while a call four minutes
     * after a successful fetch skips them.
     */
    fun fetchEmojiGroupInfoWithTimebase() {
        // 默认表情套餐距上次更新满5分钟才重新请求
        if (System.currentTimeMillis() - lastFetchTime >= 5 * 60 * 1000L) {
            fetchDefGroupInfoByNet()
        }
        fetchFavGroupInfoByNet()
        fetchLatelyEmotionListByNet()
    }

    /**
     * 获取表情套餐信息LiveData
     * @return LiveData<List<EmojiGroupInfo>>
     */
    fun getEmojiGroupInfoLiveData(): LiveData<List<EmojiGroupInfo>> = _emojiGroupInfoLiveData

    /**
     * 获取收藏表情列表
     * @return MutableList<EmojiInfo>
     */
    fun getFavEmojiList(): MutableList<EmojiInfo> = EmojiCacheManager.instance.favEmojiList

    /**
     * 获取收藏变化LiveData
     * @return LiveData<Long>
     */
    fun getFavListChangedLiveData(): LiveData<Long> = _favListChangedLiveData

    /**
     * 获取收藏表情项变化LiveData
     * @return LiveData<EmojiOption>
     */
    fun getFavItemChangedLiveData(): LiveData<EmojiOption> = _favItemChangedLiveData

    /**
     * 获取热门表情列表LiveData
     * @return LiveData<List<EmojiInfo>>
     */
    fun getHotEmojiListLiveData(): LiveData<List<EmojiInfo>> = _hotEmojiListLiveData

    /**
     * 获取最近使用表情列表
     * @return List<EmojiInfo>
     */
    fun getLatelyEmojiList(): MutableList<EmojiInfo> = EmojiCacheManager.instance.latelyEmojiList

    /**
     * 获取最近使用表情LiveData
     * @return LiveData<Long>
     */
    fun getLatelyListChangedLiveData(): LiveData<Long> = _latelyListChangedLiveData

    /**
     * 添加收藏表情
     * @param bizImage BizImage
     */
    fun addFavEmoji(bizImage: BizImage) {
        // Delegates with fromChatPic set to false.
        addFavEmoji(bizImage, false)
    }

    /**
     * 网络或缓存通知表情数据变化
     * @param options Int
     * @param emojiInfo EmojiInfo
     * @param version Long
     */
    private fun notifyEmojiDataChanged(options: Int, emojiInfo: EmojiInfo, version: Long) {
        // Both values are set synchronously on the calling thread, the item event first and then
        // the version, so observers of both see the item before the version.
        _favItemChangedLiveData.value = EmojiOption(options, emojiInfo, version)
        _favListChangedLiveData.value = version
    }

    // 添加收藏表情
    fun addFavEmoji(bizImage: BizImage, fromChatPic: Boolean) {
        // Unlike uploadEmojiToFav, this gives no callback, and the toast is the only sign of a
        // missing network.
        if (!ConnectivityUtils.isNetworkAvailable(ApplicationContext.getAppContext())) {
            SafeToast.show(ApplicationContext.getAppContext(), commonbusinessR.string.screen_top_message_network_lost.getString(), Toast.LENGTH_SHORT)
            return
        }
        if (EmojiCacheManager.instance.isCacheFull()) {
            SafeToast.show(
                ApplicationContext.getAppContext(),
                PPResUtil.getString4(commonbusinessR.string.common_emoji_count_limit_tips, getEmotionCountLimit()),
                Toast.LENGTH_SHORT
            )
            return
        }
        // requestAddFavEmoji is the package-level addFavEmoji imported under an alias so it does
        // not clash with this member, and this@EmojiViewModel supplies the view model as its
        // receiver.
        idlFetch({
            this@EmojiViewModel.requestAddFavEmoji(bizImage, fromChatPic)
        }, { response ->
            when {
                // 表情收藏成功
                response.code == 0 -> {
                    // A success reply without an emotion leaves the lambda with no toast, UI
                    // change or log.
                    val emotion = response.data?.emotion ?: return@idlFetch
                    val newVersion = response.data?.lastEmotionUpdateTime ?: 0L
                    val curVersion = EmojiCacheManager.instance.favVersion
                    // The UI event, cache write and success toast happen only when the version
                    // changed, while the log below always runs.
                    if (curVersion != newVersion) {
                        val emojiInfo = EmojiInfo.from(emotion, 2)
                        // 通知刷新UI
                        notifyEmojiDataChanged(0, emojiInfo, newVersion)

                        // 异步缓存表情数据
                        viewModelScope.launch(Dispatchers.Default) {
                            EmojiCacheManager.instance.updateFavEmojiCache(newVersion, mutableListOf(emojiInfo), false)
                        }
                        SafeToast.show(ApplicationContext.getAppContext(), commonbusinessR.string.common_emoji_fav_success.getString(), Toast.LENGTH_SHORT)
                    }
                    PPCommonLogServiceProvider.get().commonEmoji.i("addFavEmoji >>> 自定义表情版本更新，newVersion=$newVersion，curVersion=$curVersion")
                }
                else -> {
                    val msg = response.msg
                    if (msg.isNullOrEmpty() || msg.startsWith(prefix = "code:")) {
                        SafeToast.show(ApplicationContext.getAppContext(), commonbusinessR.string.common_emoji_fav_fail.getString(), Toast.LENGTH_SHORT)
                        PPCommonLogServiceProvider.get().commonEmoji
                            .e("addFavEmoji error >>> emotionId=${bizImage.getBizId()},image=${bizImage.getBizImage()},code=${response.code},msg=${response.msg}")
                    }
                }
            }
        }, {
            SafeToast.show(ApplicationContext.getAppContext(), commonbusinessR.string.common_emoji_fav_fail.getString(), Toast.LENGTH_SHORT)
            PPCommonLogServiceProvider.get().commonEmoji.e("addFavEmoji >>> 添加收藏表情接口请求失败：emotionId=${bizImage.getBizId()}, image=${bizImage.getBizImage()}, e=${it.errMessage}")
        })
    }

    /**
     * 记录表情上传结果日志
     * @param sc 成功数量
     * @param fc 上传失败数量
     * @param failUploads List<BaseMedia>
     */
    private fun reportLog(sc: Int = 0, fc: Int = 0, failUploads: List<BaseMedia>) {
        // The summary is always logged at error level, even when every upload succeeded.
        val log = StringBuilder().apply {
            // The third count is failUploads.size, which is the same number the caller passes as
            // fc.
            append("成功添加${sc}张表情，其中有${fc}张上传失败，${failUploads.size}张图片大小限制")
            for (fail in failUploads) {
                append(",")
                // Each failed media is appended using its toString form.
                append(fail)
            }
        }
        PPCommonLogServiceProvider.get().commonEmoji.e(log.toString())
    }

    private fun showResultTips(sc: Int, fc: Int) {
        // The toast appears only when something failed, and it shows the success and failure
        // counts together.
        if (fc != 0) {
            SafeToast.show(
                ApplicationContext.getAppContext(),
                PPResUtil.getString4(commonbusinessR.string.common_emoji_upload_err_tips, sc, fc),
                Toast.LENGTH_SHORT
            )
        }
    }

    /**
     * Uploads are started one after another without waiting for earlier results, unlike
     * uploadEmojiToFav, so block may be called in completion order. Failed images are left out
     * without a message.
     */
    fun prepareChatImages(list: List<BaseMedia>, block: (DetailImage) -> Unit) {
        PPCommonLogServiceProvider.get().commonEmoji.i("chat prepare images，size:${list.size}")
        // 1.发送多张图片前,从相册选取的图片可能太大,先进行压缩并转换为文件形式
        compressImages(list) {
            // 2.将文件上传到服务器
            viewModelScope.launch(Dispatchers.Default) {
                for (media in list) {
                    copyUpload(media.path) { isOk, detailImage ->
                        if (isOk) {
                            block(detailImage)
                        }
                    }
                }
            }
        }
    }
}
