/*
 * Binds an all-time game record row. Name, icon and play count are always set, while three
 * optional stat blocks (win count, MVP and win rate) are each paired with a divider. For each
 * block, the divider and its container get the same setGone flag: true when the value is usable
 * and false otherwise, so the two always match. convert casts the bean and delegates to bindItem.
 */
package com.zalnera.minigame.ui.provider

import android.content.Context
import com.google.android.material.imageview.ShapeableImageView
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.ext.toWUnitStringIfOverSixDigits
import com.zalnera.common.glide.GlideUtils
import com.zalnera.minigame.R
import com.zalnera.minigame.bean.MiniGameTotalRecordBean
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.LzItemProvider

class MiniGameTotalRecordProvider : LzItemProvider<MiniGameTotalRecordBean>() {

    fun bindItem(context: Context, helper: LzViewHolder<*>, data: MiniGameTotalRecordBean, position: Int) {
        MethodTracer.i(44246);
        helper.setText(R.id.tvGameName, data.gameName)
        helper.getView<ShapeableImageView>(R.id.ivGameIcon).apply {
            GlideUtils.loadWithDefault(context, data.gameIcon, this)
        }
        // playCount goes through the same formatting extension as winCount but has no range check
        // and no null fallback.
        helper.setText(R.id.tvTotalPlayCountValue, data.playCount.toWUnitStringIfOverSixDigits())
        // The win count block needs a value of zero or more and non-null formatted text. For
        // example, winCount = -1 falls through to the outer run block, and both views get false.
        data.winCount.takeIf { it >= 0 }?.let { winCount ->
            winCount.toWUnitStringIfOverSixDigits()?.let { winCountText ->
                helper.setGone(R.id.vDivider1, true)
                helper.setGone(R.id.llTotalWinCountContainer, true)
                // If setText returns null, the two flags just set to true are set back to false.
                helper.setText(R.id.tvTotalWinCountValue, winCountText) ?: kotlin.run { helper.setGone(R.id.vDivider1, false) ; helper.setGone(R.id.llTotalWinCountContainer, false) }
            } ?: kotlin.run {
                helper.setGone(R.id.vDivider1, false)
                helper.setGone(R.id.llTotalWinCountContainer, false)
            }
        } ?: kotlin.run {
            helper.setGone(R.id.vDivider1, false)
            helper.setGone(R.id.llTotalWinCountContainer, false)
        }

        when{
            // The MVP block needs both mvpDesc and mvpValue to be non-empty. If either is empty,
            // the whole block, title included, gets false.
            data.mvpDesc.isNullOrEmpty().not() && data.mvpValue.isNullOrEmpty().not() -> {
                helper.setGone(R.id.llMvpCountContainer, true)
                helper.setGone(R.id.vDivider2, true)
                helper.setText(R.id.tvMvpCountTitle, data.mvpDesc)
                helper.setText(R.id.tvMvpCountValue, data.mvpValue)
            }
            else ->{
                helper.setGone(R.id.llMvpCountContainer, false)
                helper.setGone(R.id.vDivider2, false)
            }
        }

        // A null or empty winRate falls through to the final run block. Otherwise the string is
        // shown exactly as given, with no formatting.
        data.winRate?.let {
            it.takeIf { it.isNotEmpty() }
        }?.let { winRate ->
            helper.setGone(R.id.vDivider3, true)
            helper.setGone(R.id.llWinRateContainer, true)
            helper.setText(R.id.tvWinRateValue, winRate) ?: kotlin.run {
                helper.setGone(R.id.vDivider3, false)
                helper.setGone(R.id.llWinRateContainer, false)
            }
        } ?: kotlin.run {
            helper.setGone(R.id.vDivider3, false)
            helper.setGone(R.id.llWinRateContainer, false)
        }
        MethodTracer.o(44246);
    }

    override fun isInstance(item: Any, position: Int): Boolean {
        MethodTracer.i(44245);
        val isInstance = item is MiniGameTotalRecordBean
        MethodTracer.o(44245);
        return isInstance
    }

    override fun layout(): Int = R.layout.minigame_item_total_record

    override fun convert(context: Context, holder: DevViewHolder<*>, bean: ItemBean, position: Int) {
        MethodTracer.i(44247);
        bindItem(context, holder as LzViewHolder<*>, bean as MiniGameTotalRecordBean, position);
        MethodTracer.o(44247);
    }

    override fun viewType(): Int = layout()
}
