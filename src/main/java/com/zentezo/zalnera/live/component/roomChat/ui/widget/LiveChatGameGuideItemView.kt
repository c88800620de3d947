/*
 * A chat-list row for game guide messages: the base class gets its binding from createBinding,
 * which delegates to inflateBinding, and bindLiveComment lets the base class bind first before
 * passing the whole comment to the nested guide view.
 */
package com.zentezo.zalnera.live.component.roomChat.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.roomChat.bean.LiveComment
import com.dorvinia.cylavik.livebusiness.databinding.LiveItemViewChatGameGuideBinding

/**
 * <p>
 *  游戏引导消息视图
 * <p/>
 */
class LiveChatGameGuideItemView : LiveBaseChatListItemView<LiveItemViewChatGameGuideBinding> {

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs)

    /**
     * Returns the concrete binding, so inflation has one place, shared with inflateBinding.
     */
    override fun createBinding(inflater: LayoutInflater): LiveItemViewChatGameGuideBinding {
        MethodTracer.i(3097)
        val binding = inflateBinding(inflater)
        MethodTracer.o(3097)
        return binding
    }

    fun inflateBinding(inflater: LayoutInflater): LiveItemViewChatGameGuideBinding {
        MethodTracer.i(3096)
        // Inflates with no parent, so the root is not attached here and where it goes is left to
        // the caller.
        val binding = LiveItemViewChatGameGuideBinding.inflate(inflater)
        MethodTracer.o(3096)
        return binding
    }

    override fun bindLiveComment(itemData: LiveComment, position: Int) {
        MethodTracer.i(3095)
        super.bindLiveComment(itemData, position)
        // The guide view receives the entire comment rather than selected fields.
        binding.guideView.bindComment(itemData)
        MethodTracer.o(3095)
    }
}
