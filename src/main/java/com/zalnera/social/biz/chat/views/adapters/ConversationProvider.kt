/*
 * Supplies conversation rows to a multi-type list. It creates holders over the conversation
 * layout, binds each Conversation, and routes clicks and long clicks to callbacks set from
 * outside. multiSelectMode switches the click behaviour. While it is on, clicks toggle selectable
 * conversations and report them to selectCallback, and long clicks are consumed. While it is off,
 * clicks are debounced and passed to clickCallback and then to the base provider, and long clicks
 * go to longClickCallback or, without one, to the base provider.
 */
package com.zalnera.social.biz.chat.views.adapters

import android.content.Context
import android.view.View
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.ext.placeHolderGrayDrawable
import com.zalnera.common.bean.UserStatusBean
import com.zalnera.social.R
import com.zalnera.social.databinding.ItemviewConversationListBinding
import com.zalnera.social.disk.database.bean.Conversation
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.common.base.views.multiadapter.BaseViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.ItemProvider
import com.dorvinia.cylavik.library.ImageLoaderOptions

class ConversationProvider : ItemProvider<ItemBean, DevViewHolder<ItemBean>>() {

    private var clickCallback: ((Conversation) -> Unit)? = null
    private var longClickCallback: ((Conversation) -> Boolean)? = null
    private var actionCallback: ((UserStatusBean) -> Unit)? = null
    private var selectCallback: ((Conversation) -> Unit)? = null
    /**
     * Time of the last accepted click in System.nanoTime units; starts at 0.
     */
    private var lastClickTime: Long = 0
    var multiSelectMode: Boolean = false
        private set
    private val imageOptions: ImageLoaderOptions = ImageLoaderOptions.Builder()
        .centerCrop()
        .setErrorRes(R.drawable.default_user_cover_error)
        .setImageSize(ViewUtils.dpToPx(44f), ViewUtils.dpToPx(44f))
        .setPlaceholderRes(R.anim.anim_load_img)
        .setFallbackDrawable(placeHolderGrayDrawable(22f, 1))
        .build()
    private var selectedItems: MutableList<Any> = ArrayList()

    /**
     * Claims every item at every position, so convert and the click handlers cast data to
     * Conversation without checking.
     */
    override fun isInstance(item: Any, position: Int): Boolean {
        MethodTracer.i(25344)
        MethodTracer.o(25344)
        return true
    }

    override fun create(view: View): DevViewHolder<ItemBean> {
        MethodTracer.i(25352)
        val holder = createViewHolder(view)
        MethodTracer.o(25352)
        return holder
    }

    fun createViewHolder(view: View): ConversationViewHolder {
        MethodTracer.i(25343)
        val binding = ItemviewConversationListBinding.bind(view)
        binding.root.tag = ConversationProvider::class.java.simpleName
        val holder =
            ConversationViewHolder(binding, imageOptions, selectedItems)
        MethodTracer.o(25343)
        return holder
    }

    override fun layout(): Int {
        return R.layout.itemview_conversation_list
    }

    override fun viewType(): Int {
        return R.layout.itemview_conversation_list
    }

    override fun convert(
        context: Context,
        helper: DevViewHolder<ItemBean>,
        data: ItemBean,
        position: Int
    ) {
        MethodTracer.i(25353)
        bindView(context, helper as ConversationViewHolder, data as Conversation, position)
        MethodTracer.o(25353)
    }

    override fun onClick(context: Context, holder: DevViewHolder<ItemBean>, data: ItemBean, position: Int) {

        MethodTracer.i(25354)
        handleClick(context, holder as ConversationViewHolder, data as Conversation, position)
        MethodTracer.o(25354)
    }
    override fun onLongClick(context: Context, holder: DevViewHolder<ItemBean>, data: ItemBean, position: Int): Boolean {

        MethodTracer.i(25355)
        val onLongClick = handleLongClick(context, holder as ConversationViewHolder, data as Conversation, position)
        MethodTracer.o(25355)
        return onLongClick
    }

    /**
     * Returns true only when the mode actually changes, so false means nothing was done; rows show
     * the new mode only when bound again.
     */
    fun setMultiSelectMode(enable: Boolean): Boolean {
        if (multiSelectMode == enable) {
            return false
        }
        multiSelectMode = enable
        return true
    }

    fun setClickCallback(l: (Conversation) -> Unit) {
        MethodTracer.i(25348)
        this.clickCallback = l
        MethodTracer.o(25348)
    }

    fun setLongClickCallback(l: (Conversation) -> Boolean) {
        MethodTracer.i(25349)
        this.longClickCallback = l
        MethodTracer.o(25349)
    }

    fun setActionCallback(l: (UserStatusBean) -> Unit) {
        MethodTracer.i(25350)
        this.actionCallback = l
        MethodTracer.o(25350)
    }

    fun setSelectCallback(l: (Conversation) -> Unit) {
        MethodTracer.i(25351)
        this.selectCallback = l
        MethodTracer.o(25351)
    }

    fun bindView(
        context: Context,
        helper: ConversationViewHolder,
        data: Conversation,
        position: Int
    ) {
        MethodTracer.i(25345)
        // Both calls receive the current multiSelectMode, which is how rebound rows reflect a mode
        // change.
        helper.bindConversation(data, multiSelectMode)
        helper.bindUserLabel(data, actionCallback, multiSelectMode)
        MethodTracer.o(25345)
    }

    fun handleClick(
        context: Context,
        helper: ConversationViewHolder,
        data: Conversation,
        position: Int
    ) {
        MethodTracer.i(25346)
        if (multiSelectMode) {
            // Conversations that are not multi-selectable are ignored. The selected flag is
            // toggled on the Conversation itself and the row is refreshed before selectCallback
            // sees the new value; this path has no debounce.
            if (data?.isMultiSelectable() == true) {
                data.isSelected = !data.isSelected
                helper.updateMultiSelect(data, true)
                selectCallback?.invoke(data)
            }
            MethodTracer.o(25346)
            return
        }

        // ignore clicks within 500 ms of the previous one
        val now = System.nanoTime()
        val diff = now - lastClickTime
        // Nanoseconds become milliseconds through two divisions by 1000; for example, clicks
        // 300,000,000 ns apart give 300 ms, and the second click is dropped.
        if (diff / 1000 / 1000 < 500) {
            MethodTracer.o(25346)
            return
        }
        // Updated only for accepted clicks, so a dropped click does not extend the wait for the
        // next one.
        lastClickTime = System.nanoTime()


        clickCallback?.invoke(data)


        // The base provider's handling runs after clickCallback.
        super.onClick(context, helper, data, position)
        MethodTracer.o(25346)
    }

    fun handleLongClick(
        context: Context,
        helper: ConversationViewHolder,
        data: Conversation,
        position: Int
    ): Boolean {
        MethodTracer.i(25347)
        // In multi-select mode long clicks are consumed without reaching any callback.
        if (multiSelectMode) {
            MethodTracer.o(25347)
            return true
        }
        // Copied to a local so the null check and the call use the same value.
        val longClickCallback = longClickCallback
        if (longClickCallback != null) {
            val onLongClick = longClickCallback.invoke(data)
            MethodTracer.o(25347)
            return onLongClick

        }

        // Without a callback, the base provider decides whether the long click is consumed.
        val onLongClick = super.onLongClick(context, helper, data, position)
        MethodTracer.o(25347)
        return onLongClick
    }


}

/**
 * A conversation can be selected only if fromSource is not 2 and messageType is 5, 6 or 7.
 */
fun Conversation.isMultiSelectable(): Boolean {
    MethodTracer.i(25356)
    if (2 == fromSource) {
        MethodTracer.o(25356)
        return false
    }
    val isNormalMessage =
        this.messageType == 6 || this.messageType == 7 || this.messageType == 5
    MethodTracer.o(25356)
    return isNormalMessage
}
