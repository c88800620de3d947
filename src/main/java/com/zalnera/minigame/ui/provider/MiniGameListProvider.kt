/*
 * Binds one mini-game play-way entry into a list row and forwards row taps to the callback given
 * at construction. convert casts the bean and holder, then delegates to bindItem. bindItem fills
 * in the name, description, icon and player-limit text, adjusts the title's top margin, and passes
 * the tag to bindTag, which styles it as a colored pill. onClick casts the same way and delegates
 * to handleClick, which runs the base click handling before invoking itemClick. Both casts throw
 * ClassCastException for a bean that is not a MiniGamePlayWayInfo or a holder that is not an
 * LzViewHolder.
 */
package com.zalnera.minigame.ui.provider

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import android.widget.TextView
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.ext.dp
import com.zalnera.base.ext.quickVisible
import com.zalnera.common.glide.GlideUtils
import com.zalnera.minigame.R
import com.zalnera.minigame.bean.MiniGamePlayWayInfo
import com.dorvinia.cylavik.common.base.models.bean.live.LiveIconText
import com.dorvinia.cylavik.common.base.utils.shape.ShapeUtils
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.LzItemProvider
import com.dorvinia.cylavik.lzlogan.Logz

/**
 * itemClick receives the bound MiniGamePlayWayInfo after the base click handling for a tapped row.
 */
class MiniGameListProvider(private val itemClick: (MiniGamePlayWayInfo) -> Unit) : LzItemProvider<MiniGamePlayWayInfo>() {

    /**
     * Hides the tag view when tag is null. Otherwise it sets the text, text color and rounded
     * background, and any exception, such as Color.parseColor rejecting a malformed color string,
     * is logged rather than thrown.
     */
    private fun bindTag(tvTag: TextView, tag: LiveIconText?) {
        MethodTracer.i(44230);
        try {
            tvTag.quickVisible(tag != null)
            if (tag == null) {
                // The early return skips the trace call at the end of the method, so the matching
                // MethodTracer.o is made here.
                MethodTracer.o(44230);
                return
            }
            tvTag.text = tag.desc ?: ""
            // Only the first entry of textColors is used. A null or empty list leaves the view's
            // current text color unchanged, so a recycled row can keep the color of an earlier
            // tag.
            tag.textColors?.takeIf { it.isNotEmpty() }?.let { textColor ->
                tvTag.setTextColor(
                    Color.parseColor(textColor.first())
                )
            }
            // A one-element list gives a solid pill, and two or more elements take the gradient
            // branch. Both branches use an 11f corner radius and 8f horizontal padding.
            tag.bgColor?.takeIf { it.isNotEmpty() }?.let { bgColors ->
                // Several background colors form a left-to-right gradient
                if (bgColors.size > 1) {
                    ShapeUtils.of(0)
                        .gradientColors(*bgColors.toTypedArray())
                        .gradientOrientation("LEFT_RIGHT")
                        .cornerRadius(11f)
                        .horizontalPadding(8f)
                        .into(tvTag)
                } else {
                    ShapeUtils.of(0)
                        .cornerRadius(11f)
                        .horizontalPadding(8f)
                        .solidColor(bgColors.first())
                        .into(tvTag)
                }
            }
        } catch (e: Throwable) {
            Logz.e(e)
        }
        MethodTracer.o(44230);
    }
    /**
     * Called from convert for each bound row. A null icon URL is passed to GlideUtils as an empty
     * string.
     */
    fun bindItem(context: Context, helper: LzViewHolder<*>, data: MiniGamePlayWayInfo, position: Int) {
        MethodTracer.i(44229);
        helper.getView<TextView>(R.id.tvGameName).let { it.text = data.name }
        helper.setText(R.id.tvGameDesc, data.describe)
        data.icon.let { icon ->
            GlideUtils.loadWithDefault(
                context,
                icon ?: "",
                helper.getView(R.id.ivGameIcon)
            )
        }
        // The player-limit line is visible only when joinUserDesc has text, but its text is set
        // either way.
        helper.setVisible(R.id.tvGameNumberLimit, !data.joinUserDesc.isNullOrEmpty())
        helper.setText(R.id.tvGameNumberLimit, data.joinUserDesc)
        // Reassigning layoutParams, instead of only mutating them, makes the view request a new
        // layout so the margin change takes effect. Without a limit line the title's top margin is
        // 16dp; with one it is 8dp. Layout params that are not MarginLayoutParams are left
        // unchanged.
        helper.getView<TextView>(R.id.tvGameName).layoutParams = helper.getView<TextView>(R.id.tvGameName).layoutParams.apply {
            if (this is ViewGroup.MarginLayoutParams) {
                topMargin = if (data.joinUserDesc.isNullOrEmpty()) 16f.dp else 8f.dp
            }
        }
        helper.getView<TextView>(R.id.tvTag).let {
            bindTag(it, data.tag)
        }
        MethodTracer.o(44229);
    }
     /**
      * Returns true only for MiniGamePlayWayInfo, the type that convert and onClick cast to.
      */
     override fun isInstance(item: Any, position: Int): Boolean {
        MethodTracer.i(44228);
        val isInstance = item is MiniGamePlayWayInfo
        MethodTracer.o(44228);
        return isInstance
    }

    /**
     * super.onClick runs before itemClick, so the base handling always comes before the caller's
     * callback.
     */
    fun handleClick(context: Context, helper: LzViewHolder<*>, data: MiniGamePlayWayInfo, position: Int) {
        MethodTracer.i(44231);
        super.onClick(context, helper, data, position)
        itemClick.invoke(data)
        MethodTracer.o(44231);
    }
    
    override fun onClick(context: Context, helper: DevViewHolder<*>, data: ItemBean, position: Int) {
        MethodTracer.i(44233);
        handleClick(context, helper as LzViewHolder<*>, data as MiniGamePlayWayInfo, position);
        MethodTracer.o(44233);
    }

    override fun layout(): Int = R.layout.minigame_dialog_item_game_list

    override fun convert(context: Context, holder: DevViewHolder<*>, bean: ItemBean, position: Int) {
        MethodTracer.i(44232);
        bindItem(context, holder as LzViewHolder<*>, bean as MiniGamePlayWayInfo, position);
        MethodTracer.o(44232);
    }

    /**
     * The view type is the layout resource id, so providers with different layouts get different
     * view types.
     */
    override fun viewType(): Int = layout()
}
