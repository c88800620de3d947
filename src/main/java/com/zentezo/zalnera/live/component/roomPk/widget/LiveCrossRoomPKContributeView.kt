/*
 * Shows a three-slot PK contribution board and fills it from a contributor list. An XML attribute
 * can mirror the board for the opposite side. The board is bound to an empty list at construction,
 * so it starts with empty placeholder slots.
 */
package com.zentezo.zalnera.live.component.roomPk.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.zentezo.zalnera.live.service.roomPk.bean.LivePkContibutorInfo
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.LiveViewCrossRoomPkContributeBinding

/**
 * 直播间 PK 榜单
 */
class LiveCrossRoomPKContributeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding =
        LiveViewCrossRoomPkContributeBinding.inflate(LayoutInflater.from(context), this)

    init {
        // Turning off clipping lets children draw outside their own bounds without being cut off.
        clipChildren = false
        clipToPadding = false
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.LiveCrossRoomPKContributeView,
            defStyleAttr,
            0
        )
        val mirrored = typedArray.getBoolean(
            R.styleable.LiveCrossRoomPKContributeView_live_contribute_mirrored,
            false
        )
        // The typed array is recycled as soon as the one attribute has been read.
        typedArray.recycle()
        if (mirrored) {
            // Flipping the container mirrors where its children sit. Flipping the title and each
            // slot again restores their own content, so the text and avatars read normally. The
            // title also gets its right-side background.
            scaleX = -1f
            binding.title.scaleX = -1f
            binding.rank1.scaleX = -1f
            binding.rank2.scaleX = -1f
            binding.rank3.scaleX = -1f
            binding.title.setBackgroundResource(R.drawable.live_ic_cross_room_pk_contribute_right_title_bg)
        }
        bindContributors(emptyList())
    }


    fun bindContributors(contributors: List<LivePkContibutorInfo>) {
        // Indexes 0 to 2 map to ranks 1 to 3; with fewer than three contributors, the missing
        // slots get null and hide their badge, and any entries past the third are ignored. The
        // defaults apply: score mode with profile clicks enabled.
        binding.rank1.bindContributor(1, contributors.getOrNull(0))
        binding.rank2.bindContributor(2, contributors.getOrNull(1))
        binding.rank3.bindContributor(3, contributors.getOrNull(2))
    }

}
