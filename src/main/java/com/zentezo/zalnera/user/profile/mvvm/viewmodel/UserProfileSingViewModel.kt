/*
 * Loads, saves and exposes a user's playlists for a profile screen, running each repository call
 * through idlFetch and reporting results through LiveData or a callback. getPlayList fills the
 * observed list and, on the user's own page, appends a shared upload placeholder while fewer than
 * maxCount entries exist. setMySelf must be called before that response arrives for the
 * placeholder to be added. updateData and deleteData both send a whole list to updatePlaylists;
 * they differ only in which LiveData reports the outcome.
 */
package com.zentezo.zalnera.user.profile.mvvm.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zentezo.zalnera.user.profile.bean.UserProfileSingSheetBean
import com.zentezo.zalnera.user.profile.mvvm.repository.UserProfileSingSheetRepository
import com.zentezo.zalnera.user.profile.translate.UserProfileTranslate
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel

class UserProfileSingViewModel : BaseV2ViewModel() {
    /**
     * Created on first use, so no repository exists until a request runs.
     */
    private val repository by lazy { UserProfileSingSheetRepository() }
    private val playLists = MutableLiveData<List<UserProfileSingSheetBean>>()
    private val updateSuccess = MutableLiveData(false)
    private val deleteResult = MutableLiveData<UserProfileSingSheetBean?>()
    private var mySelf: Boolean = false
    /**
     * Set only by a successful getPlayList, and counts real playlists without the placeholder.
     */
    private var playlistCount = 0
    /**
     * One placeholder object is reused for every list, so its uploadCont text is overwritten each
     * time it is shown; itemType 1 separates it from real entries.
     */
    private var uploadItem: UserProfileSingSheetBean = UserProfileSingSheetBean().apply {
        itemType = 1
    }
    private val maxCount = 9

    /**
     * With 3 loaded playlists this gives 9 - 3 = 6.
     */
    fun getRemainingCount(): Int = maxCount - playlistCount
    fun getUpdateSuccess(): LiveData<Boolean> = updateSuccess
    fun setMySelf(isSelf: Boolean) {
        mySelf = isSelf
    }

    fun getUploadItemValue(): UserProfileSingSheetBean = uploadItem
    fun getDeleteResultLive(): LiveData<UserProfileSingSheetBean?> = deleteResult
    fun getPlayListsLive(): LiveData<List<UserProfileSingSheetBean>> = playLists

    /**
     * Shows only the placeholder, with count text "0/9".
     */
    private fun showUploadPlaceholder() {
        val list = ArrayList<UserProfileSingSheetBean>()
        uploadItem.uploadCont = "0/$maxCount"
        list.add(uploadItem)
        playLists.value = list
    }

    /**
     * Reports through the callback instead of LiveData; a non-zero code, missing playlists or an
     * error all produce an empty list.
     */
    fun getPlayerListPreview(userId: Long, callBack: ((List<UserProfileSingSheetBean>) -> Unit)?) {
        idlFetch(onRequest = {
                repository.fetchPlaylist(userId)!!
            }, onResponse = { response ->//结果回调
                val list: ArrayList<UserProfileSingSheetBean>? = if (response.code == 0) {
                    response.data?.playlists?.let {
                        ArrayList(UserProfileTranslate.translatePlaylists(it))
                    }
                } else {
                    null
                }
                if (list != null) {
                    callBack?.invoke(list)
                } else {
                    callBack?.invoke(emptyList())
                }
            }, onError = {//失败回调
                callBack?.invoke(emptyList())
            },
            onComplete = {
            }
        )
    }


    fun updateData(playLists: List<UserProfileSingSheetBean>) {
        idlFetch(onRequest = {
                repository.updatePlaylists(playLists)!!
            }, onResponse = { response ->//结果回调
                updateSuccess.value = response.code == 0
            }, onError = {//失败回调
                updateSuccess.value = false
            },
            onComplete = {
            }
        )
    }

    /**
     * Success emits the removed bean so an observer can act on that entry; any failure emits null.
     */
    fun deleteData(playLists: List<UserProfileSingSheetBean>, deleteData: UserProfileSingSheetBean) {
        idlFetch(onRequest = {
                repository.updatePlaylists(playLists)!!
            }, onResponse = { response ->//结果回调
                if (response.code == 0) {
                    deleteResult.value = deleteData
                } else {
                    deleteResult.value = null
                }
            }, onError = {//失败回调
                deleteResult.value = null
            },
            onComplete = {
            }
        )
    }


    fun getPlayList(userId: Long) {
        idlFetch(onRequest = {
                repository.fetchPlaylist(userId)!!
            }, onResponse = { response ->//结果回调
                if (response.code == 0) {
                    response.data?.playlists?.let { t ->
                        val list: ArrayList<UserProfileSingSheetBean> = ArrayList(UserProfileTranslate.translatePlaylists(t))
                        playlistCount = list.size
                        // 自己的主页才显示上传歌单
                        if (mySelf && list.size < maxCount) {
                            uploadItem.uploadCont = "${list.size}/$maxCount"
                            list.add(uploadItem)
                        }
                        playLists.value = list
                    } ?: showUploadPlaceholder()
                } else {
                    showUploadPlaceholder()
                }
            }, onError = {//失败回调
                showUploadPlaceholder()
            },
            onComplete = {
            }
        )
    }
}
