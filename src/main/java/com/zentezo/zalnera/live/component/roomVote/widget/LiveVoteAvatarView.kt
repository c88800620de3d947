/*
 * Shows a host avatar loaded as a circle, with a seat-number label drawn over it. The init block
 * inflates the layout into this frame, so the binding already exists by the time setAvatar is
 * called.
 */
package com.zentezo.zalnera.live.component.roomVote.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.common.glide.GlideUtils
import com.dorvinia.cylavik.livebusiness.databinding.LiveVoteViewAvatarBinding

class LiveVoteAvatarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: LiveVoteViewAvatarBinding

    init {
        binding = LiveVoteViewAvatarBinding.inflate(LayoutInflater.from(getContext()), this)
    }

    fun setAvatar(avatarUrl: String, seat: Int) {
        MethodTracer.i(9299)
        // The seat is shown as a plain decimal number, so seat 3 reads "3".
        binding.tvSeatNumber.text = "$seat"
        // Glide is given the image view's measured width and height as they stand when this is
        // called.
        GlideUtils.loadCircleCurrent(getContext(), avatarUrl, binding.ivVoteAnchorAvatar, binding.ivVoteAnchorAvatar.measuredWidth, binding.ivVoteAnchorAvatar.measuredHeight)
        MethodTracer.o(9299)
    }
}
