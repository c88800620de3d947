/*
 * Renders the make-relation entrance button in a multi-type list. isInstance selects
 * UserProfileMakeRelationEntranceBean items, and convert passes them to bindRelation. bindRelation
 * sizes the button background, picks its drawable and sets its label.
 */
package com.zentezo.zalnera.user.profile.adapter

import android.content.Context
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.user.R
import com.zentezo.zalnera.user.profile.bean.UserProfileMakeRelationEntranceBean
import com.zalnera.base.ext.dp
import com.dorvinia.cylavik.common.base.utils.PPResUtil
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.LzItemProvider

class UserProfileMakeUserRelationEntranceProvider : LzItemProvider<UserProfileMakeRelationEntranceBean>() {

    private var holder: LzViewHolder<*>? = null

    override fun viewType(): Int {
        return R.layout.user_profile_make_relation_entrance
    }

    override fun isInstance(item: Any, position: Int): Boolean {
        MethodTracer.i(31385)
        val result = item is UserProfileMakeRelationEntranceBean
        MethodTracer.o(31385)
        return result
    }

    override fun layout(): Int {
        return R.layout.user_profile_make_relation_entrance
    }

    /**
     * On your own profile the button is the short 73dp drawable with the plain make label. On
     * another profile it is the long 82dp drawable, and the label is the remake text when
     * hasRelationWithMe is true, otherwise the make-with-them text. Width and image are set on
     * every bind, so a recycled holder never keeps the other variant.
     */
    fun bindRelation(context: Context, helper: LzViewHolder<*>, data: UserProfileMakeRelationEntranceBean, position: Int) {
        MethodTracer.i(31386)
        holder = helper
        val relationDesc: TextView = helper.getView<AppCompatTextView>(R.id.tvMakeRelationButton)
        val relationBg: AppCompatImageView = helper.getView(R.id.tvMakeRelationButtonBg)
        if (data.myself) {
            (relationBg.layoutParams).width = 73.dp
            relationBg.setImageDrawable(PPResUtil.getDrawable(R.drawable.user_profile_relation_entrance_button_short))
            relationDesc.text = PPResUtil.getString4(R.string.user_profile_relation_make)
        } else {
            (relationBg.layoutParams).width = 82.dp
            relationBg.setImageDrawable(PPResUtil.getDrawable(R.drawable.user_profile_relation_entrance_button_long))
            relationDesc.text = if (data.hasRelationWithMe) {
                PPResUtil.getString4(R.string.user_profile_relation_remake_v2)
            } else PPResUtil.getString4(R.string.user_profile_relation_make_with_ta)
        }
        MethodTracer.o(31386)
    }

    override fun convert(context: Context, holder: DevViewHolder<*>, bean: ItemBean, position: Int) {
        MethodTracer.i(31388)
        // The casts rely on isInstance having filtered the item, and on the holder being an
        // LzViewHolder.
        bindRelation(context, holder as LzViewHolder<*>, bean as UserProfileMakeRelationEntranceBean, position)
        MethodTracer.o(31388)
    }
}
