/*
 * Keeps an in-memory map of user notes keyed by user id, filled first from the local table and
 * then from the server, and used to show a note name instead of a display name. loadNotesAsync
 * runs reloadFromDisk on MyTaskExecutor; that replaces the cache from disk and then calls
 * requestUserNotes, whose successful response rebuilds the cache, posts UserNoteUpdateEvent and
 * writes the map back to the table on the executor. addNote updates one note in cache, event and
 * table the same way. refreshNoteItems re-binds the visible rows of a list so they show updated
 * notes.
 */
package com.zalnera.common.manager.user

import android.app.Activity
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import com.dordalio.protocol.account.request.RequestUserNoteNameList
import com.dordalio.protocol.account.response.ResponseUserNoteNameList
import com.dordalio.protocol.account.service.AccountServiceClient
import com.zalnera.base.ext.getItemVisibleRange
import com.zalnera.base.ext.isDestroy
import com.zalnera.base.ext.isNull
import com.zalnera.common.disk.database.buildTable.UserNoteBuilderTable
import com.zalnera.common.disk.database.user.bean.UserNoteBean
import com.zalnera.common.disk.datastore.CommonDataStoreServiceProvider
import com.zalnera.common.events.UserNoteUpdateEvent
import com.zalnera.common.log.PPRoomDataBaseLogServiceProvider
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zalnera.idl.getIDLConfig
import com.dorvinia.cylavik.common.base.utils.taskexecutor.MyTaskExecutor
import com.dorvinia.cylavik.common.base.views.multiadapter.BaseQuickAdapter
import com.dorvinia.cylavik.common.base.views.multiadapter.LzMultipleItemAdapter
import java.util.concurrent.ConcurrentHashMap
import org.greenrobot.eventbus.EventBus

object UserNoteManager {

    /**
     * Built on first use with the IDL config; Kotlin's default lazy is synchronized, so concurrent
     * first calls share one client.
     */
    private val accountServiceClientLazy = lazy {
        AccountServiceClient().apply {
            setConfig(getIDLConfig())
        }

    }

    private fun getAccountServiceClient() : AccountServiceClient {
        return accountServiceClientLazy.value
    }

    /**
     * Shared between the executor thread, the network callback and UI readers, hence the
     * concurrent map.
     */
    val noteCache = ConcurrentHashMap<Long, UserNoteBean>()

    fun clear() {
        noteCache.clear()
    }

    fun getNoteByUserId(userId: Long?): UserNoteBean? {
        // Both null and 0 return null, so an entry stored under key 0 is never returned here.
        if (userId.isNull() || userId == 0L) return null
        return noteCache[userId!!]
    }

    fun loadNotesAsync() {
        // When not logged in nothing is loaded and no request is sent.
        if (LoginUserInfoUtil.isLoggedIn()) {
            MyTaskExecutor.execute {
                reloadFromDisk()
            }
        }
    }


    /**
     * 从本地数据库加载备注到缓存，然后向服务端请求更新
     */
    private fun reloadFromDisk() {
        val diskNotes = UserNoteBuilderTable.get().getAllUserNotes2()
        // Cleared before filling so notes no longer on disk drop out; a null result leaves the
        // cache empty.
        noteCache.clear()
        diskNotes?.forEach {
            noteCache[it.userId] = it
        }
        PPRoomDataBaseLogServiceProvider.get().userNoteDataBase
            .i("用户备注数量 size=${diskNotes?.size},缓存数理 size=${noteCache.size} ")
        requestUserNotes()
    }

    /**
     * Shows the note name only when one exists and is non-empty, else the given name; a null
     * textView is ignored.
     */
    fun setNoteNameText(textView: TextView?, userId: Long?, name: String?) {
        val noteBean = getNoteByUserId(userId)
        var setStatus = false
        noteBean?.noteName?.let {
            if (it.isNotEmpty()) {
                textView?.text = it
                setStatus = true
            }
        }
        if (!setStatus) {
            textView?.text = name
        }
    }

    /**
     * 从服务端拉取用户备注
     */
    fun requestUserNotes() {

        if (!LoginUserInfoUtil.isLoggedIn()) {
            return
        }
        // The stored time makes the next request incremental; until the room-update flag has been
        // set once, the request is sent with 0 instead, and the flag is set only after a
        // successful response so the full request repeats until one succeeds.
        val userNoteUpdateTime  = CommonDataStoreServiceProvider
        var lastModifiedTime = userNoteUpdateTime.getUserNoteUpdateTime()
        if (!userNoteUpdateTime.hasUserNoteRoomUpdate()) {
            lastModifiedTime = 0
        }
        // Failures are ignored in onError, so the cache, stored time and room-update flag stay as
        // they were.
        getAccountServiceClient().userNoteNameList(RequestUserNoteNameList(lastModifiedTime), object : MethodCallback<ITResponse<ResponseUserNoteNameList>> {
            override fun onSuccess(result: ITResponse<ResponseUserNoteNameList>) {
                handleNameListResponse(result)
                if (result.code == 0 && !userNoteUpdateTime.hasUserNoteRoomUpdate()) {
                    userNoteUpdateTime.markUserNoteRoomUpdated()
                }
            }

            override fun onError(e: Exception) {

            }
        })
    }

    /**
     * Non-zero codes and null data only reach the log line; the cache is untouched.
     */
    private fun handleNameListResponse(result: ITResponse<out Any>?) {
        if (result != null) {
            PPRoomDataBaseLogServiceProvider.get().userNoteDataBase
                .i("服务端获取用户备注 size=${(result.data as ResponseUserNoteNameList?)?.userNoteName?.size} rCode = ${result.code} lastModifiedTime =${(result.data as ResponseUserNoteNameList?)?.lastModifiedTime}")
            if (result.code == 0) {
                (result.data as ResponseUserNoteNameList?)?.let { data ->
                    val cacheMap = ConcurrentHashMap<Long, UserNoteBean>()
                    // Before the first successful full sync the new map starts empty, so it holds
                    // exactly the server list; afterwards it starts from the current cache.
                    if (CommonDataStoreServiceProvider.hasUserNoteRoomUpdate()) {
                        cacheMap.putAll(noteCache)
                    }
                    // 记录服务端返回的lastModifiedTime，下次请求时使用
                    CommonDataStoreServiceProvider.setUserNoteUpdateTime((data.lastModifiedTime ?: 0))

                    // Example: cache holds users 1 and 2, incremental reply renames 2 and adds 3;
                    // the map ends as 1, renamed 2 and 3.
                    data.userNoteName?.forEach {
                        val userNoteBean = UserNoteBean().apply {
                            sessionUid = LoginUserInfoUtil.getUserId()
                            // A missing userId becomes 0, a key getNoteByUserId never returns.
                            userId = it.userId ?: 0
                            noteName = it.noteName
                        }
                        cacheMap.put(it.userId ?: 0, userNoteBean)
                    }
                    // On a full sync the cache is replaced as a whole by the server list; an
                    // incremental response is merged over the current notes.
                    noteCache.clear()
                    noteCache.putAll(cacheMap)
                    // Posted before the disk write runs, so listeners read the new cache while the
                    // table may still hold old rows.
                    EventBus.getDefault().post(UserNoteUpdateEvent())
                    MyTaskExecutor.execute {
                        // The whole merged map is written, not only the changed notes.
                        saveNotesToDisk(cacheMap)
                    }
                }
            }

        }
    }

    private fun saveNotesToDisk(cacheMap: ConcurrentHashMap<Long, UserNoteBean>) {
        val startTime = System.currentTimeMillis()
        UserNoteBuilderTable.get().updateUserNotes2(cacheMap.values)
        PPRoomDataBaseLogServiceProvider.get().userNoteDataBase
            .i("同步服务端备注信息耗时 cost =${System.currentTimeMillis() - startTime}")
    }


    /**
     * Returns at once; cache, event and insert happen on the executor.
     */
    fun addNote(userNoteBean: UserNoteBean) {
        MyTaskExecutor.execute {
            saveNote(userNoteBean)
        }
    }

    private fun saveNote(userNoteBean: UserNoteBean) {
        // Cache and event come before the insert so the UI shows the note without waiting for the
        // database.
        noteCache[userNoteBean.userId] = userNoteBean
        EventBus.getDefault().post(UserNoteUpdateEvent())
        val result = UserNoteBuilderTable.get().insertUserNote(userNoteBean)
        PPRoomDataBaseLogServiceProvider.get().userNoteDataBase
            .i("添加用户备注 result=${result} userId=${userNoteBean.userId} note=${userNoteBean.noteName}")
    }

    /**
     * block gets true when the list is not visible and nothing is refreshed, false when the
     * refresh goes ahead.
     */
    fun refreshNoteItems(
        recyclerView: RecyclerView?,
        visibleToUser: Boolean,
        source: String = "",
        block: ((Boolean) -> Unit)? = null,
    ) {
        if (recyclerView.isNull() || recyclerView?.adapter.isNull() || recyclerView?.layoutManager.isNull()) {
            return
        }
        // The destroyed check runs only for FragmentActivity contexts; other contexts continue.
        if (recyclerView?.context is FragmentActivity && (recyclerView?.context as Activity).isDestroy()) return
        if (!visibleToUser) {
            block?.invoke(true)
            return
        }
        var headerCount = 0
        var footerCount = 0
        block?.invoke(false)
        // Header and footer counts are read only for this adapter type and stay 0 otherwise.
        if (recyclerView?.adapter is LzMultipleItemAdapter<*>) {
            headerCount = (recyclerView?.adapter as BaseQuickAdapter<*, *>).headerLayoutCount
            footerCount = (recyclerView?.adapter as BaseQuickAdapter<*, *>).footerLayoutCount
        }
        //刷新item
        val adapter = recyclerView?.adapter
        val dataSize = adapter?.itemCount ?: 0
        val visibleRange = recyclerView?.getItemVisibleRange()
        if (visibleRange != null) {
            // Example: visible range (0, 9) with one header and one footer gives positions 1 to 8.
            val first = visibleRange.first + headerCount
            val second = visibleRange.second - footerCount
            PPRoomDataBaseLogServiceProvider.get().userNoteDataBase
                .d("刷新用户备注列表 source=${source} first=${first} second=${second}")
            for (position in first..second) {
                // Stops at the first position outside 0 until dataSize, so a negative first
                // refreshes nothing.
                if (position < 0 || position > second || position >= dataSize) {
                    break
                }
                adapter?.notifyItemChanged(position)
            }
        }
    }

}
