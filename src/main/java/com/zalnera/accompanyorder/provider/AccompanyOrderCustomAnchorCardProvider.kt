/*
 * Binds AccompanyAnchorCardInfo items in a multi-type list to a card layout whose id also serves
 * as the view type, and tracks which card holder sits at which adapter position. convert casts the
 * generic holder and bean, then bindCard fills avatar, match rate, name, signature, voice
 * duration, labels, skills and price, and records the holder in the position map. releaseAt,
 * releaseAll and reset walk that map to call stopPlayback and disposeCountDown on bound holders.
 * reset empties the map, so only cards bound after it are reached again.
 */
package com.zalnera.accompanyorder.provider

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.accompanyorder.R
import com.zalnera.accompanyorder.bean.AccompanyAnchorCardInfo
import com.zalnera.accompanyorder.ui.widget.AccompanyCustomAnchorCardListView
import com.zalnera.base.ext.getDp
import com.zalnera.common.glide.GlideUtils
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.ItemProvider

/**
 * 陪玩个性化下单 - 定制陪玩卡片
 */
class AccompanyOrderCustomAnchorCardProvider : ItemProvider<ItemBean, DevViewHolder<ItemBean>>() {

    /**
     * Holders are keyed by adapter position; a recycled holder bound at a new position is kept
     * only under its new key. releaseAt and releaseAll reach every holder stored here until reset
     * clears the map.
     */
    private val holders = mutableMapOf<Int, AccompanyOrderCustomAnchorCardHolder>()

    /**
     * Matches by runtime type only; the position argument plays no part.
     */
    override fun isInstance(item: Any, position: Int): Boolean {
        MethodTracer.i(41297);
        val isAccompanyAnchorCardInfo = item is AccompanyAnchorCardInfo
        MethodTracer.o(41297);
        return isAccompanyAnchorCardInfo
    }

    /**
     * Returns the same id as layout(), so the layout resource doubles as this provider's view
     * type.
     */
    override fun viewType(): Int {
        return R.layout.view_accompany_order_custom_anchor_card
    }

    override fun layout(): Int {
        return R.layout.view_accompany_order_custom_anchor_card
    }

    /**
     * Both casts throw ClassCastException if the adapter hands over a holder not made by create,
     * or a bean that isInstance would reject.
     */
    override fun convert(context: Context, holder: DevViewHolder<ItemBean>, bean: ItemBean, position: Int) {
        MethodTracer.i(41308);
        val holder = holder as AccompanyOrderCustomAnchorCardHolder
        val data = bean as AccompanyAnchorCardInfo

        bindCard(context,holder, data, position)
        MethodTracer.o(41308);
    }

    override fun create(view: View): DevViewHolder<ItemBean> {
        MethodTracer.i(41307);
        val card = createHolder(view)
        MethodTracer.o(41307);
        return card
    }


    /**
     * Public so callers can build the concrete holder type directly; create delegates here and
     * returns it as the generic holder.
     */
    fun createHolder(view: View): AccompanyOrderCustomAnchorCardHolder {
        MethodTracer.i(41298);
        val card = AccompanyOrderCustomAnchorCardHolder(view)
        MethodTracer.o(41298);
        return card
    }

    fun bindCard(context: Context, holder: AccompanyOrderCustomAnchorCardHolder, data: AccompanyAnchorCardInfo, position: Int) {
        MethodTracer.i(41299);
        // Removing by identity first keeps each holder under a single key. A holder bound at 0 and
        // then recycled to 5 loses entry 0 and gains entry 5. The put then replaces whatever
        // holder was stored at that position before.
        holders.values.removeAll { it === holder }
        holders.put(position, holder)

        // A null avatar URL is passed on as an empty string.
        GlideUtils.loadCircleCrop(context, data.userInfo.avator ?: "", holder.getView(R.id.ivAvatar))

        // matchRate is shown with a percent sign, e.g. 87 becomes "87%".
        holder.setText(R.id.tvMatchDegree, "${data.matchRate}%")
        holder.setText(R.id.tvAnchorName, data.userInfo.name ?: "")
        holder.setText(R.id.tvAnchorSignature, data.userInfo.signature ?: "")

        // 刷新背景
        val signatureView = holder.getView<AppCompatTextView>(R.id.tvAnchorSignature)
        // lineCount is only meaningful after the text has been laid out, so the background choice
        // is posted to run after layout instead of right after setText.
        signatureView.post {
            updateSignatureBg(signatureView, this@AccompanyOrderCustomAnchorCardProvider, holder)
        }

        // A null commonMedia shows as 0. A duration of 15 gives 15″, and no media gives 0″.
        holder.setText(R.id.tvVoiceDuration, "${data.commonMedia?.duration ?: 0}″")

        val labels = data.userLabel
        // When labels or skills are null the list views are hidden, so a recycled holder does not
        // show what the previous item showed there.
        holder.setGone(R.id.viewAnchorLabels, labels != null)
        if (labels != null) {
            holder.getView<AccompanyCustomAnchorCardListView>(R.id.viewAnchorLabels).showLabels(labels)
        }

        val skills = data.userSkills
        holder.setGone(R.id.viewAnchorSkills, skills != null)
        if (skills != null) {
            holder.getView<AccompanyCustomAnchorCardListView>(R.id.viewAnchorSkills).showSkills(skills)
        }

        // With a discount, the price is discountCoin plus currencyText, e.g. 30 followed by the
        // currency text. Otherwise the duration is appended, e.g. originalCoin 50 and skillTime 30
        // give 50, the currency text, then "/30分钟". Both branches set all three tip views and the
        // button background, so every bind restyles them.
        if (data.discountCoin > 0) {
            holder.setGone(R.id.tvNewUserTip, true)
            holder.setGone(R.id.tvDiscountCountDown, true)
            holder.setGone(R.id.ivDiscountTag, true)
            holder.setText(R.id.tvOrderPrice, "${data.discountCoin}${data.currencyText}")
            holder.setBackgroundRes(R.id.clChatBtn, R.drawable.accompany_custom_order_btn_discount_bg)
        } else {
            holder.setGone(R.id.tvNewUserTip, false)
            holder.setGone(R.id.tvDiscountCountDown, false)
            holder.setGone(R.id.ivDiscountTag, false)
            holder.setText(R.id.tvOrderPrice, "${data.originalCoin}${data.currencyText}/${data.skillTime}分钟")
            holder.setBackgroundRes(R.id.clChatBtn, R.drawable.custom_accompany_anchor_card_chat_btn_bg)
        }
        MethodTracer.o(41299);
    }

    /**
     * Exactly one line picks the short background. Any other count, including 0, picks the tall
     * one.
     */
    private fun updateSignatureBg(view: AppCompatTextView, provider: AccompanyOrderCustomAnchorCardProvider, holder: AccompanyOrderCustomAnchorCardHolder) {
        MethodTracer.i(41306);
        if (view.lineCount == 1) {
            provider.setSignatureBgSmall(holder.getView<AppCompatImageView>(R.id.ivAnchorSignatureBg))
        } else {
            provider.setSignatureBgLarge(holder.getView<AppCompatImageView>(R.id.ivAnchorSignatureBg))
        }
        MethodTracer.o(41306);
    }

    /**
     * The ratio 275:50 and the height of 50 passed through getDp are applied only when the view
     * sits in a ConstraintLayout; the drawable is set either way. Reassigning layoutParams makes
     * the view lay out again with the new values.
     */
    private fun setSignatureBgSmall(signatureBg: AppCompatImageView) {
        MethodTracer.i(41300);
        signatureBg.setImageResource(R.drawable.custom_accompany_anchor_card_signature_bg)
        val layoutParams = signatureBg.layoutParams
        if (layoutParams is ConstraintLayout.LayoutParams) {
            layoutParams.dimensionRatio = "275:50"
            layoutParams.height = 50f.getDp()
        }
        signatureBg.layoutParams = layoutParams
        MethodTracer.o(41300);
    }

    /**
     * Tall counterpart of setSignatureBgSmall: a different drawable, ratio 275:68, and a height of
     * 68 passed through getDp.
     */
    private fun setSignatureBgLarge(signatureBg: AppCompatImageView) {
        MethodTracer.i(41301);
        signatureBg.setImageResource(R.drawable.custom_accompany_anchor_card_signature_bg_2)
        val layoutParams = signatureBg.layoutParams
        if (layoutParams is ConstraintLayout.LayoutParams) {
            layoutParams.dimensionRatio = "275:68"
            layoutParams.height = 68f.getDp()
        }
        signatureBg.layoutParams = layoutParams
        MethodTracer.o(41301);
    }

    /**
     * Looks up the holder last bound at playingPosition. If none is stored there, nothing happens.
     */
    fun releaseAt(playingPosition: Int) {
        MethodTracer.i(41302);
        holders.get(playingPosition)?.let { holder ->
            holder.stopPlayback()
        }
        MethodTracer.o(41302);
    }

    /**
     * Calls stopPlayback on every stored holder but leaves them in the map, unlike reset.
     */
    fun releaseAll() {
        MethodTracer.i(41303);
        holders.values.forEach { holder ->
            holder.stopPlayback()
        }
        MethodTracer.o(41303);
    }

    /**
     * Called only from reset; runs disposeCountDown on each stored holder.
     */
    private fun destroyAll() {
        MethodTracer.i(41304);
        holders.values.forEach { holder ->
            holder.disposeCountDown()
        }
        MethodTracer.o(41304);
    }

    /**
     * Countdowns are disposed first, then playback is stopped, then the map is cleared. Clearing
     * first would leave both loops with nothing to visit.
     */
    fun reset() {
        MethodTracer.i(41305);
        destroyAll()
        releaseAll()
        holders.clear()
        MethodTracer.o(41305);
    }
}
