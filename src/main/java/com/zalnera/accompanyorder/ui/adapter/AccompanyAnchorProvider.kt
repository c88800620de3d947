/*
 * Provides anchor cards for one skill to a multi-type list adapter. isInstance accepts an
 * AccompanyAnchorCardInfo only when skillId is non-zero; skillId 0 is left to
 * AccompanyAnchorRecommendProvider. The adapter's create, convert and onClick calls go through the
 * open hooks createHolder, bindView and handleClick, each cast to the card type. A tap on the
 * media play button reaches the listener set by setClickListener. A tap on the whole item reports
 * the call action and opens the order placement screen.
 */
package com.zalnera.accompanyorder.ui.adapter

import android.content.Context
import android.view.View
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.accompanyorder.R
import com.zalnera.accompanyorder.bean.AccompanyAnchorCardInfo
import com.zalnera.accompanyorder.ui.widget.AccompanyAnchorItemView
import com.zalnera.accompanyorder.utils.AccompanyOrderCobubUtils
import com.zalnera.base.ext.click
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.ItemProvider

open class AccompanyAnchorProvider(
    val skillId: Long,
    val skillName: String
) : ItemProvider<ItemBean, DevViewHolder<ItemBean>>() {

    /**
     * Null until setClickListener is called; while it is null, a play tap still sends its tracking
     * event and only the callback is skipped.
     */
    private var clickListener: ((AccompanyAnchorCardInfo, Int) -> Unit)? = null

    open fun bindView(
        context: Context,
        helper: DevViewHolder<*>,
        data: AccompanyAnchorCardInfo,
        position: Int
    ) {
        MethodTracer.i(41418)
        (helper.itemView as? AccompanyAnchorItemView)?.bind(skillId, skillName, data)
        // The click block captures the data and position from this bind, so the callback receives
        // the card that was bound here.
        helper.getView<View>(R.id.btnMediaPlay).click {
            MethodTracer.i(41414)
            clickListener?.invoke(data, position)
            AccompanyOrderCobubUtils.clickAnchorVoiceWithTab(
                data.userInfo.userId, skillName, "理想恋人功能首页"
            )
            MethodTracer.o(41414)
        }
        MethodTracer.o(41418)
    }

    open fun createHolder(view: View): DevViewHolder<ItemBean> {
        MethodTracer.i(41416)
        val devViewHolder = DevViewHolder<ItemBean>(view)
        MethodTracer.o(41416)
        return devViewHolder
    }

    override fun isInstance(item: Any, position: Int): Boolean {
        MethodTracer.i(41417)
        // Example: with skillId 5 a card item returns true; with skillId 0 it returns false, so
        // the recommend subclass can claim it instead.
        val isInstance = skillId != 0L && item is AccompanyAnchorCardInfo
        MethodTracer.o(41417)
        return isInstance
    }

    override fun layout(): Int = R.layout.item_view_accompany_anchor

    /**
     * The layout id also serves as the view type, so providers stay distinct only while their
     * layouts differ.
     */
    override fun viewType(): Int = R.layout.item_view_accompany_anchor

    override fun create(view: View): DevViewHolder<ItemBean> {
        MethodTracer.i(41421)
        val holder =  createHolder(view)
        MethodTracer.o(41421)
        return holder
    }

    override fun convert(
        context: Context,
        holder: DevViewHolder<ItemBean>,
        bean: ItemBean,
        i: Int
    ) {
        MethodTracer.i(41422)
        // The cast depends on isInstance having accepted only AccompanyAnchorCardInfo; any other
        // ItemBean here throws ClassCastException.
        bindView(context, holder, bean as AccompanyAnchorCardInfo, i)
        MethodTracer.o(41422)
    }

    override fun onClick(context: Context, holder: DevViewHolder<ItemBean>, bean: ItemBean, i: Int) {
        MethodTracer.i(41423)
        handleClick(context, holder, bean as AccompanyAnchorCardInfo, i)
        MethodTracer.o(41423)
    }

    open fun handleClick(
        context: Context,
        holder: DevViewHolder<ItemBean>,
        data: AccompanyAnchorCardInfo,
        position: Int
    ) {
        MethodTracer.i(41419)
        // The base onClick runs first, then the tracking event; the order screen gets this
        // provider's skillId, which is 0 for the recommend subclass.
        super.onClick(context, holder, data, position)
        val userId = data.userInfo.userId
        AccompanyOrderCobubUtils.clickCallTa(userId, skillName, "理想恋人功能首页")
        ModuleServiceUtil.AccompanyOrderService.accompanyOrderModuleService.showAccompanyOrderPlaceFragment(
            userId, skillId, "1"
        )
        MethodTracer.o(41419)
    }

    /**
     * Replaces any earlier listener; only the latest one is invoked on play taps.
     */
    fun setClickListener(listener: ((AccompanyAnchorCardInfo, Int) -> Unit)) {
        MethodTracer.i(41420)
        clickListener = listener
        MethodTracer.o(41420)
    }
}
