/*
 * Item provider that claims every LiveComment, inflates the wrapper layout and creates holders
 * bound to itself. It owns the stateLiveData that its holders observe, and callers push scroll
 * states into it with setStateLiveData. bindChatItem registers click and long click ids on the row
 * and hands the comment and the stored item click listener to the row widget.
 */
package com.zentezo.zalnera.live.component.roomChat.ui.adapter

import android.content.Context
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.zentezo.zalnera.live.component.roomChat.ui.widget.LiveChatListItem
import com.zentezo.zalnera.live.service.roomChat.bean.LiveComment
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.ItemProvider
import com.dorvinia.cylavik.livebusiness.R

class LiveChatListProvider : ItemProvider<LiveComment, LiveChatListHolder>() {

    override fun  isForViewType(item: Any, position: Int): Boolean {
        return item is LiveComment
    }
    override fun  getLayoutId(): Int {
        return R.layout.live_chat_list_item_wrapper
    }
    override fun getItemLayoutId(): Int {
        return R.layout.live_chat_list_item_wrapper
    }

    override  fun create(view: View): LiveChatListHolder {
        return LiveChatListHolder(view,this)
    }

    /**
     * One LiveData is shared by all holders from this provider; it starts empty, so observers get
     * nothing until the first value is set.
     */
    val stateLiveData: MutableLiveData<Int> = MutableLiveData()

    override fun bindChatItem(
        context: Context,
        helper: LiveChatListHolder,
        data: LiveComment,
        position: Int
    ) {
        val ids = IntArray(1)
        ids[0] = R.id.live_chat_user_icon

        helper.addOnClickListener(
            R.id.live_chat_user_icon,
            R.id.send_status_iftv
        )
        // Only the avatar id gets long clicks; the one-element array is spread as varargs.
        helper.addOnLongClickListener(*ids)
        //控制item内部刷新
        val item = helper.getView<LiveChatListItem>(R.id.chat_list_item)
        item.bindComment(position, data)
        // The listener is read at bind time, so a later setOnItemClickListener call only reaches
        // rows bound after it.
        item.setOnItemClickListener(onItemClickListener)

    }


    fun setStateLiveData(newState: Int) {
        // Setting value directly requires the main thread; other threads would need postValue.
        stateLiveData.value = newState
    }


    /**
     * Null until set, and rows bound before that receive null.
     */
    private var onItemClickListener: LiveChatListItem.OnItemClickListener? = null

    public fun setOnItemClickListener(l: LiveChatListItem.OnItemClickListener) {
        this.onItemClickListener = l
    }



}
