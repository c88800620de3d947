/*
 * Backs a RecyclerView of one private chat's messages, kept in a SortedList ordered by sentTime,
 * with one view type per resolved message type. Callers feed data through addMessages or
 * upsertMessage, which replace stale or optimistic copies, and through removeMessage,
 * updateMessage and updateMessageContent; the SortedList callback turns list edits into insert,
 * remove and change notifications. A row's time divider depends on the row before it, so each path
 * that changes a row's predecessor sends a divider-only payload that bindPartialItem redraws
 * without a full bind. Highlight state, scroll state, the voice player and the operate callback
 * live on the adapter and are handed to holders at bind time.
 */
package com.zalnera.social.biz.chat.privatechat.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SortedList
import androidx.recyclerview.widget.SortedListAdapterCallback

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.social.biz.chat.base.utils.RYMessageUtil
import com.zalnera.social.biz.chat.privatechat.config.SocialMessageItemConfig
import com.zalnera.social.biz.chat.privatechat.factory.SocialChatMsgViewHolderFactory
import com.zalnera.social.biz.chat.privatechat.interf.SocialIChatMsgOperateCallBack
import com.zalnera.social.biz.chat.privatechat.utils.ImVoicePlayer
import com.zalnera.social.biz.chat.privatechat.viewholder.SocialBaseChatMsgViewHolder
import com.zalnera.social.biz.chat.privatechat.viewholder.*
import com.zalnera.social.databinding.SocialItemBaseChatMsgBinding
import com.zalnera.social.biz.chat.views.adapters.LatestMessageTimeState
import com.zalnera.social.manager.SocialChatBubbleNineDrawableCache
import com.dorvinia.cylavik.common.base.utils.TextUtils

import io.rong.imlib.model.Message
import io.rong.imlib.model.MessageContent
import io.rong.message.ReferenceMessage

import java.util.HashSet

import kotlin.math.abs

/**
 * Each method is wrapped in paired MethodTracer.i/o calls with the same id, and every early return
 * calls o first; holders come from a lazily built factory keyed by view type, filled by
 * registerAllMsgTypes.
 */
class SocialPrivateChatMsgAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * TIME_SEPARATOR_INTERVAL is 300,000 ms; NO_HIGHLIGHT is negative, so findHighlightPosition
     * returns NO_POSITION for it, and the payload string is the only payload bindPartialItem
     * handles itself.
     */
    companion object {
        /**
         * 时间分隔符显示间隔（5 分钟）
         */
        const val TIME_SEPARATOR_INTERVAL = 5 * 60 * 1000L

        /** handleHighlight 无效的 messageId */
        private const val NO_HIGHLIGHT = -10086

        /** 仅刷新时间分隔符的局部刷新 payload */
        private const val VIEW_HOLDER_PLAYLOAD_TIME_DIVIDER = "payload_time_divider"
    }

    /**
     * Both are pushed into every holder in bindItem, so a new value reaches a row only when that
     * row is next fully bound.
     */
    private var operateCallBack: SocialIChatMsgOperateCallBack? = null
    private var messageItemConfig: SocialMessageItemConfig? = null

    /**
     * The factory is built on first access, which may be registerAllMsgTypes, createChatViewHolder
     * or onDestroy.
     */
    private val viewHolderFactoryLazy = lazy { SocialChatMsgViewHolderFactory() }
    private val viewHolderFactory: SocialChatMsgViewHolderFactory
        get() {
            MethodTracer.i(24041)
            val factory = viewHolderFactoryLazy.value
            MethodTracer.o(24041)
            return factory
        }
    /**
     * SortedListAdapterCallback forwards the list's insert, remove, move and change events to this
     * adapter, so edits made through messages notify the RecyclerView without extra calls.
     */
    private val messages = SortedList(Message::class.java, object : SortedListAdapterCallback<Message>(this) {

        /**
         * 比较消息时间
         */
        fun compareMessages(o1: Message?, o2: Message?): Int {
            MethodTracer.i(23966)
            // A null message counts as sentTime 0; only the sign of the difference is returned,
            // e.g. 1000 vs 2500 gives -1500 and so -1, avoiding Long-to-Int truncation.
            val long = (o1?.sentTime ?: 0L) - (o2?.sentTime ?: 0L)
            val result = when {
                long == 0L -> 0
                long > 0L -> 1
                else -> -1
            }
            MethodTracer.o(23966)
            return result
        }

        /**
         * 判断当前对象是否与传入对象相同
         */
        fun isContentSame(item1: Message?, item2: Message?): Boolean {
            var same = false
            MethodTracer.i(23967)
            // Only send status, sentTime, uId and received flag are compared; a changed content is
            // not seen as a difference, which is why updateMessageContent notifies rows itself.
            if (item1 != null && item2 != null) {
                same = item1.sentStatus == item2.sentStatus &&
                        item1.sentTime == item2.sentTime &&
                        item1.uId == item2.uId &&
                        item1.receivedStatus?.flag == item2.receivedStatus?.flag
            } else {
                // With a null involved the result is true only when both are null.
                same = item1 == item2
            }
            MethodTracer.o(23967)
            return same
        }

        /*
       *  判断列表数据是否同一item ，比较 messageId
       * */
        fun isItemSame(item1: Message?, item2: Message?): Boolean {
            MethodTracer.i(23968)
            // Identity is messageId alone; two null messages also count as the same item.
            val same = item1?.messageId == item2?.messageId
            MethodTracer.o(23968)
            return same
        }

        override fun compare(o1: Message?, o2: Message?): Int {
            MethodTracer.i(23969)
            val result = compareMessages(o1, o2)
            MethodTracer.o(23969)
            return result
        }

        override fun areContentsTheSame(item1: Message?, item2: Message?): Boolean {
            MethodTracer.i(23970)
            val same = isContentSame(item1, item2)
            MethodTracer.o(23970)
            return same
        }

        override fun areItemsTheSame(item1: Message?, item2: Message?): Boolean {
            MethodTracer.i(23971)
            val same = isItemSame(item1, item2)
            MethodTracer.o(23971)
            return same
        }
    })

    /** 高亮消息 ID（由外部传入） */
    private var highlightMsgId = NO_HIGHLIGHT

    /**
     * Set in onAttachedToRecyclerView and read in bindItem for the scroll state; cleared on detach
     * only if it is the same instance.
     */
    private var recyclerView: RecyclerView? = null

    /** 当前注册的滚动监听，解绑时移除 */
    private var scrollListener: RecyclerView.OnScrollListener? = null

    /** 绑定到高亮消息时触发的回调 */
    private var pendingCallback: (() -> Unit)? = null

    /**
     * Handed only to SocialVoiceMsgViewHolder instances, on each full bind.
     */
    private var voicePlayer: ImVoicePlayer? = null

    /** 当前会话中已发送消息的最新发送时间，用于 LatestMessageTime 更新 */
    internal var latestMessageTime: Long = 0L

    /** 构造器 */
    init {
        // 以消息 key 作为稳定 itemId
        setHasStableIds(true)
    }

    /**
     * 注册所有消息类型处理器
     */
    fun registerAllMsgTypes() {
        // Keys must match the values RYMessageUtil.getResolvedMessageType returns from
        // getItemViewType, since onCreateViewHolder passes that view type straight to the factory.
        MethodTracer.i(24065)
        val factory = viewHolderFactory
        // Types 2, 6, 7, 10, 19 and 36 get no creator here; types 1 and 3 share one holder class,
        // as do 23 and 30.
        factory.registerCreator(0, msgTypeCreator1)
        factory.registerCreator(1, msgTypeCreator2)
        factory.registerCreator(3, msgTypeCreator3)
        factory.registerCreator(4, msgTypeCreator4)
        factory.registerCreator(5, msgTypeCreator5)
        factory.registerCreator(8, msgTypeCreator6)
        factory.registerCreator(9, msgTypeCreator7)
        factory.registerCreator(11, msgTypeCreator8)
        factory.registerCreator(12, msgTypeCreator9)
        factory.registerCreator(13, msgTypeCreator10)
        factory.registerCreator(14, msgTypeCreator11)
        factory.registerCreator(15, msgTypeCreator12)
        factory.registerCreator(16, msgTypeCreator13)
        factory.registerCreator(17, msgTypeCreator14)
        factory.registerCreator(18, msgTypeCreator15)
        factory.registerCreator(20, msgTypeCreator16)
        factory.registerCreator(21, msgTypeCreator17)
        factory.registerCreator(22, msgTypeCreator18)
        factory.registerCreator(23, msgTypeCreator19)
        factory.registerCreator(24, msgTypeCreator20)
        factory.registerCreator(25, msgTypeCreator21)
        factory.registerCreator(26, msgTypeCreator22)
        factory.registerCreator(27, msgTypeCreator23)
        factory.registerCreator(28, msgTypeCreator24)
        factory.registerCreator(29, msgTypeCreator25)
        factory.registerCreator(30, msgTypeCreator26)
        factory.registerCreator(31, msgTypeCreator27)
        factory.registerCreator(32, msgTypeCreator28)
        factory.registerCreator(33, msgTypeCreator29)
        factory.registerCreator(34, msgTypeCreator30)
        factory.registerCreator(35, msgTypeCreator31)
        factory.registerCreator(37, msgTypeCreator32)
        factory.registerCreator(38, msgTypeCreator33)
        MethodTracer.o(24065)
    }

    /**
     * 添加消息（含去重和乐观更新匹配）
     *
     * 调用方传入的列表顺序无关，SortedList 按 sentTime 排序。
     */
    fun addMessages(newData: List<Message>?) {
        // Null or empty input returns before any snapshot or notification work.
        MethodTracer.i(24056)
        if (newData.isNullOrEmpty()) {
            MethodTracer.o(24056)
            return
        }
        // Keys of the rows present before the merge, so notifyTimeDividerChanged can tell old rows
        // from new ones afterwards.
        val oldDividerKeys = HashSet<Long>(messages.size())
        for (index in 0 until messages.size()) {
            oldDividerKeys.add(getMessageKey(messages[index]))
        }
        // Batching lets SortedList coalesce the removes and inserts done by each upsertMessage
        // into fewer adapter notifications.
        messages.beginBatchedUpdates()
        for (message in newData) {
            upsertMessage(message)
        }
        messages.endBatchedUpdates()
        // Runs after endBatchedUpdates so positions used for the divider payloads are the final
        // ones.
        notifyTimeDividerChanged(oldDividerKeys)
        MethodTracer.o(24056)
    }

    /**
     * 添加一条消息到 SortedList
     *
     * 匹配策略：
     * - 列表中有相等的消息，或 messageId 相同、本地消息无 uId 且新消息有 uId 或发送状态变化时，移除旧消息后重新插入
     * - 列表中已有相同 messageId 的消息时不再插入
     */
    fun upsertMessage(message: Message) {
        // Handles one incoming copy: removes the stored copy it replaces, skips a duplicate, and
        // keeps latestMessageTime in step.
        MethodTracer.i(24055)
        var found = false
        // Scans from the newest row down; the first replace match ends the scan, while a plain
        // messageId match only sets found and keeps going.
        for (i in (messages.size() - 1) downTo 0) {
            val localMsg = messages[i]
            val refreshLocalMatched = localMsg == message
            // A local row with a null or empty uId is matched by messageId and replaced when the new copy
            // brings a uId or a different non-null send status.
            val optimisticMatched = !refreshLocalMatched &&
                    localMsg.messageId == message.messageId &&
                    localMsg.uId.isNullOrEmpty() &&
                    (!message.uId.isNullOrEmpty() || (message.sentStatus != null &&
                            message.sentStatus != localMsg.sentStatus))
            // Removing first and re-adding below lets the row take the new sentTime and sort into
            // its right place.
            if (refreshLocalMatched || optimisticMatched) {
                // 当前列表里的同一条消息或本地乐观消息，需要被最新返回值覆盖。
                messages.removeItemAt(i)
                break
            }
            // A row with the same messageId that was not replaced blocks the insert below, even if
            // another row was removed.
            if (message.messageId == localMsg.messageId) {
                // 旧列表里已经有同一 messageId 的消息，不应重复插入同一条历史消息。
                found = true
            }
        }
        // Messages with a null or empty senderUserId are never inserted, though a matching old row
        // may already have been removed.
        if (!found && !message.senderUserId.isNullOrEmpty()) {
            messages.add(message)
        }
        // Only messages carrying a uId feed latestMessageTime, whether or not they were inserted.
        if (!message.uId.isNullOrEmpty()) {
            latestMessageTime = LatestMessageTimeState.maxTime(
                latestMessageTime,
                message.sentTime
            )
        }
        MethodTracer.o(24055)
    }

    /**
     * 返回消息的稳定 key，优先使用 messageId，其次使用发送时间。
     */
    private fun getMessageKey(message: Message): Long {
        // A messageId of 0 falls back to sentTime, e.g. id 0 and sentTime 123456 give key 123456;
        // id 42 gives 42.
        MethodTracer.i(24058)
        val key = if (message.messageId != 0) {
            message.messageId.toLong()
        } else {
            message.sentTime
        }
        MethodTracer.o(24058)
        return key
    }

    /**
     * 分页增量刷新后，只补挂仍然存在但时间分隔符判断发生变化的旧行。
     */
    private fun notifyTimeDividerChanged(oldDividerKeys: Set<Long>) {
        // A row keeps its binding unless its predecessor is a newly added row. Example: old keys
        // {A, B}, new order [N, A, B]: A at position 1 follows new N and gets the payload; B
        // follows old A and is left alone.
        MethodTracer.i(24057)
        if (oldDividerKeys.isEmpty()) {
            MethodTracer.o(24057)
            return
        }
        var previousSameDividerMayChanged = false
        for (position in 0 until messages.size()) {
            val message = messages[position]
            val existed = oldDividerKeys.contains(getMessageKey(message))
            // New rows are bound in full by the insert notification, so only their successors need
            // the partial refresh.
            val currentSameDividerMayChanged = !existed
            // 已存在的旧行如果前面插入了新消息，原本的时间分隔符判断可能失效。
            if (existed && previousSameDividerMayChanged) {
                notifyItemChanged(position, VIEW_HOLDER_PLAYLOAD_TIME_DIVIDER)
            }
            previousSameDividerMayChanged = currentSameDividerMayChanged
        }
        MethodTracer.o(24057)
    }

    /**
     * 扫描当前列表中所有有效消息的最大 sentTime
     */
    private fun findLatestSentTime(): Long {
        // Rows with an empty or null uId are skipped; with none left the result is 0.
        MethodTracer.i(24060)
        var max = 0L
        for (i in 0 until messages.size()) {
            val msg = messages[i]
            if (msg != null && !TextUtils.isNullOrEmpty(msg.uId)) {
                max = maxOf(max, msg.sentTime)
            }
        }
        MethodTracer.o(24060)
        return max
    }

    /** 清空列表 */
    fun clear() {
        // Empties the list and forces a full rebind.
        MethodTracer.i(24063)
        messages.clear()
        notifyDataSetChanged()
        MethodTracer.o(24063)
    }

    /** 查找高亮消息视图索引 */
    fun findHighlightPosition(): Int {
        MethodTracer.i(24054)
        // Any negative id, including NO_HIGHLIGHT, means no target; otherwise the first row with
        // that messageId wins.
        if (highlightMsgId < 0) {
            MethodTracer.o(24054)
            return RecyclerView.NO_POSITION
        }
        for (i in 0 until itemCount) {
            if (highlightMsgId == messages[i].messageId) {
                MethodTracer.o(24054)
                return i
            }
        }
        MethodTracer.o(24054)
        return RecyclerView.NO_POSITION
    }

    /** 获取消息 */
    fun getMessage(position: Int): Message? {
        MethodTracer.i(24064)
        // Returns null instead of throwing when position is outside 0 until size.
        val message = messages.getItemOrNull(position)
        MethodTracer.o(24064)
        return message
    }

    /** 获取消息列表 */
    fun getMessages(): SortedList<Message> = messages

    /** 获取当前会话中最新消息（仅发送状态消息）发送时间 */
    fun getLatestMessageTime(): Long = latestMessageTime

    override fun getItemCount(): Int {
        MethodTracer.i(24044)
        val size = messages.size()
        MethodTracer.o(24044)
        return size
    }

    /**
     * Stable ids come from getMessageKey, so a row's id follows its messageId, or its sentTime
     * when the id is 0.
     */
    override fun getItemId(position: Int): Long {
        MethodTracer.i(24046)
        val key = getMessageKey(messages[position])
        MethodTracer.o(24046)
        return key
    }

    override fun getItemViewType(position: Int): Int {
        MethodTracer.i(24045)
        // The resolved type is also the factory key chosen in registerAllMsgTypes.
        val viewType = RYMessageUtil.getResolvedMessageType(messages[position])
        MethodTracer.o(24045)
        return viewType
    }

    /**
     * Full binds go to bindItem.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        MethodTracer.i(24070)
        bindItem(holder as SocialBaseChatMsgViewHolder<*>, position)
        MethodTracer.o(24070)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        MethodTracer.i(24071)
        // Payload binds go to bindPartialItem, which falls back to a full bind for payloads it
        // does not handle.
        bindPartialItem(holder as SocialBaseChatMsgViewHolder<*>, position, payloads)
        MethodTracer.o(24071)
    }

    override fun onCreateViewHolder(group: ViewGroup, i: Int): RecyclerView.ViewHolder {
        MethodTracer.i(24069)
        val viewHolder = createChatViewHolder(group, i)
        MethodTracer.o(24069)
        return viewHolder
    }

    /**
     * Also clears the shared nine-patch bubble cache, which affects every adapter drawing bubbles
     * from it.
     */
    fun onDestroy() {
        MethodTracer.i(24067)
        messages.clear()
        viewHolderFactory.clear()
        // 清理九宫格气泡背景缓存
        SocialChatBubbleNineDrawableCache.clearCache()
        MethodTracer.o(24067)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        MethodTracer.i(24072)

        // Every holder is assumed to be a SocialBaseChatMsgViewHolder, as every holder comes from
        // the factory.
        recycleViewHolder(holder as SocialBaseChatMsgViewHolder<*>)
        MethodTracer.o(24072)
    }

    fun bindPartialItem(
        holder: SocialBaseChatMsgViewHolder<*>,
        position: Int,
        payloads: List<Any>
    ) {
        MethodTracer.i(24048)
        // The base onBindViewHolder with payloads calls the two-argument overload, so any empty or
        // foreign payload leads to a full bindItem.
        if (payloads.isEmpty() || payloads.any { it != VIEW_HOLDER_PLAYLOAD_TIME_DIVIDER }) {
            super.onBindViewHolder(holder, position, payloads)
            MethodTracer.o(24048)
            return
        }
        val currentMsg = messages[position]
        // 为什么仅更新 Timetips
        // 当上拉加载更多数据时，由于数据为最新数据，不需全部更新
        // 仅添加更多数据时，原时间戳可能会变化，那么刷新下这些数据的时间戳即可。
        currentMsg.sentTime.let {
            // Only the time tips and highlight flag are redrawn; the holder's other views keep
            // their last full bind.
            val needShowTime = needsTimeDivider(position)
            holder.bindTimeTips(it, needShowTime, handleHighlight(currentMsg))
        }

        MethodTracer.o(24048)
    }

    /**
     * 绑定 ViewHolder
     */
    fun bindItem(
        holder: SocialBaseChatMsgViewHolder<*>,
        position: Int,
    ) {
        MethodTracer.i(24047)
        // Callback and config are set on every bind because a recycled holder may have been bound
        // by this or another adapter state.
        holder.setOperateCallback(operateCallBack)
        holder.setMessageItemConfig(messageItemConfig)
        val currentMsg = messages[position]
        // Without an attached RecyclerView the row is bound as not scrolling.
        val isScrolling = recyclerView?.let { it.scrollState != RecyclerView.SCROLL_STATE_IDLE } ?: false
        if (holder is SocialVoiceMsgViewHolder) {
            holder.setPlayer(voicePlayer)
        }
        holder.bind(
            currentMsg,
            needsTimeDivider(position),
            isScrolling,
            handleHighlight(currentMsg),
        )
        MethodTracer.o(24047)
    }

    /**
     * 处理消息高亮，命中目标消息时触发回调
     *
     * @return true 表示该消息为高亮消息
     */
    private fun handleHighlight(msg: Message): Boolean {
        MethodTracer.i(24050)
        // Matching a messageId against the stored id decides the highlight for both full and
        // partial binds.
        if (msg.messageId != highlightMsgId) {
            MethodTracer.o(24050)
            return false
        }
        // Runs on every bind of the highlighted row, full or partial, since the callback is not
        // cleared here.
        pendingCallback?.invoke()
        MethodTracer.o(24050)
        return true
    }

    /** 是否需要显示时间分隔符 */
    private fun needsTimeDivider(position: Int): Boolean {
        MethodTracer.i(24049)
        val message = messages[position]
        // Despite the name, position - 1 holds the earlier message because the list is ascending
        // by sentTime.
        val nextMsg = messages.getItemOrNull(position - 1)
        val nextSentTime: Long = if (nextMsg == null) 0 else nextMsg.sentTime
        // The first row compares with 0, so it shows a divider for any sentTime of at least
        // 300,000. Example: 1,000,000 then 1,299,999 differ by 299,999 and show none; 1,300,000
        // shows one.
        val needShow = abs(message.sentTime - nextSentTime) >= TIME_SEPARATOR_INTERVAL
        MethodTracer.o(24049)
        return needShow
    }

    /** 创建 ViewHolder */
    fun createChatViewHolder(parent: ViewGroup, viewType: Int): SocialBaseChatMsgViewHolder<*> {
        MethodTracer.i(24043)
        // The view type decides the creator registered in registerAllMsgTypes.
        val holder =
            viewHolderFactory.createViewHolder(
                viewType,
                parent
            )
        MethodTracer.o(24043)
        return holder
    }

    /** 回收 ViewHolder */
    fun recycleViewHolder(holder: SocialBaseChatMsgViewHolder<*>) {
        MethodTracer.i(24066)
        // Base recycling runs before the holder releases its own resources.
        super.onViewRecycled(holder)
        holder.onViewRecycled()
        MethodTracer.o(24066)
    }

    /** 绑定 RecyclerView（注册滚动监听用于滚动状态补偿） */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        MethodTracer.i(24042)
        super.onAttachedToRecyclerView(recyclerView)
        // Stored before the layout manager check, so bindItem can read scroll state with any
        // layout manager.
        this.recyclerView = recyclerView
        // Scroll forwarding needs the first and last visible positions, which only
        // LinearLayoutManager offers here.
        val layoutManager = recyclerView.layoutManager

        // 检查是否支持
        if (layoutManager !is LinearLayoutManager) {
            MethodTracer.o(24042)
            return
        }
        // A listener is added on every attach and removed again in onDetachedFromRecyclerView.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
                MethodTracer.i(23972)
                // Each visible row is told the new scroll state, so rows bound while scrolling can
                // react once it turns idle.
                super.onScrollStateChanged(rv, newState)
                // 滚动状态变化时通知可见 ViewHolder

                // 遍历当前所有可见ViewHolder
                var firstVisible = layoutManager.findFirstVisibleItemPosition()
                val lastVisible = layoutManager.findLastVisibleItemPosition()

                // Positions without an attached holder, or holders of another class, are skipped
                // by the null-safe cast.
                for (index in firstVisible..lastVisible) {
                    val viewHolder = rv.findViewHolderForAdapterPosition(index)
                    (viewHolder as? SocialBaseChatMsgViewHolder<*>)?.onScrollStateChanged(newState)
                }
                MethodTracer.o(23972)
            }
        }.also { scrollListener = it })

        MethodTracer.o(24042)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Only the last registered listener is removed, since scrollListener holds one reference.
        scrollListener?.let { recyclerView.removeOnScrollListener(it) }
        scrollListener = null
        if (this.recyclerView === recyclerView) {
            this.recyclerView = null
        }
    }

    // ── Public API ───────────────────────────────────────────────────────────

    /**
     * 移除一条消息
     */
    fun removeMessage(messageId: Int) {
        // Scans from the newest row and stops after the first matching messageId.
        MethodTracer.i(24059)
        for (i in (messages.size() - 1) downTo 0) {
            val msg = messages[i]
            if (messageId == msg.messageId) {
                messages.removeItemAt(i)
                // A removed message with a uId whose sentTime is at or above latestMessageTime
                // triggers a full rescan; otherwise the current value is passed on.
                val isNotSent = msg.uId.isNullOrEmpty()
                // 如果移除的是最新消息，重新扫描
                val latestTime = if (!isNotSent && msg.sentTime >= latestMessageTime) {
                    findLatestSentTime()
                } else {
                    latestMessageTime
                }
                // resolveLatestTime receives the old value, the removed sentTime, whether it had a
                // uId, and the candidate from above.
                latestMessageTime = LatestMessageTimeState.resolveLatestTime(
                    latestMessageTime,
                    msg.sentTime,
                    !isNotSent,
                    latestTime
                )
                // 局部刷新分隔线
                if (i < messages.size()) {
                    // After removal, position i holds the old successor whose predecessor changed,
                    // so only its divider is refreshed; if the last row was removed, nothing
                    // follows.
                    notifyItemChanged(i, VIEW_HOLDER_PLAYLOAD_TIME_DIVIDER)
                }
                break
            }
        }
        MethodTracer.o(24059)
    }

    /**
     * 更新消息（替换列表中对应 messageId 的对象）
     */
    fun updateMessage(message: Message) {
        MethodTracer.i(24062)
        // Only the first row with the same messageId is replaced.
        for (i in 0 until messages.size()) {
            val msg = messages[i]
            if (msg.messageId == message.messageId) {
                // updateItemAt swaps the object at i; the following notifyItemChanged rebinds that
                // position in full.
                messages.updateItemAt(i, message)
                notifyItemChanged(i)
                break
            }
        }
        MethodTracer.o(24062)
    }

    /**
     * 更新消息内容
     */
    fun updateMessageContent(message: Message, msgContent: MessageContent) {
        MethodTracer.i(24061)
        // Every row is scanned, with no break, because several rows may quote the changed message.
        for (i in 0 until messages.size()) {
            val msg = messages[i]
            if (message.messageId == msg.messageId) {
                // The stored Message is changed in place and the argument is not inserted;
                // isContentSame ignores content, hence the explicit notify.
                msg.setContent(msgContent)
                notifyItemChanged(i)
            } else {
                val content = msg.content
                if (content is ReferenceMessage) {
                    // Rows quoting the changed message by uId are marked RECALLED, whatever
                    // msgContent is.
                    if (message.uId == content.referMsgUid) {
                        content.referMsgStatus = ReferenceMessage.ReferenceMessageStatus.RECALLED
                        notifyItemChanged(i)
                    }
                }
            }
        }
        MethodTracer.o(24061)
    }

    /**
     * 设置消息操作回调。
     */
    fun setOperateCallBack(callBack: SocialIChatMsgOperateCallBack) {
        MethodTracer.i(24052)
        // Takes effect on rows only at their next full bind.
        operateCallBack = callBack
        MethodTracer.o(24052)
    }

    // ── 高亮 ─────────────────────────────────────────────────────────

    /**
     * 设置绑定到高亮消息时触发的回调。
     */
    fun setPendingCallback(callback: () -> Unit) {
        MethodTracer.i(24051)
        // Invoked from handleHighlight each time the highlighted row binds.
        pendingCallback = callback
        MethodTracer.o(24051)
    }

    /**
     * 设置需要高亮的消息 ID。
     *
     * @param msgId 消息 ID，-1 表示不高亮
     */
    fun setHighlightMsgId(msgId: Int) {
        // No rows are notified here; the highlight shows when rows are next bound or on explicit
        // notification by the caller.
        highlightMsgId = msgId
    }

    fun setMessageItemConfig(config: SocialMessageItemConfig?) {
        // Like the operate callback, read only in bindItem.
        messageItemConfig = config
    }

    fun setVoicePlayer(player: ImVoicePlayer) {
        MethodTracer.i(24053)
        // Only voice holders receive it, at their next full bind.
        voicePlayer = player
        MethodTracer.o(24053)
    }

    /**
     * 越界时返回 null 的安全取值。
     */
    private fun SortedList<Message>.getItemOrNull(index: Int): Message? {
        MethodTracer.i(24068)
        // Covers negative indexes, used by needsTimeDivider for position 0.
        val item = if (index < 0 || index >= size()) null else get(index)
        MethodTracer.o(24068)
        return item
    }

}

/** 各消息类型（RYMessageUtil.getContentType）的 ViewHolder 创建器，registerAllMsgTypes 按类型注册 */
private val msgTypeCreator1: (SocialItemBaseChatMsgBinding) -> SocialBaseChatMsgViewHolder<*> = ::SocialTextMsgViewHolder // 0 文本
/**
 * Each value maps a base binding to a holder; the key paired with it lives in registerAllMsgTypes.
 */
private val msgTypeCreator2: (SocialItemBaseChatMsgBinding) -> SocialBaseChatMsgViewHolder<*> = ::SocialSystemMsgViewHolder // 1 小灰条
private val msgTypeCreator3: (SocialItemBaseChatMsgBinding) -> SocialBaseChatMsgViewHolder<*> = ::SocialSystemMsgViewHolder // 3 撤回
/**
 * Here an object is assigned instead of a constructor reference, so it must itself have the
 * function type.
 */
private val msgTypeCreator4: (SocialItemBaseChatMsgBinding) -> SocialBaseChatMsgViewHolder<*> = ImageMsgViewHolderFactory // 4 图片
private val msgTypeCreator5: (SocialItemBaseChatMsgBinding) -> SocialBaseChatMsgViewHolder<*> = LinkCardMsgViewHolderFactory // 5 卡片
private val msgTypeCreator6: (SocialItemBaseChatMsgBinding) -> SocialBaseChatMsgViewHolder<*> = PlaySayHiMsgViewHolderFactory // 8 打招呼
private val msgTypeCreator7: (SocialItemBaseChatMsgBinding) -> SocialBaseChatMsgViewHolder<*> = VoiceMsgViewHolderFactory // 9 语音
private val msgTypeCreator8: (SocialItemBaseChatMsgBinding) -> SocialBaseChatMsgViewHolder<*> = RoomInteractMsgViewHolderFactory // 11 房间互动
private val msgTypeCreator9: (SocialItemBaseChatMsgBinding) -> SocialBaseChatMsgViewHolder<*> = TrendMsgViewHolderFactory // 12 动态打招呼
private val msgTypeCreator10: (SocialItemBaseChatMsgBinding) -> SocialBaseChatMsgViewHolder<*> = ::SocialUserRelationApplyMsgViewHolder // 13 关系申请
private val msgTypeCreator11: (SocialItemBaseChatMsgBinding) -> SocialBaseChatMsgViewHolder<*> = ::SocialUserRelationOperationMsgViewHolder // 14 关系操作
private val msgTypeCreator12: (SocialItemBaseChatMsgBinding) -> SocialBaseChatMsgViewHolder<*> = ::SocialRichTextMsgViewHolder // 15 富文本
private val msgTypeCreator13: (SocialItemBaseChatMsgBinding) -> SocialBaseChatMsgViewHolder<*> = ::SocialVoiceCallStateViewHolder // 16 语音通话状态
private val msgTypeCreator14: (SocialItemBaseChatMsgBinding) -> SocialBaseChatMsgViewHolder<*> = ::SocialMatchVoiceCallStateMsgViewHolder // 17 匹配通话状态
private val msgTypeCreator15: (SocialItemBaseChatMsgBinding) -> SocialBaseChatMsgViewHolder<*> = ::SocialHeartSpaceUserMatchMsgViewHolder // 18 心动空间匹配
private val msgTypeCreator16: (SocialItemBaseChatMsgBinding) -> SocialBaseChatMsgViewHolder<*> = ::SocialMallDecorationMsgViewHolder // 20 装扮
private val msgTypeCreator17: (SocialItemBaseChatMsgBinding) -> SocialBaseChatMsgViewHolder<*> = ::SocialMallPrettyWaveBandMsgViewHolder // 21 靓号
private val msgTypeCreator18: (SocialItemBaseChatMsgBinding) -> SocialBaseChatMsgViewHolder<*> = ::SocialMallDecorationV2MsgViewHolder // 22 装扮 V2
private val msgTypeCreator19: (SocialItemBaseChatMsgBinding) -> SocialBaseChatMsgViewHolder<*> = ::SocialInviteFriendMsgViewHolder // 23 邀请好友
private val msgTypeCreator20: (SocialItemBaseChatMsgBinding) -> SocialBaseChatMsgViewHolder<*> = ::SocialAccompanyOrderSystemMsgViewHolder // 24 陪玩订单
private val msgTypeCreator21: (SocialItemBaseChatMsgBinding) -> SocialBaseChatMsgViewHolder<*> = ::SocialShareTrendMsgViewHolder // 25 分享动态
private val msgTypeCreator22: (SocialItemBaseChatMsgBinding) -> SocialBaseChatMsgViewHolder<*> = ::SocialEmotionMsgViewHolder // 26 表情
private val msgTypeCreator23: (SocialItemBaseChatMsgBinding) -> SocialBaseChatMsgViewHolder<*> = ::SocialChatMarkMsgViewHolder // 27 聊天标记
private val msgTypeCreator24: (SocialItemBaseChatMsgBinding) -> SocialBaseChatMsgViewHolder<*> = ::SocialVipInviteMsgViewHolder // 28 VIP 邀请
private val msgTypeCreator25: (SocialItemBaseChatMsgBinding) -> SocialBaseChatMsgViewHolder<*> = ::SocialVipSignInMsgViewHolder // 29 VIP 签到
/**
 * Reuses the holder class of type 23, so both types render through the same code.
 */
private val msgTypeCreator26: (SocialItemBaseChatMsgBinding) -> SocialBaseChatMsgViewHolder<*> = ::SocialInviteFriendMsgViewHolder // 30 邀请好友 CP V2
private val msgTypeCreator27: (SocialItemBaseChatMsgBinding) -> SocialBaseChatMsgViewHolder<*> = ::SocialShareMusicMsgViewHolder // 31 分享音乐
private val msgTypeCreator28: (SocialItemBaseChatMsgBinding) -> SocialBaseChatMsgViewHolder<*> = ::SocialGiveGamePlayCardMsgViewHolder // 32 游戏卡
private val msgTypeCreator29: (SocialItemBaseChatMsgBinding) -> SocialBaseChatMsgViewHolder<*> = ::SocialRelationRenewalMsgViewHolder // 33 关系续期
private val msgTypeCreator30: (SocialItemBaseChatMsgBinding) -> SocialBaseChatMsgViewHolder<*> = ::SocialVipRecallMsgViewHolder // 34 VIP 召回
private val msgTypeCreator31: (SocialItemBaseChatMsgBinding) -> SocialBaseChatMsgViewHolder<*> = ShareImmersiveTrendViewHolderFactory // 35 沉浸式动态
private val msgTypeCreator32: (SocialItemBaseChatMsgBinding) -> SocialBaseChatMsgViewHolder<*> = RelationRecoverMsgViewHolderFactory // 37 关系恢复
private val msgTypeCreator33: (SocialItemBaseChatMsgBinding) -> SocialBaseChatMsgViewHolder<*> = SystemRichTextMsgViewHolderFactory // 38 系统富文本
