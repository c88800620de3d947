/*
 * A ConstraintLayout that shows a collected-skin count and three fixed skin slots, hiding itself
 * when there is nothing to show. bindData decides visibility, builds a list padded to exactly
 * three entries and passes each entry, together with the background configs, to bindSkinItem.
 * bindSkinItem picks a background config by bgLevel, loads its image, then fills the slot either
 * as an empty placeholder or with the skin's icon, name, title color and top icon. The three item
 * bindings are created once and rebound on each bindData call.
 */
package com.zentezo.zalnera.user.profile.ui.widget.honor

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.zentezo.zalnera.user.R
import com.zentezo.zalnera.user.databinding.UserProfileItemHonorEntryCuteCompanionBinding
import com.zentezo.zalnera.user.databinding.UserProfileViewHonorCuteCompanionEntryBinding
import com.zentezo.zalnera.user.profile.bean.UserProfileHonorCuteCompanionBean
import com.zentezo.zalnera.user.profile.bean.UserProfileHonorCuteCompanionBgConfig
import com.zentezo.zalnera.user.profile.bean.UserProfileHonorCuteCompanionSkinBean
import com.zalnera.base.ext.getColor
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.zalnera.common.glide.GlideUtils

/**
 * 虚拟伴侣皮肤入口区域
 */
class UserProfileHonorCuteCompanionEntryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    
    private val binding = UserProfileViewHonorCuteCompanionEntryBinding.inflate(
        LayoutInflater.from(context), this
    )

    /**
     * Order matches skinFirst, skinSecond, skinThird; buildSkinList pads to this same count of
     * three.
     */
    private val itemBindings = listOf(
        UserProfileItemHonorEntryCuteCompanionBinding.bind(binding.skinFirst.root),
        UserProfileItemHonorEntryCuteCompanionBinding.bind(binding.skinSecond.root),
        UserProfileItemHonorEntryCuteCompanionBinding.bind(binding.skinThird.root)
    )

    fun bindData(isMySelf: Boolean, data: UserProfileHonorCuteCompanionBean?) {
        val obtainSkinCount = data?.obtainSkinCount ?: 0
        // A zero companion count always hides the view; a zero skin count hides it only for other
        // users, so the owner still sees three empty slots.
        if (data == null || data.obtainCompanionCount <= 0 || (obtainSkinCount <= 0 && !isMySelf)) {
            setGone()
            return
        }
        setVisible()
        binding.collectedCount.text = obtainSkinCount.toString()
        // When the skin count is zero, all three slots are empty even if data.skins has entries.
        val skins = buildSkinList(data, isEmpty = obtainSkinCount <= 0)
        itemBindings.forEachIndexed { index, itemBinding ->
            bindSkinItem(itemBinding, skins.getOrNull(index), data.bgConfigs)
        }
    }

    private fun buildSkinList(
        data: UserProfileHonorCuteCompanionBean,
        isEmpty: Boolean
    ): List<UserProfileHonorCuteCompanionSkinBean?> {
        if (isEmpty) return List(3) { null }
        return ArrayList<UserProfileHonorCuteCompanionSkinBean?>().apply {
            addAll(data.skins.take(3))
            // With one skin the result is [skin, null, null]; with five skins only the first three
            // are kept.
            while (size < 3) add(null)
        }
    }

    private fun bindSkinItem(
        itemBinding: UserProfileItemHonorEntryCuteCompanionBinding,
        skin: UserProfileHonorCuteCompanionSkinBean?,
        bgConfigs: List<UserProfileHonorCuteCompanionBgConfig>
    ) {
        // An empty slot falls back to level 0, so it uses the level-0 config's background if one
        // exists; with no match an empty URL is loaded.
        val bgLevel = skin?.bgLevel ?: 0
        val bgConfig = bgConfigs.firstOrNull { it.bgLevel == bgLevel }
        GlideUtils.loadWithPlaceholders(context,  bgConfig?.bgUrl ?: "", itemBinding.skinBackground, 0, 0)

        // Empty slot
        if (skin == null) {
            itemBinding.skinIcon.setImageDrawable(null)
            itemBinding.skinName.text = context.getString(R.string.user_profile_honor_empty_tip)
            itemBinding.skinName.setTextColor(getColor(R.color.user_color_006577))
            itemBinding.rareTagIcon.setGone()
            return
        }

        // Skin icon & name
        GlideUtils.loadWithDefault(context, skin.icon ?: "", itemBinding.skinIcon)
        itemBinding.skinName.text = skin.name ?: ""
        // The config holds comma-separated colors and the first one that parses wins, e.g. "bad,
        // #FF0000" gives red; if none parses, the text color is left unchanged.
        bgConfig?.titleTextColor?.let { titleTextColor ->
            titleTextColor.split(",")
                .firstNotNullOfOrNull { colorStr ->
                    runCatching { Color.parseColor(colorStr.trim()) }.getOrNull()
                }
                ?.let { itemBinding.skinName.setTextColor(it) }
        }

        // Rare tag
        val topIcon = bgConfig?.topIcon
        // The rare tag is shown only when the matched config has a non-empty topIcon.
        if (!topIcon.isNullOrEmpty()) {
            itemBinding.rareTagIcon.setVisible()
            GlideUtils.loadWithDefault(context, topIcon, itemBinding.rareTagIcon)
        } else {
            itemBinding.rareTagIcon.setGone()
        }
    }
}
