/*
 * Binds AccompanyOrderUserSkill items to a skill row in the user profile, showing the skill name
 * and icon, and reports taps through an optional callback. The provider is typed to
 * AccompanyOrderUserSkill, so convert and onClick cast the holder unchecked to an LzViewHolder of
 * that type. They then hand off to bindUserSkill and clickUserSkill.
 */
package com.zalnera.accompanyorder.provider

import android.content.Context
import androidx.appcompat.widget.AppCompatImageView
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.accompanyorder.R
import com.zalnera.accompanyorder.bean.AccompanyOrderUserSkill
import com.zalnera.common.glide.GlideUtils
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.LzItemProvider

/**
 * 陪玩用户资料-技能
 */
class AccompanyOrderUserProfileSkillProvider(private val itemClick: ((position: Int) -> Unit)?) : LzItemProvider<AccompanyOrderUserSkill>() {

    /**
     * Matches on runtime type only; position is ignored.
     */
    override fun isInstance(item: Any, position: Int): Boolean {
        MethodTracer.i(41320);
        val isUserSkill = item is AccompanyOrderUserSkill
        MethodTracer.o(41320);
        return isUserSkill
    }

    override fun viewType(): Int {
        return R.layout.accompany_order_user_profile_order_skill_item
    }

    override fun layout(): Int {
        return R.layout.accompany_order_user_profile_order_skill_item
    }

    /**
     * The generic type of the holder cannot be checked at run time, hence the suppression. The
     * bean cast still throws for any other type.
     */
    override fun convert(context: Context, holder: DevViewHolder<*>, bean: ItemBean, position: Int) {
        MethodTracer.i(41323);
        @Suppress("UNCHECKED_CAST")
        val holder = holder as LzViewHolder<AccompanyOrderUserSkill>
        val data = bean as AccompanyOrderUserSkill
        bindUserSkill(context, holder, data, position)
        MethodTracer.o(41323);
    }

    fun bindUserSkill(context: Context, holder: LzViewHolder<AccompanyOrderUserSkill>, data: AccompanyOrderUserSkill, position: Int) {
        MethodTracer.i(41321);
        holder.setText(R.id.tvSkillName, data.skillName)
        // The !! on the next call turns a missing ivSkillIcon into a NullPointerException.
        val skillIconView = holder.getView<AppCompatImageView>(R.id.ivSkillIcon)
        // A null icon URL is passed as an empty string; the icon is drawn with no rounding
        // (radius 0).
        GlideUtils.loadRounded(context, data.skillIcon ?: "", skillIconView!!, 0)
        MethodTracer.o(41321);
    }

    /**
     * Same unchecked holder cast as in convert, then hands off to clickUserSkill.
     */
    override fun onClick(context: Context, holder: DevViewHolder<*>, bean: ItemBean, position: Int) {
        MethodTracer.i(41324);
        @Suppress("UNCHECKED_CAST")
        val holder = holder as LzViewHolder<AccompanyOrderUserSkill>
        val data = bean as AccompanyOrderUserSkill
        clickUserSkill(context, holder, data, position)
        MethodTracer.o(41324);
    }

    /**
     * The base onClick always runs first. With a null itemClick that is all that happens;
     * otherwise the callback receives the adapter position.
     */
    fun clickUserSkill(context: Context, holder: LzViewHolder<AccompanyOrderUserSkill>, data: AccompanyOrderUserSkill, position: Int) {
        MethodTracer.i(41322);
        super.onClick(context, holder, data, position)
        itemClick?.invoke(position)
        MethodTracer.o(41322);
    }
}
