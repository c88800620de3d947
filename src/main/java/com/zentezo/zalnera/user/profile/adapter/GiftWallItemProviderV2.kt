/*
 * Binds WallGift entries into the gift wall row layout of a multi-type list and passes taps to the
 * itemClick lambda given to the constructor. The list's convert and onClick callbacks cast their
 * generic holder and item, then hand them to bindGiftWall and handleGiftClick, which do the work.
 */
package com.zentezo.zalnera.user.profile.adapter

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.user.R
import com.zentezo.zalnera.user.profile.bean.WallGift
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.LzItemProvider

@StabilityInferred(parameters = 1)
class GiftWallItemProviderV2(
    private val itemClick: (WallGift) -> Unit
) : LzItemProvider<WallGift>() {

    override fun layout(): Int {
        return R.layout.user_profile_item_gift_wall_v2
    }

    /**
     * The layout resource id is reused as the view type, so every row built from this layout
     * shares one type.
     */
    override fun viewType(): Int {
        return R.layout.user_profile_item_gift_wall_v2
    }

    override fun isInstance(item: Any, position: Int): Boolean {
        MethodTracer.i(31325)
        val result = item is WallGift
        MethodTracer.o(31325)
        return result
    }

    fun bindGiftWall(
        context: Context,
        helper: LzViewHolder<*>,
        data: WallGift,
        position: Int
    ) {
        // Every field is set on each bind, with a null image URL or name passed as an empty
        // string, so a recycled row gets all its fields rewritten. The avatar's visibility follows
        // hasNamedUser, which is false for both a null and an empty portrait. The count is shown
        // as x followed by giftCount, so 3 gives x3.
        MethodTracer.i(31326)
        // 设置背景
        helper.getView<android.view.View>(R.id.ivGiftBg).setBackgroundResource(
            if (data.isHighValue) R.drawable.bg_high_value_gift else R.drawable.bg_normal_gift
        )
        // 设置礼物图标
        helper.setImageUrl(
            R.id.ivGiftIcon,
            data.imageUrl ?: ""
        )
        // 设置取名者头像，没有则隐藏
        val hasNamedUser = !data.namedUserPortrait.isNullOrEmpty()
        helper.setGone(R.id.civNamingAvatar, hasNamedUser)
        helper.setImageUrl(R.id.civNamingAvatar, data.namedUserPortrait ?: "")
        // 设置礼物名称
        helper.setText(R.id.tvGiftName, data.name ?: "")
        // 设置礼物数量
        helper.setText(R.id.tvGiftCount, "x${data.giftCount}")
        MethodTracer.o(31326)
    }

    fun handleGiftClick(
        context: Context,
        helper: LzViewHolder<*>,
        item: WallGift,
        position: Int
    ) {
        MethodTracer.i(31327)
        // super refers to LzItemProvider's onClick, so this does not loop back into the override
        // below. The base handling runs before the item reaches itemClick.
        super.onClick(context, helper, item, position)
        itemClick(item)
        MethodTracer.o(31327)
    }

    override fun getPrefetchCount(): Int {
        return 0
    }

    /**
     * The casts assume isInstance admitted only WallGift items and that the holder is an
     * LzViewHolder. Any other type throws ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun convert(
        context: Context,
        holder: DevViewHolder<*>,
        item: ItemBean,
        position: Int
    ) {
        MethodTracer.i(31328)
        bindGiftWall(
            context,
            holder as LzViewHolder<*>,
            item as WallGift,
            position
        )
        MethodTracer.o(31328)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onClick(
        context: Context,
        holder: DevViewHolder<*>,
        item: ItemBean,
        position: Int
    ) {
        MethodTracer.i(31329)
        handleGiftClick(
            context,
            holder as LzViewHolder<*>,
            item as WallGift,
            position
        )
        MethodTracer.o(31329)
    }
}
