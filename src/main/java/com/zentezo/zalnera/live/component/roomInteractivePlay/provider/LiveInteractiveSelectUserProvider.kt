/*
 * Binds rows of a user picker: each AllGiftUser item gets its avatar, a one-based seat number and
 * a selected or unselected look, and a click on a row is passed to the onItemClick callback with
 * its position. convert casts the generic holder and bean and hands them to bindItem, which sets
 * the row background and, for selected rows only, leaves the seat badge to styleSeat. onClick
 * reaches the callback through notifyItemClick in the same way. isSong switches styleSeat between
 * two looks, and in song mode the row's songStatus decides whether the badge is highlighted and
 * the select icon and head background are shown.
 */
package com.zentezo.zalnera.live.component.roomInteractivePlay.provider

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.widget.ImageView
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.roomGift.bean.AllGiftUser
import com.dorvinia.cylavik.common.base.utils.shape.ShapeUtils
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.LzItemProvider
import com.dorvinia.cylavik.library.ImageLoaderOptions
import com.dorvinia.cylavik.library.LZImageLoader
import com.dorvinia.cylavik.livebusiness.R

class LiveInteractiveSelectUserProvider(
    private val onItemClick: (Int, AllGiftUser) -> Unit,
    private val isSong: Boolean
) : LzItemProvider<ItemBean>() {
    /**
     * Built once per provider and reused for every row: avatars are rounded and center-cropped,
     * and they fall back to default_user_cover.
     */
    private val avatarOptions: ImageLoaderOptions =
        ImageLoaderOptions.Builder().setRounded().setPreload().centerCrop()
            .setFallbackRes(com.dorvinia.cylavik.livebusiness.R.drawable.default_user_cover).build()

    /// 设置座位样式
    private fun styleSeat(data: AllGiftUser, helper: LzViewHolder<*>) {
        MethodTracer.i(5714)
        // There are three cases. In song mode with songStatus true, the badge is color_00c3ff with
        // radius 10 and the icon and head background are shown. In song mode with songStatus
        // false, the badge is black with radius 60 and both are hidden. Outside song mode, the
        // badge is black with radius 10 and the icon is hidden.
        if (isSong) {
            if (data.songStatus) {
                ShapeUtils.of(GradientDrawable.RECTANGLE).solidColor(R.color.color_00c3ff)
                    .cornerRadius(10f).into(helper.getView(R.id.tv_user_seat))

                helper.setVisible(R.id.interactiveSelectIcon, true)
                helper.setVisible(R.id.interactiveHeadBg, true)
            } else {
                ShapeUtils.of(GradientDrawable.RECTANGLE).solidColor(R.color.black)
                    .cornerRadius(60f).into(helper.getView(R.id.tv_user_seat))

                helper.setVisible(R.id.interactiveSelectIcon, false)
                helper.setVisible(R.id.interactiveHeadBg, false)
            }
        } else {
            ShapeUtils.of(GradientDrawable.RECTANGLE).solidColor(R.color.black)
                .cornerRadius(10f).into(helper.getView(R.id.tv_user_seat))

            helper.setVisible(R.id.interactiveSelectIcon, false)
        }
        MethodTracer.o(5714)
    }

    fun bindItem(context: Context, helper: LzViewHolder<*>, data: AllGiftUser, position: Int) {
        MethodTracer.i(5713)
        LZImageLoader.getInstance().displayImage(
            data.avatar,
            helper.getView(R.id.interactiveUserAvator) as ImageView?,
            avatarOptions
        )
        // seat counts from zero in the data, so seat 0 is shown as "1".
        helper.setText(R.id.tv_user_seat, (data.seat + 1).toString())
        // Every branch sets the select icon's visibility and the badge shape, so a reused row
        // holder does not keep the select icon or badge of the item it showed before.
        if (data.isSelected) {
            helper.setBackgroundRes(
                R.id.interSelctedBg,
                R.drawable.live_interactive_user_selected
            )
            styleSeat(data, helper)
        } else {
            // interactiveHeadBg is hidden here as well as by styleSeat in song mode
            // when songStatus is false.
            helper.setVisible(R.id.interactiveSelectIcon, false)
            helper.setVisible(R.id.interactiveHeadBg, false)
            helper.setBackgroundRes(
                R.id.interSelctedBg,
                R.drawable.live_interactive_user_unselected
            )
            ShapeUtils.of(GradientDrawable.RECTANGLE).solidColor(R.color.black)
                .cornerRadius(60f).into(helper.getView(R.id.tv_user_seat))
        }
        MethodTracer.o(5713)
    }

    fun notifyItemClick(
        context: Context,
        helper: LzViewHolder<*>,
        data: AllGiftUser,
        position: Int
    ) {
        MethodTracer.i(5715)
        // The base click handling runs first, and then the callback receives the position and
        // user.
        super.onClick(context, helper, data, position)
        onItemClick.invoke(position, data)
        MethodTracer.o(5715)
    }

    /**
     * Matches only AllGiftUser items, which is what lets convert and onClick cast the bean without
     * a check.
     */
    override fun isInstance(item: Any, position: Int): Boolean {
        MethodTracer.i(5712)
        val status = item is AllGiftUser
        MethodTracer.o(5712)
        return status
    }

    override fun layout(): Int {
        return R.layout.live_view_interactive_select_user_item
    }

    override fun convert(
        context: Context,
        holder: DevViewHolder<*>,
        bean: ItemBean,
        position: Int
    ) {
        MethodTracer.i(5716)
        bindItem(context, holder as LzViewHolder<*>, bean as AllGiftUser, position)
        MethodTracer.o(5716)
    }

    override fun viewType(): Int {
        // Uses the layout id as the view type, the same value layout() returns.
        return R.layout.live_view_interactive_select_user_item
    }

    override fun onClick(context: Context, holder: DevViewHolder<*>, bean: ItemBean, position: Int) {
        MethodTracer.i(5717)
        notifyItemClick(context, holder as LzViewHolder<*>, bean as AllGiftUser, position)
        MethodTracer.o(5717)
    }

}
