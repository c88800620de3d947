/*
 * Drives a conversation list screen. A combined flow of the current scene (normal or stranger), a
 * refresh timestamp and page visibility picks which repository query to observe, and exposes the
 * result as a StateFlow; a separate trigger flow yields the latest stranger conversation. The view
 * model registers as a storage listener in init and unregisters in onCleared. Each storage
 * notification reloads the current scene at once, or, while the page is hidden, leaves a pending
 * flag that updateConvPageState consumes when the page shows again. Deletion paths turn Rong IM
 * callbacks into suspend results and report outcomes on the main thread; read-marking, topping and
 * hiding run on the IO dispatcher.
 */
package com.zalnera.social.biz.chat.mvvm.viewmodel

import androidx.lifecycle.viewModelScope
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.ext.isNotNull
import com.zalnera.base.utils.PPCloudConfigUtils
import com.zalnera.common.manager.setting.UserSettingManager
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zalnera.social.biz.chat.base.utils.RYMessageUtil
import com.zalnera.social.biz.chat.migrate.ConversationDataAccessRouter
import com.zalnera.social.biz.chat.models.db.ConversationStorage
import com.zalnera.social.biz.chat.mvvm.respository.ConversationRepository
import com.zalnera.social.disk.database.bean.Conversation
import com.dorvinia.cylavik.common.base.events.social.NewMessageRefreshEvent
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.sdk.platformtools.db.StorageColumnListener
import com.dorvinia.cylavik.sdk.platformtools.db.StorageColumnNotifier
import io.rong.imlib.IRongCoreCallback
import io.rong.imlib.IRongCoreEnum
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation.ConversationType
import io.rong.imlib.model.ConversationIdentifier
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import org.greenrobot.eventbus.EventBus

/**
 * The opt-in is required by flatMapLatest, which is experimental coroutines API.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class ConversationViewModel : BaseV2ViewModel(), StorageColumnListener {

    internal val logTag = "ConversationViewModel"

    /**
     * User id for which the over-limit cleanup last ran; 0 until the first run and reset to 0 in
     * onCleared, so the cleanup runs once per user change while this view model lives.
     */
    private var lastUserId: Long = 0L
    /**
     * Starts true; while false, the conversation pipeline filters out every emission and the list
     * keeps its last value.
     */
    private val visibleState = MutableStateFlow(true)
    /**
     * Set by notify when storage changed; cleared at once if the page is visible, otherwise later
     * by updateConvPageState when the page returns.
     */
    private var pendingRefresh = false
    private val visibleFlow = visibleState.asStateFlow()

    /**
     * Decides which scene getConversations and updateConvPageState reload.
     */
    private var strangerMode = false  // 陌生人消息模式标志


    /**
     * While false, refreshStrangerConversationFlow drops every trigger, so only the init emission
     * reaches the stranger flow.
     */
    private var strangerEnterRefreshEnabled = false  // 是否开启进入页面刷新


    /**
     * Notifier this view model subscribes to in init and leaves in onCleared.
     */
    private var conversationStorage: StorageColumnNotifier = ConversationStorage.getInstance()

    /**
     * The repository is created on first access, not when the view model is constructed.
     */
    private val repositoryLazy: Lazy<ConversationRepository> = lazy { ConversationRepository() }

    /**
     * All internal code reads the repository through this getter, which wraps the lazy read in
     * tracer enter and exit calls.
     */
    internal val repository: ConversationRepository
        get() {
            MethodTracer.i(23621) //ConversationViewModel.getRepository
            val value = repositoryLazy.value
            MethodTracer.o(23621) //ConversationViewModel.getRepository
            return value
        }

    private var lastSceneType = -1


    /**
     * 场景类型变更事件：切换会话列表展示场景时发送，触发会话列表重新加载。
     */
    private val sceneTypeEvents = MutableSharedFlow<ConversationSceneType>(
        replay = 1, extraBufferCapacity = 0
    )
    /**
     * A new timestamp makes the combined triple differ even when scene and visibility are
     * unchanged, so it passes distinctUntilChanged and re-subscribes to the repository; for
     * example (Normal, 1000, true) followed by (Normal, 1005, true) gives two loads.
     */
    private val refreshTimestamp = MutableStateFlow(System.currentTimeMillis())

    /**
     * combine emits nothing until sceneTypeEvents has a value, and that flow has no initial value,
     * so the list stays empty until getLocalConversation or getStrangerConversations emits a
     * scene.
     */
    private val conversationsState: StateFlow<List<Conversation>> = combine(
        sceneTypeEvents,
        refreshTimestamp,
        visibleState
    ) { sceneType, timestamp, visible ->
        Triple(sceneType, timestamp, visible)
    }.filter {
        // Because distinctUntilChanged sits after this filter, hiding and showing the page again
        // recreates the last passed triple, which is then suppressed; only a new timestamp causes
        // a reload after the page returns.
        it.third
    }.distinctUntilChanged().flatMapLatest {
        // Runs before every new subscription but returns early unless the logged-in user id
        // differs from lastUserId.
        removeConversationOverMaxCount()
        // The stranger scene observes only conversations of the personal-stranger message type;
        // the normal scene uses the main query.
        val source = if (it.first == ConversationSceneType.Stranger) {
            repository.observeConversations(listOf(Conversation.MESSAGE_TYPE_FOR_PERSONAL_MESSAGE_STRANGER))
        } else {
            repository.observeMainConversations()
        }
        // The inner catch turns a failing source into one empty list, so the outer pipeline keeps
        // running and later triples can still switch the source.
        source.catch {
            Logz.tag(logTag).d("获取会话列表失败")
            emit(emptyList())
        }
    }.onEach {
        // Every delivered list, including the empty fallback, calls startConversationMigration,
        // which checks the cloud config again each time.
        MethodTracer.i(23559) //ConversationViewModel.conversationsState.<anonymous>
        Logz.tag(logTag).d("获取会话列表成功 size= ${it.size}")
        startConversationMigration()
        MethodTracer.o(23559) //ConversationViewModel.conversationsState.<anonymous>
    }.catch {
        // The outer catch handles errors raised outside the inner source, such as from the cleanup
        // or this onEach block; it emits an empty list, after which the combined upstream has
        // completed.
        MethodTracer.i(23563) //ConversationViewModel.conversationsState.<anonymous>
        Logz.tag(logTag).d("获取会话列表失败")
        emit(emptyList())
        MethodTracer.o(23563) //ConversationViewModel.conversationsState.<anonymous>
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), initialValue = emptyList())

    /**
     * Read-only view of the list; the initial value is empty, and the upstream runs only while it
     * is collected and for 5 seconds after the last collector leaves.
     */
    val conversationsFlow: StateFlow<List<Conversation>>
        get() = conversationsState


    /**
     * Replay 1 keeps the last trigger, so a collector that subscribes after init still gets a
     * first load.
     */
    private val strangerRefreshTrigger = MutableSharedFlow<Unit>(
        replay = 1, extraBufferCapacity = 0
    )

    /**
     * Each trigger cancels the previous latest-stranger query and starts a new one; the flow is
     * not shared, so each collector runs its own chain, and an error emits the repository's empty
     * conversation and ends that chain.
     */
    private val strangerConversationState: Flow<Conversation> =
        strangerRefreshTrigger.flatMapLatest { repository.getLatestStrangerConv() }
            .onEach { if (it.isNotNull()) Logz.tag(logTag).d("获取第一个陌生人会话 title=${it.title}, content=${it.content}") }
            .catch { emit(repository.createEmptyConversation()) }

    val strangerConversationFlow: Flow<Conversation>
        get() = strangerConversationState

    init {
        //监听会话数据表变化
        conversationStorage.addListener(this)
        // Primes the stranger flow once; registering the listener here means notify can fire
        // before any UI collects.
        strangerRefreshTrigger.tryEmit(Unit)
    }

    // 批量删除融云会话
    private suspend fun batchDeleteRYConversationsSuspend(identifiers: List<ConversationIdentifier>, isPermanently: Boolean): Boolean = suspendCancellableCoroutine { cont ->
        MethodTracer.i(23634) //ConversationViewModel.batchDeleteRYConversationsSuspend
        // Bridges the batch-delete callback into a suspend result: true on success, false after
        // logging the error code; the isActive checks keep a second callback from resuming twice.
        RYMessageUtil.batchDeleteConversations2(identifiers, isPermanently, object : IRongCoreCallback.OperationCallback() {
            override fun onSuccess() {
                // The isActive check avoids resuming a continuation that was already cancelled or
                // resumed.
                if (cont.isActive) {
                    cont.resume(true)
                }
            }

            override fun onError(errorCode: IRongCoreEnum.CoreErrorCode?) {
                Logz.tag(logTag).w("batchDeleteRYConversations failed: size=${identifiers.size}, code=$errorCode")
                if (cont.isActive) {
                    cont.resume(false)
                }
            }
        })
        MethodTracer.o(23634) //ConversationViewModel.batchDeleteRYConversationsSuspend
    }

    // 删除单个会话
    fun deleteConversation(conv: Conversation, isPermanently: Boolean = true, onResult: ((Boolean) -> Unit)? = null) {
        MethodTracer.i(23627) //ConversationViewModel.deleteConversation
        // Deletes on IO and delivers the result on Main; no loading indicator is shown, unlike the
        // batch paths.
        viewModelScope.launch(Dispatchers.IO) {
            val success = deleteConversationInternal(conv, isPermanently)
            withContext(Dispatchers.Main) {
                onResult?.invoke(success)
            }
        }
        MethodTracer.o(23627) //ConversationViewModel.deleteConversation
    }

    // 批量删除会话，回调删除失败的数量
    fun deleteConversations(
        convs: List<Conversation>,
        isPermanently: Boolean = true,
        onCompletion: (failedCount: Int) -> Unit,
    ) {
        MethodTracer.i(23629) //ConversationViewModel.deleteConversations
        // Empty input reports zero failures synchronously and never shows the loading indicator.
        if (convs.isEmpty()) {
            onCompletion(0)
            MethodTracer.o(23629) //ConversationViewModel.deleteConversations
            return
        }
        // The loading indicator shown here is stopped in the Main block after the batch finishes.
        showLoading("")
        viewModelScope.launch(Dispatchers.IO) {
            MethodTracer.i(23578) //ConversationViewModel.deleteConversations.<anonymous>
            // Counts conversations in failed chunks only; types without an identifier are skipped,
            // so for one type-1 and two type-6 conversations in a failed chunk the count is 2.
            val failedCount = deleteConversationsByRyBatch(convs, isPermanently)
            if (failedCount > 0) {
                Logz.tag(logTag).w("deleteConversations partial failure: failed=$failedCount, total=${convs.size}")
            }
            withContext(Dispatchers.Main) {
                stopLoading()
                onCompletion(failedCount)
            }
            MethodTracer.o(23578) //ConversationViewModel.deleteConversations.<anonymous>
        }
        MethodTracer.o(23629) //ConversationViewModel.deleteConversations
    }

    /**
     * 删除融云会话，群聊和私聊以外的类型直接视为成功。
     */
    internal suspend fun deleteConversationInternal(conv: Conversation, isPermanently: Boolean): Boolean {
        MethodTracer.i(23631) //ConversationViewModel.deleteConversationInternal
        // Type 5 maps to a group and types 6 and 7 to private chats, using conv.id as the target
        // id; this mapping matches toConversationIdentifier, so single and batch deletion treat
        // the same types.
        return when (conv.messageType) {
            5 -> deleteRYConversationSuspend(
                ConversationType.GROUP,
                conv.id.toString(),
                isPermanently
            )

            6,
            7 -> deleteRYConversationSuspend(
                ConversationType.PRIVATE,
                conv.id.toString(),
                isPermanently
            )

            else -> true
        }.also {
            MethodTracer.o(23631) //ConversationViewModel.deleteConversationInternal
        }
    }

    private suspend fun deleteConversationsByRyBatch(
        convs: List<Conversation>,
        isPermanently: Boolean,
    ): Int {
        MethodTracer.i(23633) //ConversationViewModel.deleteConversationsByRyBatch
        // Conversations of any type other than 5, 6 or 7 are dropped; if none remain, zero
        // failures is returned without calling the SDK.
        val identifiers = convs.mapNotNull { toConversationIdentifier(it) }
        if (identifiers.isEmpty()) {
            MethodTracer.o(23633) //ConversationViewModel.deleteConversationsByRyBatch
            return 0
        }

        var failedCount = 0
        // Chunks hold at most 100 identifiers and are sent one after another, each waiting for its
        // callback; for 250 identifiers the chunks are 100, 100 and 50, and if the second fails
        // the result is 100.
        identifiers.chunked(100).forEach { chunk ->
            val result = runCatching { batchDeleteRYConversationsSuspend(chunk, isPermanently) }
            result.exceptionOrNull()?.let { Logz.tag(logTag).e(it) }
            // A thrown exception counts as a failed chunk through the false default.
            val success = result.getOrDefault(false)
            if (!success) {
                failedCount += chunk.size
            }
        }
        MethodTracer.o(23633) //ConversationViewModel.deleteConversationsByRyBatch
        return failedCount
    }

    private suspend fun deleteRYConversationSuspend(
        conversationType: ConversationType,
        targetId: String,
        isPermanently: Boolean,
    ): Boolean = suspendCancellableCoroutine { cont ->
        MethodTracer.i(23635) //ConversationViewModel.deleteRYConversationSuspend
        // Success requires the SDK to report exactly true; a null or false result both resume with
        // false.
        val callback = object : RongIMClient.ResultCallback<Boolean>() {
            override fun onSuccess(result: Boolean?) {
                if (cont.isActive) {
                    cont.resume(result == true)
                }
            }

            override fun onError(errorCode: RongIMClient.ErrorCode?) {
                Logz.tag(logTag).w("deleteRYConversation failed: targetId=$targetId, code=$errorCode")
                if (cont.isActive) {
                    cont.resume(false)
                }
            }
        }
        // isPermanently chooses permanent conversation removal over deleting only the messages;
        // clearAllConversations passes false.
        if (isPermanently) {
            RYMessageUtil.deleteConversationPermanently(conversationType, targetId, callback)
        } else {
            RYMessageUtil.deleteMessages(conversationType, targetId, callback)
        }
        MethodTracer.o(23635) //ConversationViewModel.deleteRYConversationSuspend
    }

    private fun toConversationIdentifier(conv: Conversation): ConversationIdentifier? {
        MethodTracer.i(23632) //ConversationViewModel.toConversationIdentifier
        // Uses the same type mapping as deleteConversationInternal; other types give null and are
        // skipped by the batch path.
        val identifier = when (conv.messageType) {
            5 -> ConversationIdentifier.obtain(
                ConversationType.GROUP,
                conv.id.toString(),
                ""
            )

            6,
            7 -> ConversationIdentifier.obtain(
                ConversationType.PRIVATE,
                conv.id.toString(),
                ""
            )

            else -> null
        }
        MethodTracer.o(23632) //ConversationViewModel.toConversationIdentifier
        return identifier
    }

    private suspend fun removeConversationOverMaxCount() {
        MethodTracer.i(23649) //ConversationViewModel.removeConversationOverMaxCount
        // The check runs only when the logged-in user id differs from the last one recorded.
        if (LoginUserInfoUtil.getUserId() == lastUserId) {
            MethodTracer.o(23649) //ConversationViewModel.removeConversationOverMaxCount
            return
        }
        Logz.tag(logTag).d("开始检查会话数量")
        // Recorded before counting, so a failing count or trim is not retried for the same user.
        lastUserId = LoginUserInfoUtil.getUserId()
        val count = repository.fetchTotalCount2()
        val maxCount = 1500
        // For example 1600 conversations exceed 1500 and are trimmed to 1400; exactly 1500
        // triggers nothing, and the refresh event is posted only when the trim reports success.
        if (count > maxCount) {
            Logz.tag(logTag).i("超过最大会话数量，删除超过 1500的会话")
            // 超过上限时只保留 1400 条会话
            val result = repository.deleteOverMaxCountConversations(1400)
            if (result) {
                EventBus.getDefault().post(NewMessageRefreshEvent())
                Logz.tag(logTag).d("删除成功更新消息")
            }
        }
        MethodTracer.o(23649) //ConversationViewModel.removeConversationOverMaxCount
    }

    /*
    * 切换到普通会话场景
    * */
    private fun emitNormalScene() {
        MethodTracer.i(23644) //ConversationViewModel.emitNormalScene
        // The scene and the new timestamp both feed combine; the timestamp forces a reload even
        // when the scene is unchanged, while the stranger refresh is still subject to its own
        // gate.
        sceneTypeEvents.tryEmit(ConversationSceneType.Normal)
        //更新会话列表
        refreshTimestamp.tryEmit(System.currentTimeMillis())
        //更新相关陌生人数据
        refreshStrangerConversationFlow()
        MethodTracer.o(23644) //ConversationViewModel.emitNormalScene
    }

    private fun emitStrangerScene() {
        MethodTracer.i(23645) //ConversationViewModel.emitStrangerScene
        // Same sequence as emitNormalScene but selects the stranger query.
        sceneTypeEvents.tryEmit(ConversationSceneType.Stranger)
        //更新会话列表
        refreshTimestamp.tryEmit(System.currentTimeMillis())
        //更新相关陌生人数据
        refreshStrangerConversationFlow()
        MethodTracer.o(23645) //ConversationViewModel.emitStrangerScene
    }

    private fun startConversationMigration() {
        MethodTracer.i(23648) //ConversationViewModel.startConversationMigration
        // Migration runs only when the cloud config enables Room, and it receives viewModelScope,
        // so it is tied to this view model's lifetime.
        val useRoom = PPCloudConfigUtils.shouldConversationUserRoom()
        Logz.tag(logTag).i("startConversationMigration shouldUserRoom=$useRoom")
        if (!useRoom) {
            MethodTracer.o(23648) //ConversationViewModel.startConversationMigration
            return
        }
        val migrationManager = ConversationDataAccessRouter.get().getMigrationManager()
        migrationManager.migrateConversationData(viewModelScope)
        MethodTracer.o(23648) //ConversationViewModel.startConversationMigration
    }


    override fun notify(column: String?) {
        // The column argument is only logged; any change reloads the whole current scene.
        MethodTracer.i(23642) //ConversationViewModel.notify
        Logz.tag(logTag).d("会话更新  notify")
        // 标记待刷新，页面可见时立即刷新
        pendingRefresh = true
        // The stranger refresh is attempted before the visibility check and has its own gate.
        refreshStrangerConversationFlow()
        if (visibleFlow.value) {
            Logz.tag(logTag).d("会话更新 column = $column")
            pendingRefresh = false
            getConversations()
        }
        MethodTracer.o(23642) //ConversationViewModel.notify
    }

    fun clearAllConversations() {
        MethodTracer.i(23626) //ConversationViewModel.clearAllConversations
        Logz.tag(logTag).i("清空会话")
        // Clears types 5, 6 and 7 without permanent removal, so the SDK deletes messages only; no
        // completion callback is passed.
        asyncDeleteConversations(intArrayOf(5, 6, 7), isPermanently =  false)
        MethodTracer.o(23626) //ConversationViewModel.clearAllConversations
    }

    fun clearStrangerTopStatusWhenPacked() {
        MethodTracer.i(23640) //ConversationViewModel.clearStrangerTopStatusWhenPacked
        // Router errors are logged, not rethrown, so the caller never learns of a failure.
        viewModelScope.launch(Dispatchers.IO) {
            MethodTracer.i(23544) //ConversationViewModel.clearStrangerTopStatusWhenPacked.<anonymous>
            try {
                val router = ConversationDataAccessRouter.get()
                router.clearStrangerTopStatusWhenPacked()
            } catch (e: Throwable) {
                Logz.tag(logTag).e(e)
            }
            MethodTracer.o(23544) //ConversationViewModel.clearStrangerTopStatusWhenPacked.<anonymous>
        }
        MethodTracer.o(23640) //ConversationViewModel.clearStrangerTopStatusWhenPacked
    }

    fun getConversations() {
        MethodTracer.i(23643) //ConversationViewModel.getConversations
        // Reloads whichever scene strangerMode last recorded.
        if (strangerMode) {
            getStrangerConversations()
        } else {
            getLocalConversation()
        }
        MethodTracer.o(23643) //ConversationViewModel.getConversations
    }

    fun getLocalConversation(){
        MethodTracer.i(23622) //ConversationViewModel.getLocalConversation
        // The mode is set before emitting, so later notify and updateConvPageState calls reload
        // this same scene.
        strangerMode = false
        emitNormalScene()
        MethodTracer.o(23622) //ConversationViewModel.getLocalConversation
    }

    fun getStrangerConversations(){
        MethodTracer.i(23623) //ConversationViewModel.getStrangerConversations
        // Mode and scene are updated before the packed-setting check, so the list reload starts
        // whether or not top status is cleared.
        strangerMode = true
        emitStrangerScene()

        //陌生人消息打包时，清除陌生人会话置顶状态
        val isStrangerMessagePacked =
            UserSettingManager.get().isStrangerMessagePacked()
        if (isStrangerMessagePacked) {
            clearStrangerTopStatusWhenPacked()
        }
        MethodTracer.o(23623) //ConversationViewModel.getStrangerConversations
    }

    fun refreshStrangerConversationFlow() {
        MethodTracer.i(23641) //ConversationViewModel.refreshStrangerConversationFlow
        // A trigger dropped while hidden is made up later, because the reload in
        // updateConvPageState goes through a scene emitter that calls this again.
        if (!strangerEnterRefreshEnabled || !visibleFlow.value) {
            MethodTracer.o(23641) //ConversationViewModel.refreshStrangerConversationFlow
            return
        }
        strangerRefreshTrigger.tryEmit(Unit)
        MethodTracer.o(23641) //ConversationViewModel.refreshStrangerConversationFlow
    }

    fun setStrangerEnterRefreshEnabled(enabled: Boolean) {
        // 是否开启刷新
        strangerEnterRefreshEnabled = enabled
    }

    fun setTopped(id: Long, isTopped: Boolean) {
        MethodTracer.i(23639) //ConversationViewModel.setTopped
        // Fire-and-forget on IO with no result; any list change must come back through the
        // observed flows.
        viewModelScope.launch(Dispatchers.IO) {
            MethodTracer.i(23608) //ConversationViewModel.setTopped.<anonymous>
            repository.updateIsTopped2(id, isTopped)
            MethodTracer.o(23608) //ConversationViewModel.setTopped.<anonymous>
        }
        MethodTracer.o(23639) //ConversationViewModel.setTopped
    }

    fun updateConvPageState(visible: Boolean, openChat: Boolean = false) {
        MethodTracer.i(23646) //ConversationViewModel.updateConvPageState
        // Visibility is written before the reload, so the reload passes the combine filter and the
        // stranger gate; openChat true skips the reload and leaves pendingRefresh set for a later
        // visible call.
        visibleState.value = visible
        // 页面重新可见且有待刷新的变更时，刷新当前场景的会话
        if (visible && !openChat && pendingRefresh) {
            pendingRefresh = false
            if (strangerMode) {
                getStrangerConversations()
            } else {
                getLocalConversation()
            }
        }
        MethodTracer.o(23646) //ConversationViewModel.updateConvPageState
    }

    override fun onCleared() {
        MethodTracer.i(23650) //ConversationViewModel.onCleared
        super.onCleared()
        // Unregistering stops storage from calling notify on a cleared view model whose scope is
        // already cancelled.
        lastUserId = 0L
        conversationStorage.removeListener(this)
        MethodTracer.o(23650) //ConversationViewModel.onCleared
    }

    //标记所有会话已读
    fun markAllConversationsRead() {
        MethodTracer.i(23624) //ConversationViewModel.markAllConversationsRead
        viewModelScope.launch(Dispatchers.IO) {
            MethodTracer.i(23597) //ConversationViewModel.markAllConversationsRead.<anonymous>
            // Local read state and session values are reset first; exceptions here are logged and
            // do not stop the server request below.
            try {
                val router = ConversationDataAccessRouter.get()
                router.updateConversationAllRead()
                // Session values are written only for a logged-in user.
                if (LoginUserInfoUtil.isLoggedIn()) {
                    LoginUserInfoUtil.saveSessionValue(2001, 0)
                    LoginUserInfoUtil.saveSessionValue(2004, 0)
                    LoginUserInfoUtil.saveSessionValue(2003, 0)
                    LoginUserInfoUtil.saveSessionValue(2002, 0)
                }
            } catch (e: Throwable) {
                Logz.e(e)
            }

            // The server request is sent even if the local step threw, and its result is ignored
            // through the empty callback.
            fetch(repository.requestSetAllMessageReaded(), {})
            MethodTracer.o(23597) //ConversationViewModel.markAllConversationsRead.<anonymous>
        }
        MethodTracer.o(23624) //ConversationViewModel.markAllConversationsRead
    }

    fun markConversationsReadByMessageType(messageTypes: List<Int>) {
        MethodTracer.i(23625) //ConversationViewModel.markConversationsReadByMessageType
        // An empty list returns without launching any work.
        if (messageTypes.isEmpty()) {
            MethodTracer.o(23625) //ConversationViewModel.markConversationsReadByMessageType
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            MethodTracer.i(23601) //ConversationViewModel.markConversationsReadByMessageType.<anonymous>
            try {
                Logz.tag(logTag).i("markConversationsReadByMessageType types=$messageTypes")
                val router = ConversationDataAccessRouter.get()
                router.clearUnReadCountByMessageTypes(messageTypes)
                // The refresh event is posted only after the router call returns without throwing.
                EventBus.getDefault().post(NewMessageRefreshEvent())
            } catch (e: Throwable) {
                Logz.tag(logTag).e(e)
            }
            MethodTracer.o(23601) //ConversationViewModel.markConversationsReadByMessageType.<anonymous>
        }
        MethodTracer.o(23625) //ConversationViewModel.markConversationsReadByMessageType
    }


    /*
    * 隐藏会话
    * */
    fun hideConversation(targetId: Long) {
        MethodTracer.i(23636) //ConversationViewModel.hideConversation
        // Runs on IO with no loading indicator and no result to the caller.
        viewModelScope.launch(Dispatchers.IO) {
            repository.hideConversation(targetId)
        }
        MethodTracer.o(23636) //ConversationViewModel.hideConversation
    }

    /*
    * 异步按消息类型删除会话
    * messageType 会话的消息类型
    * */
    fun asyncDeleteConversations(
        messageType: IntArray,
        isPermanently: Boolean = true,
        onCompletion: ((Boolean) -> Unit)? = null,
    ) {
        MethodTracer.i(23637) //ConversationViewModel.asyncDeleteConversations
        showLoading("")
        viewModelScope.launch(Dispatchers.IO) {
            MethodTracer.i(23538) //ConversationViewModel.asyncDeleteConversations.<anonymous>
            val allConversations = repository.fetchAllConversations2(messageType.toList())
            // Conversations whose fromSource equals 2 are excluded from deletion and are never
            // counted as failures.
            val filteredConversations = allConversations.filter { 2 != it.fromSource }
            // An empty filtered list counts as success; otherwise success means no chunk failed,
            // so 120 conversations with a failed second chunk of 20 give false.
            val allSuccess = if (filteredConversations.isEmpty()) {
                true
            } else {
                val failedCount = deleteConversationsByRyBatch(filteredConversations, isPermanently)
                if (failedCount > 0) {
                    Logz.tag(logTag).w("asyncDeleteConversations partial failure: failed=$failedCount, total=${filteredConversations.size}")
                }
                failedCount == 0
            }
            // The loading indicator is stopped on Main before the callback, pairing with the
            // showLoading above.
            withContext(Dispatchers.Main) {
                stopLoading()
                onCompletion?.invoke(allSuccess)
            }
            MethodTracer.o(23538) //ConversationViewModel.asyncDeleteConversations.<anonymous>
        }
        MethodTracer.o(23637) //ConversationViewModel.asyncDeleteConversations
    }

}
