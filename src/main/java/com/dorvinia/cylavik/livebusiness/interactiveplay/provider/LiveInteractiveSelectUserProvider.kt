/*
 * Binds an AllGiftUser into a selectable user cell: an avatar loaded with shared circular,
 * disk-cached options, a 1-based seat badge, and a selected or unselected background. isSong is
 * fixed by the constructor. When it is set, a selected user's songStatus decides whether the badge
 * turns highlighted and the select icon and head background appear. Clicks go through the base
 * handling and then to onItemClick with the position and user.
 */
package com.dorvinia.cylavik.livebusiness.interactiveplay.provider

import android.content.Context
import android.widget.ImageView
import com.zentezo.zalnera.live.service.roomGift.bean.AllGiftUser
import com.dorvinia.cylavik.common.base.utils.shape.ShapeUtils
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.LzItemProvider
import com.dorvinia.cylavik.library.ImageLoaderOptions
import com.dorvinia.cylavik.library.LZImageLoader
import com.dorvinia.cylavik.livebusiness.R

/**
 * Shows a selectable seat user; in song mode a selected user's song state is highlighted too.
 */
class LiveInteractiveSelectUserProvider(
    private val onItemClick: (position: Int, data: AllGiftUser) -> Unit,
    private val isSong: Boolean
) : LzItemProvider<AllGiftUser>() {

    /**
     * Built once per provider and reused for every row, with a placeholder drawable shown while an
     * avatar loads.
     */
    private var imageOptions: ImageLoaderOptions = ImageLoaderOptions.Builder()
        .circle()
        .centerCrop()
        .cacheOnDisk()
        .setPlaceholderRes(R.drawable.default_user_cover)
        .build()

    override fun layout(): Int {
        return R.layout.live_view_interactive_select_user_item
    }

    override fun isInstance(item: Any, position: Int): Boolean {
        return item is AllGiftUser
    }

    override fun convert(context: Context, holder: DevViewHolder<*>, item: ItemBean, position: Int) {
        // An unchecked cast; the adapter must pass an LzViewHolder and an AllGiftUser.
        val helper = holder as LzViewHolder<AllGiftUser>
        val data = item as AllGiftUser
        LZImageLoader.getInstance().displayImage(
            data.avatar,
            helper.getView(R.id.interactiveUserAvator) as ImageView,
            imageOptions
        )
        // Seat numbers display one higher than stored: seat 2 shows "3".
        helper.setText(R.id.tv_user_seat, (data.seat + 1).toString())
        // Selected rows get their badge and icons from updateSelectState. Unselected rows hide the
        // select icon and head background and reset the badge to a round black shape, so a reused
        // row drops its selected look.
        if (data.isSelected) {
            // The selected background is set first, then updateSelectState sets the badge and
            // icons.
            helper.setBackgroundRes(R.id.interSelctedBg, R.drawable.live_interactive_user_selected)
            updateSelectState(data, helper)
        } else {
            helper.setVisible(R.id.interactiveSelectIcon, false)
            helper.setVisible(R.id.interactiveHeadBg, false)
            helper.setBackgroundRes(R.id.interSelctedBg, R.drawable.live_interactive_user_unselected)
            ShapeUtils.of(0)
                .solidColor(R.color.black)
                .cornerRadius(60f)
                .into(helper.getView(R.id.tv_user_seat))
        }
    }

    /**
     * Base click handling runs before the position and user go to the callback.
     */
    override fun onClick(context: Context, helper: DevViewHolder<*>, item: ItemBean, position: Int) {
        super.onClick(context, helper, item, position)
        val data = item as AllGiftUser
        onItemClick.invoke(position, data)
    }

    /**
     * In song mode, a user with songStatus gets a highlight-colored badge with a 10f radius and
     * both icons shown. A user without songStatus gets the same round black badge as an unselected
     * row and both icons hidden.
     */
    private fun updateSelectState(data: AllGiftUser, holder: LzViewHolder<AllGiftUser>) {
        if (isSong) {
            if (data.songStatus) {
                ShapeUtils.of(0)
                    .solidColor(R.color.color_00c3ff)
                    .cornerRadius(10f)
                    .into(holder.getView(R.id.tv_user_seat))
                holder.setVisible(R.id.interactiveSelectIcon, true)
                holder.setVisible(R.id.interactiveHeadBg, true)
            } else {
                ShapeUtils.of(0)
                    .solidColor(R.color.black)
                    .cornerRadius(60f)
                    .into(holder.getView(R.id.tv_user_seat))
                holder.setVisible(R.id.interactiveSelectIcon, false)
                holder.setVisible(R.id.interactiveHeadBg, false)
            }
        } else {
            // Outside song mode a selected row keeps a black badge, but with a 10f radius instead
            // of the round 60f one, and the select icon stays hidden.
            ShapeUtils.of(0)
                .solidColor(R.color.black)
                .cornerRadius(10f)
                .into(holder.getView(R.id.tv_user_seat))
            holder.setVisible(R.id.interactiveSelectIcon, false)
        }
    }

    /**
     * Returns the same layout id as layout(), the pattern used by the other providers here.
     */
    override fun viewType(): Int {
        return R.layout.live_view_interactive_select_user_item
    }
}
