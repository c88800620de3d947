/*
 * Loads a user's song sheets through the repository and publishes them as LiveData, adding a
 * trailing "add" entry when the list belongs to the viewer and has room. playlistCount is set by
 * getPlayList and feeds getRemainCount. setIsMySelf must be called before getPlayList for the add
 * entry to appear. Saving the order and deleting a sheet both send the full list through
 * savePlaylistOrder, then report through updateLiveData or deleteLiveData.
 */
package com.zalnera.music.mvvm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.zalnera.music.bean.SingSheetBean
import com.zalnera.music.mvvm.repository.MusicSingSheetRepository
import com.zalnera.music.translate.MusicTranslate

class SingViewModel : BaseV2ViewModel() {

    private val mRepository by lazy {
        MusicSingSheetRepository()
    }

    private var playList = MutableLiveData<List<SingSheetBean>>()
    private var updateResult = MutableLiveData<Boolean>(false)
    private var deleteResult = MutableLiveData<SingSheetBean>()

    val playListLiveData: LiveData<List<SingSheetBean>>
        get() = playList
    val updateLiveData: LiveData<Boolean>
        get() = updateResult
    val deleteLiveData: LiveData<SingSheetBean>
        get() = deleteResult

    private var mySelf = false

    private var playlistCount = 0

    /**
     * One shared instance serves as the append slot. itemType 1 sets it apart from real sheets,
     * and its uploadCont text is rewritten on each load.
     */
    val addItemBean = SingSheetBean().apply {
        itemType = 1
    }

    private val maxCount = 9

    /**
     * Deletion works by saving playLists, which the caller must pass without the removed sheet.
     * deleteLiveData then carries that sheet on code 0, or null otherwise.
     */
    fun deleteData(playLists: List<SingSheetBean>, deleteData: SingSheetBean) {
        MethodTracer.i(42687)
        idlFetch({
            mRepository.savePlaylistOrder(playLists.toMutableList())
        }, {
            deleteResult.value = if (it.code == 0) deleteData else null
        }, {
            deleteResult.value = null
        }, {

        })
        MethodTracer.o(42687)
    }

    fun getPlayList(userId: Long) {
        MethodTracer.i(42682)
        idlFetch({
            mRepository.fetchPlaylist(userId)
        }, {
            if (it.code == 0) {
                val list = it.data?.playlists
                if (list != null) {
                    val tabList = MusicTranslate.translateSingSheet(list)
                    // The count is taken before the add entry is appended, so getRemainCount sees
                    // only real sheets.
                    playlistCount = tabList.size
                    // For example, 7 sheets for the owner give "7/9" and an add slot, while 9
                    // sheets get no slot.
                    if (mySelf && tabList.size < maxCount) {
                        addItemBean.uploadCont = "${tabList.size}/${maxCount}"
                        tabList.add(addItemBean)
                    }
                    playList.value = tabList
                } else {
                    // addDefaultItem leaves playlistCount unchanged, so getRemainCount keeps the
                    // last loaded value.
                    addDefaultItem()
                }
            } else {
                addDefaultItem()
            }
        }, {
            addDefaultItem()
        }, {

        })
        MethodTracer.o(42682)
    }

    /**
     * Runs the same fetch as getPlayList but leaves playList, playlistCount and the add entry
     * untouched. The results, or an empty list on any failure, go only to callBack.
     */
    fun getPlayerListPreview(userId: Long, callBack: ((list: List<SingSheetBean>) -> Unit)? = null) {
        MethodTracer.i(42683)
        idlFetch({
            mRepository.fetchPlaylist(userId)
        }, {
            if (it.code == 0) {
                val list = it.data?.playlists
                if (list != null) {
                    val tabList = MusicTranslate.translateSingSheet(list)
                    callBack?.invoke(tabList)
                } else {
                    callBack?.invoke(emptyList())
                }
            } else {
                callBack?.invoke(emptyList())
            }
        }, {
            callBack?.invoke(emptyList())
        }, {

        })
        MethodTracer.o(42683)
    }

    private fun addDefaultItem() {
        MethodTracer.i(42685)
        val list = mutableListOf<SingSheetBean>()
        addItemBean.uploadCont = "${0}/${maxCount}"
        list.add(addItemBean)
        playList.value = list
        MethodTracer.o(42685)
    }


    /**
     * For example, 7 loaded sheets leave 2, and before any load the result is 9.
     */
    fun getRemainCount(): Int = maxCount - playlistCount

    fun setIsMySelf(mySelf: Boolean) {
        this.mySelf = mySelf
    }

    /**
     * Since updateResult starts as false, false covers both the initial state and a failed save.
     */
    fun updateData(playLists: List<SingSheetBean>) {
        MethodTracer.i(42686)
        idlFetch({
                     mRepository.savePlaylistOrder(playLists.toMutableList())
                 }, {
                     updateResult.value = it.code == 0
                 }, {
                     updateResult.value = false
                 }, {

                 })
        MethodTracer.o(42686)
    }

}
